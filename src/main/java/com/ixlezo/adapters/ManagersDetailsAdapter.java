/*
 * Adapts a list of ManagerDetails to an AdapterView. It inflates manager_details_row only when no
 * recycled row is offered and refills both texts on every call. Each row's label comes from a term
 * chosen by the detail's key, with the key in capitals as the fallback text, and the value is
 * shown as given.
 */
package com.ixlezo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.Constants;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.ManagerDetails;
import com.ixlezo.ui.settings.Util;

import java.util.List;

/**
 * Rows of the manager detail screen, one per ManagerDetails: the label of its key ("position",
 * "age" or "nation") and its value. The labels are the player_* terms; a key with no term shows
 * the key itself in upper case.
 */
public class ManagersDetailsAdapter extends BaseAdapter {
    /**
     * The adapter holds the caller's list itself, not a copy.
     */
    private List<ManagerDetails> managerDetails;
    private final LayoutInflater inflater;

    public ManagersDetailsAdapter(Context context, List<ManagerDetails> managerDetails) {
        this.managerDetails = managerDetails;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return managerDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return managerDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and every text below is set again so that no value
        // from its last position stays.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.manager_details_row, parent, false);

        ManagerDetails detail = managerDetails.get(position);
        String termID;
        // Any key other than "position" and "age", for example "nation", takes the nationality
        // term.
        switch (detail.getKey()) {
            case "position":
                termID = Constants.player_position;
                break;
            case "age":
                termID = Constants.player_age;
                break;
            default:
                termID = Constants.player_nationality;
                break;
        }

        TextView key = convertView.findViewById(R.id.detail_key);
        key.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        key.setText(Util.term(termID, detail.getKey().toUpperCase()));

        TextView description = convertView.findViewById(R.id.detail_description);
        description.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        description.setText(detail.getDescription());

        return convertView;
    }
}
