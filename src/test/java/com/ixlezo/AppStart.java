package com.ixlezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixlezo.ui.activites.GuestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.backend.Backend;

/**
 * The start command, not a test (it asserts nothing): `mvn test -Dtest=AppStart` starts the backend
 * replacement and the app from its launcher, follows the activities it starts as Android would (the
 * screen left is paused, the next one shown, then the one left stopped and, once finished,
 * destroyed), enters as a guest on the guest screen, and saves a PNG of each screen it reaches
 * under target/screens, printing their paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.start();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ixlezo");
        intent.setClassName("com.ixlezo", RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        ActivityController<? extends Activity> shown = show(intent);
        for (int i = 0; intent != null && i < 5; i++) {
            Activity activity = shown.get();
            AppRun.waitFor(() -> false, 3000);
            File png = AppRun.screenshot(activity, new File("target/screens/" + i + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("screen: " + png.getAbsolutePath());
            if (activity instanceof GuestActivity) {
                activity.findViewById(R.id.guestButton).performClick();
            }
            Intent[] next = new Intent[1];
            AppRun.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
            intent = next[0];
            if (intent != null) {
                shown.pause();
                ActivityController<? extends Activity> left = shown;
                shown = show(intent);
                left.stop();
                if (left.get().isFinishing()) {
                    left.destroy();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> show(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }
}
