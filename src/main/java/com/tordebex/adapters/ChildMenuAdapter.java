/*
 * Adapter for a RecyclerView that shows submenu cells inside a popup. onCreateViewHolder sizes
 * each cell so that a row of subrow icons fills the drawer width. addSubItem styles the label from
 * the header settings, resolves its text through the terms map and loads the icon with Glide.
 * Tapping a cell asks the delegate to open the fragment for that cell's index and then dismisses
 * the popup.
 */
package com.tordebex.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class ChildMenuAdapter extends RecyclerView.Adapter<Item> {
    public ArrayList<SubMenuCell> items;
    public Context context;
    private LayoutInflater layoutInflater;
    private Util util;
    private int dialogWidth;

    private Typeface bariol;
    private Typeface bariolBold;
    private WraperParser wraperParser;
    private HandleFragments delegate;
    private PopupWindow pw;
    private LinkedHashMap<String, AppTerm> terms;


    public ChildMenuAdapter(Context context, ArrayList<SubMenuCell> items, Util util,
                            WraperParser wraperParser, Typeface bariol, Typeface bariolBold, HandleFragments delegate,
                            PopupWindow pw, LinkedHashMap<String, AppTerm> terms) {
        this.context = context;
        this.items = items;
        this.util = util;
        this.wraperParser = wraperParser;
        this.bariol = bariol;
        this.bariolBold = bariolBold;
        this.delegate = delegate;
        this.pw = pw;
        this.terms = terms;

    }

    @Override
    public Item onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is fetched again for every new holder and kept only as a field.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.square_dialog_item, parent, false);

        RelativeLayout mainLayout = (RelativeLayout) v.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams mainLayoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        dialogWidth = (int) v.getResources().getDimension(R.dimen.navigation_drawer_width);


        // Integer division splits the drawer width evenly, so a width of 300 px with "4" icons per
        // row gives 75 px cells. A value of "0" throws ArithmeticException, and a non-numeric
        // value throws NumberFormatException.
        mainLayoutParams.width = dialogWidth / Integer.parseInt(wraperParser.getHeader().getSubrowIconNr());
        mainLayoutParams.height = util.getSubRowHeight(context);

        mainLayout.setLayoutParams(mainLayoutParams);


        return new Item(v);

    }

    @Override
    public void onBindViewHolder(Item item, int position) {
        addSubItem(item, position);
    }


    private void addSubItem(Item item, final int position) {
        View subView = item.itemView;
        ImageView imageView = (ImageView) subView.findViewById(R.id.image);
        final TextView textView = (TextView) subView.findViewById(R.id.text);

        // The colour and size strings must parse, or parseColor and parseFloat throw while
        // binding.
        textView.setTextColor(Color.parseColor(util.getHeaders().getSubrowFontColor()));

        textView.setTextSize(Float.parseFloat(util.getHeaders().getSubrowFontSize()));


        // Any font name other than exactly "Bariol-Regular" falls back to the bold typeface.
        if (wraperParser.getHeader().getSubrowFont().equals("Bariol-Regular")) {
            textView.setTypeface(bariol);
        } else {
            textView.setTypeface(bariolBold);
        }

        // Uppercasing applies only when the flag is exactly "1". The label is the AppTerm text
        // when the term key is present in terms, otherwise the raw key. For example, a key "home"
        // with no entry shows "HOME".
        if (wraperParser.getHeader().getSubrowFontUpperCase().equals("1")) {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                textView.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm().toUpperCase());
            } else {
                textView.setText(items.get(position).getSubMenuTerm().toUpperCase());
            }
        } else {
            if (terms.get(items.get(position).getSubMenuTerm()) != null) {
                textView.setText(terms.get(items.get(position).getSubMenuTerm()).getTerm());
            } else {
                textView.setText(items.get(position).getSubMenuTerm());
            }
        }


        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The icon is a square one third of the row height, truncated to int, so a 90 px row gives
        // a 30 px icon.
        imageParams.width = (int) (util.getSubRowHeight(context) / 3.0F);
        imageParams.height = (int) (util.getSubRowHeight(context) / 3.0F);
        imageParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.five_dp);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This rule places the label under the icon by referencing the ImageView's id taken from
        // the inflated layout.
        textParams.addRule(RelativeLayout.BELOW, imageView.getId());


        textView.setLayoutParams(textParams);


        // The timestamp in the URL and the signature force a reload whenever the icon timestamp
        // changes. A failure here is only printed and leaves the image empty.
        try{
            Glide.with(context)
                    .load((items.get(position).getSubMenuIconUrl() + "?pic=" + items.get(position).getSubMenuIconTs()))
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(items.get(position).getSubMenuIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            Log.i("running", "run");
        }catch (Exception e){
            e.printStackTrace();
        }


        // The listener captures the position from bind time. The fragment is opened before the
        // popup is dismissed.
        subView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delegate.openFragment(items.get(position).getSubMenuIndex(), v);
                pw.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
