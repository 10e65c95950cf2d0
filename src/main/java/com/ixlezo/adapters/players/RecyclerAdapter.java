/*
 * Shows players in a grid split by section header rows. Items come in through addItem, and each
 * call redraws the whole list. refresh empties the list and hands the shared "allPlayerSections"
 * map to the PlayersFragment stored in MyApplication, to fill it again. Type code 0 marks a
 * header: the span lookup gives it 2 spans, and getItemViewType maps it to the player_header
 * layout. Every other code gets 1 span and player_layout. Tapping a player cell swaps
 * fragment_main for a PlayerDetailsFragment and adds the change to the back stack.
 */
package com.ixlezo.adapters.players;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.ui.fragments.playersmanagers.PlayerDetailsFragment;
import com.ixlezo.ui.fragments.playersmanagers.PlayersFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<Holder> {

    private final Context mContext;
    /**
     * The backing list. An adapter position indexes straight into it, so its order is the display
     * order.
     */
    private List<Item> mItemList = new ArrayList<>();
    /**
     * Set again on every click, so it only holds the last details fragment opened.
     */
    private Fragment fragment;
    private final FragmentManager fragmentManager;
    private ArrayList<Player> players;

    public RecyclerAdapter(final Context context, GridLayoutManager gridLayoutManager, FragmentManager fragmentManager) {
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.players = (ArrayList<Player>) MyApplication.getInstance().get("playerArrayList");
        // Header positions report 2 spans and all others 1. For example, [header, player, player]
        // gives 2, 1, 1, so on a 2-span grid the two players share the row under the header.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return (isHeaderType(position)) ? 2 : 1;
            }
        });
    }

    /**
     * Method checks if the row should take full width
     */
    private boolean isHeaderType(int position) {
        // The position must lie within mItemList, or get throws IndexOutOfBoundsException.
        return mItemList.get(position).getTypeItem() == 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        // viewType comes from getItemViewType, so it is only ever 0 (header) or 1 (everything
        // else).
        switch (viewType) {

            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.player_header, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.player_layout, parent, false);
                break;
        }
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // This branches on the item's own type code rather than the holder's view type. Both come
        // from the same code, so they agree.
        if (isHeaderType(position))
            bindHeaderItem(holder, position);
        else
            bindGridItem(holder, position);

    }

    private void bindGridItem(Holder holder, final int position) {

        View v = holder.itemView;
        ImageView player_image = v.findViewById(R.id.player_picture);

        // Every non-header item bound here must be a ChildItem, or this cast throws
        // ClassCastException.
        final ChildItem item = (ChildItem) mItemList.get(position);
        if (mItemList.size() > 0) {
            // A null image still goes through Glide. Loading an empty path shows the placeholder
            // in place of whatever picture the reused view held.
            if (((ChildItem) mItemList.get(position)).getPlayerImage() == null) {

                Glide
                        .with(mContext)
                        .load("")
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .into(player_image);

            } else {

                // The timestamp goes into both the URL and the cache signature. For example, image
                // "a.png" with timestamp "5" loads "a.png?pic=5", and a new timestamp changes the
                // cache key, forcing a fresh download.
                Glide
                        .with(mContext)
                        .load(item.getPlayerImage() + "?pic=" + item.getTimeStamp())
                        .placeholder(R.drawable.player_placeholder)
                        .error(R.drawable.player_placeholder)
                        .signature(new StringSignature(item.getTimeStamp()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(player_image);
            }
        }

        TextView number = v.findViewById(R.id.number);
        // The cast expects the shared store to hold a Typeface under "Bariol".
        number.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // An empty number shows as "-". getPlayerNumber must not return null, or equals throws.
        if (((ChildItem) mItemList.get(position)).getPlayerNumber().equals("")) {
            number.setText("-");
        } else {
            number.setText(((ChildItem) mItemList.get(position)).getPlayerNumber());
        }

        TextView name = v.findViewById(R.id.player_name);
        // The name falls back to "-". The loop scans every extra-info entry, so if several carry
        // "player_short_name", the last one wins.
        name.setText("-");
        for (int x = 0; x < ((ChildItem) mItemList.get(position)).getExtraInfoPlayer().size(); x++) {
            if (((ChildItem) mItemList.get(position)).getExtraInfoPlayer().get(x).getTermID().equals("player_short_name")) {
                name.setText(((ChildItem) mItemList.get(position)).getExtraInfoPlayer().get(x).getInfoValue());
            }
        }

        // A new listener is set on every bind, so a reused view always opens the player currently
        // bound to it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fragment = new PlayerDetailsFragment();

                Bundle bundle = new Bundle();
                // The ID passed on is the item's own getPosition value, not the adapter position.
                bundle.putString("playerID", String.valueOf(item.getPosition()));

                fragment.setArguments(bundle);
                // addToBackStack lets the back button undo the replace and return to this list.
                fragmentManager
                        .beginTransaction()
                        .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

    }

    private void bindHeaderItem(Holder holder, int position) {
        View v = holder.itemView;
        TextView header = v.findViewById(R.id.header_text);
        HeaderItem headerItem = (HeaderItem) mItemList.get(position);
        // An empty header text shows "-", and any other text shows in upper case. getHeaderText
        // must not be null.
        if (headerItem.getHeaderText().equals("")) {
            header.setText("-");
        } else {
            header.setText(headerItem.getHeaderText().toUpperCase());
        }

        //Header images
        ImageView img = v.findViewById(R.id.header_image);
        // The default logo is reset on every bind, so a reused header never keeps another
        // section's image.
        img.setImageResource(R.drawable.logo_home);
        // The keywords are checked in order against the upper-cased text, and the first match
        // picks the image. For example, "Goleiros" becomes "GOLEIROS", which contains "GOLEIRO",
        // so it gets header_goalkeppers.
        if (headerItem.getHeaderText().toUpperCase().contains("GOLEIRO")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.header_goalkeppers);
        } else if (headerItem.getHeaderText().toUpperCase().contains("ZAGUEIRO")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.header_defenders);
        } else if (headerItem.getHeaderText().toUpperCase().contains("VOLANTE")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.header_midfielders);
        } else if (headerItem.getHeaderText().toUpperCase().contains("ATACANTE")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.header_attackers);
        } else if (headerItem.getHeaderText().toUpperCase().contains("MEIA")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.mails_x4);
        } else if (headerItem.getHeaderText().toUpperCase().contains("LATERAL-DIREITO")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.laterais_x4);
        } else if (headerItem.getHeaderText().toUpperCase().contains("LATERAL-ESQUERDO")) {
            header.setText(headerItem.getHeaderText().toUpperCase());
            img.setImageResource(R.drawable.laterais_x4);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-zero type code collapses to 1, so the adapter only ever inflates two layouts.
        int type = 0;
        switch (mItemList.get(position).getTypeItem()) {
            case 0:
                type = 0;
                break;

            default:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Each call triggers a full redraw, so adding n items one at a time rebinds the list n times.
     */
    public void addItem(Item item) {
        mItemList.add(item);

        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to item. If none matches, the list is unchanged but a redraw
     * is still requested.
     */
    public void removeItem(Item item) {
        mItemList.remove(item);
        notifyDataSetChanged();
    }

    private void addHeader(String header) {
        addItem(new HeaderItem(header));
    }

    /**
     * This method requests no redraw itself, so the view only changes through whatever
     * addRecyclerItems does. Both shared-store entries must be present, and "fragment" must be a
     * PlayersFragment.
     */
    public void refresh() {
        mItemList.clear();
        mItemList = new ArrayList<Item>();
        LinkedHashMap sections = (LinkedHashMap) MyApplication.getInstance().get("allPlayerSections");
        PlayersFragment playersFragment = (PlayersFragment) MyApplication.getInstance().get("fragment");
        playersFragment.addRecyclerItems(sections);
    }
}
