/*
 * Gives a TabHost tab a new, empty View built from the stored context each time the tab asks for
 * content.
 */
package com.ixlezo.ui.fragments.standings;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class DummyTabContent implements TabHost.TabContentFactory{

	private final Context mContext;
	
	public DummyTabContent(Context context) {
		mContext = context;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(mContext);
	}
	
}
