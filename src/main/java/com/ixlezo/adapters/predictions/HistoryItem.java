/*
 * Wraps one UserBet under TYPE_HISTORY. LiveItem holds the same kind of bet under TYPE_LIVE, so
 * only the type code tells them apart.
 */
package com.ixlezo.adapters.predictions;

import com.ixlezo.fantasygame.UserBet;

public class HistoryItem extends Item {

    private UserBet userBet;

    public HistoryItem(UserBet userBet) {
        this.userBet = userBet;
    }


    @Override
    public int getTypeItem() {
        return TYPE_HISTORY;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }
}
