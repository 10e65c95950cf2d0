/*
 * Builds the rows of a two-level expandable menu, turning each MenuCell from
 * util.getMenuCellsList() into a group row and each of its SubMenuCells into a child row. Row
 * heights, separator heights, fonts, colors and alpha come from the Util and WraperParser header
 * settings, some read once in the constructor and the rest on every bind. Labels are looked up in
 * the terms map by the cell's term key and fall back to the raw key. Icons load through Glide,
 * keyed by a timestamp string. Tapping a group with no children, or any child, calls
 * delegate.openFragment with that cell's index.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TablePullAdapter extends BaseExpandableListAdapter {

    /**
     * Replaced in the constructor by the list from util, so the adapter reads whatever that list
     * holds at bind time.
     */
    private List<MenuCell> menuCells = new ArrayList<MenuCell>();
    /**
     * Maps a cell's term key to the AppTerm whose text is shown; keys with no entry are shown as
     * the key itself.
     */
    private LinkedHashMap<String, AppTerm> terms;
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private Context context;
    private Fonts fonts;
    private WraperParser wraperParser;
    private Util util;
    private HandleFragments delegate;
    /**
     * rowHeight and subrowHeight size the group and child rows; rowOffset is the group separator
     * height, fixed at construction.
     */
    private int rowOffset, rowHeight, subrowOffset,
            subrowHeight, iconOffset;

    public TablePullAdapter(Context context, Util util, DrawerLayout mDrawerLayout,
                            Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms,
                            HandleFragments delegate) {
        this.context = context;
        this.util = util;
        this.menuCells = util.getMenuCellsList();
        this.wraperParser = wraperParser;
        this.terms = terms;
        this.fonts = fonts;
        this.delegate = delegate;
        this.rowHeight = util.getPullRowHeight();
        // An empty menu offset is replaced by "0" before conversion, so the group separator height
        // is derived from zero instead of from the empty setting.
        if (!util.getHeaders().getMenuOffset().equals(""))
            this.rowOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        else
            this.rowOffset = util.getSeperatorHeight("0");
        this.subrowHeight = util.getSubRowHeight();
        this.iconOffset = util.getIconOffset();


    }


    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with zero children cannot expand, and getGroupView treats it as a direct link
        // instead.
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child data is read straight from menuCells inside getChildView, so nothing here depends
        // on this returning an object.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is the group's position in menuCells.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position within its group, so children at the same position in
        // different groups get the same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {


        // A fresh layout is inflated on every call and the passed-in view is never reused; with a
        // null parent, the sizes are set in code below.
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = infalInflater.inflate(R.layout.table_pull_header, null);

        RelativeLayout mTextBackground = (RelativeLayout) view.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        mTextBackground.setLayoutParams(backgroundParams);

        View view_line = view.findViewById(R.id.botom_line);
        // "#" means no separator color is set; any other value goes through Color.parseColor,
        // which throws IllegalArgumentException on a string it cannot parse.
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
            view_line.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.height = rowOffset;
        view_line.setLayoutParams(layoutParams);

        TextView txtTitle = (TextView) view.findViewById(R.id.header_name);
        // Per-cell background color and alpha override the layout defaults only when set; a
        // non-empty alpha must parse as a float, e.g. "0.5".
        if (!menuCells.get(groupPosition).getCellBgColor().equals("#"))
            mTextBackground.setBackgroundColor(Color.parseColor(menuCells.get(groupPosition).getCellBgColor()));
        if (!menuCells.get(groupPosition).getCellBgAlpha().equals("")) {
            mTextBackground.setAlpha(Float.parseFloat(menuCells.get(groupPosition).getCellBgAlpha()));
        }


        // Only the exact value "Bariol-Regular" selects the regular face; any other value,
        // including an empty one, gets the bold face.
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular"))
            txtTitle.setTypeface(fonts.getBariol());
        else
            txtTitle.setTypeface(fonts.getBariolBold());


        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {

            // For example, a term key "home" with an entry in terms shows that entry's text
            // uppercased, and without an entry it shows "HOME".
            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                txtTitle.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm().toUpperCase());
            } else
                txtTitle.setText(menuCells.get(groupPosition).getTerm().toUpperCase());

        } else {
            if (terms.get(menuCells.get(groupPosition).getTerm()) != null) {
                txtTitle.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm());
            } else
                txtTitle.setText(menuCells.get(groupPosition).getTerm());
        }
        // Text color and size come from util.getHeaders() and are shared with child rows;
        // setTextSize(float) takes the value in sp.
        txtTitle.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        txtTitle.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        LinearLayout layout = (LinearLayout) view.findViewById(R.id.mainLayout);
        // The existing params are cast to RelativeLayout.LayoutParams, so mainLayout must sit
        // directly inside a RelativeLayout in the layout file.
        layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = rowHeight;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(layoutParams);

        ImageView iconMenu = (ImageView) view.findViewById(R.id.icon_menu1);

        try {

            // The timestamp goes into both the URL and the cache signature, so a new iconTs forces
            // a fresh download; for example, iconUrl ".../a.png" with iconTs "42" loads
            // ".../a.png?pic=42".
            Glide.with(context)
                    .load(menuCells.get(groupPosition).getIconUrl() + "?pic=" + menuCells.get(groupPosition).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                    .into(iconMenu);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageView arrow = (ImageView) view.findViewById(R.id.arrow_down1);
        // Only groups that can expand get the expand-arrow image; leaf groups keep whatever the
        // layout shows.
        if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
            try {

                Glide.with(context)
                        .load(wraperParser.getHeader().getMenuExtendedPicUrl() + "?pic=" + wraperParser.getHeader().getMenuExtendedPicUrlTs())
                        .priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                        .into(arrow);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Only leaf groups get a click listener, because a listener would consume the tap and keep
        // the list from expanding a group that has children.
        if (menuCells.get(groupPosition).getSubMenuCells().size() == 0) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // groupPosition is captured, so the cell is read from menuCells again when the
                    // tap happens.
                    delegate.openFragment(menuCells.get(groupPosition).getIndex(), view);
                }
            });


        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int cellPosition, boolean isLastChild, View view, ViewGroup viewGroup) {


        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This is also inflated fresh on every bind, like the group rows.
        view = infalInflater.inflate(R.layout.table_pull_child, null);


        View view_line = view.findViewById(R.id.botom_line);
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
            view_line.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The child separator height is converted on each bind from the subrow offset, with no "0"
        // fallback for an empty value.
        layoutParams.height = util.getSeperatorHeight(util.getHeaders().getSubrowOffset());
        view_line.setLayoutParams(layoutParams);

        RelativeLayout mTextBackground = (RelativeLayout) view.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);
        mTextBackground.setLayoutParams(backgroundParams);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.mainLayout);
        layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.height = subrowHeight;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Children are indented by the _10dp dimension in pixels plus iconOffset; for example, 20
        // plus 30 gives a 50-pixel left margin.
        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._10dp) + iconOffset;
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(layoutParams);


        TextView txtTitle = (TextView) view.findViewById(R.id.header_name);
        // This follows the same font and uppercase rules as the group rows, but uses the subrow
        // settings and the sub-menu term key.
        if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular"))
            txtTitle.setTypeface(fonts.getBariol());
        else
            txtTitle.setTypeface(fonts.getBariolBold());

        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
            if (terms.get(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm()) != null) {
                txtTitle.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm()).getTerm().toUpperCase());
            } else
                txtTitle.setText(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm().toUpperCase());
        } else {
            if (terms.get(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm()) != null) {
                // The resolved label is logged under the tag "term".
                Log.i("term", terms.get(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm()).getTerm());
                txtTitle.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm()).getTerm());
            } else
                txtTitle.setText(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuTerm());
        }

        txtTitle.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        txtTitle.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        // The child background color and alpha come from the global header settings, so all
        // children share one look whatever their parent's colors are.
        if (!wraperParser.getHeader().getSubRowBgColor().equals("#"))
            mTextBackground.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getSubRowBgColor()));
        if (!wraperParser.getHeader().getSubrowBgAlpha().equals(""))
            mTextBackground.setAlpha(Float.parseFloat(wraperParser.getHeader().getSubrowBgAlpha()));


        ImageView iconMenu = (ImageView) view.findViewById(R.id.icon_menu1);
        try {

            // The icon URL comes from the sub-menu cell, but the timestamp comes from the parent
            // MenuCell, so changing the parent's iconTs reloads every child icon in that group.
            Glide.with(context)
                    .load(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuIconUrl() + "?pic="
                            + menuCells.get(groupPosition).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                    .into(iconMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every child is clickable and opens its own subMenuIndex, whatever the parent's index is.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delegate.openFragment(menuCells.get(groupPosition).getSubMenuCells().get(cellPosition).getSubMenuIndex(), view);

            }
        });

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // This returns false for every child, so child navigation relies on the OnClickListener
        // set in getChildView.
        return false;
    }
}
