package com.ixlezo.models.parsers;

import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.Games;

/**
 * Finds the home match (AllLinks' home_match_id) in its tournament's schedule feed (the format is
 * in ParseLiveScores) and stores it under "homeMatchOdds"; null when the feed does not list it.
 */
public class ParseHomeMatchOdds {

    public void parse(StringBuffer xmlFile) throws Exception {
        String homeMatchId = ((AllLinks) MyApplication.getInstance().get("allLinks")).getHomeMatchID().trim();
        Games homeMatch = null;
        for (Games game : ParseLiveScores.parseGames(xmlFile)) {
            if (String.valueOf(game.getMatchID()).equals(homeMatchId)) {
                homeMatch = game;
            }
        }
        MyApplication.getInstance().set("homeMatchOdds", homeMatch);
    }
}
