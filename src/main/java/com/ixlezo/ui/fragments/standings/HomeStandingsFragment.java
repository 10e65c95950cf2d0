/*
 * Shows one participant's home-match statistics as an eight-row list. onCreateView takes a
 * Standing from the fragment arguments under "participiant" and builds the rows once through
 * preparedata. It then attaches them to the home_list ListView through a PointsAdapter. Each row
 * combines an icon, a label made from two "appTerms" entries, and a value from the Standing's home
 * getters. The final row is derived as home goals scored minus home goals conceded.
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

public class HomeStandingsFragment extends Fragment {

	/**
	 * Lives as long as the fragment instance, so when only the view is rebuilt the rows already
	 * built are shown again unchanged.
	 */
	private final List<PointData> points = new ArrayList<>();

	private Standing participiant;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.fragment_home_standings,container,false);
		// Needs a bundle set before this fragment is shown; with no arguments, getArguments
		// returns null and this call throws.
		participiant = (Standing)getArguments().getSerializable("participiant");
		// Rows are built only while the list is empty, so a rebuilt view does not add eight more
		// rows each time.
		if(points.size() == 0){
			preparedata();
		}
		ListView listView = view.findViewById(R.id.home_list);
		PointsAdapter pAdapter = new PointsAdapter(view.getContext(),points);
		listView.setAdapter(pAdapter);
		return view;
	}

	/**
	 * Builds eight rows in this order: points, played, won, draw, lost, scored, conceded,
	 * difference. Each description is the "rankHomeT" term followed by a space and the statistic's
	 * own term. Any key absent from appTerms causes a NullPointerException at getTerm.
	 */
	private void preparedata(){
		PointData p1 = new PointData();
		Bitmap p1Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.home_points);
		p1.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPointsT")).getTerm());
		p1.setPoints(participiant.getHomePoints());
		p1.setPicture(p1Pict);
		points.add(p1);
		PointData p2 = new PointData();
		Bitmap p2Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.goals);
		p2.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankPlayedT")).getTerm());
		p2.setPoints(participiant.getHomePlayed());
		p2.setPicture(p2Pict);
		points.add(p2);
		PointData p3 = new PointData();
		Bitmap p3Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.victory);
		p3.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankWonT")).getTerm());
		p3.setPoints(participiant.getHomeWon());
		p3.setPicture(p3Pict);
		points.add(p3);
		PointData p4 = new PointData();
		Bitmap p4Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.empate);
		p4.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDrawT")).getTerm());
		p4.setPoints(participiant.getHomeDraw());
		p4.setPicture(p4Pict);
		points.add(p4);
		PointData p5 = new PointData();
		p5.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.lost));
		p5.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankLostT")).getTerm());
		p5.setPoints(participiant.getHomeLost());
		points.add(p5);
		PointData p6 = new PointData();
		Bitmap p6Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.scored_x4);
		p6.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankScoredT")).getTerm());
		p6.setPicture(p6Pict);
		p6.setPoints(participiant.getHomeScored());
		points.add(p6);
		PointData p7 = new PointData();
		Bitmap p7Pict = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.conceeded);
		p7.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankConcededT")).getTerm());
		p7.setPicture(p7Pict);
		p7.setPoints(participiant.getHomeConceded());
		points.add(p7);
		PointData p8 = new PointData();
		p8.setPicture(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.difference));
		p8.setDescription(((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankHomeT")).getTerm()
				+ " "
				+ ((AppTerm)((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("rankDifferenceT")).getTerm());
		// Both getters return strings, so they are parsed to int, and non-numeric text raises
		// NumberFormatException. For example, "20" scored and "8" conceded produce "12".
		int diff = Integer.parseInt(participiant.getHomeScored()) - Integer.parseInt(participiant.getHomeConceded());
		p8.setPoints(String.valueOf(diff));
		points.add(p8);
	}
}
