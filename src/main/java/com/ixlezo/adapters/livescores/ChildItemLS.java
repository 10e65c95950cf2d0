package com.ixlezo.adapters.livescores;

import com.ixlezo.models.pojo.Tournament;

/**
 * Tournament row. The state is 0 at rest and 1 while the row's games are downloading, when the
 * row shows its spinner.
 */
public class ChildItemLS extends Item {
    private Tournament tournament;
    private int state;

    public ChildItemLS(Tournament tournament, int state) {
        this.tournament = tournament;
        this.state = state;
    }

    public Tournament getTournament() {
        return tournament;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int getTypeItem() {
        return TYPE_CHILD;
    }
}
