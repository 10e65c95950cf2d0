/*
 * Turns the menu cells held by util into a grid of square tiles. Each tile is styled from the
 * parser's header settings and from that cell's own colour, alpha, term and icon. The constructor
 * grabs the activity's blur overlay and screen title, loads the fade animations and inflates the
 * popup layout once. onCreateViewHolder sizes each tile, and onBindViewHolder hands it to addItem.
 * addItem styles the tile and wires the click: cells with sub-cells open a popup holding a child
 * grid, and other cells ask the delegate to open a fragment. The childShowed flag, shared by the
 * click and dismiss listeners, keeps a second popup from opening while one is up.
 */
package com.tordebex.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;

import java.util.LinkedHashMap;
import java.util.List;

public class SquareDialogAdapter extends RecyclerView.Adapter<Item> {
    final Typeface Bariol, BariolBold;
    private Context context;
    private LayoutInflater layoutInflater;
    private List<MenuCell> menuCells;
    private Util util;
    /**
     * Read once from util in the constructor and returned by getItemCount, so it must not exceed
     * menuCells.size() or get(position) will throw.
     */
    private int listLength = 0;
    private WraperParser wraperParser;
    /**
     * Filled in by onCreateViewHolder, so it is already set by the time a tile can be clicked and
     * it sizes the popup.
     */
    private int drawerWidth = 0;
    private RecyclerView recyclerView;
    private HandleFragments delegate;
    private ChildMenuAdapter childMenuAdapter;
    /**
     * Set when a popup opens and cleared only by its dismiss listener.
     */
    private boolean childShowed = false;
    private LinkedHashMap<String, AppTerm> terms;
    private View popUpView;
    /**
     * Holds the latest popup so the blur click and dismiss listeners can reach it.
     */
    private PopupWindow pw;
    final RelativeLayout blur;
    final TextView textView;
    final Animation fadeIn;
    final Animation fadeOut;


    /**
     * The activity must contain blur_screen and screen_name views, because findViewById returns
     * null otherwise and the setTextColor call would then throw.
     */
    public SquareDialogAdapter(Context context, Util util, WraperParser wraperParser, Activity activity, RecyclerView recyclerView, Typeface Bariol, Typeface BariolBold, HandleFragments delegate, LinkedHashMap<String, AppTerm> terms) {
        this.context = context;
        this.util = util;
        menuCells = util.getMenuCellsList();
        listLength = util.getMenuCellSize();
        this.wraperParser = wraperParser;
        this.recyclerView = recyclerView;
        this.Bariol = Bariol;
        this.BariolBold = BariolBold;
        this.delegate = delegate;
        this.terms = terms;
        blur=(RelativeLayout)activity.findViewById(R.id.blur_screen);
        textView=(TextView)activity.findViewById(R.id.screen_name);
        textView.setTextColor(Color.parseColor(wraperParser.getHeader().getCellFontColor()));
        // Only the exact value "Bariol-Regular" picks the regular face; any other value, including
        // an empty one, gets the bold face.
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular"))
            textView.setTypeface(Bariol);
        else
            textView.setTypeface(BariolBold);
        blur.setVisibility(View.GONE);
        fadeIn = AnimationUtils.loadAnimation(context, R.anim.popup_show);
        fadeOut = AnimationUtils.loadAnimation(context, R.anim.popup_hide);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated a single time, so every popup reuses this view and each click swaps in a new
        // child adapter.
        popUpView = inflater.inflate(R.layout.dialog_design, null);

    }

    @Override
    public Item onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.square_dialog_item, null);
        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        drawerWidth = (int) view.getResources().getDimension(R.dimen.navigation_drawer_width);
        Log.d("Display", String.valueOf(drawerWidth));

        relativeParams.height = util.getRowHeight();
        // Splits the drawer width evenly across the cells of row "0", e.g. 300 px over 3 cells
        // gives 100 px per tile; row "0" must have at least one cell, or the integer division
        // throws.
        relativeParams.width = (drawerWidth / (wraperParser.getMenuRowmap().get("0").getMenuCells().size()));
        mainLayout.setLayoutParams(relativeParams);

        return new Item(view);

    }

    @Override
    public void onBindViewHolder(Item item, final int position) {

        addItem(item, position);
    }

    /**
     * A "#" colour value means unset: the separator keeps its layout colour and the background is
     * cleared. An empty alpha resets the background to fully opaque, which matters because
     * recycled views keep old values.
     */
    private void addItem(Item item, final int position) {
        View view = item.itemView;
        final RelativeLayout background = (RelativeLayout) view.findViewById(R.id.background);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        //seperator
        View seperator = view.findViewById(R.id.botom_line);

        //seperator color
        if (!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
            seperator.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));

        //Seperator height
        RelativeLayout.LayoutParams separatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height comes from util based on the header's menu offset, and the separator is pinned to
        // the tile's bottom edge.
        separatorParams.height = util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        separatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        seperator.setLayoutParams(separatorParams);

        //Background color
        if (!menuCells.get(position).getCellBgColor().equals("#"))
            background.setBackgroundColor(Color.parseColor(menuCells.get(position).getCellBgColor()));
        else
            background.setBackground(null);

        //opacity
        if (!menuCells.get(position).getCellBgAlpha().equals(""))
            background.setAlpha(Float.parseFloat(menuCells.get(position).getCellBgAlpha()));
        else
            background.setAlpha(1f);

        //font views
        TextView textView = (TextView) view.findViewById(R.id.text);

        //font family
        if (wraperParser.getHeader().getCellFont().equals("Bariol-Regular"))
            textView.setTypeface(Bariol);
        else
            textView.setTypeface(BariolBold);

        //font color
        textView.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        // The one-argument setTextSize reads the number as scaled pixels (sp).
        textView.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        // The header value "1" upper-cases the label and any other value lower-cases it; if the
        // cell's term key has no entry in terms, the raw key itself is shown.
        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {

            if(terms.get(menuCells.get(position).getTerm())!=null)
                textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
            else
                textView.setText(menuCells.get(position).getTerm().toUpperCase());
        } else {
            if(terms.get(menuCells.get(position).getTerm())!=null)
                textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
            else
                textView.setText(menuCells.get(position).getTerm().toLowerCase());
        }


        //imageview params
        RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is a square one third of the row height, e.g. a 150 px row gives a 50 px icon,
        // centred in the tile.
        imageParam.width = (int) (util.getRowHeight() / 3.0F);
        imageParam.height = (int) (util.getRowHeight() / 3.0F);
        imageParam.bottomMargin = (int) context.getResources().getDimension(R.dimen.five_dp);
        imageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageParam);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //text params
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the label under the icon, which relies on the icon having an id from the item
        // layout.
        textParams.addRule(RelativeLayout.BELOW, imageView.getId());
        textView.setLayoutParams(textParams);
        try {

            // The icon timestamp is appended to the URL and also used as the cache signature, so a
            // new timestamp forces a fresh load. SOURCE keeps the original download in the disk
            // cache.
            Glide.with(context).load(menuCells.get(position).getIconUrl() + "?pic=" + menuCells.get(position).getIconTs()).priority(
                    Priority.IMMEDIATE).signature(new StringSignature(
                    menuCells.get(position).getIconTs())).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);

            Log.i("running", "run");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Choosing the click behaviour here means tiles with sub-cells never call openFragment.
        if (menuCells.get(position).getSubMenuCells().size() > 0) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while a popup is already showing.
                    if (!childShowed) {
                        childShowed = true;
                        // The popup is a drawerWidth-by-drawerWidth square, non-focusable, shown
                        // at the left edge of the window.
                        pw = new PopupWindow(popUpView,
                                drawerWidth, drawerWidth, false);
                        pw.setAnimationStyle(R.style.PopUpAnimation);
                        pw.showAtLocation(view,
                                Gravity.LEFT, 0, 0);
                        pw.setOutsideTouchable(true);
                        pw.setTouchable(true);

                        // screen title shows the opened cell's name
                        if (wraperParser.getHeader().getMenuFontUpperCase().equals("1")) {

                            if(terms.get(menuCells.get(position).getTerm())!=null)
                                SquareDialogAdapter.this.textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toUpperCase());
                            else
                                SquareDialogAdapter.this.textView.setText(menuCells.get(position).getTerm().toUpperCase());
                        } else {
                            if(terms.get(menuCells.get(position).getTerm())!=null)
                                SquareDialogAdapter.this.textView.setText(terms.get(menuCells.get(position).getTerm()).getTerm().toLowerCase());
                            else
                                SquareDialogAdapter.this.textView.setText(menuCells.get(position).getTerm().toLowerCase());
                        }

                        // Restyles the activity's title with a 25 dp top margin and a fixed header
                        // size.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.topMargin = (int) context.getResources().getDimension(R.dimen.twennty_five_dp);
                        SquareDialogAdapter.this.textView.setLayoutParams(params);
                        // getDimension returns pixels, so the size is passed with COMPLEX_UNIT_PX
                        // rather than the default sp.
                        SquareDialogAdapter.this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.header_text_size));
                        blur.setVisibility(View.VISIBLE);
                        blur.startAnimation(fadeIn);
                        // Tapping the overlay dismisses the popup, which triggers the dismiss
                        // listener below.
                        blur.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pw.dismiss();
                            }
                        });
                        // The main grid fades out and is hidden while the overlay fades in.
                        recyclerView.startAnimation(fadeOut);
                        recyclerView.setVisibility(View.INVISIBLE);
                        RecyclerView childMenu = (RecyclerView) popUpView.findViewById(R.id.menu_childs);
                        RelativeLayout rounded_relative_background = (RelativeLayout) popUpView.findViewById(R.id.rounded_relative_background);
                        // The popup background is tinted only when both a sub-row colour and an
                        // alpha are set; addAlpha merges them into one #AARRGGBB string.
                        if (!wraperParser.getHeader().getSubRowBgColor().equals("#") && !wraperParser.getHeader().getSubrowBgAlpha().equals("")) {
                            rounded_relative_background.setBackgroundColor(Color.parseColor(addAlpha(wraperParser.getHeader().getSubRowBgColor(), Double.parseDouble(wraperParser.getHeader().getSubrowBgAlpha()))));
                        }
                        // The number of child columns is parsed from the header and throws
                        // NumberFormatException if it is not an integer.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Integer.parseInt(wraperParser.getHeader().getSubrowIconNr()));
                        // The child adapter gets this popup so its own clicks can act on it.
                        childMenuAdapter = new ChildMenuAdapter(context, menuCells.get(position).getSubMenuCells(), util, wraperParser, Bariol, BariolBold, delegate, pw, terms);
                        childMenu.setLayoutManager(gridLayoutManager);
                        childMenu.setItemAnimator(new DefaultItemAnimator());
                        childMenu.setAdapter(childMenuAdapter);

                        // Undoes the open state: clears the flag, fades the overlay out and the
                        // main grid back in.
                        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                childShowed = false;
                                blur.startAnimation(fadeOut);
                                recyclerView.startAnimation(fadeIn);
                                recyclerView.setVisibility(View.VISIBLE);
                                blur.setVisibility(View.GONE);

                                pw.dismiss();
                            }
                        });

                        // Hands the popup to the delegate.
                        delegate.dismisPopUp(pw);

                    }

                }
            });

        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaf tiles pass their menu index and the clicked view to the delegate.
                    delegate.openFragment(menuCells.get(position).getIndex(), view);
                }
            });
        }




    }


    @Override
    public int getItemCount() {
        return listLength;
    }

    /**
     * Turns a 0 to 1 alpha into a two-digit hex prefix inserted after "#". For example, "#ffffff"
     * with 0.5 gives round(127.5) = 128, which is "80", so the result is "#80ffffff".
     */
    public static String addAlpha(String origColor, double alpha)
    {

        String hex=Long.toHexString( Math.round(alpha * 255));
        // Small values give one hex digit, e.g. 0.02 rounds to 5, which becomes "5" and is padded
        // to "05".
        if(hex.length()==1)
            hex="0"+hex;

        // replace swaps every "#" in the string, and a string without "#" comes back unchanged.
        return origColor.replace("#", "#"+hex);
    }

}
