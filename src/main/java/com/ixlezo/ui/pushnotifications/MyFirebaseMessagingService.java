package com.ixlezo.ui.pushnotifications;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixlezo.ui.settings.Settings;

/**
 * The app's push service: the device's token is kept for the main screen, which sends it to the
 * backend, and announced with the local broadcast "registrationComplete", on which the main screen
 * subscribes to the topic "global".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Settings.setRegIdToken(getApplicationContext(), token);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }
}
