package com.ixlezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.ixlezo.ui.activites.MainActivity;

import stub.backend.Backend;

/** Runs the app in Robolectric as Android would: from the launcher, following started activities. */
public final class AppRun {

    private AppRun() {
    }

    /** Activities started here, so the next launch can stop those an earlier test left running. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /** Starts the backend replacement and the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        for (ActivityController<? extends Activity> left : STARTED) {
            try {
                left.pause().stop();
            } catch (RuntimeException alreadyStopped) {
                // finished or stopped by the test itself
            }
        }
        STARTED.clear();
        Backend.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixlezo");
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName("com.ixlezo", launcher.activityInfo.name);
        return start(main);
    }

    /** Starts the app from its launcher and enters as a guest: the running MainActivity. */
    public static MainActivity guestInMain() throws Exception {
        Activity guest = next(launch(), 20000);
        guest.findViewById(R.id.guestButton).performClick();
        MainActivity main = (MainActivity) next(guest, 10000);
        waitFor(() -> false, 1000);
        return main;
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Runs the main looper (and lets background tasks finish) until the condition holds; false on time-out. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Waits for the activity to start another one, then starts it; null when none was started. */
    public static Activity next(Activity activity, long millis) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        return started[0] == null ? null : start(started[0]);
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
