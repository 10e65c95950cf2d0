/*
 * Builds the navigation drawer menu from the parsed header settings. The constructor stores its
 * inputs, loads two typefaces from assets and creates the Util helpers, then calls choseAdapter.
 * That method reads the menu type, dialog mode and subrow scroll flag to pick one of four menu
 * views: a plain expandable list, an animated square list, an animated square pull list, or a grid
 * RecyclerView. It shows that view, hides the other four views and attaches the matching adapter.
 * Afterwards the constructor colours the menu background and loads the menu picture. Every view is
 * looked up through the activity, so the activity's layout must already be set when this object is
 * constructed.
 */
package com.tordebex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.adapters.AnimatedExListViewSquareP;
import com.tordebex.adapters.AnimatedExpandableListView;
import com.tordebex.adapters.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapters.SquarePullNoScrollAdapter;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.UtilSqarePull;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;

public class CreateDrawerAdapter {
    private Util util;
    private UtilSqarePull utilSqarePull;
    private TablePullAdapter tablePullAdapter;
    private SquarePullAdapter sqPullAdapter;
    private SquareDialogAdapter squareDialogAdapter;
    private SquarePullNoScrollAdapter squarePullNoScrollAdapter;
    private Activity activity;
    private WraperParser wraperParser;
    private LinkedHashMap<String, AppTerm> terms;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * The background views are looked up in the constructor only after choseAdapter has finished.
     */
    private RelativeLayout menuBackgorund;
    private ImageView backgroundImage;

    private Typeface bariolBold;
    private Typeface bariol;

    private Fonts fonts;
    private DrawerLayout drawer;
    /**
     * The five menu views are assigned only inside whichever branch of choseAdapter matches the
     * header. For an unmatched menu type, or for table dialog mode "2", they stay null and keep
     * their layout-defined visibility.
     */
    private ExpandableListView listView;
    private RecyclerView recyclerView;
    private RelativeLayout blur;
    private AnimatedExpandableListView animatedList;
    private AnimatedExListViewSquareP animatedListPull;
    private HandleFragments delegate;


    /**
     * Every field that the branches read (wraperParser, fonts, util, utilSqarePull, terms,
     * delegate, fragmentManager, drawer) is set before choseAdapter is called. Moving that call
     * earlier would hand null helpers to the adapters.
     */
    public CreateDrawerAdapter(WraperParser wraperParser, Activity act,
                               DrawerLayout drawer, LinkedHashMap<String, AppTerm> terms, FragmentManager fragmentManager,
                               HandleFragments delegate) {
        this.wraperParser = wraperParser;
        this.drawer = drawer;
        this.activity = act;
        this.terms = terms;
        this.fragmentManager = fragmentManager;
        // Both typefaces are wrapped together in Fonts for the table and pull adapters. They are
        // also passed individually to the no-scroll and grid adapters.
        bariolBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Bold.otf");
        bariol = Typeface.createFromAsset(activity.getAssets(), "fonts/Bariol_Regular.otf");
        fonts = new Fonts(bariol, bariolBold);
        this.delegate = delegate;
        util = new Util(wraperParser, activity);
        utilSqarePull = new UtilSqarePull(wraperParser, activity);
        choseAdapter();

        // for background and image
        menuBackgorund = (RelativeLayout) activity.findViewById(R.id.menu_background);
        backgroundImage = (ImageView) activity.findViewById(R.id.background_image);
        // A value of exactly "#" means no colour is set, so the layout background is left alone.
        // Color.parseColor would throw IllegalArgumentException on that bare string.
        if (!wraperParser.getHeader().getMenuBgColor().equals("#")) {
            menuBackgorund.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuBgColor()));
        }
        // Appending the picture timestamp as a query parameter, and using it as the Glide
        // signature, gives each timestamp its own cache key. A changed timestamp therefore forces
        // a fresh download, while an unchanged one reuses the disk-cached source data. A failure
        // here is only printed, so the menu still works without a background image.
        try {
            Glide.with(activity)
                    .load((wraperParser.getHeader().getMenuPicture()) + "?pic=" + wraperParser.getHeader().getMenuPictureTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(wraperParser.getHeader().getMenuPictureTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(backgroundImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Menu type "1" selects the table layout and "2" selects the square layouts. Any other value
     * wires no adapter at all.
     */
    private void choseAdapter() {
        switch (wraperParser.getHeader().getMenuType()) {
            case "1":
                checkTableDialog();
                break;
            case "2":
                checkSquareDialog();
                break;
        }


    }

    /**
     * Only dialog mode "1" is handled here. It shows the expandable list with a TablePullAdapter
     * and hides the other four views. Mode "2" deliberately does nothing.
     */
    private void checkTableDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":


                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.VISIBLE);
                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.GONE);
                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);
                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);
                // This is the only adapter built from the whole Fonts pair together with the
                // drawer and the shared Util.
                tablePullAdapter = new TablePullAdapter(activity, util, drawer, fonts, wraperParser, terms, delegate);


                listView.setAdapter(tablePullAdapter);
                break;
            case "2":
                break;
        }


    }

    /**
     * Dialog mode "1" branches again on the subrow scroll flag. A flag of "0" shows the animated
     * square list with a no-scroll adapter, and "1" shows the square pull list. Dialog mode "2"
     * shows a grid RecyclerView instead. Any other flag or mode leaves the views untouched.
     */
    private void checkSquareDialog() {
        switch (wraperParser.getHeader().getMenuDialog()) {
            case "1":
                switch (wraperParser.getHeader().getSubrowScroll()) {
                    case "0":

                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);

                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.GONE);

                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);
                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.VISIBLE);

                        // The animated list itself is handed to the adapter along with the
                        // fragment manager.
                        squarePullNoScrollAdapter = new SquarePullNoScrollAdapter(wraperParser, activity, util, animatedList,
                                terms, fragmentManager, bariol, bariolBold, delegate);

                        animatedList.setAdapter(squarePullNoScrollAdapter);


                        break;
                    case "1":

                        // A new UtilSqarePull replaces the one created in the constructor before
                        // it is handed to SquarePullAdapter.
                        utilSqarePull = new UtilSqarePull(wraperParser, activity);
                        listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                        listView.setVisibility(View.GONE);
                        animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                        animatedList.setVisibility(View.GONE);
                        recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                        recyclerView.setVisibility(View.GONE);
                        blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                        blur.setVisibility(View.GONE);
                        animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                        animatedListPull.setVisibility(View.VISIBLE);

                        sqPullAdapter = new SquarePullAdapter(activity, utilSqarePull, wraperParser, animatedListPull, drawer,
                                fonts, terms, fragmentManager, delegate);

                        animatedListPull.setAdapter(sqPullAdapter);
                        break;

                }


                break;

            case "2":

                listView = (ExpandableListView) activity.findViewById(R.id.menu_list);
                listView.setVisibility(View.GONE);
                animatedList = (AnimatedExpandableListView) activity.findViewById(R.id.menu_sqare);
                animatedList.setVisibility(View.GONE);
                blur = (RelativeLayout) activity.findViewById(R.id.blur_screen);
                blur.setVisibility(View.GONE);
                animatedListPull = (AnimatedExListViewSquareP) activity.findViewById(R.id.menu_sqare_p);
                animatedListPull.setVisibility(View.GONE);

                recyclerView = (RecyclerView) activity.findViewById(R.id.recycleView);
                recyclerView.setVisibility(View.VISIBLE);


                // The column count comes from util.getNumberOfCells(). For example, a value of 3
                // lays the menu items out three per row.
                GridLayoutManager mLayoutManager = new GridLayoutManager(activity.getApplicationContext(), util.getNumberOfCells());

                recyclerView.setLayoutManager(mLayoutManager);

                recyclerView.setItemAnimator(new DefaultItemAnimator());

                squareDialogAdapter = new SquareDialogAdapter(activity, util, wraperParser, activity, recyclerView, bariol,
                        bariolBold, delegate, terms);


                recyclerView.setAdapter(squareDialogAdapter);
                break;
        }
    }
}
