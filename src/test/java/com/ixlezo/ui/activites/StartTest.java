/*
 * Exercises the launch path: the splash downloads, the guest and main screens they lead to, and
 * the dialogs shown when the network, the main data, the terms or the app status stop the start.
 * Each test launches through AppRun and reads screens, dialogs and started intents through
 * Robolectric shadows. Tests steer the stub backend with script and unscript and undo each script
 * in a finally block. The helpers find a view by the exact text it shows and fetch the dialog at a
 * given place in the list of dialogs shown so far.
 */
package com.ixlezo.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.upload.AsyncUploadFacebookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import stub.backend.Accounts;
import stub.backend.Backend;

/** The start: from the launcher through the downloads to the first screens, and its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * This path is both the stub endpoint that the tests script and the file read under
     * Backend.CONTENT.
     */
    private static final String MAIN_DATA = "/esports/content/main_data_new10.gz";

    /** The view under root showing this text, or null. */
    static View find(View root, String text) {
        // Depth-first search: a TextView is tested before its children. The match is exact, so
        // "Tente novamente." and "Tente novamente" are different texts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The type test sits in the loop condition, so a leaf that did not match runs no
        // iterations and falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            // The first match in child order wins, and later siblings are not searched.
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The dialog shown after the given number of dialogs (waiting for the downloads). */
    static Dialog dialogAfter(int shown) throws Exception {
        // Shown dialogs accumulate across launches within a test, so the index counts every
        // earlier dialog; a second launch waits for index 1. The wait's result is not checked, so
        // on timeout the get throws IndexOutOfBoundsException.
        AppRun.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown, 20000);
        return ShadowDialog.getShownDialogs().get(shown);
    }

    @Test
    public void launcherDownloadsAddsDeviceAndOpensGuestThenMain() throws Exception {
        // Launch, downloads and device registration must all finish within 20 s for the guest
        // screen to appear.
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        assertTrue(guest instanceof GuestActivity);
        assertEquals("ENTRAR COMO VISITANTE", text(guest, R.id.login_as_guest));
        assertEquals("Já tenho conta", text(guest, R.id.login_text));
        // The stub keys devices by the user id saved in settings, and the stored device id must
        // equal the one the app saved.
        Map<String, String> device = Accounts.DEVICES.get(Settings.getUserD(guest));
        assertEquals(Settings.getDeviceId(guest), device.get("device_id"));

        guest.findViewById(R.id.guestButton).performClick();
        Activity main = AppRun.next(guest, 10000);
        assertTrue(main instanceof MainActivity);
        // Entering as a guest leaves the logged-in flag false.
        assertFalse(Settings.isLoggedIn(main));
    }

    @Test
    public void offlineShowsNoInternetDialogWhoseRetryDownloads() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        // Keeps the connected network info so it can be restored before the second retry.
        NetworkInfo online = manager.getActiveNetworkInfo();
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // a session whose stored user id is not a number is stale
        Settings.setLoggedIn(RuntimeEnvironment.getApplication(), true);
        Settings.setUserR(RuntimeEnvironment.getApplication(), "stale");
        Activity splash = AppRun.launch();
        Dialog dialog = dialogAfter(0);
        // This dialog's retry label ends with a period, unlike the no-data dialog's.
        View retry = find(dialog.getWindow().getDecorView(), "Tente novamente.");
        assertTrue(find(dialog.getWindow().getDecorView(), "Você está off-line") != null);

        retry.performClick();
        // While still offline, the retry starts nothing within 500 ms and the dialog stays up.
        assertNull(AppRun.next(splash, 500));
        assertTrue(dialog.isShowing());

        // Back online, the same retry button downloads and moves on to the guest screen,
        // dismissing the dialog.
        connectivity.setActiveNetworkInfo(online);
        retry.performClick();
        assertTrue(AppRun.next(splash, 20000) instanceof GuestActivity);
        assertFalse(dialog.isShowing());
        // The stale session set before launch no longer counts as logged in once the start
        // completes.
        assertFalse(Settings.isLoggedIn(splash));
    }

    @Test
    public void unreadableDataShowsNoDataDialogWhoseRetryDownloads() throws Exception {
        Activity splash;
        Dialog dialog;
        // Serves text that cannot be parsed as the data, so the splash shows the no-data dialog
        // and starts no screen.
        Backend.script(MAIN_DATA, p -> "<not the data");
        try {
            splash = AppRun.launch();
            dialog = dialogAfter(0);
            assertTrue(find(dialog.getWindow().getDecorView(), "Sem dados") != null);
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // Unscripted before the retry, so the retry gets the normal data. That is why splash
            // and dialog are declared outside the try.
            Backend.unscript(MAIN_DATA);
        }
        find(dialog.getWindow().getDecorView(), "Tente novamente").performClick();
        assertTrue(AppRun.next(splash, 20000) instanceof GuestActivity);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTermsTheNoDataDialogShowsItsOwnTexts() throws Exception {
        // With the terms download throwing, the no-data dialog must show this longer text rather
        // than the plain "Sem dados".
        Backend.script("/esports/content/terms10_PT.gz", p -> { throw new IllegalStateException("terms are down"); });
        try {
            AppRun.launch();
            assertTrue(find(dialogAfter(0).getWindow().getDecorView(), "Sem dados disponíveis.") != null);
        } finally {
            Backend.unscript("/esports/content/terms10_PT.gz");
        }
    }

    @Test
    public void maintenanceOrOldVersionStopsAtItsDialog() throws Exception {
        // Reads the real main data once, so each script below changes a single flag in it.
        String data = new String(Files.readAllBytes(new File(Backend.CONTENT, MAIN_DATA).toPath()), StandardCharsets.UTF_8);
        try {
            // Maintenance set to 1 shows its message with the store button gone, and no screen
            // starts.
            Backend.script(MAIN_DATA, p -> data.replace("<app_maintenance>0<", "<app_maintenance>1<"));
            Activity splash = AppRun.launch();
            Dialog dialog = dialogAfter(0);
            assertEquals("O aplicativo está em manutenção.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
            assertEquals(View.GONE, dialog.findViewById(R.id.btGooglePlayStore).getVisibility());
            assertNull(AppRun.next(splash, 500));

            // Replaces the first script. Maintenance is back at 0 and version protection goes from
            // 1 to 0, which must show the update message. This is the second dialog of the test,
            // hence index 1.
            Backend.script(MAIN_DATA, p -> data.replace("<app_version_protect>1<", "<app_version_protect>0<"));
            splash = AppRun.launch();
            dialog = dialogAfter(1);
            assertEquals("Atualize o aplicativo para continuar.", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
            // A device without the store app: the button opens the store's web page.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixlezo"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "com.example.browser";
            browser.activityInfo.name = "Browser";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, browser);
            dialog.findViewById(R.id.btGooglePlayStore).performClick();
            // The started intent must carry the same URL as the registered page intent.
            assertEquals(page.getDataString(), shadowOf(splash).getNextStartedActivity().getDataString());
        } finally {
            Backend.unscript(MAIN_DATA);
        }
    }

    @Test
    public void facebookLoginSignsInAndOpensMainThenStartsThere() throws Exception {
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        // The login manager reads this property. A profile file with no profile makes the first
        // tap start no screen within 500 ms. The property is cleared in finally, so the second tap
        // uses the default profile.
        System.setProperty(LoginManager.PROFILE_PROPERTY, "stubs/no-profile.properties");
        try {
            guest.findViewById(R.id.button2).performClick();
        } finally {
            System.clearProperty(LoginManager.PROFILE_PROPERTY);
        }
        assertNull(AppRun.next(guest, 500));

        guest.findViewById(R.id.button2).performClick();
        Activity main = AppRun.next(guest, 20000);
        assertTrue(main instanceof MainActivity);
        // The new account is stored under the user id that settings now hold, with the profile id
        // as its login.
        Map<String, String> account = Accounts.ACCOUNTS.get(Settings.getUserR(main));
        assertEquals("100000000000001", account.get("loginu"));
        assertEquals("ana.silva@mail.example", account.get("email"));
        assertTrue(text(main, R.id.tvNameOfUser).endsWith(", Ana"));

        // A fresh launch with the saved session skips the guest screen and opens main.
        assertTrue(AppRun.next(AppRun.launch(), 20000) instanceof MainActivity);
    }

    /** A profile without a first or a last name signs in and opens main, the missing part shown as "-". */
    @Test
    public void facebookProfileMissingANameStillOpensMain() throws Exception {
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        // Each row holds the first name, the last name and the user name expected in settings
        // afterwards.
        String[][] names = {{null, "Silva", "- Silva"}, {"Rui", null, "Rui -"}};
        for (int i = 0; i < names.length; i++) {
            // Each case needs a new guest screen, because the previous one has already moved on to
            // main.
            Activity screen = AppRun.start(new Intent(guest, GuestActivity.class));
            AsyncUploadFacebookInfo.FBData profile = new AsyncUploadFacebookInfo.FBData();
            // Ids and emails differ per case, so each profile creates its own account; case 1 gets
            // id 200000000000001.
            profile.id = "20000000000000" + i;
            profile.email = "fb" + i + "@mail.example";
            profile.firstName = names[i][0];
            profile.lastName = names[i][1];
            // Runs the upload task directly, without going through the Facebook login step.
            new AsyncUploadFacebookInfo(screen, profile).execute();
            assertTrue(AppRun.next(screen, 20000) instanceof MainActivity);
            assertEquals(names[i][2], com.ixlezo.ui.settings.Settings.getuserName(screen));
        }
    }
}
