/*
 * Shows one multiple-choice quiz question, full screen, after two network steps in a fixed order.
 * onCreate binds the views, sets the loading text from the shared term map and calls startQuiz.
 * startQuiz runs a background POST that asks the service whether the user has already played. The
 * reply "YES" opens AnwserDialog with an empty flag. The reply "NO" starts callDownloadData, which
 * fetches and parses the XML question feed and then fills the question and four answer rows.
 * Tapping a row opens AnwserDialog with that answer's correct flag, "1" or "0".
 */
package com.ixlezo.ui.activites;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esports.service.settings.Settings;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.ui.quiz.AnwserDialog;
import com.ixlezo.ui.quiz.Question;
import com.ixlezo.ui.quiz.QuizParser;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QuizActivity extends Activity{

    /**
     * Kept so the anonymous tasks and click listeners can pass the activity itself to
     * AnwserDialog, since a bare this inside them would mean the inner object.
     */
    private QuizActivity context;
    /**
     * Set only once the download reports "OK". The row click listeners read it later, and they are
     * only attached after it is set.
     */
    private Question questionBundle;
    /**
     * Term texts keyed by name and taken from the application-wide store. Only "quizLoading" is
     * read here.
     */
    private LinkedHashMap<String, AppTerm> appTerms;

    /**
     * Each start of the flow replaces these references with a newly created task.
     */
    private AsyncTask<Void, Void, String> downloadData;
    private AsyncTask<Void, Void, String> checkUser;

    RelativeLayout mainLayout;

    ProgressBar progressBar;
    TextView loading;

    TextView question;
    LinearLayout first;
    TextView anwser1;
    LinearLayout second;
    TextView anwser2;
    LinearLayout third;
    TextView anwser3;
    LinearLayout fourth;
    TextView anwser4;

    /**
     * Fades a view from full opacity to 0.2 alpha. One instance is shared by all four answer rows
     * as tap feedback.
     */
    private AlphaAnimation animation = new AlphaAnimation(1.0F, 0.2F);
    private AnwserDialog anwserDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_quiz);
        context = this;
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loading = (TextView) findViewById(R.id.loading);
        question = (TextView) findViewById(R.id.question);
        anwser1 = (TextView) findViewById(R.id.anwser1);
        anwser2 = (TextView) findViewById(R.id.anwser2);
        anwser3 = (TextView) findViewById(R.id.anwser3);
        anwser4 = (TextView) findViewById(R.id.anwser4);
        // Each row field takes the id one step later in the layout: first is bound to R.id.second,
        // and so on until fourth is bound to R.id.fifth.
        first = (LinearLayout) findViewById(R.id.second);
        second = (LinearLayout) findViewById(R.id.third);
        third = (LinearLayout) findViewById(R.id.fourth);
        fourth = (LinearLayout) findViewById(R.id.fifth);

        // The application must already hold a map under "appTerms", because the next line
        // dereferences it with no null check.
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        // Falls back to a fixed English label when the map has no "quizLoading" term.
        if(this.appTerms.get("quizLoading") == null){
            this.loading.setText("Loading...");
        }else{
            this.loading.setText(this.appTerms.get("quizLoading").getTerm());
        }
        startQuiz();
    }

    public void startQuiz(){
        checkUser = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Hides the question area and shows the spinner while the online check runs.
                mainLayout.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return checkUserOnline();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The result is never null, because checkUserOnline returns either the joined
                // reply body or "Error". Only an exact "NO" or "YES" is acted on. Any other text,
                // "Error" included, ends in a toast.
                if(result.equals("NO")){
                    callDownloadData();
                }else if(result.equals("YES")){
                    // The empty flag marks the already-played case, unlike the "1" and "0" passed
                    // after an answer.
                    anwserDialog = new AnwserDialog(context, "");
                    anwserDialog.showDialog();
                    // The spinner is hidden here only. On the "NO" path it stays visible until the
                    // download succeeds.
                    progressBar.setVisibility(View.INVISIBLE);
                    loading.setVisibility(View.INVISIBLE);
                }else{
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        };checkUser.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Posts a form with key, p=check and user_id and returns the reply body. Line breaks are
     * dropped, so a reply of "NO" followed by a newline comes back as "NO". Any exception yields
     * "Error". This includes HttpURLConnection refusing getInputStream on a 4xx or 5xx status.
     */
    private String checkUserOnline(){
        String response = "Error";
        HttpURLConnection httpURLConnection = null;
        try{
            URL url = new URL("https://www.sportsvendor.example/esports/service/dim_quiz.php");

            httpURLConnection = (HttpURLConnection) url.openConnection();
            // Times out after 10 seconds of read silence or 11 seconds of connecting.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(11000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("http.agent", "Unknown");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);

            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
            params.add(new BasicNameValuePair("p", "check"));
            params.add(new BasicNameValuePair("user_id", Settings.getUserR(getApplicationContext())));

            httpURLConnection.connect();

            // Encodes the pairs as UTF-8 application/x-www-form-urlencoded data, such as
            // p=check&user_id=… in list order.
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "UTF-8");

            OutputStream output = httpURLConnection.getOutputStream();
            entity.writeTo(output);
            output.flush();
            output.close();

            StringBuffer sb = new StringBuffer();

            InputStream inputStream = httpURLConnection.getInputStream();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while((line = bufferedReader.readLine()) != null){
                sb.append(line);
            }
            inputStream.close();
            httpURLConnection.disconnect();

            // Returning here still runs the finally block below.
            return sb.toString();

        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(httpURLConnection != null){
                httpURLConnection.disconnect();
            }
        }
        return response;
    }
    /**
     * Downloads the question on a pool thread and fills the UI with it. The spinner stays visible
     * until a parsed question with answers is shown.
     */
    private void callDownloadData(){
        downloadData = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mainLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            protected String doInBackground(Void... voids) {
                return downloadQuestion();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if(result.equals("OK")){
                    // The parser's result is not returned to this code. The question is read back
                    // from the application singleton instead.
                    questionBundle = MyApplication.getInstance().getQuestion();
                    // The guard only rules out an empty answer list. The four reads below use
                    // indexes 0 to 3, so they need at least four answers.
                    if(questionBundle.getAnwsers().size() > 0){
                        question.setText(questionBundle.getQuestion());
                        anwser1.setText(questionBundle.getAnwsers().get(0).getAnwserText());
                        anwser2.setText(questionBundle.getAnwsers().get(1).getAnwserText());
                        anwser3.setText(questionBundle.getAnwsers().get(2).getAnwserText());
                        anwser4.setText(questionBundle.getAnwsers().get(3).getAnwserText());
                        // Swaps the spinner for the question area only after every text is set, so
                        // partial content is never shown.
                        progressBar.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);

                        // Each row checks its own answer's flag. "1" opens the dialog as correct
                        // and "0" as wrong. Any other value only plays the fade.
                        first.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                if(questionBundle.getAnwsers().get(0).getCorrect().equals("1")){
                                    // Hides the question before the dialog opens, so the result
                                    // dialog replaces the question on screen.
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "1");
                                    anwserDialog.showDialog();
                                }else if(questionBundle.getAnwsers().get(0).getCorrect().equals("0")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "0");
                                    anwserDialog.showDialog();
                                }
                            }
                        });
                        // Same rule as the first row, applied to the answer at index 1.
                        second.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                if(questionBundle.getAnwsers().get(1).getCorrect().equals("1")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "1");
                                    anwserDialog.showDialog();
                                }else if(questionBundle.getAnwsers().get(1).getCorrect().equals("0")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "0");
                                    anwserDialog.showDialog();
                                }
                            }
                        });
                        // Same rule, applied to the answer at index 2.
                        third.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                if(questionBundle.getAnwsers().get(2).getCorrect().equals("1")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "1");
                                    anwserDialog.showDialog();
                                }else if(questionBundle.getAnwsers().get(2).getCorrect().equals("0")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "0");
                                    anwserDialog.showDialog();
                                }
                            }
                        });
                        // Same rule, applied to the answer at index 3.
                        fourth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                view.startAnimation(animation);
                                if(questionBundle.getAnwsers().get(3).getCorrect().equals("1")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "1");
                                    anwserDialog.showDialog();
                                }else if(questionBundle.getAnwsers().get(3).getCorrect().equals("0")){
                                    mainLayout.setVisibility(View.INVISIBLE);
                                    anwserDialog = new AnwserDialog(context, "0");
                                    anwserDialog.showDialog();
                                }
                            }
                        });
                    }
                }else if(result.equals("Error")){
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        };downloadData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Fetches the quiz XML with a GET. On status 200 it joins all lines and parses them. It
     * returns "OK" only when reading and parsing both finish without throwing. A non-200 status or
     * any exception gives "Error".
     */
    private String downloadQuestion(){
        String response = "Error";
        StringBuffer sb = new StringBuffer();
        HttpURLConnection httpURLConnection = null;
        try{
            URL url = new URL("http://www.sportsvendor.example/esports/content/special/dim/quiz.xml");

            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("http.agent", "Unknown");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);

            httpURLConnection.connect();

            // Only HTTP 200 counts as success. Redirect or error statuses go straight to "Error".
            if(httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStream inputStream = httpURLConnection.getInputStream();

                BufferedReader bufferedReader = new BufferedReader((new InputStreamReader(new BufferedInputStream(inputStream))));
                String line;
                // readLine drops line breaks, so text that spans lines in the feed is joined with
                // no separator before parsing.
                while((line = bufferedReader.readLine()) != null){
                    sb.append(line);
                }
                inputStream.close();
                bufferedReader.close();
                QuizParser quizParser = new QuizParser();
                // An exception thrown while parsing is caught below and leaves the response as
                // "Error".
                quizParser.parseXMLFile(sb);
                response = "OK";
            }else{
                response = "Error";
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(httpURLConnection != null){
                httpURLConnection.disconnect();
            }
        }
        return response;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
