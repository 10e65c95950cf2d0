package com.esports.service.notifications;

import android.graphics.Color;

/**
 * Style of the in-screen notification bar, with the bar's background colour.
 */
public enum GFMinimalNotificationStyle {
    DEFAULT(Color.rgb(66, 66, 66)), SUCCESS(Color.rgb(46, 125, 50)), ERROR(Color.rgb(198, 40, 40));

    public final int color;

    GFMinimalNotificationStyle(int color) {
        this.color = color;
    }
}
