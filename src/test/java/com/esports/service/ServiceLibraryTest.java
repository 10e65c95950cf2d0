/*
 * Calls the service library's background tasks the way the app does and checks both their replies
 * and what the backend replacement and Settings recorded. Each task reports through a delegate
 * that stores its reply in a one-slot array; run executes the task on the thread pool and idles
 * the main looper until that slot is filled. Accounts use fresh random emails, so no earlier
 * registration matches them. The dialog and notification tests drive their views directly on a
 * blank Robolectric activity.
 */
package com.esports.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.main.PasswordRecovery;
import com.esports.service.main.SendData;
import com.esports.service.main.SendToken;
import com.esports.service.main.UserAdd;
import com.esports.service.main.UserLogin;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.ixlezo.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import stub.backend.Accounts;
import stub.backend.Backend;

/** Issue 4: the service library's jobs as the app calls them, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLibraryTest {

    /**
     * The application context, passed as the first parameter to every task.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One slot, written by the delegate lambda and cleared before each task; null means no reply
     * yet.
     */
    private final String[] reply = new String[1];
    private final AsyncResponse delegate = output -> reply[0] = output;

    @Before
    public void startBackend() throws Exception {
        // Started before each test so every task has a backend to reach.
        Backend.start();
    }

    /** Runs the task on the pool as its callers do and returns what reached the delegate. */
    private String run(AsyncTask<Object, Void, String> task, Object... params) throws Exception {
        reply[0] = null;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        // AsyncTask hands its result back on the main thread, so waitFor's idling of the looper is
        // what lets the reply land; a task that never replies fails here after 15 s.
        assertTrue(AppRun.waitFor(() -> reply[0] != null, 15000));
        return reply[0];
    }

    private String register(String email, String password) throws Exception {
        // A new task on every call, since an AsyncTask instance can be executed only once.
        UserRegister task = new UserRegister();
        task.delegate = delegate;
        // Positional parameters in the order the task reads them; the first name "Ana" is what
        // login later reads back from Settings.
        return run(task, context, "10", email, password, "Silva", "Ana", "999", "", "", "", "", "", "PT", "");
    }

    private String login(String email, String password) throws Exception {
        UserLogin task = new UserLogin();
        task.delegate = delegate;
        return run(task, context, "10", email, password, "PT");
    }

    private static String freshEmail() {
        // A random UUID makes the address unique on every call, so the backend has no account for
        // it yet.
        return "u" + UUID.randomUUID() + "@mail.example";
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String email = freshEmail();
        // A new address registers with an "OK|" reply; the same address again gets the backend's
        // already-registered message instead of a second account.
        assertTrue(register(email, "secret1").startsWith("OK|"));
        assertEquals("E-mail já cadastrado.", register(email, "other1"));

        // A successful login replies "OK|" then the user id, which keys the backend's account
        // record and is saved in Settings together with the registered first name.
        String[] ok = login(email, "secret1").split("\\|");
        assertEquals("OK", ok[0]);
        assertEquals(email, Accounts.ACCOUNTS.get(ok[1]).get("email"));
        assertTrue(Settings.isLoggedIn(context));
        assertEquals(ok[1], Settings.getUserR(context));
        assertEquals("Ana", Settings.getName(context));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String email = freshEmail();
        register(email, "secret1");
        // The refused login leaves Settings logged out, with the user id still "0".
        assertEquals("Senha incorreta.", login(email, "secret2"));
        assertFalse(Settings.isLoggedIn(context));
        assertEquals("0", Settings.getUserR(context));
    }

    @Test
    public void passwordRecoveryOnlyForKnownEmails() throws Exception {
        String known = freshEmail();
        String unknown = freshEmail();
        register(known, "secret1");
        PasswordRecovery task = new PasswordRecovery();
        task.delegate = delegate;
        assertTrue(run(task, context, "10", known, "PT").startsWith("OK|"));
        // A second task object, as the first has already run.
        task = new PasswordRecovery();
        task.delegate = delegate;
        assertEquals("E-mail não cadastrado.", run(task, context, "10", unknown, "PT"));
        // Only the known address got a recovery entry at the backend.
        assertTrue(Accounts.RECOVERIES.containsKey(known));
        assertFalse(Accounts.RECOVERIES.containsKey(unknown));
    }

    @Test
    public void deviceUserIsAddedOnceAndBringsTheSignUpPages() throws Exception {
        UserAdd add = new UserAdd();
        add.delegate = delegate;
        // The first add stores a device user whose backend record carries this device's id.
        assertEquals("OK", run(add, context, "10", "PT"));
        String id = Settings.getUserD(context);
        assertEquals(Settings.getDeviceId(context), Accounts.DEVICES.get(id).get("device_id"));

        // signUpPages is static backend state, so it is set back to "1" in finally even if the
        // second add fails.
        Accounts.signUpPages = "2";
        try {
            add = new UserAdd();
            add.delegate = delegate;
            assertEquals("OK", run(add, context, "10", "PT"));
        } finally {
            Accounts.signUpPages = "1";
        }
        // A second add keeps the same device user id and only takes the new sign-up page count.
        assertEquals(id, Settings.getUserD(context));
        assertEquals("2", Settings.getSignUpPages(context));
    }

    @Test
    public void contactMessageReachesTheBackend() throws Exception {
        String email = freshEmail();
        SendData task = new SendData();
        task.delegate = delegate;
        assertTrue(run(task, context, "10", email, "Ana", "Olá clube").startsWith("OK|"));
        // The message is found by its unique email among everything the backend received.
        Map<String, String> message = Accounts.MESSAGES.stream().filter(m -> email.equals(m.get("email"))).findFirst().get();
        assertEquals("Ana: Olá clube", message.get("name") + ": " + message.get("message"));
    }

    @Test
    public void newsViewsAreCounted() throws Exception {
        String newsId = UUID.randomUUID().toString();
        // Two runs on the same new id reply "OK|1" then "OK|2", and the backend ends with 2 views.
        for (int views = 1; views <= 2; views++) {
            NewsCounter task = new NewsCounter();
            task.delegate = delegate;
            assertEquals("OK|" + views, run(task, context, "10", newsId));
        }
        assertEquals(Integer.valueOf(2), Accounts.NEWS_VIEWS.get(newsId));
    }

    @Test
    public void pushTokenIsSent() throws Exception {
        String token = UUID.randomUUID().toString();
        // SendToken takes its values in the constructor and reports through asyncResponsePush, so
        // it runs without params and outside run, with the reply slot cleared by hand.
        SendToken task = new SendToken(context, "10", token, "7");
        task.asyncResponsePush = output -> reply[0] = output;
        reply[0] = null;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        assertTrue(AppRun.waitFor(() -> reply[0] != null, 15000));
        assertEquals("OK", reply[0]);
        // The backend keys tokens by device id and keeps the token with the last constructor
        // argument, "7", as push.
        Map<String, String> sent = Accounts.TOKENS.get(Settings.getDeviceId(context));
        assertEquals(token + " 7", sent.get("token") + " " + sent.get("push"));
    }

    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the given text, ignoring case; the
        // first match is taken, and a missing button throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void noInternetDialogRetriesWithTheConnectionStateAndQuits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Boolean> checks = new ArrayList<>();
        NoInternetDialog noInternet = new NoInternetDialog(activity, 1080, null, "Off-line", "Sem rede", "Tentar", "Sair");
        // The delegate receives the connection state each time retry is pressed.
        noInternet.delegate = connected -> checks.add(connected);
        noInternet.showNoInternetDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The shadow ConnectivityManager reports no connection for the first retry and a
        // connection for the second, which gives [false, true].
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        button(dialog, "Tentar").performClick();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        button(dialog, "Tentar").performClick();
        assertEquals("[false, true]", checks.toString());

        // Quit closes the dialog and finishes the activity that shows it.
        button(dialog, "Sair").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDataDialogRetriesOnceUntilTheCallerResetsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] retries = new int[1];
        NoDataDialog noData = new NoDataDialog(activity, null, 1080, "Sem dados", "Tente mais tarde", "Tentar");
        // Counts only retries the dialog requests and always answers true.
        noData.delegate = retry -> retry && ++retries[0] > 0;
        noData.noDataDialog();

        // Two presses give one retry: the first sets the dialog retrying and starts an animation
        // on the button, and the second press does not retry again.
        noData.retry.performClick();
        noData.retry.performClick();
        assertEquals(1, retries[0]);
        assertNotNull(noData.retry.getAnimation());

        // What the splash does when the new download fails again.
        noData.retry.getAnimation().cancel();
        noData.retrying = false;
        noData.retry.performClick();
        assertEquals(2, retries[0]);
        // removeNoDataDialog hides the dialog that noDataDialog showed.
        noData.removeNoDataDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notificationBarShowsThenLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout container = new RelativeLayout(activity);
        activity.setContentView(container);
        // 2000 and 500 are the show and animation times, 2500 ms in all.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR, activity, "Sem rede", 60L, 14, container, 2000, 500);
        // At 1.5 s, inside the 2000 ms show time, the bar is the container's first child and shows
        // its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Sem rede", ((TextView) container.getChildAt(0)).getText().toString());
        // Callers hide the container after showMs + animMs: the bar is gone by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // 1500 + 1100 = 2600 ms is past 2000 + 500 = 2500 ms, so the bar has been removed from the
        // container.
        assertNull(container.getChildAt(0));
    }
}
