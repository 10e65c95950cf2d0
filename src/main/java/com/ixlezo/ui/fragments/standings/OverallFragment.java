/*
 * Shows one team's overall standing as a list of nine labelled figures, each with an icon.
 * onCreateView reads the team's Standing from the arguments, and preparedata turns it into
 * PointData rows kept in the points field. A PointsAdapter then displays those rows in the list.
 * Row labels come from the "appTerms" map held by MyApplication.
 */
package com.ixlezo.ui.fragments.standings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlezo.R;
import com.ixlezo.adapters.PointsAdapter;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.PointData;
import com.ixlezo.models.pojo.Standing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OverallFragment extends Fragment {

    /**
     * Lives as long as the fragment instance rather than its view, so the rows built on the first
     * onCreateView are reused when the view is created again.
     */
    private final List<PointData> points = new ArrayList<>();
    private Standing participiant;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_overall,container,false);

        Bundle bundle = getArguments();

        // The arguments must hold a Standing under "participiant". TabsPageAdapter passes the
        // parent page's bundle, which carries it.
        participiant = (Standing) bundle.getSerializable("participiant");

        // The emptiness check keeps a recreated view from appending a second set of nine rows to
        // the same list.
        if (points.size()==0)
        preparedata();


        ListView listView = view.findViewById(R.id.pointlist);

        PointsAdapter adapter = new PointsAdapter(view.getContext(),points);

        listView.setAdapter(adapter);


        return view;
    }


    /**
     * Appends rows in a fixed order: position, total points, played, won, draw, lost, scored,
     * conceded and goal difference. Every label after the first is the "rankTotalT" term, a space,
     * then the row's own term. It needs an attached activity for getResources, which holds while
     * onCreateView runs.
     */
    private void preparedata()
    {
        PointData pointData = new PointData();
        Bitmap bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(),R.drawable.position);

        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPositionT")).getTerm());
        // Position and total points are converted with String.valueOf. The played, won, draw,
        // lost, scored and conceded values are passed to setPoints directly.
        pointData.setPoints(String.valueOf(participiant.getPosition()));
        pointData.setPicture(bitmap);

        points.add(pointData);

        pointData = new PointData();
        bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(), R.drawable.home_points);
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
        pointData.setPoints(String.valueOf(participiant.getTotalPoints()));
        pointData.setPicture(bitmap);

        points.add(pointData);

        pointData = new PointData();
        bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(), R.drawable.goals);
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());

        pointData.setPoints(participiant.getTotalPlayed());
        pointData.setPicture(bitmap);

        points.add(pointData);

        pointData = new PointData();
        bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(), R.drawable.victory);
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());

        pointData.setPoints(participiant.getTotalWon());
        pointData.setPicture(bitmap);

        points.add(pointData);

        pointData = new PointData();

        pointData.setPicture(BitmapFactory.decodeResource(this.getActivity().getResources(), R.drawable.empate));
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
        pointData.setPoints(participiant.getTotalDraw());
        points.add(pointData);

        pointData = new PointData();
        bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(),R.drawable.lost);
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
        pointData.setPicture(bitmap);

        pointData.setPoints(participiant.getTotalLost());
        points.add(pointData);

        pointData = new PointData();
        bitmap = BitmapFactory.decodeResource(this.getActivity().getResources(),R.drawable.scored_x4);
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
        pointData.setPicture(bitmap);
        pointData.setPoints(participiant.getTotalScored());

        points.add(pointData);

        pointData = new PointData();
        pointData.setPicture(BitmapFactory.decodeResource(this.getActivity().getResources(),R.drawable.conceeded));
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
        pointData.setPoints(participiant.getTotalConceded());
        points.add(pointData);

        pointData = new PointData();
        pointData.setPicture(BitmapFactory.decodeResource(this.getActivity().getResources(),R.drawable.difference));
        pointData.setDescription(((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankTotalT")).getTerm()+" "+((AppTerm)((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());

        // Goal difference is derived here rather than read from the Standing: scored "12" and
        // conceded "15" give "-3". Both strings must parse as integers, or Integer.parseInt throws
        // NumberFormatException.
        pointData.setPoints(String.valueOf(Integer.parseInt(participiant.getTotalScored()) - Integer.parseInt(participiant.getTotalConceded())));

        points.add(pointData);
    }


}
