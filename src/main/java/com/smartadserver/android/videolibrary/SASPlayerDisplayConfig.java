package com.smartadserver.android.videolibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URL;

/**
 * Display settings of the player: control images, colours, seek bar and texts.
 * Targets: 0 = HTML ad player, 1 = native SASMediaController.
 * Image keys: 0 enter fullscreen, 1 exit fullscreen, 2 large play (resume), 3 pause, 4 play,
 * 5 seek bar thumb. Text keys: 2 control panel, 3 current time, 4 duration, 5 info, 6 skip.
 * Background and border keys: 0 ad panel, 1 native controls bar, 5 info, 6 skip.
 * Alignments: 2 left, 3 right, anything else centre. Seek bar position 4 = above the controls.
 */
public class SASPlayerDisplayConfig {

    private static final int ALIGN_CENTER = 1;
    private static final int ALIGN_RIGHT = 3;
    static final int SB_POSITION_TOP = 4;

    private static final int[] IMAGE_HEIGHTS = {36, 36, 96, 36, 36, 24};

    public String prerollMessageLabel = "Your video will start after the ad";
    public String midrollMessageLabel = "Your video will resume after the ad";
    public String postrollMessageLabel = "Advertising";
    public boolean useDefaultBrowser = false;

    private final Bitmap[][] resizedImages = new Bitmap[IMAGE_HEIGHTS.length][2];
    private boolean bitmapsReady = false;

    public boolean areBitmapsReady() {
        return bitmapsReady;
    }

    public void setBitmapsReady(boolean bitmapsReady) {
        this.bitmapsReady = bitmapsReady;
    }

    /**
     * The image resized for the target, or the built-in image of the key; never null.
     */
    public synchronized Bitmap getImage(int key, int target) {
        Bitmap image = resizedImages[key][target];
        if (image == null) {
            image = drawImage(key, Math.max(getImageHeight(key, target), 1));
        }
        return image;
    }

    public synchronized void setResizedImage(Bitmap bitmap, int key, int target) {
        resizedImages[key][target] = bitmap;
    }

    /** No custom bitmap is set in this app: the built-in images are used. */
    public Bitmap getImageBitmap(int key, int target) {
        return null;
    }

    /** No custom image resource is set in this app. */
    public int getImageResourceId(int key, int target) {
        return 0;
    }

    /** No custom image URL is set in this app. */
    public URL getImageUrl(int key, int target) {
        return null;
    }

    public int getImageHeight(int key, int target) {
        return IMAGE_HEIGHTS[key];
    }

    public int getBgColor(int key) {
        return 0x99000000;
    }

    public int getBorderColor(int key) {
        return key == 6 ? Color.WHITE : Color.TRANSPARENT;
    }

    public int getSBBufferedColor(int target) {
        return 0x80FFFFFF;
    }

    public int getSBPlayedColor(int target) {
        return Color.RED;
    }

    public int getSBUnbufferedColor(int target) {
        return 0x40FFFFFF;
    }

    public int getSBHeight(int target) {
        return 6;
    }

    public int getSBPosition(int target) {
        return SB_POSITION_TOP;
    }

    public int getSpinnerColor(int target) {
        return Color.WHITE;
    }

    public Typeface getTextFont(int key) {
        return Typeface.DEFAULT;
    }

    public int getTextColor(int key) {
        return Color.WHITE;
    }

    public float getTextSize(int key) {
        return 12f;
    }

    public int getTextAlignment(int key) {
        return key == 6 ? ALIGN_RIGHT : ALIGN_CENTER;
    }

    public boolean isFullscreenCtrlActive(int target) {
        return true;
    }

    public boolean isResumeCtrlActive(int target) {
        return true;
    }

    /**
     * The ad player's (target 0) settings, as the JS bridge hands them to the HTML player.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            json.put("spinnerColor", getSpinnerColor(0));
            json.put("sbBufferedColor", getSBBufferedColor(0));
            json.put("sbPlayedColor", getSBPlayedColor(0));
            json.put("sbHeight", getSBHeight(0));
            json.put("sbPosition", getSBPosition(0));
            json.put("panelBgColor", getBgColor(0));
            json.put("panelBorderColor", getBorderColor(0));
            json.put("fullscreenCtrl", isFullscreenCtrlActive(0));
            json.put("resumeCtrl", isResumeCtrlActive(0));
            json.put("prerollLabel", prerollMessageLabel);
            json.put("midrollLabel", midrollMessageLabel);
            json.put("postrollLabel", postrollMessageLabel);
        } catch (JSONException e) {
            // all values are plain
        }
        return json.toString();
    }

    /** The built-in image of a key: a white sign on a transparent square of the given height. */
    private static Bitmap drawImage(int key, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        float s = size;
        switch (key) {
            case 0: // enter fullscreen: an outlined square
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(s / 10);
                canvas.drawRect(s / 5, s / 5, s * 4 / 5, s * 4 / 5, paint);
                break;
            case 1: // exit fullscreen: a small filled square
                canvas.drawRect(s / 3, s / 3, s * 2 / 3, s * 2 / 3, paint);
                break;
            case 3: // pause: two bars
                canvas.drawRect(s / 4, s / 5, s * 5 / 12, s * 4 / 5, paint);
                canvas.drawRect(s * 7 / 12, s / 5, s * 3 / 4, s * 4 / 5, paint);
                break;
            case 5: // seek bar thumb: a dot
                canvas.drawCircle(s / 2, s / 2, s / 2, paint);
                break;
            default: // 2 large play (in a ring), 4 play: a triangle
                if (key == 2) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(s / 20);
                    canvas.drawCircle(s / 2, s / 2, s * 9 / 20, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                Path triangle = new Path();
                triangle.moveTo(s / 3, s / 4);
                triangle.lineTo(s * 3 / 4, s / 2);
                triangle.lineTo(s / 3, s * 3 / 4);
                triangle.close();
                canvas.drawPath(triangle, paint);
                break;
        }
        return bitmap;
    }
}
