/*
 * Inflates the fragment_historias layout, styles its header_name view with the Typeface stored
 * under the "Bariol" key in the application-wide MyApplication registry, and sets a fixed title.
 */
package com.ixlezo.ui.fragments.torcida;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;

public class HistoriasFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_historias, container, false);
        TextView headerName = (TextView) view.findViewById(R.id.header_name);
        // The cast assumes the registry holds a Typeface under "Bariol".
        headerName.setTypeface(((Typeface) (MyApplication.getInstance().get("Bariol"))));
        headerName.setText("HISTÓRIAS DE AMOR CORAL");
        return view;
    }


}
