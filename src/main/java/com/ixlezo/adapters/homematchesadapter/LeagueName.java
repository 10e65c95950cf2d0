package com.ixlezo.adapters.homematchesadapter;

/**
 * League row above its games: the league's name and its tournament id.
 */
public class LeagueName extends Item {
    private String name;
    private String tournamentId;

    public LeagueName(String name, String tournamentId) {
        this.name = name;
        this.tournamentId = tournamentId;
    }

    public String getName() {
        return name;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LEAGUE_NAME;
    }
}
