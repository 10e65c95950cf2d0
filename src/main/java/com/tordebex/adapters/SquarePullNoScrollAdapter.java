/*
 * Builds an expandable menu in which each group is one row of square cells taken from the row map
 * of wraperParser, looked up by the group index as a string. Every group has a single child, a
 * RecyclerView grid that shows the submenu cells of the cell currently open. Cell click listeners
 * update shared fields (openCell, tappedCell, previousCell, openGroup, tappedGroup, isOpened) and
 * ask listView to expand or collapse groups with animation. getRealChildView then reads those same
 * fields to decide which cell's submenu to show. A cell without submenu cells hands off to
 * delegate instead: openWebView when it has a web URL, otherwise openFragment.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * getRealChildrenCount and getRealChildView stand in for the usual child methods of an expandable
 * list adapter, so the animated list can size and draw children while groups open or close.
 */
public class SquarePullNoScrollAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private WraperParser wraperParser;
    private Context context;
    private LayoutInflater inflater;
    private LinkedHashMap<String, AppTerm> terms;
    private Typeface bariol, bariolBold;
    private Util util;

    private FragmentManager fragmentManager;


    private int rowHeight;
    private int subrowHeight;
    private int menuOffset;
    private int drawerWidth;
    private int subrowOffset;

    private AnimatedExpandableListView listView;
    /**
     * A single adapter serves every group, so these fields describe the whole menu rather than any
     * one row.
     */
    int openCell;
    int tappedCell;
    // the cell that was open before the last tap, for a group still closing
    int previousCell;
    int tappedGroup;
    int openGroup;
    /**
     * Toggled only by the submenu click listener; when false, the next tap always takes the
     * first-open branch.
     */
    boolean isOpened = false;
    /**
     * Overwritten by every getRealChildView call, so it refers to the grid built most recently.
     */
    private RecyclerView recyclerView;

    private SquarePulllNoScrollChildAdapter squarePulllNoScrollChildAdapter;
    private View separatorBottom;
    private FrameLayout background;
    /**
     * Reused as the loop variable while a row is built; afterwards it points at the last cell
     * inflated.
     */
    private View headerItem;


    public HandleFragments delegate = null;

    public SquarePullNoScrollAdapter(WraperParser wraperParser, Context context, Util util
            , AnimatedExpandableListView listView, LinkedHashMap<String, AppTerm> terms,
                                     FragmentManager fragmentManager, Typeface bariol, Typeface bariolBold, HandleFragments delegate) {

        this.wraperParser = wraperParser;
        this.context = context;
        this.util = util;
        this.listView = listView;
        this.terms = terms;

        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;

        this.fragmentManager = fragmentManager;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // rowHeight is the side length of each square header cell, and menuOffset is the height
        // given to both separators.
        rowHeight = util.getRowHeight();
        menuOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());

    }

    @Override
    public int getGroupCount() {

        // Rows are fetched with String.valueOf(groupPosition), so the map keys must run "0", "1",
        // … up to size minus one, or get returns null.
        return wraperParser.getMenuRowmap().size();

    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Always one child, the submenu grid, whichever cell is open.
        return 1;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated on each call, so tags and click
        // listeners are rebuilt every time the group is drawn.
        View view = inflater.inflate(R.layout.square_headers, null);

        view.setOnClickListener(null);
        final LinearLayout rowItems = (LinearLayout) view.findViewById(R.id.container);
        final List<MenuCell> cells = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells();
        View parentSeperator = view.findViewById(R.id.parentSeperator);
        // "#" means no colour is set; any other value goes to Color.parseColor, which throws on a
        // malformed string.
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
            parentSeperator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        LinearLayout.LayoutParams topSeparatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topSeparatorParams.height = menuOffset;
        parentSeperator.setLayoutParams(topSeparatorParams);
        for (int i = 0; i < wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().size(); i++) {
            headerItem = inflater.inflate(R.layout.square_dialog_item, null);

            final RelativeLayout item = (RelativeLayout) headerItem.findViewById(R.id.mainLayout);
            RelativeLayout.LayoutParams cellParams = (RelativeLayout.LayoutParams) item.getLayoutParams();
            cellParams.width = cellParams.height = rowHeight;
            item.setLayoutParams(cellParams);
            // The cell's index is stored as a string tag, and both click listeners parse it back
            // to find the cell in cells.
            item.setTag(String.valueOf(i));

            final RelativeLayout background = (RelativeLayout) headerItem.findViewById(R.id.background);
            ImageView icon = (ImageView) headerItem.findViewById(R.id.image);
            if (!cells.get(i).getCellBgColor().equals("#"))
                background.setBackgroundColor(Color.parseColor(cells.get(i).getCellBgColor()));
            // An empty string leaves the default alpha; otherwise the value is parsed as a float,
            // so "0.5" draws the background at half opacity.
            if (!cells.get(i).getCellBgAlpha().equals(""))
                background.setAlpha(Float.parseFloat(cells.get(i).getCellBgAlpha()));
            TextView title = (TextView) headerItem.findViewById(R.id.text);
            // Only the exact string "Bariol-Regular" selects the regular face; every other value,
            // including empty, gets the bold one.
            if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular")) {
                title.setTypeface(bariol);
            } else {
                title.setTypeface(bariolBold);
            }

            title.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            title.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

            // "1" upper-cases the label and any other value lower-cases it. The cell's term is
            // first looked up in terms, and the raw term key is shown when no entry exists.
            if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {
                if (terms.get(cells.get(i).getTerm()) != null) {
                    title.setText(terms.get(cells.get(i).getTerm()).getTerm().toUpperCase());
                } else {
                    title.setText(cells.get(i).getTerm().toUpperCase());
                }

            } else {
                if (terms.get(cells.get(i).getTerm()) != null) {
                    title.setText(terms.get(cells.get(i).getTerm()).getTerm().toLowerCase());
                } else {
                    title.setText(cells.get(i).getTerm().toLowerCase());
                }

            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The icon is a square one third of the row height; for a rowHeight of 300 px it is
            // 100 px, with a 75 px top margin when the cell has a title.
            params.width = (int) (util.getRowHeight() / 3.0f);
            params.height = (int) (util.getRowHeight() / 3.0f);
            params.bottomMargin = (int) context.getResources().getDimension(R.dimen.three_dp);
            // Without a title the icon is centred in the cell, because no text sits below it.
            if (cells.get(i).getTerm().equals("")) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                params.topMargin = (int) (util.getRowHeight() / 4.0f);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            icon.setLayoutParams(params);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.BELOW, icon.getId());
            title.setLayoutParams(titleParams);

            try {
                // The timestamp is added both to the URL and to the Glide signature, so a changed
                // timestamp makes Glide load a new image instead of reusing the cached one.
                Glide.with(context).load(cells.get(i).getIconUrl() + "?pic=" + cells.get(i).getIconTs())
                        .priority(Priority.IMMEDIATE).signature(new StringSignature(cells.get(i).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);
                Log.i("running", "run");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the last group shows the bottom separator. The check runs once per cell, but
            // each pass applies the same settings.
            if (groupPosition == wraperParser.getMenuRowmap().size() - 1) {
                separatorBottom = view.findViewById(R.id.seperatorBot);
                separatorBottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams bottomSeparatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                bottomSeparatorParams.height = menuOffset;
                if (!util.getHeaders().getMenuSeparatorColor().equals("#"))
                    separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                separatorBottom.setLayoutParams(bottomSeparatorParams);
            }
            // Cells with submenu cells open or close the child row; all other cells navigate
            // directly.
            if ((cells.get(i).getSubMenuCells().size() > 0)) {
                item.setOnClickListener(new View.OnClickListener() {
                    // openCell/tappedCell hold the previously and currently tapped cell, openGroup/
                    // tappedGroup the previous and current group; together they decide whether the
                    // submenu row opens, switches to another cell or group, or collapses.
                    @Override
                    public void onClick(View v) {
                        tappedCell = Integer.parseInt((String) item.getTag());
                        previousCell = openCell;

                        tappedGroup = groupPosition;

                        if (!isOpened) {
                            openGroup = groupPosition;
                            if (openGroup == tappedGroup) {

                                openCell = Integer.parseInt((String) item.getTag());
                                listView.expandGroupWithAnimation(groupPosition);
                                getRealChildView(groupPosition, openCell, true, rowItems, parent);
                                isOpened = true;
                            } else {
                                listView.collapseGroupWithAnimation(tappedGroup);
                                listView.expandGroupWithAnimation(openGroup);
                                isOpened = true;
                            }
                        } else {
                            // For example, with cell 1 open in group 0, a tap on cell 1 in group 2
                            // collapses group 0, expands group 2 and moves openGroup to 2, while
                            // openCell stays 1.
                            if (openCell == tappedCell && openGroup != tappedGroup) {
                                isOpened = true;
                                listView.collapseGroupWithAnimation(openGroup);

                                listView.expandGroupWithAnimation(tappedGroup);

                                openGroup = tappedGroup;

                            } else if (openGroup == tappedGroup && openCell != tappedCell) {
                                getRealChildView(groupPosition, tappedCell, true, rowItems, parent);
                                // This makes the list rebuild the open child for the newly tapped
                                // cell. openCell is set to tappedCell only afterwards, but
                                // getRealChildView resolves to tappedCell either way.
                                notifyDataSetChanged();
                                openCell = tappedCell;
                                isOpened = true;

                            } else if (openGroup != tappedGroup && openCell != tappedCell) {
                                listView.collapseGroupWithAnimation(openGroup);
                                listView.expandGroupWithAnimation(tappedGroup);
                                isOpened = true;
                                openCell = tappedCell;
                                openGroup = tappedGroup;

                            } else if (openCell == tappedCell && openGroup == tappedGroup) {

                                listView.collapseGroupWithAnimation(groupPosition);
                                isOpened = false;
                            }
                        }
                    }
                });
            } else {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The web URL takes precedence; only when it is empty does the cell's
                        // index go to openFragment along with the tapped view.
                        MenuCell menudata = cells.get(Integer.parseInt((String) item.getTag()));
                        if (!menudata.getWebUrl().isEmpty()) {
                            delegate.openWebView(menudata);
                        } else {
                            delegate.openFragment(cells.get(Integer.parseInt((String) item.getTag())).getIndex(), v);

                        }
                    }
                });
            }


            rowItems.addView(headerItem);
        }

        return view;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        final ArrayList<SubMenuCell> subrows;

        // Inflating against parent without attaching gives the child layout params suited to the
        // list, while the list itself adds the view.
        View view = inflater.inflate(R.layout.no_scroll_child, parent, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.no_scroll_child);
        // The column count comes from the header's subrowIconNr string; the child adapter divides
        // the drawer width by the same number, so each tile spans one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));
        recyclerView.setLayoutManager(gridLayoutManager);

        // The cell comes from the openCell/tappedCell fields set by the header click listener, not from
        // childPosition, because each group has a single child. After a tap on a second cell of
        // the open group, tappedCell holds the new cell. Once openCell catches up, both branches read the
        // same cell. A group other than the open one is still closing and keeps its own cell.
        if (groupPosition != openGroup) {
            subrows = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(previousCell).getSubMenuCells();
        } else if (openCell != tappedCell) {
            subrows = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(tappedCell).getSubMenuCells();
        } else {
            subrows = wraperParser.getMenuRowmap().get(String.valueOf(groupPosition)).getMenuCells().get(openCell).getSubMenuCells();
        }
         // A new child adapter is created on each call over the chosen submenu list, replacing any
         // earlier one.
         squarePulllNoScrollChildAdapter = new SquarePulllNoScrollChildAdapter(subrows, context, wraperParser, util, terms, bariol, bariolBold, delegate);
        recyclerView.setAdapter(squarePulllNoScrollChildAdapter);


        // The background is set only when a colour is configured and an alpha is given; both are
        // merged into one ARGB string by addAlpha.
        if (!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
            String color = addAlpha(wraperParser.getHeader().getSubRowBgColor(), Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()));
            recyclerView.setBackgroundColor(Color.parseColor(color));
        }
        return view;
    }

    /**
     * Turns an alpha between 0 and 1 into two hex digits placed right after "#". For "#FF0000" and
     * 0.5, round(127.5) is 128, hex "80", giving "#80FF0000". For 0.02, round(5.1) is 5, which is
     * padded to "05".
     */
    public static String addAlpha(String color, double alpha) {
        long alphaFixed = Math.round(alpha * 255);
        String alphaHex = Long.toHexString(alphaFixed);
        if (alphaHex.length() == 1) alphaHex = "0" + alphaHex;
        return color.replace("#", "#" + alphaHex);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; taps are handled by the listeners on the
        // tiles inside the grid.
        return false;
    }


}
