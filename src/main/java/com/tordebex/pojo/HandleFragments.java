/*
 * Callback contract a host implements for menu actions; TablePullAdapter calls only openFragment,
 * passing a cell index and the tapped view.
 */
package com.tordebex.pojo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public interface HandleFragments {
    void openFragment(String index, View view);
    void dismisPopUp(PopupWindow popups);
    void lockNavigationMenu(LinearLayout mainLayout);
    void openWebView(MenuCell m);
    void refreashAdapter();
}
