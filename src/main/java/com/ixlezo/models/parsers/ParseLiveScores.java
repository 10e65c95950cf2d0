package com.ixlezo.models.parsers;

import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Games;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a schedule feed (schedule1/schedule_<TourUID>.gz, schedule_custom_10.gz), one element per
 * match in the order to show:
 * <schedule><game match_id="9001" tournament_id="170" flag="2" date="2024-06-01" time="16:00"
 * minute="" home_id="501" away_id="502" home="Home FC" away="Away FC" home_short="HOM"
 * away_short="AWA" home_score="" away_score="" odd_home="1.85" odd_x="3.20" odd_away="4.10"/>
 * </schedule>
 * flag: 0 finished, 1 live, 2 upcoming; an odd without a value is "-".
 */
public class ParseLiveScores {

    /**
     * Stores the games of a league's feed under "livescoreGames".
     */
    public void parseScores(StringBuffer xmlFile) throws Exception {
        MyApplication.getInstance().set("livescoreGames", parseGames(xmlFile));
    }

    static ArrayList<Games> parseGames(StringBuffer xmlFile) throws Exception {
        final ArrayList<Games> games = new ArrayList<Games>();
        XmlParsing.parse(xmlFile, new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes atts) {
                if (!localName.equals("game")) {
                    return;
                }
                Games game = new Games();
                game.setMatchID(Integer.parseInt(atts.getValue("match_id")));
                game.setTournamentID(value(atts, "tournament_id", ""));
                game.setFlag(Integer.parseInt(value(atts, "flag", "0")));
                game.setMatchDate(value(atts, "date", ""));
                game.setMatchTime(value(atts, "time", ""));
                game.setMinute(value(atts, "minute", ""));
                game.setHomeID(value(atts, "home_id", ""));
                game.setAwayID(value(atts, "away_id", ""));
                game.setHomeName(value(atts, "home", ""));
                game.setAwayName(value(atts, "away", ""));
                game.setHomeShortName(value(atts, "home_short", ""));
                game.setAwayShortName(value(atts, "away_short", ""));
                game.setHomeScore(value(atts, "home_score", ""));
                game.setAwayScore(value(atts, "away_score", ""));
                game.setHomeOdd(value(atts, "odd_home", "-"));
                game.setxOdd(value(atts, "odd_x", "-"));
                game.setAwayOdd(value(atts, "odd_away", "-"));
                games.add(game);
            }
        });
        return games;
    }

    private static String value(Attributes atts, String name, String missing) {
        String value = atts.getValue(name);
        return value == null || value.equals("") ? missing : value;
    }
}
