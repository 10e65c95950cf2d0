/*
 * Shows managers grouped into sections in a two-column grid. onCreateView sets the title from the
 * shared app-terms map, builds a ManagersRecycleAdapter and feeds it the 'hashmapManagers' map
 * from the MyApplication store, adding a header and then one child item per manager for each group
 * in map order. It registers itself and the adapter under 'fragment' and 'adapter', and
 * onDestroyView clears those entries only if they still point here. onResume reports the visit
 * through Util.collectUserStats.
 */
package com.ixlezo.ui.fragments.playersmanagers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.adapters.ManagersRecycleAdapter;
import com.ixlezo.adapters.players.HeaderItem;
import com.ixlezo.adapters.players.ManagerChildItem;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.Managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ManagerFragment extends Fragment {

    private ManagersRecycleAdapter mAdapter;
    /**
     * Loop counters kept as fields: headerIndex ends equal to the group count after
     * addRecyclerItems, and counter holds the number of non-null managers added for the last
     * group.
     */
    int headerIndex = 0;
    int counter = 0;
    ArrayList<Managers> managerses;
    private ArrayList<String> headers;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_managers, container, false);

        this.context = v.getContext();

        TextView headerName = (TextView) v.findViewById(R.id.header_name);

        // Uses the 'menuTecnico' term in upper case, or 'MANAGERS' when that term is missing.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTecnico") == null) {
            headerName.setText("Managers".toUpperCase());


        } else {
            headerName.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuTecnico").getTerm().toUpperCase());

        }

        FragmentManager fragmentManager = getFragmentManager();

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.managmentRecyclerView);
        GridLayoutManager mLayoutManager = new GridLayoutManager(v.getContext(), 2);

        mAdapter = new ManagersRecycleAdapter(v.getContext(), mLayoutManager, fragmentManager);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // A null map leaves the grid empty.
        addRecyclerItems((LinkedHashMap<String, ArrayList<Managers>>) MyApplication.getInstance().get("hashmapManagers"));


        MyApplication.getInstance().set("fragment", this);
        MyApplication.getInstance().set("adapter", mAdapter);

        return v;
    }

    /**
     * Lists the keys first, then for each key scans the entries for the matching one. Keys are
     * unique, so each group is filled once, in the map's insertion order; a group whose list is
     * null is skipped.
     */
    public void addRecyclerItems(LinkedHashMap<String, ArrayList<Managers>> managers) {
        headers = new ArrayList<>();

        if (managers != null) {

            for (Map.Entry<String, ArrayList<Managers>> entry : managers.entrySet()) {
                String name = entry.getKey();
                headers.add(name);

            }
            for (headerIndex = 0; headerIndex < headers.size(); headerIndex++) {
                for (Map.Entry<String, ArrayList<Managers>> entry : managers.entrySet()) {
                    if (entry.getKey().equals(headers.get(headerIndex))) {

                        managerses = entry.getValue();

                        if (managerses != null) {
                            fillChilds(headers.get(headerIndex), managerses);

                        }

                    }
                }
            }
        }
    }

    /**
     * The header text is the first manager's position, not the map key, so the list must be
     * non-empty with a non-null first entry. Later null entries are skipped: [A with position
     * 'Coach', null, B] gives the header 'Coach', two children and counter 2.
     */
    private void fillChilds(String key, ArrayList<Managers> managers) {
        counter = 0;
        String type = managers.get(0).getManagerPosition();

        //add header
        mAdapter.addItem(new HeaderItem(type));
        for (int i = 0; i < managers.size(); i++) {

            if (managers.get(i) != null) {

                mAdapter.addItem(new ManagerChildItem(managers.get(i)));
                counter++;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Settings.isLoggedIn(context)) {

            Util.collectUserStats(context, "10", Settings.getUserR(context), "200");
        } else {

            // When logged out, stats are sent only while the store's 'redownloadData' flag is
            // false; the cast unboxes it, so that key must hold a Boolean.
            if (!(Boolean) MyApplication.getInstance().get("redownloadData")) {
                Util.collectUserStats(context, "10", Settings.getUserD(context), "200");

            }
        }
    }

    @Override
    public void onDestroyView() {
        // The identity checks stop this call from clearing entries that a newer screen has already
        // stored.
        super.onDestroyView();
        // onCreateView registers this screen again when its view comes back.
        if (MyApplication.getInstance().get("fragment") == this) MyApplication.getInstance().set("fragment", null);
        if (MyApplication.getInstance().get("adapter") == mAdapter) MyApplication.getInstance().set("adapter", null);
    }
}
