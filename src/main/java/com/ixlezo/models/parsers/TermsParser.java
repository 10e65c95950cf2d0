/*
 * Parses the terms XML with a SAX handler into five maps keyed by id, which it publishes in
 * MyApplication, and records the team icon URL prefix. Each Term element is routed by its numeric
 * type to one map, and every map keeps file order. The maps are final and never cleared, so
 * calling parseXmlFile again on the same instance adds to the same maps.
 */
package com.ixlezo.models.parsers;

import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.TeamCategory;
import com.ixlezo.models.pojo.TeamTerms;
import com.ixlezo.models.pojo.TournamentTerms;
import com.ixlezo.models.pojo.TournamentUnique;

import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the terms file (terms10_<lang>.gz):
 * <terms team_icon_url="https://host/logos/team_"><Term type="4" term_id="menuHome" term="Home"/>
 * <Term type="2" term_id="501" term="Team" ts="3"/>...</terms>
 * type is one of Constants.teamCategory1, teamTerms1, torunamentTerms1, appTerms1, tournamentUnique;
 * each term goes to that map under its term_id (for tournamentUnique the id is the TourUID). The
 * maps are stored before parsing, so a failed parse leaves them empty rather than missing.
 */
public class TermsParser extends DefaultHandler {

    /**
     * A repeated id replaces the earlier entry but keeps its first position in the map.
     */
    private final LinkedHashMap<String, AppTerm> appTerms = new LinkedHashMap<String, AppTerm>();
    private final LinkedHashMap<String, TeamTerms> teamTermses = new LinkedHashMap<String, TeamTerms>();
    private final LinkedHashMap<String, TournamentTerms> tournamentTermses = new LinkedHashMap<String, TournamentTerms>();
    private final LinkedHashMap<String, TeamCategory> teamCategories = new LinkedHashMap<String, TeamCategory>();
    private final LinkedHashMap<String, TournamentUnique> tournamentUniques = new LinkedHashMap<String, TournamentUnique>();

    public void parseXmlFile(StringBuffer xmlFile) throws Exception {
        MyApplication.getInstance().set("appTerms", appTerms);
        MyApplication.getInstance().set("teamTermses", teamTermses);
        MyApplication.getInstance().set("tournamentTermses", tournamentTermses);
        MyApplication.getInstance().set("teamCategories", teamCategories);
        MyApplication.getInstance().set("stringTournamentUniqueLinkedHashMap", tournamentUniques);

        XmlParsing.parse(xmlFile, this);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Set only when the attribute is present, so a file without it leaves any earlier URL in
        // place.
        if (localName.equals("terms") && atts.getValue("team_icon_url") != null) {
            MyApplication.getInstance().set("teamIconUrl", atts.getValue("team_icon_url"));
        }
        if (!localName.equals("Term")) {
            return;
        }
        String id = atts.getValue("term_id");
        // A missing term text becomes ""; a Term without term_id is stored under a null key.
        String text = atts.getValue("term") == null ? "" : atts.getValue("term");
        // A missing or non-numeric type throws NumberFormatException and stops the parse with the
        // maps partly filled; a type that matches no case is skipped.
        switch (Integer.parseInt(atts.getValue("type"))) {
            case Constants.appTerms1:
                AppTerm appTerm = new AppTerm();
                // Only app terms keep their id inside the object; the other kinds are reached only
                // through the map key.
                appTerm.setTermID(id);
                appTerm.setTerm(text);
                appTerms.put(id, appTerm);
                break;
            case Constants.teamTerms1:
                TeamTerms teamTerms = new TeamTerms();
                teamTerms.setTerm(text);
                // ts is "" when absent.
                teamTerms.setTs(atts.getValue("ts") == null ? "" : atts.getValue("ts"));
                teamTermses.put(id, teamTerms);
                break;
            case Constants.torunamentTerms1:
                TournamentTerms tournamentTerms = new TournamentTerms();
                tournamentTerms.setTerm(text);
                tournamentTermses.put(id, tournamentTerms);
                break;
            case Constants.teamCategory1:
                TeamCategory teamCategory = new TeamCategory();
                teamCategory.setTerm(text);
                teamCategories.put(id, teamCategory);
                break;
            case Constants.tournamentUnique:
                TournamentUnique tournamentUnique = new TournamentUnique();
                // The TourUID must be an integer or parsing fails here; the map key stays the
                // original text.
                tournamentUnique.setTourUID(Integer.parseInt(id));
                tournamentUnique.setTerm(text);
                tournamentUniques.put(id, tournamentUnique);
                break;
        }
    }
}
