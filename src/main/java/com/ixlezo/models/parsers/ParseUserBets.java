package com.ixlezo.models.parsers;

/*
 * Reply of the bet game script to p=userbets (one document, no line breaks needed):
 * <userBets wallet="1850.00" won="1" lost="0" draw="0" bonus="0">
 *   <bet match_id="9001" home="Home FC" away="Away FC" date="2024-06-01 16:00" bet="1" odd="1.85"
 *        amount="100" win="185.00" status="0"/>
 * </userBets>
 * wallet: the user's balance; won/lost/draw: bets settled since the previous p=userbets reply;
 * bonus: amount credited since then (0 for none). One bet element per bet of the user, newest
 * first: bet 1 home, 2 away, 3 draw; win = amount x odd; status 0 open, 1 won, 2 lost, 3 draw
 * (stake returned). A guest gets <userBets/>.
 */

import android.content.Context;

import com.ixlezo.fantasygame.UserBet;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.settings.Settings;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Stores the user's bets under "userBets" and "betMatchIds" (match id to the pick) and the wallet,
 * bet count, results and bonus in Settings.
 */
public class ParseUserBets extends DefaultHandler {

    private final ArrayList<UserBet> userBets = new ArrayList<UserBet>();
    private final LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<String, String>();
    private Context context;

    public void parse(StringBuffer reply, Context context) throws Exception {
        this.context = context;
        XmlParsing.parse(reply, this);

        Settings.setNumberUserBets(context, String.valueOf(userBets.size()));
        MyApplication.getInstance().set("userBets", userBets);
        MyApplication.getInstance().set("betMatchIds", betMatchIds);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        if (localName.equals("userBets")) {
            if (atts.getValue("wallet") != null)
                Settings.setWallet(context, Float.parseFloat(atts.getValue("wallet")));
            if (atts.getValue("won") != null)
                Settings.setUserWonGames(context, atts.getValue("won"));
            if (atts.getValue("lost") != null)
                Settings.setUserLostGames(context, atts.getValue("lost"));
            if (atts.getValue("draw") != null)
                Settings.setUserDrawGames(context, atts.getValue("draw"));
            if (atts.getValue("bonus") != null)
                Settings.setBonusAmount(context, Float.parseFloat(atts.getValue("bonus")));
        } else if (localName.equals("bet")) {
            UserBet userBet = new UserBet();
            userBet.setMatchID(value(atts, "match_id"));
            userBet.setHomeName(value(atts, "home"));
            userBet.setAwayName(value(atts, "away"));
            userBet.setMatchDate(value(atts, "date"));
            userBet.setBet(value(atts, "bet"));
            userBet.setOdd(value(atts, "odd"));
            userBet.setAmount(value(atts, "amount"));
            userBet.setWinAmount(value(atts, "win"));
            userBet.setStatus(value(atts, "status"));
            userBets.add(userBet);
            betMatchIds.put(userBet.getMatchID(), userBet.getBet());
        }
    }

    private static String value(Attributes atts, String name) {
        return atts.getValue(name) == null ? "" : atts.getValue(name);
    }
}
