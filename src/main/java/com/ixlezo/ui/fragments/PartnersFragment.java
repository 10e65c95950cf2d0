/*
 * Shows six partner logos, each loaded as a Bitmap from the application-wide store under its own
 * key, and titles the page from the "appTerms" map with "PARTNERS" as the fallback. Tapping a logo
 * passes that partner's fixed web address to openWeb. On API 24 and later, openWeb launches a
 * Custom Tab with the app's red toolbar and slide animations. On older versions it swaps a
 * WebSocialFragment into the main container and closes the drawer shortly after. Each resume
 * reports a usage stat whose last code is "70".
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.fragments.web.WebSocialFragment;

import java.util.LinkedHashMap;

public class PartnersFragment extends Fragment {
    private Context context;
    /**
     * Holds the same view context as context. The click handlers pass this one to openWeb, and
     * openWeb casts it to MainActivity, so the fragment must be hosted by MainActivity.
     */
    private Context contex;
    private Fragment fragment;
    private Bundle bundle;
    private FragmentManager fragmentManager;
    private ImageView cobraCoral, itaipawa, lquine, kicaldo, masterboi, servhost;
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_partners, container, false);

        context = v.getContext();
        // openWeb's fallback path creates a fresh WebSocialFragment, Bundle and manager lookup on
        // every call, so each opened page gets its own fragment and arguments.
        fragment = new WebSocialFragment();
        bundle = new Bundle();
        fragmentManager = getFragmentManager();

        contex = v.getContext();
        TextView headerName = v.findViewById(R.id.header_name);
        Typeface bariolFont = (Typeface) MyApplication.getInstance().get("Bariol");
        headerName.setTypeface(bariolFont);
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPartners") == null) {
            headerName.setText("PARTNERS");
        } else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuPartners")).getTerm());
        }
        cobraCoral=v.findViewById(R.id.cobra_coral);
        itaipawa=v.findViewById(R.id.itaipawa);
        lquine=v.findViewById(R.id.lquine);
        kicaldo=v.findViewById(R.id.kicaldo);
        masterboi=v.findViewById(R.id.masterboi);
        servhost=v.findViewById(R.id.servhost);
        // These store keys are used exactly as spelled, for example "itaipavaImage" for the
        // itaipawa view. They must match the keys under which the bitmaps were stored.
        cobraCoral.setImageBitmap((Bitmap) MyApplication.getInstance().get("cobraCoralImage"));
        itaipawa.setImageBitmap((Bitmap)MyApplication.getInstance().get("itaipavaImage"));
        lquine.setImageBitmap((Bitmap)MyApplication.getInstance().get("lquineImage"));
        kicaldo.setImageBitmap((Bitmap)MyApplication.getInstance().get("kicaldoImage"));
        masterboi.setImageBitmap((Bitmap)MyApplication.getInstance().get("masterBoiImage"));
        servhost.setImageBitmap((Bitmap)MyApplication.getInstance().get("servhostImage"));
        // Each listener passes a fixed address plus contex. Adding a partner means adding a new
        // view id, a new store key and a new listener in the same pattern.
        cobraCoral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("https://lojacobracoral.com.br/",contex);
            }
        });
        itaipawa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("https://www.cervejaitaipava.com.br",contex);
            }
        });
        lquine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("https://www.facebook.com/tintasiquine/",contex);
            }
        });
        kicaldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("http://www.kicaldo.com.br/",contex);
            }
        });
        masterboi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("http://www.masterboi.com.br/",contex);
            }
        });
        servhost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWeb("http://site.servhost.com.br/",contex);
            }
        });


        return v;
    }

    // Custom tabs on API 24+, otherwise the in-app web fragment
    public void openWeb(String url,Context context){
        // MainActivity.openingWeb is set through contex whatever context was passed in. The passed
        // context is used only for the colour, the animations and the launch.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            ((MainActivity) contex).openingWeb = true;
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            // The tab's toolbar takes main_color_red, and the tab opens with the enter_from_right
            // and exit_to_left slide pair.
            customTabsIntent.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            customTabsIntent.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent tabsIntent = customTabsIntent.build();
            tabsIntent.launchUrl(context, Uri.parse(url));
        }else {
                    // The page address reaches WebSocialFragment as the "link" argument. Using
                    // replace together with addToBackStack(null) lets Back return to the partners
                    // page.
                    bundle =new Bundle();
                    fragmentManager=getFragmentManager();
                    fragment =new WebSocialFragment();
                    bundle.putString("link",url);
                    fragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.fragment_main,fragment).addToBackStack(null).commit();
                    // closeDrawer on MainActivity is posted 100 ms later on a Handler bound to the
                    // calling thread's Looper. It therefore runs after the click handler returns
                    // and after the committed transaction has been queued.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ((MainActivity) contex).closeDrawer();
                                }
                            }, 100);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are reported with Settings.getUserR and guests with Settings.getUserD;
        // unlike NewsFragment, there is no "redownloadData" check.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "10",Settings.getUserR(context), "70");
        else{
            Util.collectUserStats(context, "10",Settings.getUserD(context), "70");
        }
    }


}
