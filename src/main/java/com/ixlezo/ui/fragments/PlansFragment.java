/*
 * Lists six membership plans. Each plan is a TextView filled with a hard-coded Portuguese benefit
 * list plus a LinearLayout button that opens that plan's sign-up page. A separate rules button
 * opens a PDF through an online document viewer. The header comes from the "menuPlans" term in the
 * "appTerms" map, with "PLANS" as the fallback, and uses the stored "Bariol" typeface. openWeb
 * picks a Custom Tab on API 24 and later, or otherwise swaps a WebSocialFragment into the main
 * container with slide animations. Each resume reports a usage stat whose last code is "360".
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class PlansFragment extends Fragment {

    /**
     * Captured from the inflated view in onCreateView. openWeb casts it to MainActivity, so this
     * fragment must be hosted there, and the click handlers pass it as openWeb's context argument.
     */
    private Context context;
    private Fragment fragment;
    private Bundle bundle;
    /**
     * Fetched once in onCreateView and reused by every fallback openWeb call, unlike the bundle
     * and fragment, which are rebuilt on each call.
     */
    private FragmentManager fragmentManager;
    /**
     * A single fade from full opacity to 0.2, shared by all six plan buttons as tap feedback; the
     * rules button does not use it.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0f, 0.2f);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plans, container, false);
        context = v.getContext();
        fragmentManager = getFragmentManager();
        fragment = new WebSocialFragment();
        TextView headerName = v.findViewById(R.id.header_name);
        Typeface bariolFont = (Typeface) MyApplication.getInstance().get("Bariol");
        headerName.setTypeface(bariolFont);
        if(((LinkedHashMap)MyApplication.getInstance().get("appTerms")).get("menuPlans") == null) {
            headerName.setText("PLANS");
        } else {
            headerName.setText(((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("menuPlans")).getTerm());
        }
        TextView text = v.findViewById(R.id.second);
        // Bullets are joined with "\n" so each benefit sits on its own line of the TextView. This
        // list and texts1 differ only in "de" versus "a" before "votar".
        String texts = "• Possibilidade de inclusão de dependentes;" + "\n" + "• Preferência na compra de 1 ingresso para o titular, e para cada um de seus dependentes conforme tabela acima;"
                + "\n" + "• Direito de votar e ser votado nas eleições do clube;" + "\n" + "• Acesso às dependências sociais do Clube;" + "\n" + "• Preços diferenciados nos eventos promovidos pelo clube;"
                + "\n" + "• Clube de Descontos;" + "\n" + "• Programa de pontos;" + "\n" + "• Possibilidade de participar do projeto “Mais Que Sócio”;" + "\n"
                + "• Direito a participar das ações promocionais;";
        text.setText(texts);

        LinearLayout button = v.findViewById(R.id.firstu_button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // The plan buttons differ only in the pl query value of the sign-up address, which
                // is passed to openWeb unchanged.
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=c20ad4d76fe97759aa27a0c99bff6710",context);
            }
        });
        TextView text1 = v.findViewById(R.id.second1);
        String texts1 = "• Possibilidade de inclusão de dependentes;" + "\n" + "• Preferência na compra de 1 ingresso para o titular, e para cada um de seus dependentes conforme tabela acima;"
                + "\n" + "• Direito a votar e ser votado nas eleições do clube;" + "\n" + "• Acesso às dependências sociais do Clube;" + "\n" + "• Preços diferenciados nos eventos promovidos pelo clube;"
                + "\n" + "• Clube de Descontos;" + "\n" + "• Programa de pontos;" + "\n" + "• Possibilidade de participar do projeto “Mais Que Sócio”;" + "\n"
                + "• Direito a participar das ações promocionais;";
        text1.setText(texts1);

        LinearLayout button1 = v.findViewById(R.id.firstu_button1);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=eccbc87e4b5ce2fe28308fd9f2a7baf3",context);
            }
        });
        TextView text2 = v.findViewById(R.id.second2);
        // The third and fourth plan lists are identical strings kept separately, so any wording
        // change must be made in both.
        String texts2 = "• Preferência na compra de 1 ingresso conforme tabela acima;" + "\n" + "• Preços diferenciados nos eventos promovidos pelo clube;"
                + "\n" + "• Clube de Descontos;" + "\n" + "• Programa de pontos;" + "\n" + "• Possibilidade de participar do projeto “Mais Que Sócio”;"
                + "\n" + "• Direito a participar das ações promocionais;";
        text2.setText(texts2);

        LinearLayout button2 = v.findViewById(R.id.firstu_button2);

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=a87ff679a2f3e71d9181a67b7542122c",context);

            }
        });
        TextView text3 = v.findViewById(R.id.second3);
        String texts3 = "• Preferência na compra de 1 ingresso conforme tabela acima;" + "\n" + "• Preços diferenciados nos eventos promovidos pelo clube;"
                + "\n" + "• Clube de Descontos;" + "\n" + "• Programa de pontos;" + "\n" + "• Possibilidade de participar do projeto “Mais Que Sócio”;"
                + "\n" + "• Direito a participar das ações promocionais;";
        text3.setText(texts3);
        LinearLayout button3 = v.findViewById(R.id.firstu_button3);

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=c51ce410c124a10e0db5e4b97fc2af39",context);

            }
        });
        TextView text4 = v.findViewById(R.id.second4);
        // The fifth plan's list differs from the fourth only in its first bullet, which offers
        // ticket preference without discounts.
        String texts4 = "• Preferência na compra de 1 ingresso (sem descontos);" + "\n" + "• Preços diferenciados nos eventos promovidos pelo clube;"
                + "\n" + "• Clube de Descontos;" + "\n" + "• Programa de pontos;" + "\n" + "• Possibilidade de participar do projeto “Mais Que Sócio”;"
                + "\n" + "• Direito a participar das ações promocionais;";
        text4.setText(texts4);

        LinearLayout button4 = v.findViewById(R.id.firstu_button4);

        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=8f14e45fceea167a5a36dedd4bea2543",context);

            }
        });

        TextView text5 = v.findViewById(R.id.second5);
        // Only the sixth list adds the bullets about entering the field once a year and the age
        // limit of 10.
        String texts5 = "• Preços diferenciados nos eventos promovidos pelo clube;" + "\n" + "• Programa de pontos;"
                + "\n" + "• Direito a participar das ações promocionais;" + "\n" + "• Direito de entrar em campo, pelo menos, uma vez ao ano;" + "\n"
                + "• Restrito a crianças de até 10 anos de idade;";
        text5.setText(texts5);

        LinearLayout button5 = v.findViewById(R.id.firstu_button5);

        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                openWeb("https://www.futsystem.com/club/cadastro/cadastro_inicio.php?pl=1679091c5a880faf6fb5e6087eb1b2dc",context);

            }
        });
        // The rules button takes the "Bariol" typeface from the store and has no fade on tap.
        Button regulamento=v.findViewById(R.id.regulamento);
        regulamento.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        regulamento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PDF address is wrapped as the url parameter of a document viewer page, so
                // the PDF is shown inside that viewer.
                openWeb("https://docs.google.com/viewer?url=http://www.club.example/site/regulamento.pdf",context);
            }
        });
        return v;
    }

    // Custom tabs on API 24+, otherwise the in-app web fragment
    public void openWeb(String url,Context context){
        // MainActivity.openingWeb is set through the context field, while the colour, animations
        // and launch use the context parameter. Every call made from this fragment passes the same
        // view context for both.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            ((MainActivity) this.context).openingWeb = true;
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setToolbarColor(ContextCompat.getColor(context, R.color.main_color_red));
            customTabsIntent.setStartAnimations(context, R.anim.enter_from_right, R.anim.exit_to_left);
            CustomTabsIntent tabsIntent = customTabsIntent.build();
            tabsIntent.launchUrl(context, Uri.parse(url));
        }else{
                // A new Bundle and a new WebSocialFragment are built on each call, so each opened
                // page carries its own "link" argument.
                bundle =new Bundle();
                fragment =new WebSocialFragment();
                bundle.putString("link",url);
                fragment.setArguments(bundle);
                // The fallback uses the same enter_from_right/exit_to_left pair as the Custom
                // Tab's start animations, and addToBackStack(null) lets Back return to the plans
                // page. Unlike PartnersFragment, it does not close the drawer afterwards.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left).replace(R.id.fragment_main,fragment).addToBackStack(null).commit();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged-in users are reported with Settings.getUserR and guests with Settings.getUserD,
        // with no "redownloadData" check.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "10",Settings.getUserR(context), "360");
        else{
            Util.collectUserStats(context, "10",Settings.getUserD(context), "360");
        }
    }

}
