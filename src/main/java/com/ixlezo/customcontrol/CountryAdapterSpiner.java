package com.ixlezo.customcontrol;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.ixlezo.R;

import java.util.ArrayList;

/**
 * Country list of the registration spinner; each row shows its name in the TextView R.id.country
 * of the given row layout.
 */
public class CountryAdapterSpiner extends ArrayAdapter<String> {

    public CountryAdapterSpiner(Activity activity, int rowLayout, ArrayList<String> countries, Resources res) {
        super(activity, rowLayout, R.id.country, countries);
    }
}
