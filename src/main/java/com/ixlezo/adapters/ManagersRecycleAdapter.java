/*
 * Shows managers in a grid grouped under headers. Items whose type is 0 are headers; every other
 * item is a manager cell. The span lookup set in the constructor and the binding code both read
 * the same item list, so the list and the grid's layout always agree. Manager cells take their
 * size from the "screenWidth" value in the MyApplication store and load a picture with Glide.
 * Tapping a cell replaces the main fragment container with a details fragment for that manager.
 * Items arrive through addItem, and refresh clears the list and hands the stored map to the stored
 * ManagerFragment.
 */
package com.ixlezo.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.adapters.players.HeaderItem;
import com.ixlezo.adapters.players.Item;
import com.ixlezo.adapters.players.ManagerChildItem;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.fragments.playersmanagers.ManagerFragment;
import com.ixlezo.ui.fragments.playersmanagers.ManagmentDetailsFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManagersRecycleAdapter extends RecyclerView.Adapter<ManagmentHolder> {
    private Context mContext;
    /**
     * Holds headers and manager items in display order. A single position indexes it for the span
     * size, the view type and the binding.
     */
    private List<Item> mItemList = new ArrayList<Item>();
    private Fragment fragment;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    FragmentActivity activity;
    GridLayoutManager layoutManager;

    /**
     * A header's span of 2 fills a whole row only when the GridLayoutManager was built with two
     * columns. Any other item takes one column.
     */
    public ManagersRecycleAdapter(Context context, GridLayoutManager layoutManager, FragmentManager fragmentManager) {
        this.mContext = context;
        this.layoutManager = layoutManager;
        this.fragmentManager = fragmentManager;

        // Set the span size SpanSizeLookup instance
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Return 2 if it's a header, otherwise return 1
                return isHeaderType(position) ? 2 : 1;
            }
        });
    }

    /**
     * Type 0 means a header. This is used by the span lookup and by binding, and it throws
     * IndexOutOfBoundsException for a position past the end of the list.
     */
    private boolean isHeaderType(int position) {
        return mItemList.get(position).getTypeItem() == 0;
    }

    @Override
    public ManagmentHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View managmentView;

        // View type 0 comes from getItemViewType for headers, and any other value inflates the
        // manager cell. Both layouts share ManagmentHolder, so binding finds its child views by
        // id.
        if (viewType == 0)
            managmentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_header,
                    parent, false);
        else {
            managmentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.managment_layout,
                    parent, false);
        }

        return new ManagmentHolder(managmentView);
    }

    @Override
    public void onBindViewHolder(ManagmentHolder holder, final int position) {
        if (isHeaderType(position))
            bindHeaderItem(holder, position);
        else
            bindGridItem(holder, position);

    }

    /**
     * Only items that are not headers reach here, so the cast to ManagerChildItem holds as long as
     * every non-header item is a ManagerChildItem.
     */
    private void bindGridItem(ManagmentHolder holder, final int position) {
        View view = holder.itemView;

        ImageView picture = view.findViewById(R.id.picture_left);

        ManagerChildItem managersData = (ManagerChildItem) mItemList.get(position);

        LinearLayout linearLayout = view.findViewById(R.id.player_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        //linear layout
        int width = (int) MyApplication.getInstance().get("screenWidth");
        // The cast needs "screenWidth" to be stored as an Integer. For example, a width of 1080
        // gives a row height of 756, which gives a picture height of 529 (756 × 0.7 = 529.2) and a
        // picture width of 453 (756 × 0.6 = 453.6).
        int height = layoutParams.height = (int) ((double) width * 0.7);

        //set image height
        ViewGroup.LayoutParams pictureParams = picture.getLayoutParams();
        pictureParams.height = (int) ((double) height * 0.7);

        //set image width
        pictureParams = picture.getLayoutParams();
        pictureParams.width = (int) ((double) height * 0.6);

        if (mItemList.size() > 0) {

            // An empty picture list shows the placeholder instead. Any other list is indexed with
            // the shared "bestPLayerPictureIndex".
            if (((ManagerChildItem) mItemList.get(position)).getManager().getManagerPictures().isEmpty()) {

                Glide.with(mContext).load("").placeholder(R.drawable.player_placeholder).into(picture);

            } else {

                // Adds "?pic=" and the change time to the URL, and uses that same change time as
                // the cache signature. A changed picture therefore gets a new cache key, while an
                // unchanged one reuses the source cached on disk.
                Glide.with(mContext)
                        .load(managersData.getManager().getManagerPictures().
                                get((Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL()
                                + "?pic=" + managersData.getManager().getManagerPictures().get(
                                (Integer) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime())
                        .placeholder(R.drawable.player_placeholder)
                        .signature(new StringSignature(managersData.getManager().getManagerPictures().get((Integer) MyApplication.getInstance().
                                get("bestPLayerPictureIndex")).getPicChangeTime()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(picture);

            }
        }

        TextView playerNameLeft = view.findViewById(R.id.name_left);
        playerNameLeft.setText(((ManagerChildItem) this.mItemList.get(position)).getManager().getManagerName());

        // The listener captures the position at bind time. Each click builds a new details
        // fragment with the manager under "manager" and slides it into fragment_main. It is added
        // to the back stack, so Back returns to the grid.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new ManagmentDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("manager", ((ManagerChildItem) mItemList.get(position)).getManager());
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

    }

    private void bindHeaderItem(ManagmentHolder holder, int position) {
        View view = holder.itemView;
        TextView header = view.findViewById(R.id.header_text);
        // toUpperCase uses the default locale.
        header.setText(((HeaderItem) mItemList.get(position)).getHeaderText().toUpperCase());
    }

    @Override
    public int getItemViewType(int position) {
        // Turns item type 0 into view type 0 and any other item type into 1, which matches the two
        // branches in onCreateViewHolder.
        return mItemList.get(position).getTypeItem() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void addItem(Item itemData) {
        mItemList.add(itemData);
        // Notifies a full data change on every add, so adding n items rebinds the whole list n
        // times.
        notifyDataSetChanged();
    }

    /**
     * Clears the list first, then passes "hashmapManagers" to the fragment stored under
     * "fragment". The casts throw ClassCastException if those keys hold other types.
     */
    public void refresh() {
        mItemList.clear();
        ((ManagerFragment) MyApplication.getInstance().get("fragment")).addRecyclerItems(
                (LinkedHashMap) MyApplication.getInstance().get("hashmapManagers"));
        notifyDataSetChanged();
    }


}
