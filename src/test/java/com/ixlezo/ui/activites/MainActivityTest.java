/*
 * Exercises the main screen under Robolectric, reaching MainActivity as a guest through AppRun or
 * by logging in against the stub backend. Each test then drives the drawer menu, banners, header
 * dialog and lifecycle, and checks the shown fragment, the started intents and records in
 * Accounts, Backend and Stats. All helpers work on the main field, which each test must set first.
 * frames pumps the main looper in 16 ms steps and draws the window so drawer motion settles, and
 * openDrawer, tap, swipeLeft and rebuildMenu end by calling it. The menu design is switched by
 * editing the parsed Header and forcing a menu rebuild.
 */
package com.ixlezo.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.esports.service.settings.Settings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.models.pojo.HomeScreenNews;
import com.ixlezo.ui.fragments.about.TitlesFragment;
import com.ixlezo.ui.fragments.home_swipe.NewsHomeFragment;
import com.ixlezo.ui.fragments.playersmanagers.PlayersFragment;
import com.ixlezo.ui.fragments.standings.LeaguesFragment;
import com.tordebex.adapters.SquareDialogAdapter;
import com.tordebex.adapters.SquarePullAdapter;
import com.tordebex.adapters.SquarePullNoScrollAdapter;
import com.tordebex.adapters.TablePullAdapter;
import com.tordebex.pojo.Header;
import com.tordebex.pojo.WraperParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.backend.Accounts;
import stub.backend.Backend;
import stub.backend.Stats;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before any helper runs, since shown, openDrawer, frames and the others read
     * it.
     */
    private MainActivity main;

    @After
    public void foreground() {
        // Clears the faked process list after each test in case one stopped between the two
        // setProcesses calls in toBackground, which would leave the app looking backgrounded.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.emptyList());
    }

    @Test
    public void mainScreenShowsGreetingHomeAndTheServedMenuAndRegistersForPush() throws Exception {
        // the push server hands the app's messaging service a token, before and after the main screen opens
        String token = "token-" + UUID.randomUUID();
        // A token delivered before the main screen exists must still reach the backend once it
        // opens.
        newToken(token);
        main = AppRun.guestInMain();

        assertEquals("Olá, visitante", text(main, R.id.tvNameOfUser));
        assertTrue(shown() instanceof NewsHomeFragment);
        ExpandableListView menu = main.findViewById(R.id.menu_sqare);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(menu.getExpandableListAdapter() instanceof SquarePullNoScrollAdapter);
        // The served menu has six rows.
        assertEquals(6, menu.getExpandableListAdapter().getGroupCount());
        openDrawer();
        assertNotNull(find(menu, "INÍCIO"));
        assertNotNull(find(menu, "O CLUBE"));

        // Waits for the backend's TOKENS map to hold the first token.
        assertTrue(AppRun.waitFor(() -> Accounts.TOKENS.values().stream().anyMatch(p -> token.equals(p.get("token"))), 5000));
        // Topics are cleared so the check below proves the second token, sent while main runs,
        // leads to a fresh "global" subscription once frames lets posted work run.
        FirebaseMessaging.getInstance().getSubscribedTopics().clear();
        newToken("token-" + UUID.randomUUID());
        frames(16);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }

    /** As the push server does: the service that takes "com.google.firebase.MESSAGING_EVENT" gets the token. */
    private void newToken(String token) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is found by resolving the messaging action in the app's manifest, so the
        // test follows whatever service the app declares. Without one, resolveService gives null
        // and this line throws.
        String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // Builds and creates the service, then calls onNewToken directly, as delivery would.
        Robolectric.buildService(Class.forName(service).asSubclass(FirebaseMessagingService.class), event).create().get().onNewToken(token);
    }

    @Test
    public void menuEntriesOpenTheirScreenOrLinkAndBackAndLoginLeaveForTheGuestScreen() throws Exception {
        main = AppRun.guestInMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ExpandableListView menu = main.findViewById(R.id.menu_sqare);

        openDrawer();
        tap(menu, "ELENCO");
        tap(menu, "Jogadores");
        // 500 ms of frames lets the drawer finish closing after the entry opens its screen.
        frames(500);
        assertTrue(shown() instanceof PlayersFragment);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        openDrawer();
        // Back with the drawer open only closes it and the fragment stays. The second back below
        // returns home.
        main.onBackPressed();
        frames(500);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(shown() instanceof PlayersFragment);
        main.onBackPressed();
        frames(100);
        assertTrue(shown() instanceof NewsHomeFragment);

        // Banners: "1" opens in a Custom Tab, any other value in another app.
        main.findViewById(R.id.banner_picture).performClick();
        assertCustomTab("https://sponsor.example/home");
        main.findViewById(R.id.video_banner).performClick();
        // A plain view intent without a Custom Tabs session means another app handles the link.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals("https://sponsor.example/video", browser.getDataString());
        assertFalse(browser.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        main.findViewById(R.id.rankings_button).performClick();
        frames(100);
        assertTrue(shown() instanceof LeaguesFragment);

        openDrawer();
        // Selecting the last row, index 5, brings LOJA into view; find only matches shown views.
        menu.setSelectedGroup(5);
        frames(100);
        tap(menu, "LOJA");
        assertCustomTab(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
        openDrawer();
        tap(menu, "SITE");
        assertCustomTab("https://cdn.example/news/body.html");

        // Below Android 7 a link opens in the app's own web screen.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to M (23) only around openFragment and restored in finally, so later
        // code and tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
        try {
            // "300" opens the store link, which here loads into the web fragment checked below.
            main.openFragment("300", null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        frames(100);
        WebView web = shown().getView().findViewById(R.id.web_social);
        assertEquals(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL(), shadowOf(web).getLastLoadedUrl());

        main.findViewById(R.id.navigation_header).performClick();
        // "Entrar" finishes main and starts GuestActivity, both checked below.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Entrar");
        assertTrue(main.isFinishing());
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSubmenuOpenedInAnotherRowLeavesTheClosingRowItsOwnEntries() throws Exception {
        main = AppRun.guestInMain();
        ExpandableListView menu = main.findViewById(R.id.menu_sqare);
        openDrawer();
        // Opens the squad row's submenu first, so the next tap closes it while another opens.
        tap(menu, "ELENCO");
        // the first cell of the next row: the squad's row, built again as it closes, keeps its two entries
        ((View) find(menu, "REDES SOCIAIS").getParent()).performClick();
        // Builds group 2's first child with no convertView, the squad row as drawn while closing.
        // Its inner RecyclerView must still hold the two entries.
        View closing = menu.getExpandableListAdapter().getChildView(2, 0, true, null, menu);
        assertEquals(2, ((RecyclerView) closing.findViewById(R.id.no_scroll_child)).getAdapter().getItemCount());
        frames(300);
        // After the animation the social row's own entry, Facebook, is shown.
        assertNotNull(find(menu, "Facebook"));
    }

    @Test
    public void eachMenuDesignBuildsItsViewAndOpensScreensFromItsSubEntries() throws Exception {
        main = AppRun.guestInMain();

        // Design "1" shows the table list menu, with the given cell and sub-row ratios.
        showDesign("1", "1", "0", "0.18", "0.15");
        ExpandableListView table = visibleMenu(R.id.menu_list);
        assertTrue(table.getExpandableListAdapter() instanceof TablePullAdapter);
        // Selecting group 7 brings the squad row into view in the taller table layout.
        table.setSelectedGroup(7);
        frames(100);
        tap(table, "ELENCO");
        tap(table, "Jogadores");
        assertTrue(shown() instanceof PlayersFragment);

        // Design "2" with dialog "1" and scroll "1" shows square cells whose sub-rows scroll
        // sideways.
        showDesign("2", "1", "1", "1", "1");
        ExpandableListView strip = visibleMenu(R.id.menu_sqare_p);
        assertTrue(strip.getExpandableListAdapter() instanceof SquarePullAdapter);
        tap(strip, "O CLUBE");
        TextView history = find(strip, "História");
        // The swipe scrolls the sub-row instead of closing the drawer: the drawer stays open and
        // square_child's scrollX rises above 0.
        swipeLeft(history);
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertTrue(strip.findViewById(R.id.square_child).getScrollX() > 0);
        tap(strip, "Títulos");
        assertTrue(shown() instanceof TitlesFragment);

        // Dialog "2" switches to the grid, whose entries open their sub-entries in a popup.
        showDesign("2", "2", "0", "1", "1");
        RecyclerView grid = visibleMenu(R.id.recycleView);
        assertTrue(grid.getAdapter() instanceof SquareDialogAdapter);
        tap(grid, "ELENCO");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Choosing from the popup opens the screen and dismisses the popup.
        tap(popup.getContentView(), "Jogadores");
        assertTrue(shown() instanceof PlayersFragment);
        assertFalse(popup.isShowing());
    }

    @Test
    public void returningFromTheBackgroundRedownloadsAndRefreshesTheScreenAndMenu() throws Exception {
        String email = "fan-" + UUID.randomUUID() + "@example.com";
        String id;
        synchronized (Accounts.class) {
            // The id is taken and the account inserted under one lock on Accounts.class, so
            // writers that lock the same way never reuse an id.
            id = String.valueOf(Accounts.ACCOUNTS.size() + 1);
            Accounts.ACCOUNTS.put(id, new LinkedHashMap<>(Map.of("email", email, "password", "pw", "firstname", "Ana", "nickname", "")));
        }
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        guest.findViewById(R.id.login_text).performClick();
        Activity login = AppRun.next(guest, 5000);
        ((TextView) login.findViewById(R.id.email_login)).setText(email);
        ((TextView) login.findViewById(R.id.password_login)).setText("pw");
        // Stored before login so main shows the picture, which the wait below sees as a
        // BitmapDrawable.
        com.ixlezo.ui.settings.Settings.setFacebookProfilePicture(app, "https://cdn.example/pics/manager.png");
        login.findViewById(R.id.login_button).performClick();
        // A lambda can only write to an array slot, so this one-slot array carries the started
        // intent out of the wait.
        Intent[] started = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
        // MainActivity is built from that intent by hand so the test keeps an ActivityController
        // for the lifecycle steps below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        main = controller.get();
        assertEquals("Olá, Ana", text(main, R.id.tvNameOfUser));
        assertTrue(AppRun.waitFor(() -> ((ImageView) main.findViewById(R.id.user_picture)).getDrawable() instanceof BitmapDrawable, 5000));

        // Leaving for a link is not going to the background: nothing is downloaded again.
        main.openFragment("300", null);
        assertCustomTab(((AllLinks) MyApplication.getInstance().get("allLinks")).getStoreURL());
        // Download count before the trip out and back; it must stay the same afterwards.
        long downloads = mainDataDownloads();
        toBackground(controller);
        controller.restart().start().resume();
        // A condition that is never true makes this a plain 500 ms pause so any posted download
        // would have started.
        AppRun.waitFor(() -> false, 500);
        assertEquals(downloads, mainDataDownloads());

        // Stale data on show: a changed news title, a menu without its last row.
        ((ArrayList<HomeScreenNews>) MyApplication.getInstance().get("homeScreenArrayList")).get(0).setNewsTitle("Notícia antiga");
        // Reopening home shows the edited title, proving the stale list is what gets drawn.
        main.openFragment("1", null);
        ((WraperParser) MyApplication.getInstance().get("wParser")).getMenuRowmap().remove("5");
        rebuildMenu();
        assertEquals(5, ((ExpandableListView) main.findViewById(R.id.menu_sqare)).getExpandableListAdapter().getGroupCount());
        frames(100);
        assertNotNull(find(main.findViewById(R.id.fragment_main), "Notícia antiga"));

        // Home button: the visits are sent; back offline: the no-internet dialog.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        toBackground(controller);
        // The visits list is copied before streaming so the stream does not walk the live list
        // while it changes. The record carries this account's id and the "300" screen opened
        // earlier.
        assertTrue(AppRun.waitFor(() -> new ArrayList<>(Stats.VISITS).stream().anyMatch(v -> v.startsWith("10;" + id + ";300;")), 5000));
        // A null active network makes the app see itself offline when it comes back.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.restart().start().resume();
        View offline = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(offline, "Você está off-line"));

        // Online again, retry: the data is downloaded again and replaces what was shown.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(offline, "Tente novamente");
        View home = main.findViewById(R.id.fragment_main);
        // Draws frames on each check until the stub backend's headline appears, for up to 15 s.
        assertTrue(AppRun.waitFor(() -> {
            frames(16);
            return find(home, "Coral FC vence o clássico") != null;
        }, 15000));
        assertNull(find(home, "Notícia antiga"));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        openDrawer();
        // Closing the drawer rebuilds the menu from the new data, which again has six rows.
        drawer.closeDrawer(Gravity.START, false);
        assertEquals(6, ((ExpandableListView) main.findViewById(R.id.menu_sqare)).getExpandableListAdapter().getGroupCount());

        main.findViewById(R.id.navigation_header).performClick();
        // "Sair" logs out and sends the user to the guest screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sair");
        assertFalse(Settings.isLoggedIn(app));
        assertEquals(GuestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static long mainDataDownloads() {
        // Counts under the list's own lock so no request is added while the stream runs, as long
        // as writers use that lock too.
        synchronized (Backend.REQUESTS) {
            return Backend.REQUESTS.stream().filter(r -> r.contains("main_data_new10")).count();
        }
    }

    /** Another app or the home screen comes in front. */
    private void toBackground(ActivityController<MainActivity> controller) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        // While pause and stop run, this process reports IMPORTANCE_CACHED, so lifecycle code that
        // checks process importance sees the app as backgrounded.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        controller.pause().stop();
        // Emptied right away, so the later resume sees the app in front again.
        shadowOf(manager).setProcesses(Collections.emptyList());
    }

    private void showDesign(String type, String dialog, String scroll, String cellRatio, String subrowRatio) {
        Header header = ((WraperParser) MyApplication.getInstance().get("wParser")).getHeader();
        // The five Header values select the menu type, its dialog style, sub-row scrolling and the
        // two size ratios that rebuildMenu applies.
        header.setMenuType(type);
        header.setMenuDialog(dialog);
        header.setSubrowScroll(scroll);
        header.setCellRatio(cellRatio);
        header.setSubrowRatio(subrowRatio);
        rebuildMenu();
        openDrawer();
    }

    /** New menu data came: the drawer's next close rebuilds the menu. */
    private void rebuildMenu() {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The flag is set before the close without animation, so that close rebuilds from the
        // edited header.
        MyApplication.getInstance().setNewRedownloadisFinished(true);
        drawer.openDrawer(Gravity.START, false);
        drawer.closeDrawer(Gravity.START, false);
        frames(100);
    }

    private <T extends View> T visibleMenu(int id) {
        int[] menus = {R.id.menu_list, R.id.menu_sqare, R.id.menu_sqare_p, R.id.recycleView};
        for (int menu : menus) {
            // Exactly one of the four menu views, the requested one, is VISIBLE and the rest are
            // GONE.
            assertEquals(menu == id ? View.VISIBLE : View.GONE, main.findViewById(menu).getVisibility());
        }
        return main.findViewById(id);
    }

    private void assertCustomTab(String url) {
        // getNextStartedActivity takes the intent off the queue, so successive calls check links
        // in the order they were opened.
        Intent tab = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
        // A Custom Tab is a view intent carrying EXTRA_SESSION.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void openDrawer() {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        frames(100);
    }

    /** Runs the main looper as the screen's frames go by, drawing each one (drawer slides settle on draw). */
    private void frames(long millis) {
        View root = main.getWindow().getDecorView();
        // At least 1×1, since createBitmap rejects zero sizes before layout has run.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // One step per 16 ms frame. For example, frames(100) runs seven steps (t = 0 … 96), 112 ms
        // in all.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** A finger drags the view 150 px to the left. */
    private void swipeLeft(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The gesture starts at the view's centre in window coordinates, where the root's dispatch
        // expects it.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = main.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Ten moves of 15 px, one frame apart, share the down time as the gesture start and
            // end 150 px to the left.
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x - 15 * i, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x - 150, y, 0));
        // 500 ms of frames lets any fling or snap settle before the caller checks scroll or drawer
        // state.
        frames(500);
    }

    private static TextView find(View view, String text) {
        // Only shown views match, so text in collapsed rows or hidden menus is never found.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth-first in child order, so the first match is returned and null comes back when none
        // matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text: its clickable row or cell, or the list row holding it. */
    private void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs until a view has a click listener or sits directly in an AdapterView, since list
        // rows take taps through the list.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // A row without a listener is clicked through performItemClick with its position and
            // id, as a real tap reaches the list's item listener.
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        // 300 ms of frames lets the opened screen, submenu or popup settle before the caller
        // checks it.
        frames(300);
    }
}
