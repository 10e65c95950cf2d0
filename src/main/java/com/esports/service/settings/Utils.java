package com.esports.service.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;

import java.util.Date;
import java.util.TimeZone;

public class Utils {

    /**
     * Shows message in a bar of the given height (px) and text size (sp) inside container,
     * coloured by style: it slides in over animMs, starts sliding out after showMs and is gone
     * after showMs + animMs (callers hide container on that sum).
     */
    public static void makeNotification(GFMinimalNotificationStyle style, Context context, String message, long height,
                                        int textSize, final RelativeLayout container, int showMs, final int animMs) {
        final TextView bar = new TextView(context);
        bar.setText(message);
        bar.setTextColor(Color.WHITE);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(style.color);
        container.addView(bar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.startAnimation(slide(-1, 0, animMs));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.startAnimation(slide(0, -1, animMs));
            }
        }, showMs);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bar.clearAnimation();
                container.removeView(bar);
            }
        }, showMs + animMs);
    }

    /**
     * A vertical slide; positions are fractions of the view's own height (0 in place, -1 above).
     */
    private static Animation slide(float fromY, float toY, int ms) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ms);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Adds the seconds spent on a screen to the screen time stored for the next stats upload.
     */
    public static void measureTime(Context context, long seconds) {
        Settings.setTime(context, String.valueOf(Long.parseLong(Settings.getTime(context)) + seconds));
    }

    /**
     * The widget URL's daylight saving parameter for the device's time zone now: "&dst=1" or "&dst=0".
     */
    public static String dayLightSavingTime() {
        return TimeZone.getDefault().inDaylightTime(new Date()) ? "&dst=1" : "&dst=0";
    }

    /**
     * A modal dialog, 85% of screenWidth wide: title, message, then the buttons in a row.
     */
    static Dialog dialog(Context context, int screenWidth, Typeface typeface, String title, String message, Button... buttons) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = screenWidth / 20;
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(typeface);
        layout.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTypeface(typeface);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        layout.addView(messageView);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        for (Button button : buttons) {
            button.setTypeface(typeface);
            row.addView(button);
        }
        layout.addView(row);
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout((int) (screenWidth * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
