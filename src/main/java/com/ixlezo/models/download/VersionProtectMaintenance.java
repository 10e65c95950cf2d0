/*
 * Shows a blocking dialog for one of two cases: the app is in maintenance (message only), or the
 * version-protect flag is not 1 (message plus a button that opens the app's store listing). The
 * flags come from allLinks and the texts from appTerms in the MyApplication store. The constructor
 * takes guestContext and creates the Dialog; showDialog configures and shows it, and removeDialog
 * dismisses it.
 */
package com.ixlezo.models.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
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

public class VersionProtectMaintenance {

    /**
     * requestWindowFeature must come before setContentView, so showDialog works only once per
     * instance.
     */
    private Dialog dialog;

    private Context context;


    public VersionProtectMaintenance (){
        // guestContext must be in the store before construction. It is used again later to start
        // the store activity and to read the screen width.
        context=(Context)MyApplication.getInstance().get ("guestContext");
        dialog = new Dialog(context);
    }

    public void showDialog() {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps do not close the dialog; only removeDialog does.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.app_maintenance_version_protect);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        TextView message =dialog.findViewById(R.id.tvMessage);
        Button googlePlay=dialog.findViewById(R.id.btGooglePlayStore);

        // Maintenance is checked first, so its message wins when both cases apply. With
        // maintenance 0 and versionProtect 1, neither branch runs and the layout's defaults stay.
        if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppMaintenance()!=0){
                    // app maintenance

            message.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("app_maintenance_mode").getTerm());
            googlePlay.setVisibility(View.GONE);

        }else if (((AllLinks)MyApplication.getInstance().get("allLinks")).getAppVersionProtect()!=1){
            // app version protect

            message.setText(((LinkedHashMap<String,AppTerm>)MyApplication.getInstance().get("appTerms")).get("app_version_protect").getTerm());
            googlePlay.setVisibility(View.VISIBLE);
            googlePlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // If no installed app handles the market scheme, startActivity throws, and the
                    // catch below retries with a web URL.
                    i.setData(Uri.parse("market://details?id=com.ixlezo"));
                    try {
                        context.startActivity(i);
                    } catch (Exception e) {
                        // No store app: the store's web page.
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixlezo"));
                        context.startActivity(i);
                    }
                }
            });

        }



        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Log.i("dialog","dialog");
        // Starts from the window's current attributes, so only the animation, gravity, height and
        // width change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.windowAnimations = R.style.AnimationForUserLoginLogoutMenu;

        lp.gravity = Gravity.CENTER;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 85% of the screen width; for example, 1080 px gives 918 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();

        dialog.getWindow().setAttributes(lp);

    }

    public void removeDialog(){
        if (dialog!=null){
            // dismiss does nothing if the dialog is not showing, so calling this before showDialog
            // has no effect.
            dialog.dismiss();
        }

    }
}
