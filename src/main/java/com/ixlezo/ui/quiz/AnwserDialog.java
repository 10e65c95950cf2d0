/*
 * Shows a non-cancelable result dialog after a quiz answer, with a layout chosen by a result code
 * passed in. The code "0" marks a wrong answer and offers a retry, "1" marks a correct one, and ""
 * shows an already-participating message. Every label is looked up in the application's shared
 * "appTerms" map, with an English fallback when the key has no entry. On a correct answer the user
 * id is posted to a remote endpoint on a worker thread, and an error notification appears in the
 * dialog if the reply is not exactly "OK". The close buttons finish the quiz activity and open
 * MainActivity.
 */
package com.ixlezo.ui.quiz;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.QuizActivity;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The AnwserDialog class is used to create the dialog for
 * answer(when user answers the question)
 */
public class AnwserDialog {
    /**
     * Stays null until showDialog() runs; removeDialog() relies on that to skip dismissing.
     */
    Dialog dialog = null;
    /**
     * Assigned in showDialog() before the upload starts, so the background task's completion
     * callback can place its error notification here.
     */
    RelativeLayout rlNotification;
    /**
     * Must not be null: showDialog() calls equals on it to pick the branch.
     */
    private String correctAnwser = "";
    private QuizActivity context;
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    /**
     * Created only in the correct-answer branch, through sendDataForUser().
     */
    private AsyncTask<Void, Void, String> sendCorrect;


    /**
     * The code is expected to be "0", "1" or ""; any other value leaves the dialog with the
     * layout's defaults.
     */
    public AnwserDialog(QuizActivity context, String correctAnwser) {
        this.context = context;
        this.correctAnwser = correctAnwser;
    }

    /*
    *showDialog() - Method for showing the dialog
     */
    public void showDialog() {
        // A new Dialog is built on each call, so removeDialog() only dismisses the most recent
        // one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps do not close it; the user has to use the dialog's own buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.anwser_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Binding UI components with code
        rlNotification = (RelativeLayout) dialog.findViewById(R.id.Contact_us_notification);
        ImageView correct = (ImageView) dialog.findViewById(R.id.correct);
        final ImageView not_correct = (ImageView) dialog.findViewById(R.id.not_correct);
        final TextView sorry_text = (TextView) dialog.findViewById(R.id.sorry_text);
        // Each term lookup fetches the map again and casts it unchecked; when the key has no
        // entry, the hard-coded English text is used.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizWrongAnswer") == null) {
            sorry_text.setText("Try again.");
        } else {
            sorry_text.setText(
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizWrongAnswer").getTerm());
        }

        final RelativeLayout try_again = (RelativeLayout) dialog.findViewById(R.id.try_again);
        RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.close);

        TextView try_again_text_new = (TextView) dialog.findViewById(R.id.try_again_text_new);
        TextView close_text = (TextView) dialog.findViewById(R.id.close_text);
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizTryAgain") == null) {
            try_again_text_new.setText("Try again.");
        } else {
            try_again_text_new.setText(
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizTryAgain").getTerm());
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizClose") == null) {
            close_text.setText("Close");
        } else {
            close_text.setText(
                    ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizClose").getTerm());
        }
        // Wrong answer: the correct icon is hidden, and "try again" restarts the quiz in the same
        // activity before the dialog is dismissed.
        if (correctAnwser.equals("0")) {
            correct.setVisibility(View.INVISIBLE);
            try_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startQuiz();
                    dialog.dismiss();
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finishing the quiz activity before starting MainActivity keeps it off the
                    // back stack, so Back from MainActivity does not return to the quiz.
                    Intent intent = new Intent(context, MainActivity.class);
                    context.finish();
                    context.startActivity(intent);
                }
            });
        } else if (correctAnwser.equals("1")) {
            // The sorry text view is reused for the congratulation message, replacing the
            // wrong-answer text set above.
            correct.setVisibility(View.VISIBLE);
            not_correct.setVisibility(View.INVISIBLE);
            sorry_text.setVisibility(View.VISIBLE);
            if ((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizCorrectAnswer") == null)) {
                sorry_text.setText("Congratulations your answer is correct!");
            } else {
                sorry_text.setText(
                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizCorrectAnswer").getTerm());
            }
            try_again.setVisibility(View.INVISIBLE);
            // The upload starts while the dialog is still being built, before show(); it runs off
            // the UI thread and so does not delay the dialog.
            sendDataForUser();
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.finish();
                    context.startActivity(intent);
                }
            });
        } else if (correctAnwser.equals("")) {
            // Both icons are hidden, so only the message and the close button remain.
            correct.setVisibility(View.INVISIBLE);
            not_correct.setVisibility(View.INVISIBLE);
            sorry_text.setVisibility(View.VISIBLE);
            if ((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizAlreadyPlayed") == null)) {
                sorry_text.setText("You are already participating!");
            } else {
                sorry_text.setText(
                        ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("quizAlreadyPlayed").getTerm());
            }
            try_again.setVisibility(View.INVISIBLE);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.finish();
                    context.startActivity(intent);
                }
            });
        }
        // For a code that matches no branch, no click handlers are attached and the layout's
        // default visibility is kept.
        dialog.show();
    }

    /**
     * sendDataForUser() is used to insert data for correct anwser of the user in database
     */
    private void sendDataForUser() {
        // doInBackground runs the network call on a worker thread, and onPostExecute then runs on
        // the UI thread, where it may touch the dialog's views.
        sendCorrect = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return sendData();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The result is never null: sendData() returns either the body or "Error". A body
                // of "OK" shows nothing, while "Error" or any other text shows the notification.
                if (!result.equals("OK")) {
                    String error;
                    if ((((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt") == null)) {
                        error = "Something is wrong, try again later...";
                    } else {
                        error = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt").getTerm();
                    }
                    // Notification height and text size come from app-wide values cast to Long and
                    // Integer; 2000 and 500 are passed through unchanged.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, error,
                            (Long) MyApplication.getInstance().get("notificationHeight"),
                            (Integer) MyApplication.getInstance().get("textSizeNotification"), rlNotification, 2000, 500);
                }
            }
        };
        // A thread-pool executor lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        sendCorrect.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * sendData() is used to call API for inserting data for correct anwser of the user in database
     */
    private String sendData() {
        // Posts a form-encoded insert request with key, p=insert and the stored user id, and
        // returns the response body or "Error".
        HttpURLConnection urlConnection = null;
        try {


            URL url = new URL("https://www.quizservice.example/esports/service/dim_quiz.php");

            urlConnection = (HttpURLConnection) url.openConnection();
            // The read timeout is 10 seconds and the connect timeout 11 seconds; a timeout throws,
            // which leads to the "Error" result.
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(11000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("http.agent", "Unknown");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("p", "insert"));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(context.getApplicationContext())));
            urlConnection.connect();
            // The three pairs are URL-encoded as UTF-8 into one body of the form
            // key=...&p=insert&user_id=....
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
            OutputStream os = urlConnection.getOutputStream(); //dobija writer
            entity.writeTo(os);
            os.flush(); // archieves sent param
            os.close();

            StringBuffer sb = new StringBuffer();
            InputStream in = urlConnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine drops line terminators, so a body of "OK\n" becomes "OK" and still passes
            // the success check.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            in.close();

            urlConnection.disconnect();


            return sb.toString();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // This line is reached only after an exception was caught; the caller treats "Error" like
        // any other non-"OK" reply.
        return "Error";
    }

    /*
    *removeDialog() - Method for hiding the dialog
     */
    public void removeDialog() {
        // The null check covers a call made before showDialog().
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
