/*
 * An expandable list in which each header string is a group with exactly one child, showing an
 * image and some text. The child's content comes from the owning fragment's prepareData for that
 * header, on every bind. The showsTitles flag picks the header layout. Group views show an up
 * arrow when expanded and a down arrow when collapsed. Neither view method reuses convertView, so
 * each call inflates a new view.
 */
package com.ixlezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlezo.R;
import com.ixlezo.models.pojo.Title;
import com.ixlezo.ui.fragments.HeroesFragment;
import com.ixlezo.ui.fragments.about.TitlesFragment;

import java.util.ArrayList;

public class TitlesAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<String> headers = new ArrayList<>();
    private Fragment fragment;
    private AlphaAnimation alphaAnimation;

    private LayoutInflater inflater;

    private boolean showsTitles;

    public TitlesAdapter(Context context, ArrayList<String> headers, Fragment fragment, boolean showsTitles) {
        this.fragment = fragment;
        this.context = context;
        this.headers = headers;
        this.showsTitles = showsTitles;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has one child. getChild returns a constant because the child's content is
        // derived from the group header instead.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. hasStableIds returning false tells the list that these ids may
        // point at different headers after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        if (showsTitles) {
            view = inflater.inflate(R.layout.title_header, null);
        } else {
            view = inflater.inflate(R.layout.heroes_header, null);
        }
        TextView textView = view.findViewById(R.id.text);
        textView.setText(headers.get(groupPosition).toUpperCase());
        ImageView imageView = view.findViewById(R.id.arrow);
        if (isExpanded) {
            imageView.setImageResource(R.drawable.arrow_up);
        } else {
            imageView.setImageResource(R.drawable.arrow_down_x4);
        }

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        View view = inflater.inflate(R.layout.titles_child, null);

        ImageView image = view.findViewById(R.id.title_image);
        TextView text = view.findViewById(R.id.text_title);

        Title title;
        // Any fragment that is not a TitlesFragment is cast to HeroesFragment, so any other
        // fragment type throws ClassCastException here.
        if (this.fragment instanceof TitlesFragment) {
            title = ((TitlesFragment) fragment).prepareData(headers.get(groupPosition));
        } else {
            title = ((HeroesFragment) fragment).prepareData(headers.get(groupPosition));
        }

        text.setText(title.getText());
        // Integer.valueOf turns getImage() into an Integer, which Glide loads as a drawable
        // resource id. IMMEDIATE priority puts the load ahead of others that are queued.
        Glide.with(context).load(Integer.valueOf(title.getImage())).priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so the list ignores taps on them.
        return false;
    }
}
