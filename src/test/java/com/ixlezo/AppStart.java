package com.ixlezo;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command, not a test (it asserts nothing): `mvn test -Dtest=AppStart` starts the backend
 * replacement and the app from its launcher, follows the activities it starts, and saves a PNG of
 * each screen it reaches under target/screens, printing their paths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = AppRun.launch();
        for (int i = 0; activity != null && i < 5; i++) {
            AppRun.waitFor(() -> false, 3000);
            File png = AppRun.screenshot(activity, new File("target/screens/" + i + "-" + activity.getClass().getSimpleName() + ".png"));
            System.out.println("screen: " + png.getAbsolutePath());
            activity = AppRun.next(activity, 10000);
        }
    }
}
