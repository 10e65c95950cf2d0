/*
 * Builds a drawer menu of square tiles as an expandable list: each group is one horizontal row of
 * cells read from menuRowmap under the key String.valueOf(groupPosition), and each group has a
 * single child, a horizontal strip of the sub cells of one chosen cell. getGroupView adds a
 * LayoutsObjects record to the shared layoutList for every cell it builds, and the index field
 * marks how far click listeners have been attached. Cells with sub cells expand or collapse their
 * group on click, while cells without sub cells open a fragment through the HandleFragments
 * delegate. The click handler stores selectedCell, lastExpandedGroup and expandTime, and
 * getRealChildView reads selectedCell when it rebuilds the strip, so the handler must set it
 * before a child view is built.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.AutoResizeTextView;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.ChildLayoutObjects;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.LayoutsObjects;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.sql.Time;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SquarePullAdapter extends AnimatedExListViewSquareP.AnimatedExpandableListAdapter {

    private final LayoutInflater layoutInflater;
    private Context mContext;
    private LinkedHashMap<String, MenuRow> menuRowmap;
    private LinearLayout headerLayout, container, mainCellItem, linearItem;
    private RelativeLayout relativeItem;
    private AbsListView.LayoutParams layoutParams;
    private LayoutsObjects layObject;
    private HorizontalScrollView childLayout;
    private View view, separatorBottom, lastView;
    int cellIndex = 0, subIndex = 0;
    int ivCounter = 1000;
    private List<MenuCell> menuCells = new ArrayList<>();
    private AnimatedExListViewSquareP animatedList = null;
    private boolean willExpand = true;
    private boolean isExpand = false;
    private List<LinearLayout> mainLayout = new ArrayList<>();
    private int index = 0;
    private int selectedCell = 0;
    private String selectedCellTag = "";
    public static int clickCounter;
    private int continueCounter = 0;
    private int g = 0;
    private List<LinearLayout> childsLayouts = new ArrayList<>();
    private Fonts fonts;
    private String TAG_UPPERCASE = "1";
    private int containerLayHeight = 0;
    private LinkedHashMap<String, AppTerm> appTerms;
    private int lineCount = 0;
    private HandleFragments delegate;
    private List<LayoutsObjects> layoutList;
    private Bundle bundle;
    public static boolean expand = true;
    DrawerLayout drawer;
    private AlphaAnimation animation;
    private Handler mHandler;
    private int rowHeight, rowOffset, subrowHeight, subrowOffset, subrowBackLenght;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private int iconOffset;
    private int hScrollLengh;
    private Time time;
    private long expandTime;
    private int lastExpandedGroup;
    private UtilSqarePull util;
    private int cellTopMarg, cellHeight, cellLayoutWidth, margTop, margBot, margLeft, margRight;
    private String groupKey;
    private int cellRatio;
    public static boolean isExpanded = false;

    /**
     * Copies the parsed menu map, cell list, sizes and header settings from the UtilSqarePull and
     * WraperParser once, so later changes to those objects reach this adapter only through the
     * shared references.
     */
    public SquarePullAdapter(Context context, UtilSqarePull utilSqarePull, WraperParser wraperParser, final AnimatedExListViewSquareP listView, DrawerLayout drawerLayout, Fonts font, final LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager, HandleFragments handleFragments) {
        menuRowmap = wraperParser.getMenuRowmap();
        animation = new AlphaAnimation(1f, 0.2f); // Fades from fully opaque to 20% opacity
        drawer = drawerLayout;
        mContext = context;
        animatedList = listView;
        util = utilSqarePull;
        fonts = font;
        bundle = new Bundle();
        delegate = handleFragments;
        menuCells = util.getMenuCellsList();
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutList = new ArrayList<>();
        appTerms = terms;
        rowHeight = util.getRowHeight();
        // An empty menu offset is replaced with "0" before conversion, so getSeperatorHeight
        // always receives a string, and rowOffset becomes the height of both the top and bottom
        // separators.
        if (!util.getHeaders().getMenuOffset().equals("")) {
            rowOffset = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        } else {
            rowOffset = util.getSeperatorHeight("0");
        }

        // subrowHeight minus iconOffset is the side length of each square sub cell in the child
        // strip.
        subrowHeight = util.getSubRowHeight();
        iconOffset = util.getIconOffset();
        cellLayoutWidth = (int) context.getResources().getDimension(R.dimen._80dp);
        cellHeight = (int) context.getResources().getDimension(R.dimen._100dp);
        cellTopMarg = (int) context.getResources().getDimension(R.dimen._10dp);
        margTop = (int) context.getResources().getDimension(R.dimen._10dp);
        margBot = (int) context.getResources().getDimension(R.dimen._10dp);
        margLeft = (int) context.getResources().getDimension(R.dimen._10dp);
        margRight = (int) context.getResources().getDimension(R.dimen._8dp);

    }

    /**
     * There is one group per entry in menuRowmap, so the map must hold the keys "0" to "size-1"
     * for the lookups in the view methods to find a row.
     */
    @Override
    public int getGroupCount() {
        return menuRowmap.size();
    }


    /**
     * Every group has exactly one child, the horizontal strip built in getRealChildView.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * Groups and children are never looked up as objects; the view methods read menuRowmap
     * directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * All ids are 0, which fits with hasStableIds returning false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @RequiresApi(api = 17)
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        // groupKey is a shared field, so it holds the key of whichever group was built last.
        groupKey = String.valueOf(groupPosition);
        // convertView is not reused. Each call inflates a fresh header and adds new records to
        // layoutList, so that list grows with every rebuild.
        View view = layoutInflater.inflate(R.layout.square_headers, null);
        headerLayout = (LinearLayout) view.findViewById(R.id.square_header);
        headerLayout.setOnClickListener(null);
        layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT);

        headerLayout.setLayoutParams(layoutParams);
        View separatorTop = view.findViewById(R.id.parentSeperator);
        LinearLayout.LayoutParams sepTopParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // The top separator is rowOffset pixels high. A separator color of "#" means no color is
        // set, and any other value must be a format Color.parseColor accepts, or it throws.
        sepTopParams.height = rowOffset;
        if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
            Log.d("Color", util.getHeaders().getMenuSeparatorColor());
            separatorTop.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
        }

        separatorTop.setLayoutParams(sepTopParams);

        container = (LinearLayout) view.findViewById(R.id.container);
        // The field cellIndex serves as the loop counter. A missing key in menuRowmap for this
        // position would throw here.
        for (cellIndex = 0; cellIndex < menuRowmap.get(groupKey).getMenuCells().size(); cellIndex++) {
            layObject = new LayoutsObjects();
            relativeItem = new RelativeLayout(mContext);
            final RelativeLayout backRelative = new RelativeLayout(mContext);
            final ImageView iconView = new ImageView(mContext);

            final AutoResizeTextView labelView = new AutoResizeTextView(mContext);
            // The cell's index string becomes the view tag. Both click listeners find the cell's
            // record by comparing layoutList tags with this view tag.
            relativeItem.setTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());
            // Each cell is a rowHeight by rowHeight square, and backRelative fills it to carry the
            // background color and alpha without fading the icon and label.
            final RelativeLayout.LayoutParams relativeItemParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
            relativeItemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            final RelativeLayout.LayoutParams backRelParams = new RelativeLayout.LayoutParams(rowHeight, rowHeight);
            relativeItem.setLayoutParams(relativeItemParams);
            relativeItem.addView(backRelative);

            backRelative.setLayoutParams(backRelParams);

            // canClick is true only for cells that have sub cells. Those cells get the expand and
            // collapse listener below, and the others open a fragment directly.
            if (menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getSubMenuCells().isEmpty()) {

                layObject.setCanClick(false);

                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellIndex);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());
                layObject.setParentPosition(groupPosition);
            } else {
                layObject.setCanClick(true);
                layObject.setRelativeObject(relativeItem);
                layObject.setCellPosition(cellIndex);
                layObject.setIndexTag(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIndex());
                layObject.setParentPosition(groupPosition);
            }


            // "#" as cell color and "" as alpha mean not set. The alpha string is parsed as a
            // float, so a non-numeric value throws NumberFormatException.
            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgColor().equals("#")) {
                backRelative.setBackgroundColor(Color.parseColor(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgColor()));
            }

            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgAlpha().equals("")) {
                backRelative.setAlpha(Float.parseFloat(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getCellBgAlpha()));
            }


            // The icon gets a fixed id so the label can be placed below it with
            // RelativeLayout.BELOW.
            iconView.setId(R.id.iv_header);
            // The icon is a third of the cell and sits a fifth of the cell from the top. For
            // example, rowHeight 300 gives a 100 by 100 icon with a 60 pixel top margin.
            RelativeLayout.LayoutParams ivParams =
                    new RelativeLayout.LayoutParams(
                            rowHeight / 3,
                            rowHeight / 3);
            ivParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ivParams.setMargins(0, (int) (rowHeight / 5f), 0, 0);
            iconView.setLayoutParams(ivParams);
            try {
                // The icon timestamp is appended to the URL and also used as the Glide signature,
                // so a new timestamp gives a new cache key and the icon loads again. If loading
                // fails to start, the exception is printed and the cell is still added without an
                // icon.
                Glide.with(mContext).load(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconUrl() + "?pic=" + menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconTs())
                        .priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Parameters for labels
            final RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            labelParams.addRule(RelativeLayout.BELOW, iconView.getId());
            labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            labelView.setGravity(Gravity.CENTER_HORIZONTAL);
            labelView.setLayoutParams(labelParams);
            if (!util.getHeaders().getCellFontColor().equals("#")) {
                labelView.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
            }
            if (!util.getHeaders().getCellFontSize().equals("")) {
                labelView.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));
            }

            // Label text is the AppTerm found under the cell's term key, or the raw key when none
            // exists. A flag of "1" upper-cases it, any other non-empty flag keeps its case, and
            // an empty flag falls to the else branch, which also upper-cases. For example, with
            // the flag "0" and a term missing from appTerms, the raw key is shown as it is.
            if (!menuRowmap.get(groupKey).getMenuCells().get(cellIndex).equals("")
                    && !util.getHeaders().getMenuFontUpperCase().equals("")) {
                if (util.getHeaders().getMenuFontUpperCase().equals(TAG_UPPERCASE)) {
                    if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null) {
                        labelView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm().toUpperCase());
                    } else {
                        labelView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm().toUpperCase());
                    }
                } else {
                    if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null) {
                        labelView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm());
                    } else {
                        labelView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm());
                    }
                }

                // Only the two named Bariol fonts are recognised, and any other non-empty name
                // keeps the default typeface. The font is applied only in this branch, not when
                // the upper-case flag is empty.
                if (!util.getHeaders().getCellFont().equals("")) {
                    if (util.getHeaders().getCellFont().equals("Bariol-Regular")) {
                        labelView.setTypeface(fonts.getBariol());
                    } else if (util.getHeaders().getCellFont().equals("Bariol_Bold")) {
                        labelView.setTypeface(fonts.getBariolBold());
                    }
                }

            } else {
                if (appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()) != null) {

                    labelView.setText(appTerms.get(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm()).getTerm().toUpperCase());
                } else {
                    labelView.setText(menuRowmap.get(groupKey).getMenuCells().get(cellIndex).getTerm().toUpperCase());
                }
            }


            relativeItem.addView(iconView);
            relativeItem.addView(labelView);

            // The record is added to layoutList after the view is built, so the listener loop
            // below sees it in the same call.
            container.addView(relativeItem);
            layoutList.add(layObject);
            // Only the last group shows the bottom separator, with the same height and color rules
            // as the top one.
            if (groupPosition == menuRowmap.size() - 1) {
                separatorBottom = view.findViewById(R.id.seperatorBot);
                separatorBottom.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams sepBotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                sepBotParams.height = rowOffset;
                if (!util.getHeaders().getMenuSeparatorColor().equals("#")) {
                    separatorBottom.setBackgroundColor(Color.parseColor(util.getHeaders().getMenuSeparatorColor()));
                }
                separatorBottom.setLayoutParams(sepBotParams);
            }

        }
        // Continues from the last handled item, so only newly added cells get listeners
        for (; index < layoutList.size(); index++) {

            if (layoutList.get(index).getCanClick()) {
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        long now = System.currentTimeMillis();
                        long costTime = now - expandTime;
                        Log.d("Time", String.valueOf(costTime));
                        // Clicks within 500 ms of the last expand are ignored. expandTime is set only
                        // when a group expands, so collapse and cell-switch clicks never restart
                        // this window.
                        if (costTime > 500) {

                            // The first record whose tag matches the clicked view is used.
                            // Repeated records from earlier rebuilds carry the same tag.
                            for (int i = 0; i < layoutList.size(); i++) {
                                if (layoutList.get(i).getIndexTag().equals(view.getTag())) {
                                    // Only one group stays open. Clicking a cell in a different
                                    // group first collapses the group remembered in
                                    // lastExpandedGroup.
                                    if (lastExpandedGroup != layoutList.get(i).getParentPosition()) {
                                        animatedList.collapseGroupWithAnimation(lastExpandedGroup);
                                    }

                                    // selectedCell is read by getRealChildView as the selected cell
                                    // position. It must be set before the child row is rebuilt
                                    // below, or the strip would show the previous cell's sub
                                    // cells.
                                    selectedCell = layoutList.get(i).getCellPosition();
                                    // selectedCellTag starts empty, so the first cell clicked
                                    // seeds it before the expand or switch checks run.
                                    if (selectedCellTag == "") {
                                        selectedCellTag = layoutList.get(i).getIndexTag();
                                    }


                                    // isExpanded here is the getGroupView parameter captured when
                                    // this header was built. It shadows the static field of the
                                    // same name, and it must agree with the list's current state.
                                    // If the two disagree, neither branch runs for this match.
                                    if (isExpanded && animatedList.isGroupExpanded(groupPosition)) {
                                        if ((lastExpandedGroup == layoutList.get(i).getParentPosition()) && (!selectedCellTag.equals(view.getTag()))) {
                                            // This is a switch to another cell inside the already
                                            // expanded group. The child row is rebuilt for the new
                                            // selectedCell and the list is refreshed instead of collapsing
                                            // and expanding again.
                                            getChildView(groupPosition, 0, false, lastView, parent);
                                            notifyDataSetChanged();
                                            // Recording the new tag means a second click on the
                                            // same cell takes the collapse branch instead of
                                            // another switch.
                                            selectedCellTag = layoutList.get(i).getIndexTag();

                                        } else {
                                            // This branch is reached by clicking the already
                                            // selected cell, or a cell whose group differs from
                                            // lastExpandedGroup. In either case the group
                                            // collapses with the fade animation.
                                            view.startAnimation(animation);
                                            animatedList.collapseGroupWithAnimation(groupPosition);
                                            willExpand = true;
                                        }
                                        return;
                                    } else if (!isExpanded && !animatedList.isGroupExpanded(groupPosition)) {
                                        expandTime = System.currentTimeMillis();
                                        view.startAnimation(animation);
                                        // lastExpandedGroup is what a click in another group
                                        // collapses first, so it must be updated on every expand.
                                        animatedList.expandGroupWithAnimation(groupPosition);
                                        willExpand = false;
                                        lastExpandedGroup = groupPosition;
                                        selectedCellTag = layoutList.get(i).getIndexTag();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            } else {
                // Cells without sub cells open their fragment straight away. They do not check the
                // 500 ms window or touch the expansion state.
                layoutList.get(index).getRelativeObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        for (int i = 0; i < layoutList.size(); i++) {
                            if (layoutList.get(i).getIndexTag().equals(view.getTag())) {
                                delegate.openFragment(layoutList.get(i).getIndexTag(), view);
                                // layoutList holds a cell again each time its header is rebuilt.
                                return;
                            }
                        }
                    }
                });
            }

        }
        // Once layoutList holds more records than the full cell list, which means headers have
        // been built more than once, the delegate is asked to refresh the adapter.
        if (layoutList.size() > util.getMenuCellsList().size()) {
            delegate.refreashAdapter();
        }
        return headerLayout;
    }


    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new strip is inflated on every call, and its contents depend on the current value of
        // selectedCell, not only on the positions passed in.
        final View v = layoutInflater.inflate(R.layout.square_childs, null);
        childLayout = (HorizontalScrollView) v.findViewById(R.id.square_child);

        FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                subrowHeight);
        childLayout.setLayoutParams(stripParams);

        RelativeLayout rl_child = (RelativeLayout) v.findViewById(R.id.rl_child);
        // The inner layout is as wide as one sub cell side times the length returned by
        // getHScrollLenght for this group and the selected cell. For example, subrowHeight 200 and
        // iconOffset 40 give 160 pixel cells, and a length of 5 gives an 800 pixel wide strip to
        // scroll.
        RelativeLayout.LayoutParams rl_childParams = new RelativeLayout.LayoutParams(
                ((subrowHeight - iconOffset) * util.getHScrollLenght(groupPosition, selectedCell)), subrowHeight);
        rl_child.setLayoutParams(rl_childParams);
        // The subrow background uses the same "#" and "" conventions as the cells, and alpha
        // applies to the whole strip including its children.
        if (!util.getHeaders().getSubRowBgColor().equals("#")) {
            rl_child.setBackgroundColor(Color.parseColor(util.getHeaders().getSubRowBgColor()));
        }
        if (!util.getHeaders().getSubrowBgAlpha().equals("")) {
            rl_child.setAlpha(Float.parseFloat(util.getHeaders().getSubrowBgAlpha()));
        }


        LinearLayout mainHolder = (LinearLayout) v.findViewById(R.id.llayout_child);


        RelativeLayout.LayoutParams mainParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);

        mainHolder.setLayoutParams(mainParams);
        // Every expanded group shows the sub cells of position selectedCell, which is the last cell
        // clicked in any group.
        subIndex = selectedCell;
        // This guards against a selectedCell taken from a longer row. For example, selectedCell 3 in a group of 2
        // cells leaves the strip empty instead of throwing.
        if (subIndex < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().size()) {

            for (int i = 0; i < menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().size(); i++) {
                // Sub cells with an empty index are skipped entirely, so they add no view and
                // leave the space the width calculation reserved for them empty.
                if (!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex().equals("")) {
                    final ChildLayoutObjects clo = new ChildLayoutObjects();
                    final LinearLayout subLayout = new LinearLayout(mContext);
                    LinearLayout.LayoutParams subLayParams =
                            new LinearLayout
                                    .LayoutParams(subrowHeight - iconOffset, subrowHeight - iconOffset);
                    subLayout.setOrientation(LinearLayout.VERTICAL);
                    // The sub cell's index is stored as both the view tag and the
                    // ChildLayoutObjects index, and the click listener compares the two before
                    // opening a fragment.
                    subLayout.setTag(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex());


                    clo.setIndex(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIndex());
                    clo.setChildLayout(subLayout);

                    // Each sub cell is pushed down by a quarter of the strip height. With
                    // subrowHeight 200 that is 50 pixels, and its icon is a third of the cell side
                    // using integer division, so 160 / 3 gives 53.
                    subLayParams.setMargins(0, (int) (subrowHeight / 4f), 0, 0);
                    subLayParams.gravity = Gravity.CENTER;
                    subLayout.setLayoutParams(subLayParams);

                    AutoResizeTextView textView = new AutoResizeTextView(mContext);

                    LinearLayout.LayoutParams textViewParams =
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textViewParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(textViewParams);

                    final ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams((subrowHeight - iconOffset) / 3, (subrowHeight - iconOffset) / 3);

                    lpImg.gravity = Gravity.CENTER;
                    imageView.setLayoutParams(lpImg);

                    try {
                        // Sub cell icons follow the same timestamp cache rule as the row icons,
                        // with the addition of centerCrop to fill the square.
                        Glide.with(mContext).load(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIconUrl() + "?pic=" + menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIconTs())
                                .priority(Priority.IMMEDIATE)
                                .signature(new StringSignature(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuIconTs()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .centerCrop().into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    if (!util.getHeaders().getSubrowFontColor().equals("#")) {
                        textView.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));
                    }
                    if (!util.getHeaders().getSubrowFontSize().equals("")) {
                        textView.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));
                    }

                    // This follows the same term and upper-case rules as the row labels, using the
                    // subrow flag. The typeface still comes from the cell font setting.
                    if (!menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().equals("")
                            && !util.getHeaders().getSubrowFontUpperCase().equals("")) {
                        if (util.getHeaders().getSubrowFontUpperCase().equals(TAG_UPPERCASE)) {
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {
                                textView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm().toUpperCase());
                            } else {
                                textView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm().toUpperCase());
                            }
                        } else {
                            if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {
                                textView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm());
                            } else {
                                textView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm());
                            }
                        }

                        if (!util.getHeaders().getCellFont().equals("")) {
                            if (util.getHeaders().getCellFont().equals("Bariol-Regular")) {
                                textView.setTypeface(fonts.getBariol());
                            } else if (util.getHeaders().getCellFont().equals("Bariol_Bold")) {
                                textView.setTypeface(fonts.getBariolBold());
                            }
                        }
                    } else {


                        if (appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()) != null) {

                            textView.setText(appTerms.get(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm()).getTerm().toUpperCase());
                        } else {
                            textView.setText(menuRowmap.get(String.valueOf(groupPosition)).getMenuCells().get(subIndex).getSubMenuCells().get(i).getSubMenuTerm().toUpperCase());
                        }
                    }

                    subLayout.addView(imageView, lpImg);
                    subLayout.addView(textView, textViewParams);
                    mainHolder.addView(subLayout);

                    subLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click opens the fragment for this sub cell's index through the
                            // delegate, using the ChildLayoutObjects captured for this sub cell.
                            if (clo.getIndex() == view.getTag()) {
                                delegate.openFragment(clo.getIndex(), view);
                            }
                        }
                    });
                    // Every built sub cell is passed to the delegate's lockNavigationMenu.
                    delegate.lockNavigationMenu(subLayout);
                }
            }
        }


        return childLayout;
    }


    /**
     * Ids are not stable because every group and child id is 0.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * The strip itself is never selectable, so clicks reach only the sub cell listeners.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
