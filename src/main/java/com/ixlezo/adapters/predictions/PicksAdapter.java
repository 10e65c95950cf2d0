/*
 * Builds the picks screen's rows from the "userBets" list held by the application and binds each
 * row by its type. refresh, which the constructor calls, rebuilds the rows in a fixed order: the
 * wallet row, the open bets in stored order, a NoBetsItem if there are none, the history header,
 * the settled bets, and another NoBetsItem if none are settled. settled decides which group a bet
 * goes to. The header's index is kept so a NoBetsItem can tell which group it stands for. Open and
 * settled bets share one row layout and bindBet.
 */
package com.ixlezo.adapters.predictions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.R;
import com.ixlezo.fantasygame.UserBet;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.settings.Settings;
import com.ixlezo.ui.settings.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The user's picks from "userBets": the wallet, the open bets, then the history header and the
 * settled bets; a group with no bets gets a NoBetsItem.
 */
public class PicksAdapter extends RecyclerView.Adapter<Holder> {

    private Context context;
    /**
     * Rebuilt completely on each refresh; positions index straight into it.
     */
    private ArrayList<Item> items = new ArrayList<>();
    /**
     * Position of the history header: a NoBetsItem above it stands for no open bets, below it for
     * no settled ones.
     */
    private int historyHeader;

    public PicksAdapter(Context context) {
        this.context = context;
        refresh();
    }

    public void refresh() {
        items.clear();
        items.add(new WalletHeaderItem());
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        // With no stored list, the rows are wallet, NoBetsItem, header and NoBetsItem, four in
        // all.
        if (userBets == null) {
            userBets = new ArrayList<>();
        }
        for (UserBet userBet : userBets) {
            if (!settled(userBet)) {
                items.add(new LiveItem(userBet));
            }
        }
        // A size of 1 means only the wallet row was added, so no bet is open.
        if (items.size() == 1) {
            items.add(new NoBetsItem());
        }
        // For example, the wallet plus two open bets gives size 3, so the header sits at position
        // 3.
        historyHeader = items.size();
        items.add(new HeaderItem());
        for (UserBet userBet : userBets) {
            if (settled(userBet)) {
                items.add(new HistoryItem(userBet));
            }
        }
        // Nothing was added after the header, so no bet is settled.
        if (items.size() == historyHeader + 1) {
            items.add(new NoBetsItem());
        }
        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * Status 1 won, 2 lost, 3 push; anything else is still open.
     */
    private static boolean settled(UserBet userBet) {
        // The status is compared as a string, so only exactly "1", "2" or "3" count as settled;
        // anything else, null included, stays open.
        return Arrays.asList("1", "2", "3").contains(userBet.getStatus());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeItem();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Open and settled bets share predictions_bet_row; every type besides wallet, header and
        // no-bets falls to it.
        int layout = viewType == Item.TYPE_WALLET ? R.layout.predictions_wallet_row
                : viewType == Item.TYPE_HEADER ? R.layout.predictions_title_row
                : viewType == Item.TYPE_NO_BETS ? R.layout.predictions_text_row : R.layout.predictions_bet_row;
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = items.get(position);
        View v = holder.itemView;
        switch (item.getTypeItem()) {
            case Item.TYPE_WALLET:
                ((TextView) v.findViewById(R.id.wallet_txt)).setText(Util.term("walletTxt", "WALLET:"));
                ((TextView) v.findViewById(R.id.wallet_amount)).setText(String.format(Locale.US, "%.2f", Settings.getWallet(context)));
                ((TextView) v.findViewById(R.id.open_bets_txt)).setText(Util.term("inPlayTxt", "IN PLAY"));
                break;
            case Item.TYPE_HEADER:
                ((TextView) v.findViewById(R.id.predictions_title)).setText(Util.term("betHistory", "HISTORY"));
                break;
            // A NoBetsItem above the header stands for no open bets, and one below it for no
            // settled bets.
            case Item.TYPE_NO_BETS:
                ((TextView) v.findViewById(R.id.predictions_text)).setText(position < historyHeader
                        ? Util.term("noBetsYet", "No bets yet.") : Util.term("noBetsHist", "No settled bets yet."));
                break;
            case Item.TYPE_LIVE:
                bindBet(v, ((LiveItem) item).getUserBet());
                break;
            case Item.TYPE_HISTORY:
                bindBet(v, ((HistoryItem) item).getUserBet());
                break;
        }
    }

    private void bindBet(View v, UserBet userBet) {
        // A bet of "1" picks the home team, "2" the away team, and any other value is shown as a
        // draw.
        String pick = userBet.getBet().equals("1") ? userBet.getHomeName()
                : userBet.getBet().equals("2") ? userBet.getAwayName() : Util.term("betDraw", "Draw");
        // Mirrors settled: any status other than 1, 2 or 3 shows as pending.
        String status = userBet.getStatus().equals("1") ? Util.term("betWin", "WON")
                : userBet.getStatus().equals("2") ? Util.term("betLost", "LOST")
                : userBet.getStatus().equals("3") ? Util.term("betPush", "PUSH") : Util.term("betPending", "PENDING");
        ((TextView) v.findViewById(R.id.bet_match)).setText(userBet.getHomeName() + " " + Util.term("betVSTxt", "vs") + " " + userBet.getAwayName());
        ((TextView) v.findViewById(R.id.bet_date)).setText(userBet.getMatchDate());
        ((TextView) v.findViewById(R.id.bet_pick)).setText(Util.term("betOnTeam", "Bet on") + " " + pick + " (" + userBet.getOdd() + ")");
        ((TextView) v.findViewById(R.id.bet_amounts)).setText(Util.term("betAmountTxt", "Bet amount:") + " " + userBet.getAmount()
                + "   " + Util.term("toWinTxt", "To win:") + " " + userBet.getWinAmount());
        ((TextView) v.findViewById(R.id.bet_status)).setText(status);
    }
}
