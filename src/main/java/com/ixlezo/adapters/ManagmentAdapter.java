/*
 * Lists managers in a RecyclerView, one cell for each Managers entry, showing a picture and a
 * name. The picture is the entry chosen by the stored "bestPictureIndex" in the manager's picture
 * list. A placeholder shows when that list is empty or the load fails. Tapping a picture opens
 * ManagmentDetailsFragment in the main container. refresh swaps in the list stored under
 * "managerses".
 */
package com.ixlezo.adapters;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Managers;
import com.ixlezo.ui.fragments.playersmanagers.ManagmentDetailsFragment;

import java.util.ArrayList;

public class ManagmentAdapter extends RecyclerView.Adapter<ManagmentHolder> {
    private ArrayList<Managers> managers = new ArrayList<>();
    /**
     * One fragment and one bundle are created in the constructor and reused for every click. Each
     * click overwrites "manager" in the same bundle.
     */
    private final Fragment fragment;
    private final Bundle bundle;
    private final Context context;
    private FragmentManager fragmentManager;

    public ManagmentAdapter(Context context, ArrayList<Managers> managers,FragmentManager fragmentManager) {
        this.context = context;
        this.managers = managers;
        this.bundle = new Bundle();
        this.fragment = new ManagmentDetailsFragment();
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ManagmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // attaches the row itself.
        View managmentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.managment_layout, parent, false);
        return new ManagmentHolder(managmentView);
    }

    @Override
    public void onBindViewHolder(ManagmentHolder holder, int position) {

        addManagers(holder, position);
    }

    private void addManagers(ManagmentHolder holder, final int position) {

        View managerView = holder.itemView;
        ImageView pictureLeft = managerView.findViewById(R.id.picture_left);
        TextView nameLeft = managerView.findViewById(R.id.name_left);
        // The name font is the "Bariol" typeface kept in the MyApplication store.
        nameLeft.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        if (managers.get(position).getManagerPictures().size() > 0) {

            // Reads the index from "bestPictureIndex", which must be stored as an Integer. As in
            // the grid adapter, the change time is both a URL query value and the cache signature,
            // so a new picture skips the old cached copy. A failed load falls back to the
            // placeholder.
            Glide.with(this.context)
                    .load(this.managers.get(position).getManagerPictures().
                            get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()
                            + "?pic=" + this.managers.get(position).getManagerPictures().
                            get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())
                    .placeholder(R.drawable.player_placeholder)
                    .signature(new StringSignature(this.managers.get(position).getManagerPictures()
                            .get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .error(R.drawable.player_placeholder)
                    .dontAnimate()
                    .into(pictureLeft);

        } else {
            // Loading an empty string into the view cancels any earlier load on a recycled row and
            // leaves the placeholder showing.
            Glide.with(this.context).load("").placeholder(R.drawable.player_placeholder)
                    .error(R.drawable.player_placeholder).dontAnimate().into(pictureLeft);
        }

        // A manager whose ID is "0" gets only the picture: a recycled row loses its name and its
        // click handler.
        if (!this.managers.get(position).getManagerID().equals("0")) {
            nameLeft.setText(this.managers.get(position).getManagerName());
            // The listener captures this row's position at bind time and reads managers at click
            // time.
            pictureLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bundle.putSerializable("manager", managers.get(position));
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

                }
            });
        } else {
            nameLeft.setText("");
            pictureLeft.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        return managers.size();
    }

    public void refresh() {
        // Replaces the list reference rather than copying it. The raw cast accepts whatever list
        // is stored under "managerses".
        this.managers = (ArrayList) MyApplication.getInstance().get("managerses");
        notifyDataSetChanged();
    }
}
