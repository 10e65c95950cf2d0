/*
 * Robolectric tests that open the players grid (menu "190") and the managers grid (menu "200") as
 * a guest and check each row's text, the span each row takes and the detail screen a tapped row
 * opens. Rows are made by calling the adapter's createViewHolder and bindViewHolder directly, so
 * any position can be checked whether or not the grid has laid it out. Some tests change the
 * served models held by MyApplication before opening the menu, so the screens are built from the
 * changed data. Each test sets main first, since open and tap both read it.
 */
package com.ixlezo.ui.fragments.playersmanagers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.Managers;
import com.ixlezo.models.pojo.Player;
import com.ixlezo.ui.activites.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Players (menu "190") and managers (menu "200"): the grids of the served squad and their detail screens. */
@RunWith(RobolectricTestRunner.class)
public class PlayersManagersTest {

    /**
     * Assigned at the start of each test; open and tap need it set.
     */
    private MainActivity main;

    /** Opens the menu entry and returns its grid. */
    private RecyclerView open(String menuId, int gridId) throws Exception {
        main.openFragment(menuId, null);
        AppRun.waitFor(() -> main.findViewById(gridId) != null, 3000);
        return main.findViewById(gridId);
    }

    /** The grid's row at a position, made and bound by its adapter as the grid does. */
    private static View row(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A fresh holder, not attached to the grid; clicking its itemView still runs the listeners
        // bound to it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row and returns the screen it opened. */
    private Fragment tap(View row) throws Exception {
        row.performClick();
        // The condition is never true, so this waits the full 300 ms for the fragment change to
        // take effect.
        AppRun.waitFor(() -> false, 300);
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    @Test
    public void playersGridByPositionOpensThePlayer() throws Exception {
        main = AppRun.guestInMain();
        RecyclerView grid = open("190", R.id.playersRecyclerView);

        assertEquals("JOGADORES", text(main.findViewById(R.id.fragment_main), R.id.header_name));
        // Served: 1 goalkeeper, 2 defenders, 1 midfielder, 2 forwards; each position heads its players.
        String[] rows = {"GOLEIROS", "Marcos", "DEFENSORES", "Rafael", "Diego", "MEIO-CAMPISTAS", "Bruno", "ATACANTES", "Lucas", "Thiago"};
        assertEquals(rows.length, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        for (int i = 0; i < rows.length; i++) {
            // The second character tells headers apart: "GOLEIROS" has 'O' and is a header,
            // "Marcos" has 'a' and is a player, so capitalised names are not taken for headers.
            boolean header = Character.isUpperCase(rows[i].charAt(1));
            assertEquals(rows[i], text(row(grid, i), header ? R.id.header_text : R.id.player_name));
            // Headers take 2 spans of the grid, players 1.
            assertEquals(header ? 2 : 1, spans.getSpanSize(i));
        }

        // The second defender is the third player served: his cell opens his own detail.
        Fragment opened = tap(row(grid, 4));
        assertTrue(opened instanceof PlayerDetailsFragment);
        View detail = opened.getView();
        assertEquals("Diego Alves", text(detail, R.id.player_name));
        assertEquals("6", text(detail, R.id.btPlayerNumber));
        assertEquals("Defensores", text(detail, R.id.position));
        assertEquals("Uruguai", text(detail, R.id.nationality));
        assertEquals("75 kg", text(detail, R.id.weight));
        assertEquals("1,78 m", text(detail, R.id.height));
        assertEquals("Porto Azul", text(detail, R.id.transfer_name));
        assertEquals("Porto Azul", text(detail, R.id.history_club_id));
        assertEquals("21/01/1993 31", text(detail, R.id.age));
    }

    @Test
    public void playerWithoutPicturesOrOriginGetsPlaceholderAndDash() throws Exception {
        main = AppRun.guestInMain();
        // The last player served has no pictures; here his origin is missing too.
        Player thiago = ((ArrayList<Player>) MyApplication.getInstance().get("playerArrayList")).get(5);
        // Without the player_origin entry the detail's transfer field shows "-".
        thiago.getExtraInfoPlayer().removeIf(info -> info.getTermID().equals("player_origin"));
        RecyclerView grid = open("190", R.id.playersRecyclerView);

        // Position 9 is Thiago, the last of the ten rows.
        View cell = row(grid, 9);
        // Lets the picture load finish before the drawable shown is read.
        AppRun.waitFor(() -> false, 300);
        assertEquals(R.drawable.player_placeholder, shadowOf(((ImageView) cell.findViewById(R.id.player_picture)).getDrawable()).getCreatedFromResId());
        View detail = tap(cell).getView();
        assertEquals("Thiago Reis", text(detail, R.id.player_name));
        assertEquals(R.drawable.player_placeholder, shadowOf(((ImageView) detail.findViewById(R.id.player_placeholder)).getDrawable()).getCreatedFromResId());
        assertEquals("-", text(detail, R.id.transfer_name));
        assertEquals("68 kg", text(detail, R.id.weight));
    }

    @Test
    public void managersGridOpensTheManager() throws Exception {
        main = AppRun.guestInMain();
        RecyclerView grid = open("200", R.id.managmentRecyclerView);

        assertEquals("COMISSÃO TÉCNICA", text(main.findViewById(R.id.fragment_main), R.id.header_name));
        String[] rows = {"TÉCNICO", "Paulo Mendes", "AUXILIAR TÉCNICO", "André Rocha", "PREPARADOR FÍSICO", "Carlos Nunes"};
        assertEquals(rows.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            // Each role has one manager, so even positions are headers and odd ones names: 0
            // TÉCNICO, 1 Paulo Mendes, and so on.
            assertEquals(rows[i], text(row(grid, i), i % 2 == 0 ? R.id.header_text : R.id.name_left));
        }

        // Position 5 is Carlos Nunes, under PREPARADOR FÍSICO.
        View detail = tap(row(grid, 5)).getView();
        assertEquals("Carlos Nunes", text(detail, R.id.manager_name));
        assertEquals("Posição Preparador físico|Idade 48|Nacionalidade Portugal", rows(detail));
    }

    @Test
    public void managerDetailShowsOnlyValuesPresentAndPlaceholder() throws Exception {
        main = AppRun.guestInMain();
        // The head coach served without pictures and without age.
        Managers coach = ((LinkedHashMap<String, ArrayList<Managers>>) MyApplication.getInstance().get("hashmapManagers")).values().iterator().next().get(0);
        coach.getManagerPictures().clear();
        // With an empty age the detail leaves the "Idade" row out, as the expected rows show.
        coach.setManagerAge("");
        RecyclerView grid = open("200", R.id.managmentRecyclerView);

        View detail = tap(row(grid, 1)).getView();
        assertEquals("Paulo Mendes", text(detail, R.id.manager_name));
        assertEquals("Posição Técnico|Nacionalidade Brasil", rows(detail));
        // assertSame requires the very Bitmap the app keeps as its placeholder, not an equal copy.
        assertSame(MyApplication.getInstance().get("placeHolderPlayers"),
                ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.manager_placeholder)).getDrawable()).getBitmap());
    }

    /** The manager's detail rows, "label value" joined with "|". */
    private static String rows(View detail) {
        ListView list = detail.findViewById(R.id.manager_details);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the old view makes the adapter build each row anew, and counting by
            // the adapter covers rows the list has not laid out.
            View row = list.getAdapter().getView(i, null, list);
            all.append(i > 0 ? "|" : "").append(text(row, R.id.detail_key)).append(' ').append(text(row, R.id.detail_description));
        }
        return all.toString();
    }
}
