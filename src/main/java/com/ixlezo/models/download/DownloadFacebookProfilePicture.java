package com.ixlezo.models.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the user's profile picture from the given URL on a worker thread and hands the
 * Bitmap to facebookPictureResponse. A picture that can't be fetched or decoded is not handed
 * on, so the view keeps what it shows.
 */
public class DownloadFacebookProfilePicture extends AsyncTask<String, Void, Bitmap> {
    public FacebookPictureResponse facebookPictureResponse;

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection httpConn = (HttpURLConnection) new URL(urls[0]).openConnection();
            httpConn.setReadTimeout(10000);
            httpConn.setConnectTimeout(15000);
            httpConn.setRequestProperty("http.agent", "Unknown");
            InputStream is = httpConn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            httpConn.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null)
            facebookPictureResponse.returnPicture(bitmap);
    }
}
