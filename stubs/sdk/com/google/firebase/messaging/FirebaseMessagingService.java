package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, the base of an app's push
 * service. Google's push server, which hands out the device's token, is not here: whoever plays
 * it finds the app's service by the action "com.google.firebase.MESSAGING_EVENT" and calls
 * onNewToken.
 */
public class FirebaseMessagingService extends Service {

    /** Called with the device's new token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
