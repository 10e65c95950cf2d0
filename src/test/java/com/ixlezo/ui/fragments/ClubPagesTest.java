/*
 * Opens club pages in the main screen by menu id and checks what each shows: expandable lists,
 * about texts, fan-club tiles, partner logos, and the contact form with its map. Every test starts
 * as a guest in main and stores that screen in the main field, which all helpers read. The open
 * and tap helpers both wait a short fixed pause and then return whatever fragment sits in the main
 * container. The contact tests send through the stub backend, look their message up in its shared
 * list, and read the latest notification as the last child of the notification host.
 */
package com.ixlezo.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.ui.activites.MainActivity;
import com.ixlezo.ui.activites.YoutubeActivity;
import com.ixlezo.ui.fragments.torcida.CoralFragment;
import com.ixlezo.ui.fragments.torcida.HistoriasFragment;
import com.ixlezo.ui.fragments.torcida.MaisFragment;
import com.ixlezo.ui.fragments.torcida.PersonalFragment;
import com.ixlezo.ui.fragments.torcida.TimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.UUID;

import stub.backend.Accounts;

/** The club's pages opened from the drawer: titles, heroes, about pages, fan club, partners and contact. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {

    /**
     * Each test assigns this first, since every helper dereferences it.
     */
    private MainActivity main;

    /** Opens the menu entry (or taps the view) and returns the screen shown. */
    private Fragment open(String menuId) throws Exception {
        main.openFragment(menuId, null);
        return shown();
    }

    private Fragment tap(int id) throws Exception {
        main.findViewById(id).performClick();
        return shown();
    }

    private Fragment shown() throws Exception {
        // The condition never holds, so this call only lets 300 ms pass for the transaction and
        // layout before the container is read.
        AppRun.waitFor(() -> false, 300);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Unlike StartTest.find, this only reports whether some TextView below shows the exact text. A
     * TextView that does not match ends its own branch.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void titlesAndHeroesAreExpandableListsOpenOnTheFirst() throws Exception {
        main = AppRun.guestInMain();
        // Each row holds the menu id, the header, the group count, the first group's title and the
        // start of that group's first child text.
        String[][] pages = {{"460", "Títulos", "34", "1931", "O primeiro título"}, {"480", "Heróis", "13", "TIAGO CARDOSO (TIAGO CARDOSO DOS SANTOS)", "Para superar Birigui"}};
        for (String[] page : pages) {
            View view = open(page[0]).getView();
            assertEquals(page[1], text(view, R.id.header_name));
            ExpandableListView list = view.findViewById(R.id.titles_list);
            ExpandableListAdapter adapter = list.getExpandableListAdapter();
            assertEquals(Integer.parseInt(page[2]), adapter.getGroupCount());
            // The first group must already be expanded when the page opens.
            assertTrue(list.isGroupExpanded(0));
            // Builds the views straight from the adapter with no recycled view, so the check does
            // not depend on what the list has laid out.
            assertEquals(page[3], text(adapter.getGroupView(0, true, null, list), R.id.text));
            assertTrue(text(adapter.getChildView(0, 0, true, null, list), R.id.text_title).startsWith(page[4]));
        }
    }

    @Test
    public void aboutPagesShowTheirHeaderAndBodyAndSymbolsPlaysTheVideo() throws Exception {
        main = AppRun.guestInMain();
        // Each row holds the menu id, the header, and the string resource that the body must show
        // somewhere on the page.
        Object[][] pages = {{"140", "História", R.string.history_body}, {"160", "Estádio", R.string.stadium_body},
                {"250", "Clube", R.string.club_body}, {"270", "Organização", R.string.organization_body},
                {"290", "Símbolos", R.string.symbols_body}};
        for (Object[] page : pages) {
            View view = open((String) page[0]).getView();
            assertEquals(page[1], text(view, R.id.header_name));
            assertTrue(shows(view, main.getString((Integer) page[2])));
        }

        // The symbols page is opened last, so its play button is the one on screen.
        main.findViewById(R.id.play_video).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubeActivity.class.getName(), video.getComponent().getClassName());
        // The player receives the video id through the KEY_VIDEO_ID extra.
        assertEquals("KGhzqVU_t8k", video.getStringExtra("KEY_VIDEO_ID"));
    }

    @Test
    public void fanClubTilesOpenTheirPages() throws Exception {
        main = AppRun.guestInMain();
        assertEquals("Torcida", text(open("490").getView(), R.id.header_name));
        // Tiles are paired by index with the page classes on the next line.
        int[] tiles = {R.id.relative_one, R.id.relative_third, R.id.relative_fourth, R.id.relative_fifth};
        Class<?>[] pages = {TimeFragment.class, HistoriasFragment.class, PersonalFragment.class, MaisFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(pages[i], tap(tiles[i]).getClass());
            // Reopens the fan-club page after each tile, because the tile's page has replaced it
            // in the container.
            open("490");
        }
        // The sixth tile is handled on its own so that its page text can also be checked.
        Fragment coral = tap(R.id.relative_sixth);
        assertTrue(coral instanceof CoralFragment);
        assertTrue(text(coral.getView(), R.id.text3).startsWith("Esse jogo não é um a um\n"));
    }

    @Test
    public void partnersShowTheSplashLogosAndOpenTheirSites() throws Exception {
        main = AppRun.guestInMain();
        View view = open("70").getView();
        assertEquals("Parceiros", text(view, R.id.header_name));
        int[] logos = {R.id.cobra_coral, R.id.itaipawa, R.id.lquine, R.id.kicaldo, R.id.masterboi, R.id.servhost};
        String[] keys = {"cobraCoralImage", "itaipavaImage", "lquineImage", "kicaldoImage", "masterBoiImage", "servhostImage"};
        for (int i = 0; i < logos.length; i++) {
            // assertSame requires each logo to be the very bitmap the application holds under its
            // key, not an equal copy.
            assertSame(MyApplication.getInstance().get(keys[i]), ((BitmapDrawable) ((ImageView) view.findViewById(logos[i])).getDrawable()).getBitmap());
        }

        // One logo is enough to check that a tap opens a view intent for the site.
        view.findViewById(R.id.kicaldo).performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.kicaldo.com.br/", site.getDataString());
    }

    /** The notification the contact page shows last. */
    private String notice() {
        // Notifications are added to this layout, so its last child is the newest.
        RelativeLayout host = main.findViewById(R.id.rlSplashScreenMessageNotification);
        return ((TextView) host.getChildAt(host.getChildCount() - 1)).getText().toString();
    }

    /**
     * Fills the email, name and message fields of the contact page now shown.
     */
    private void fill(String email, String name, String message) {
        ((TextView) main.findViewById(R.id.corre)).setText(email);
        ((TextView) main.findViewById(R.id.name)).setText(name);
        ((TextView) main.findViewById(R.id.message_to_sent)).setText(message);
    }

    @Test
    public void contactSendsTheMessageShowsTheReplyAndTheClubOnTheMap() throws Exception {
        main = AppRun.guestInMain();
        Fragment contact = open("130");
        // A one-slot array lets the callback hand the map out. The reads right after assume the
        // callback ran inside getMapAsync.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contact.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The club marker is the map's first. Positions are compared to within 1e-9, and the zoom
        // below must match exactly.
        Marker club = map[0].getMarkers().get(0);
        assertEquals(-8.0265433, club.getPosition().latitude, 1e-9);
        assertEquals("Example Club", club.getSnippet());
        assertEquals(-34.8926415, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(15f, map[0].getCameraPosition().zoom, 0f);

        // A random email picks this test's message out of the stub's shared message list.
        String email = UUID.randomUUID() + "@fan.example";
        fill(email, "Ana", "Quando abre a loja?");
        main.findViewById(R.id.button).performClick();
        // The progress view returns to GONE once the send completes.
        assertTrue(AppRun.waitFor(() -> main.findViewById(R.id.progress_web).getVisibility() == View.GONE, 10000));

        Map<String, String> sent = Accounts.MESSAGES.stream().filter(m -> email.equals(m.get("email"))).findFirst().get();
        assertEquals("Ana", sent.get("name"));
        assertEquals("Quando abre a loja?", sent.get("message"));
        assertEquals("Mensagem enviada. Obrigado!", notice());
        // After a successful send the form is cleared, so the email field reads empty.
        assertEquals("", text(main.findViewById(R.id.fragment_main), R.id.corre));
    }

    @Test
    public void contactRefusedWhenAFieldIsEmptyOrOffline() throws Exception {
        main = AppRun.guestInMain();
        open("130");
        String email = UUID.randomUUID() + "@fan.example";

        fill(email, "Ana", "");
        main.findViewById(R.id.button).performClick();
        // The empty message is refused without a request, so a fixed pause is enough before
        // reading the notice.
        AppRun.waitFor(() -> false, 300);
        assertEquals("Preencha todos os campos", notice());

        fill(email, "Ana", "Oi");
        // Null active network info makes the device offline for the rest of the test.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.button).performClick();
        AppRun.waitFor(() -> false, 300);
        assertEquals("Você está off-line...", notice());
        // When refused offline, the form keeps the entered email and nothing reaches the stub.
        assertEquals(email, text(main.findViewById(R.id.fragment_main), R.id.corre));
        assertFalse(Accounts.MESSAGES.stream().anyMatch(m -> email.equals(m.get("email"))));
    }
}
