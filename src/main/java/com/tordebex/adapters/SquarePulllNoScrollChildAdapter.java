/*
 * Draws the submenu cells of one menu cell as a grid of fixed-size tiles inside a RecyclerView.
 * The parent adapter creates a new instance for each child row it builds. onCreateViewHolder sizes
 * every tile: its width is the drawer width split across the configured column count, and its
 * height is the subrow height from util. onBindViewHolder hands each position to addItem, which
 * styles the title, sizes the icon, loads the icon image and routes taps to delegate.openFragment
 * with the submenu index.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Of each holder, only itemView is used.
 */
public class SquarePulllNoScrollChildAdapter extends RecyclerView.Adapter<Item> {

    private ArrayList<SubMenuCell> items;
    private Context context;
    private WraperParser wraperParser;
    private Typeface bariol;
    private Util util;
    private LinkedHashMap<String, AppTerm> terms;
    private int drawerWidth;
    private Typeface bariolBold;
    private LayoutInflater layoutInflater;
    private HandleFragments delegate;

    public SquarePulllNoScrollChildAdapter(ArrayList<SubMenuCell> subRowList, Context context,
                                           WraperParser wraperParser, Util util,
                                           LinkedHashMap<String, AppTerm> terms,
                                           Typeface bariol, Typeface bariolBold, HandleFragments delegate) {
        this.items = subRowList;
        this.context = context;
        this.wraperParser = wraperParser;
        this.util = util;
        this.terms = terms;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is looked up again each time a holder is created, and the result is kept in
        // the field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.square_dialog_item, parent, false);
        final RelativeLayout item = (RelativeLayout) view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams cellParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
        drawerWidth = (int) view.getResources().getDimension(R.dimen.navigation_drawer_width);
        // Integer division drops any remainder; for a 300 px drawer and subrowIconNr "3", each
        // tile is 100 px wide, matching the span count of the parent's GridLayoutManager.
        cellParams.width = drawerWidth / Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        cellParams.height = util.getSubRowHeight(context);
        item.setLayoutParams(cellParams);

        return new Item(view);
    }

    @Override
    public void onBindViewHolder(Item holder, int position) {
        addItem(holder, position);

    }

    private void addItem(Item holder, final int position) {
        View cellView = holder.itemView;

        RelativeLayout background = (RelativeLayout) cellView.findViewById(R.id.background);
        ImageView icon = (ImageView) cellView.findViewById(R.id.image);
        TextView title = (TextView) cellView.findViewById(R.id.text);



        // Colour and size come from util's headers, while the font face and casing come from
        // wraperParser's header.
        title.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
        title.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));

        if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular"))
            title.setTypeface(bariol);
        else
            title.setTypeface(bariolBold);
        // "1" upper-cases the label; unlike the header row, any other value leaves the text as it
        // is rather than lower-casing it. The terms lookup falls back to the raw key.
        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                title.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm().toUpperCase());
            } else {
                title.setText(items.get(position).getSubMenuTerm().toUpperCase());
            }

        } else {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                title.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm());
            } else {
                title.setText(items.get(position).getSubMenuTerm());
            }

        }


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a third of the subrow height; a 240 px subrow gives an 80 px icon, with a 60
        // px top margin when the cell has a title.
        params.width = (int) (util.getSubRowHeight(context) / 3.0f);
        params.height = (int) (util.getSubRowHeight(context) / 3.0f);
        params.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
        if (items.get(position).getSubMenuTerm().equals("")) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.topMargin = (int) (util.getSubRowHeight(context) / 4.0f);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        icon.setLayoutParams(params);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, icon.getId());
        title.setLayoutParams(titleParams);

        try {
            // As in the header row, the timestamp in the URL and in the signature makes a changed
            // icon bypass Glide's cache.
            Glide.with(context).load(items.get(position).getSubMenuIconUrl() + "?pic=" + items.get(position).getSubMenuIconTs())
                    .priority(Priority.IMMEDIATE).signature(new StringSignature(items.get(position).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener captures the position it was bound at and is replaced on every bind, so a
        // recycled tile always opens its current item.
        cellView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.openFragment(items.get(position).getSubMenuIndex(), v);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the submenu list passed in by the parent adapter, with no copy made here.
        return items.size();
    }
}
