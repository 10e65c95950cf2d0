/*
 * Decides what the real-money bet button does, based on the sponsor integration mode in AllLinks.
 * Mode "1" blocks users whose stored id is "0" and shows them a timed register notice. Modes "0"
 * or empty, and mode "1" with any other id, close the calling dialog and start the link download.
 * Every other mode does nothing.
 */
package com.ixlezo.fantasygame;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

public class SponsorIntegrationClickListener {



    public static void sponsorIntegrationClick(Context context, AllLinks allLinks, RelativeLayout notification, BetDialogsView betDialogsView) {
        // Any exception in this block, for example from a null allLinks or a null mode value, ends
        // the click with no action.
        try {
            // For example, "0" or "" skip this block and go straight to the download, while "2"
            // reaches the else branch and returns.
            if (!allLinks.getSponsor_api_integration().equals("0") && !allLinks.getSponsor_api_integration().isEmpty()) {
                if (allLinks.getSponsor_api_integration().equals("1")) {
                    if (Settings.getUserR(context).equals("0")) {
                        String terms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt") == null ? "You need to register first." : ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("fantasyRegTxt").getTerm();
                        showNotification(notification, terms, context);
                        return;
                    }
                } else {
                    // any other integration mode does nothing
                    return;
                }
            }
            // betDialogsView may be null, in which case only the download runs.
            if (betDialogsView != null) {
                betDialogsView.showProgress();
                betDialogsView.hideProgress();
                betDialogsView.removeDialog();
            }
            Util.downloadFGLink(context, allLinks);
        } catch (Exception e) {

        }
    }


    public static void showNotification(final RelativeLayout notification, String message, Context context) {
        // A null notification layout skips the message entirely.
        if (notification != null) {
            notification.setVisibility(View.VISIBLE);
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, message, (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
            // Hides the layout after 2000 ms, the same duration passed to makeNotification. The
            // no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread that has one, such as the UI thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (notification != null) {
                        notification.setVisibility(View.GONE);
                    }
                }
            }, 2000);
        }
    }

}
