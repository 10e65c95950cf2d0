/*
 * Shows a title-less, non-cancelable dialog that blocks the screen either for maintenance mode or
 * for an outdated app version, as soon as the class is constructed. Which case applies comes from
 * the AllLinks object, and the message text from the "appTerms" map, both read from the
 * application-wide store; in the version case a button opens the app's store listing.
 */
package com.ixlezo.ui.activites.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.AppTerm;

import java.util.LinkedHashMap;

/* Show a Dialog version */
public class VersionProtectDialog {

    public VersionProtectDialog(Context context) {
        // All work happens in the constructor; the instance keeps no state.
        showDialog(context);
    }

    private static void showDialog(Context uiContext) {
        final Context context = uiContext;
        Dialog dialog = new Dialog(context);
        AllLinks links = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot dismiss it, and the maintenance variant hides
        // its only button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        Button btGooglePlayStore = (Button) dialog.findViewById(R.id.btGooglePlayStore);
        // Maintenance is checked first, so any nonzero value wins over the version check; with
        // maintenance 0 and version protect 1 neither branch runs and the layout's own text and
        // button state are shown.
        if (links.getAppMaintenance() != 0) {
            tvMessage.setText(appTerms.get("app_maintenance_mode").getTerm());
            btGooglePlayStore.setVisibility(View.GONE);
        } else if (links.getAppVersionProtect() != 1) {
            tvMessage.setText(appTerms.get("app_version_protect").getTerm());
            btGooglePlayStore.setVisibility(View.VISIBLE);
            btGooglePlayStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.ixlezo"));
                    // The market: intent needs a store app to handle it; when startActivity
                    // throws, the same intent is retried with the web listing.
                    try {
                        uiContext.startActivity(intent);
                    } catch (Exception anfe) {
                        anfe.printStackTrace();
                        // No Play Store app, open the store page in a browser instead
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixlezo"));
                        uiContext.startActivity(intent);
                    }
                }
            });
        }

        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;
        wmlp.gravity = Gravity.CENTER;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dialog width is 85 % of the screen width, e.g. 1080 px gives 918 px.
        wmlp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        // Applied after show(), replacing the window attributes with the copy taken above plus the
        // animation, centring and size set here.
        dialog.getWindow().setAttributes(wmlp);

    }
}
