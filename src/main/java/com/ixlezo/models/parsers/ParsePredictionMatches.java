package com.ixlezo.models.parsers;

import com.ixlezo.models.pojo.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Groups the matches of the prediction feed (schedule_custom_10.gz, format in ParseLiveScores)
 * for the bet game: "liveGames" then "upcomingGames", each keyed by tournament id in feed order.
 * Finished matches are left out.
 */
public class ParsePredictionMatches {

    public LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> parseXml(StringBuffer xmlFile) throws Exception {
        LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>> data = new LinkedHashMap<String, LinkedHashMap<String, ArrayList<Games>>>();
        data.put("liveGames", new LinkedHashMap<String, ArrayList<Games>>());
        data.put("upcomingGames", new LinkedHashMap<String, ArrayList<Games>>());
        for (Games game : ParseLiveScores.parseGames(xmlFile)) {
            LinkedHashMap<String, ArrayList<Games>> group = game.getFlag() == 1 ? data.get("liveGames") : game.getFlag() == 2 ? data.get("upcomingGames") : null;
            if (group == null) {
                continue;
            }
            if (!group.containsKey(game.getTournamentID())) {
                group.put(game.getTournamentID(), new ArrayList<Games>());
            }
            group.get(game.getTournamentID()).add(game);
        }
        return data;
    }
}
