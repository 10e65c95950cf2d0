/*
 * Shows one news item passed in the arguments under "news": its title, a header picture picked by
 * the shared "bestPictureIndex", and its body page in a transparent WebView hidden until a load
 * finishes. onCreateView starts prepareShareFile, which downloads the picture into the file field
 * used by the share button. It also starts NewsCounter, whose reply returns through processFinish.
 * NewsWebViewClient sends every link back to newsBodyUrl and reveals the page when loading ends.
 * It replaces the page with an offline message when the host lookup for the page fails. Sharing
 * sends the picture file when the article URL is empty, and otherwise sends the URL as text.
 */
package com.ixlezo.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutionException;

/**
 * Implements AsyncResponse so the NewsCounter started in onCreateView can report back through
 * processFinish.
 */
public class NewsDetailsFragment extends Fragment implements AsyncResponse {
    private WebView wvNewsDescription;
    private StringBuffer newsDetailsDescription;
    private ProgressBar progressBar;
    private RelativeLayout rlSplashScreenMessageNotification;
    private HomeScreenNews homeScreenNews;
    private String newsBodyUrl;
    /**
     * Set by the background download in prepareShareFile and read on share. It remains null until
     * a download succeeds.
     */
    private File file;

    public NewsDetailsFragment() {
        // Required empty public constructor
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_details, null);
        progressBar = view.findViewById(R.id.progress_news);
        rlSplashScreenMessageNotification = view.findViewById(R.id.rlSplashScreenMessageNotification);
        ImageView shareIcon = view.findViewById(R.id.share_icon);
        TextView headerText = view.findViewById(R.id.web_header);
        Bundle arguments = getArguments();
        // With no arguments, no share file is prepared and homeScreenNews is not set here.
        if (arguments != null) {
            homeScreenNews = (HomeScreenNews) arguments.getSerializable("news");
            // Starts the picture download on the thread pool and returns at once, so file can
            // still be null on an early share.
            prepareShareFile(homeScreenNews);
        }
        headerText.setText(homeScreenNews.getNewsTitle());

        ImageView newsImage = (ImageView) view.findViewById(R.id.ivNewsDetail);
        // The change time is both appended to the URL as a "pic" query parameter and used as the
        // Glide cache signature. A changed picture therefore gets a new URL and a new cache key.
        Glide.with(view.getContext()).
                load(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicURL() + "?pic=" + homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime()).
                placeholder(R.drawable.back_news).
                signature(new StringSignature(homeScreenNews.getNewsPictures().get((Integer) MyApplication.getInstance().get("bestPictureIndex")).getPicChangeTime())).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                into(newsImage);
        newsDetailsDescription = new StringBuffer();

        wvNewsDescription = view.findViewById(R.id.wvNewsDescription);
        // Transparent, so the layout behind the WebView shows through wherever the page draws no
        // background.
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.getSettings().setDomStorageEnabled(true);
        wvNewsDescription.setWebViewClient(new NewsWebViewClient());
        newsBodyUrl = homeScreenNews.getNewsBodyURL();
        // Hidden until onPageFinished makes it visible and hides the progress bar.
        wvNewsDescription.setVisibility(View.GONE);
        wvNewsDescription.loadUrl(homeScreenNews.getNewsBodyURL());

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // An empty article URL leads to sharing the downloaded picture; otherwise the URL
                // is shared as plain text.
                if (homeScreenNews.getNewsArticleURL().equals("")) {
                    Uri image;
                    try {
                        // Builds a content URI through the "com.ixlezo.fileprovider" authority.
                        // Exceptions from here to the chooser go to the outer catch, which shows
                        // the "basicErrorTxt" notification.
                        image = FileProvider.getUriForFile(view.getContext(), "com.ixlezo.fileprovider", file);
                        try {
                            // Opening and closing the URI serves as a check. A
                            // FileNotFoundException is only logged and the share continues.
                            getContext().getContentResolver().openInputStream(image).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Lets the app picked in the chooser use the content URI.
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

        // Reports the view with the news ID as a string, off the UI thread. The reply is delivered
        // to processFinish.
        NewsCounter counterTask = new NewsCounter();
        counterTask.delegate = this;
        counterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getContext(), "10", homeScreenNews.getNewsID() + "");

        return view;
    }

    /**
     * Only logs the counter's reply and returns null.
     */
    @Override
    public String processFinish(String output) {
        Log.i("news_counter", output);
        return null;
    }

    /**
     * Also assigns homeScreenNews from the argument, then fetches the chosen picture as a file in
     * the background.
     */
    private void prepareShareFile(final HomeScreenNews homeScreenNews) {
        this.homeScreenNews = homeScreenNews;
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // get() blocks until the download ends, so it must stay in doInBackground. If
                    // it is interrupted or fails, the exception is logged and file is left
                    // unchanged.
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
     * Pins the WebView to the news body page, shows it when a load finishes, and turns host lookup
     * failures into an offline message.
     */
    private class NewsWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Reloads newsBodyUrl for any link the page follows. Returning true keeps the WebView
            // from opening the requested URL.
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
            super.onReceivedError(view, request, error);
            // Only ERROR_HOST_LOOKUP of the page itself is replaced, whatever the connection state.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && request.isForMainFrame() && error.getErrorCode() == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Callback used before API 23. A failed host lookup is replaced by the offline
            // message, and any other error is left to the WebView.
            if (errorCode == ERROR_HOST_LOOKUP) {
                hideErrorPage(view);
            }
        }

        private void hideErrorPage(WebView view) {
            // Loads the "networkProblem" term, or the given English fallback, as a minimal HTML
            // page in place of the failed one.
            view.loadData("<html>" + com.ixlezo.ui.settings.Util.term("networkProblem", "No internet connection...") + "</html>", "text/html; charset=utf-8", "UTF-8");
        }
    }
}
