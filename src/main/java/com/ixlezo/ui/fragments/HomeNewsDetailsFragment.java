/*
 * Shows one news item passed in the arguments under "news": its title, a header picture picked by
 * the shared "bestPictureIndex", and its body page in a WebView that stays hidden until a load
 * finishes. onCreateView starts two background jobs. prepareShareFile downloads the picture into
 * the file field that the share button reads later. NewsCounter reports the view and hands its
 * reply to processFinish. NewsWebViewClient keeps the WebView on newsBodyUrl and shows it once a
 * page finishes. When a load fails with no network connection, it swaps in an offline message. The
 * share button sends the picture file when the article URL is empty, and otherwise sends the URL
 * as text.
 */
package com.ixlezo.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AppTerm;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.models.pojo.NewsPicture;
import com.ixlezo.ui.settings.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Implements AsyncResponse so the NewsCounter started in onCreateView can hand its reply to
 * processFinish.
 */
public class HomeNewsDetailsFragment extends Fragment implements AsyncResponse {
    private WebView wvNewsDescription;
    private StringBuffer newsDetailsDescription;
    private ProgressBar progressBar;
    private RelativeLayout rlSplashScreenMessageNotification;
    private HomeScreenNews homeScreenNews;
    private String newsBodyUrl;
    /**
     * Picture file written by the background task in prepareShareFile and read by the share
     * button. It stays null until that download has succeeded.
     */
    private File file;

    public HomeNewsDetailsFragment() {
        // Required empty public constructor
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_news_details, null);
        progressBar = view.findViewById(R.id.progress_news);
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        ImageView shareIcon = view.findViewById(R.id.share_icon);
        TextView headerText = view.findViewById(R.id.web_header);
        Bundle arguments = getArguments();
        // Without arguments, homeScreenNews is not set here and no share file is prepared.
        if (arguments != null) {
            homeScreenNews = (HomeScreenNews) arguments.getSerializable("news");
            // Returns at once because the download runs on the thread pool, so file may still be
            // null when the share button is first pressed.
            prepareShareFile(homeScreenNews);
        }
        headerText.setText(homeScreenNews.getNewsTitle());

        ImageView newsImage = (ImageView) view.findViewById(R.id.ivNewsDetail);
        // Loads the picture at the shared "bestPictureIndex" with its change time as the cache
        // signature. A new change time makes Glide fetch it again instead of reusing the cached
        // copy, and the placeholder shows until it arrives.
        Glide.with(view.getContext()).
                load(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()).
                placeholder(R.drawable.back_news).
                priority(Priority.IMMEDIATE).
                signature(new StringSignature(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).

                into(newsImage);
        newsDetailsDescription = new StringBuffer();

        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            wvNewsDescription.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wvNewsDescription.setWebViewClient(new NewsWebViewClient());
        // Stored so NewsWebViewClient can send every navigation back to this page.
        newsBodyUrl = homeScreenNews.getNewsBodyURL();
        // Stays hidden until onPageFinished shows it and hides the progress bar.
        wvNewsDescription.setVisibility(View.GONE);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // With an empty article URL the downloaded picture is shared; otherwise the
                // article URL goes out as plain text.
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    Uri image;
                    try {
                        // The file is exposed through the FileProvider authority
                        // "com.ixlezo.fileprovider". Any exception here or from the chooser falls
                        // into the outer catch and shows the "basicErrorTxt" notification.
                        image = FileProvider.getUriForFile(view.getContext(), "com.ixlezo.fileprovider", file);
                        try {
                            // Opens and closes the URI as a check. A FileNotFoundException is only
                            // logged, and sharing still goes ahead.
                            getContext().getContentResolver().openInputStream(image).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // These grants let the app picked in the chooser use the content URI.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_STREAM, image);
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(),
                                ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(),
                                (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification, 2000, 500);
                    }
                } else {
                    try {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, homeScreenNews.getNewsArticleURL());
                        startActivity(Intent.createChooser(share, "Share image using"));
                    } catch (Exception ex) {
                        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, view.getContext(),
                                ((AppTerm) ((LinkedHashMap) MyApplication.getInstance().get("appTerms")).get("basicErrorTxt")).getTerm(),
                            (Long) MyApplication.getInstance().get("notificationHeight"), (Integer) MyApplication.getInstance().get("textSizeNotification"),rlSplashScreenMessageNotification, 2000, 500);
                    }
                }
            }
        });

        // Sends the news ID as a string on the thread pool, so the request does not block the UI
        // thread. The reply comes back through processFinish.
        NewsCounter counterTask = new NewsCounter();
        counterTask.delegate = this;
        counterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(), "10", homeScreenNews.getNewsID() + "");

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replaces the page and then stops any load still running when the fragment is destroyed.
        wvNewsDescription.loadUrl("");
        wvNewsDescription.stopLoading();
    }

    /**
     * The counter's reply is only logged, and null is returned.
     */
    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);
        return null;
    }

    /**
     * Also sets homeScreenNews to the argument before starting the download of the chosen picture.
     */
    private void prepareShareFile(final HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // get() blocks until Glide has the file, which is why this runs in
                    // doInBackground. On interruption or a failed download the exception is logged
                    // and file keeps its previous value.
                    file = Glide.with(getContext()).
                            load(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL()).
                            downloadOnly(500, 500).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void itemsFetched) {
                super.onPostExecute(itemsFetched);
            }
        };
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Keeps the WebView on the news body page, reveals it when a load finishes, and handles failed
     * loads.
     */
    private class NewsWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error responses are only logged; no fallback page is loaded for them.
            Log.i("error", errorResponse.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Any link, whatever its target, reloads newsBodyUrl. Returning true stops the WebView
            // from loading the requested URL itself.
            view.loadUrl(newsBodyUrl);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            wvNewsDescription.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // A failure is replaced by the offline message only when there is no network
            // connection. With a connection nothing is done.
            if (!Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Callback used before API 23. It calls super first and then applies the same network
            // check as the overload above.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (!Util.isNetworkConnected(view.getContext())) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view) {
            // Wraps the "networkProblem" term in a bare HTML page and loads it in place of the
            // failed one. If the term is missing, the given English text is used.
            view.loadData("<html>" + Util.term("networkProblem", "No internet connection...") + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
