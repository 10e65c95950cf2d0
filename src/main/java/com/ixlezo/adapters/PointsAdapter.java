/*
 * Supplies an AdapterView with one row for each PointData entry, showing its description, its
 * points as a number, and its bitmap. Rows are inflated only when no convertView is given, and are
 * otherwise reused. Every call finds the views again and reapplies the "Bariol" typeface from
 * MyApplication.
 */
package com.ixlezo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.PointData;

import java.util.ArrayList;
import java.util.List;

public class PointsAdapter extends BaseAdapter {
    private List<PointData> pointDatas = new ArrayList<>();
    private final LayoutInflater inflater;

    private Typeface tfCocogoose;

    public PointsAdapter(Context context, List<PointData> pointDatas) {
        this.pointDatas = pointDatas;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return pointDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return pointDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = this.inflater.inflate(R.layout.point_data_row, null);

        TextView description = convertView.findViewById(R.id.descriptionpoints);
        description.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        description.setText(pointDatas.get(position).getDescription());

        TextView points =  convertView.findViewById(R.id.number);
        points.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // String.valueOf makes the value show as text; setText with an int would treat it as a
        // string resource id.
        points.setText(String.valueOf(pointDatas.get(position).getPoints()));

        ImageView picture = convertView.findViewById(R.id.picture_tipe);
        picture.setImageBitmap(pointDatas.get(position).getPicture());

        return convertView;
    }

}
