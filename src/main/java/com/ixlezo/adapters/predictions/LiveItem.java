/*
 * Wraps one UserBet under TYPE_LIVE, like HistoryItem. It is Serializable, but serializing it only
 * works if its UserBet is serializable too.
 */
package com.ixlezo.adapters.predictions;

import com.ixlezo.fantasygame.UserBet;

import java.io.Serializable;

public class LiveItem extends Item implements Serializable{

    private UserBet userBet;

    public LiveItem(UserBet userBet) {
        this.userBet = userBet;
    }

    @Override
    public int getTypeItem() {
        return TYPE_LIVE;
    }

    public UserBet getUserBet() {
        return userBet;
    }

    public void setUserBet(UserBet userBet) {
        this.userBet = userBet;
    }
}
