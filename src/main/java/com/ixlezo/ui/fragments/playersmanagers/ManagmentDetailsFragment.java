/*
 * Shows one manager's details from the Managers object passed as the 'manager' argument. It loads
 * a picture with Glide or shows a placeholder bitmap, sets the name in the store's 'Bariol'
 * typeface, and fills a ListView with the non-empty position, age and nation values through
 * ManagersDetailsAdapter.
 */
package com.ixlezo.ui.fragments.playersmanagers;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.ixlezo.R;
import com.ixlezo.adapters.ManagersDetailsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.ManagerDetails;
import com.ixlezo.models.pojo.Managers;

import java.util.ArrayList;
import java.util.List;

public class ManagmentDetailsFragment extends Fragment {
    private Bundle bundle;
    private List<ManagerDetails> managerDetails;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_managment_details, container, false);

        // The fragment needs arguments holding a Serializable under 'manager'; without a bundle
        // the next line fails.
        bundle = getArguments();
        Managers manager = (Managers) bundle.getSerializable("manager");

        managerDetails = new ArrayList<>();

        ImageView playerPlaceholder = (ImageView) v.findViewById(R.id.manager_placeholder);
        // The placeholder bitmap shows first and stays when the manager has no pictures.
        playerPlaceholder.setImageBitmap((Bitmap) MyApplication.getInstance().get("placeHolderPlayers"));

        if(manager.getManagerPictures().size() == 0) {
            playerPlaceholder.setImageBitmap((Bitmap) MyApplication.getInstance().get("placeHolderPlayers"));
        } else {
            // The picture at the store's 'bestPLayerPictureIndex' supplies the URL, the query
            // value and the signature, so that index must lie within the manager's picture list.
            // Appending '?pic=' plus the change time, and signing with the same value, make Glide
            // treat a changed picture as a new image instead of reusing the cached one.
            DrawableTypeRequest<String> glidePlayerPicture = Glide.with(MyApplication.getInstance().getApplicationContext())
                    .load(manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicURL() + "?pic=" + manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime());

            // Decodes to a square half the screen width wide, e.g. a width of 1080 gives 540 x
            // 540. The source data is cached on disk, and the drawable placeholder shows while
            // loading.
            glidePlayerPicture
                    .override((int) (0.5 * (int) MyApplication.getInstance().get("screenWidth")), (int) (0.5 * (int) MyApplication.getInstance().get("screenWidth")))
                    .signature(new StringSignature(manager.getManagerPictures().get((int) MyApplication.getInstance().get("bestPLayerPictureIndex")).getPicChangeTime()))
                    .dontAnimate()
                    .placeholder(R.drawable.player_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerPlaceholder);
        }

        TextView playername = (TextView) v.findViewById(R.id.manager_name);
        playername.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));

        playername.setText(manager.getManagerName());

        // Each detail is added only when its text is non-empty, in the fixed order position, age,
        // nation; e.g. an empty age gives a list with just position and nation.
        ManagerDetails position_detail = new ManagerDetails();
        if(!manager.getManagerPosition().equals("")) {
            position_detail.setKey("position");
            position_detail.setDescription(manager.getManagerPosition());
            managerDetails.add(position_detail);
        }

        ManagerDetails age_detail = new ManagerDetails();
        if(!manager.getManagerAge().equals("")) {
            age_detail.setKey("age");
            age_detail.setDescription(manager.getManagerAge());
            managerDetails.add(age_detail);
        }

        ManagerDetails nation_detail = new ManagerDetails();
        if(!manager.getManagernation().equals("")) {
            nation_detail.setKey("nation");
            nation_detail.setDescription(manager.getManagernation());
            managerDetails.add(nation_detail);
        }

        ListView manager_specs = (ListView) v.findViewById(R.id.manager_details);
        manager_specs.setAdapter(new ManagersDetailsAdapter(v.getContext(), managerDetails));

        return v;
    }
}
