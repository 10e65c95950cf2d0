/*
 * Shows a contact form with email, name and message fields above a map with one fixed marker, and
 * sends the form to the server through an async SendData task. onCreateView wires the views, hint
 * texts and fonts from the application-wide store, checks network and empty fields on the send
 * button, and starts the task with this fragment as delegate; processFinish then gets the server
 * reply, hides the progress bar and shows a success or error notification. A transparent image
 * over the map takes the touches so the map can be panned inside the scroll view. onResume reports
 * a stats event that depends on the login state.
 */
package com.ixlezo.ui.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.SendData;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.settings.Util;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements OnMapReadyCallback, AsyncResponse {

    private Bundle bundle;
    private Context context;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;

    private RelativeLayout rlSplashScreenMessageNotification;
    // Reference to the google maps object
    private GoogleMap map;
    // Static number
    private final String number = "+(0000)(00)55500000";
    // String to store the contenst of the message
    private String message = "";
    // Reference to the send mail object
    private SendData sendData;
    /**
     * Holds this fragment so the click listener can hand it to SendData as delegate; inside the
     * anonymous listener, this would be the listener.
     */
    private AsyncResponse asyncResponse;
    private String checkIfServerMessageIsOK;

    /**
     * Read from "notificationHeight"; the cast unboxes, so the stored value must be a non-null
     * Long or it throws.
     */
    private long height;
    private View view = null;
    private ScrollView mainScrollView;
    private EditText mail;
    private EditText asunto;
    private EditText mail_tekst;
    private EditText name;

    public ContactUsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Set layout fragment */
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        asyncResponse = this;

        height = (long) MyApplication.getInstance().get("notificationHeight");

        // Used by notifications and by onResume; it is set only here, which works because a
        // fragment's onCreateView runs before its onResume.
        context = view.getContext();

        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_web);
        // Hidden until a send starts; processFinish hides it again.
        progressBar.setVisibility(View.GONE);

        mainScrollView = (ScrollView) view.findViewById(R.id.scrollView);

        mail = (EditText) view.findViewById(R.id.corre);
        mail.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        // Each hint is a lookup in "appTerms"; a missing key makes get return null and getTerm
        // throw.
        mail.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("Reg1Email").getTerm());


        name = (EditText) view.findViewById(R.id.name);
        name.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        name.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactName").getTerm());

        mail_tekst = (EditText) view.findViewById(R.id.message_to_sent);
        mail_tekst.setTypeface((Typeface) MyApplication.getInstance().get("Bariol"));
        mail_tekst.setHint(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("contactMessage").getTerm());

        Button send_button = (Button) view.findViewById(R.id.button);
        send_button.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("sendBtn").getTerm());
        send_button.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        TextView email_txt = (TextView) view.findViewById(R.id.email_txt);
        email_txt.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        TextView addres_txt = (TextView) view.findViewById(R.id.addres_txt);
        addres_txt.setTypeface((Typeface) MyApplication.getInstance().get("BariolBold"));

        // When the user clicks on the button send
        send_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // we check to see if the use is connected
                if (Util.isNetworkConnected(ContactUsFragment.this.view.getContext())) {
                    // Sending needs all three fields non-empty; the subject field is not read at
                    // all.
                    if (mail.getText().toString().equals("") || name.getText().toString().equals("") || mail_tekst.getText().toString().equals("")) {
                        // We show a custom notification
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("dim_contact_empty").getTerm(),
                                height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                    } else {
                        // Send the contact message to the server
                        sendData = new SendData();
                        sendData.delegate = asyncResponse;
                        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
                        // instead of on the default serial executor; arguments go in the order
                        // context, "10", email, name, message.
                        sendData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ContactUsFragment.this.view.getContext(), "10", mail.getText().toString(), name.getText().toString(), mail_tekst.getText().toString());
                        progressBar.setProgress(0);//initially progress is 0
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } // network not OK
                else {
                    // We show a custom notification
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("networkProblem").getTerm(),
                            height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                }
            } // end of onclick on send
        });

        // Show the map in a child fragment
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // onMapReady is called once the new map fragment has its map; replace puts the fragment
        // into the R.id.map container, so a recreated view swaps out any earlier map fragment.
        mapFragment.getMapAsync(ContactUsFragment.this);
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();


        mainScrollView = (ScrollView) view.findViewById(R.id.scrollView);
        ImageView transparentImageView = (ImageView) view.findViewById(R.id.transparent_image);
        // The transparent image lies over the map and decides, per touch action, whether the
        // scroll view may take the gesture.
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // On press the scroll view is stopped from stealing the gesture, and returning
                    // false lets the event reach the map below.
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    // On release the scroll view may intercept again, and the event is consumed
                    // here.
                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    // Keeps interception off while dragging, so drags pan the map instead of
                    // scrolling the page.
                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Other actions, such as ACTION_CANCEL, are consumed and leave the scroll
                    // view's interception setting unchanged.
                    default:
                        return true;
                }
            }
        });

        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // We create a new marker at the club location
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(-8.0265433, -34.8926415))
                .title("Brazil")
                .snippet("Example Club")).showInfoWindow();

        // Moves the camera with animation to the marker's point at zoom 15.
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(-8.0265433, -34.8926415)) // Sets the new camera position
                .zoom(15) // Sets the zoom
                .build())); // Creates a CameraPosition from the builder
    }

    @Override
    public String processFinish(String output) { // result from the async task's onPostExecute
        //output = server message after async has run
        progressBar.setVisibility(View.GONE);
        // Success is any reply that contains "OK" anywhere; any other reply is shown unchanged as
        // an error notification.
        if (output.contains("OK")) {
            // We explode the string and see if we have a message we can print out
            String[] dataFromInternet = Util.explode(output.toString());
            if (dataFromInternet == null) {
                output = output.toString();
            } else {
                output = dataFromInternet[1];
            }
            // Fields are cleared only on success, so after a failed send the text stays for
            // another try.
            mail.setText("");
            name.setText("");
            mail_tekst.setText("");
            Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS, context, output, height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        } else {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, output, height, (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-in users are reported with getUserR; other users are reported with getUserD only
        // while "redownloadData" is false, and that unboxing cast throws if the key holds null.
        if (Settings.isLoggedIn(context))
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserR(context), "130");
        else if (!(boolean) MyApplication.getInstance().get("redownloadData"))
            com.commericalmeritum.settings.Util.collectUserStats(context, "10", Settings.getUserD(context), "130");
    }
}
