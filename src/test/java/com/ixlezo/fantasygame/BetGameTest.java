/*
 * Drives the bet game through the real screens against the stub backend and checks what the user
 * sees and what the backend stores. Each test makes a fresh account, can seed open bets for it in
 * Bets.BETTORS, then logs in through the guest and login screens. Helpers read dialogs and rows as
 * bracketed text and count logged requests by regex. The @After hook pauses the main screen, so
 * its polling stops before the next test's app starts.
 */
package com.ixlezo.fantasygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ixlezo.AppRun;
import com.ixlezo.R;
import com.ixlezo.models.application.MyApplication;
import com.ixlezo.models.pojo.AllLinks;
import com.ixlezo.ui.activites.GuestActivity;
import com.ixlezo.ui.activites.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.backend.Accounts;
import stub.backend.Backend;
import stub.backend.Bets;

/** The bet game from the main screen: placing bets, refusals, results and bonus, as a user gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BetGameTest {

    /**
     * Set by each test so leave() can pause that screen afterwards.
     */
    private MainActivity main;

    /** Pauses the main screen, as leaving the app would: its polling lists stop before the next test's app starts. */
    @After
    public void leave() {
        leave(main);
    }

    public static void leave(MainActivity main) {
        // Skipped when login never produced a main screen, or when the screen is already
        // finishing, as in the guest test after it opens the register screen.
        if (main != null && !main.isFinishing()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        }
    }

    /** A fresh backend account (password "secret"); its user id. */
    public static String account(String nickname) {
        // Ids count from 7000 by map size, so each call gets a new id while entries are only
        // added. For example, with 3 existing accounts the id is "7003".
        String id = String.valueOf(7000 + Accounts.ACCOUNTS.size());
        Map<String, String> account = new LinkedHashMap<>();
        account.put("email", "bettor" + id + "@test.example");
        account.put("password", "secret");
        account.put("firstname", "Ana");
        account.put("nickname", nickname);
        // Adding the account to the stub backend's map is enough for the login screen to accept
        // its email with "secret".
        Accounts.ACCOUNTS.put(id, account);
        return id;
    }

    /** Logs the account in from the guest screen ("I have an account"); the main screen once its bets are in. */
    static MainActivity logIn(String user) throws Exception {
        // Launches the app and waits up to 20 s for the next activity, the guest screen.
        Activity guest = AppRun.next(AppRun.launch(), 20000);
        guest.findViewById(R.id.login_text).performClick();
        Activity login = AppRun.next(guest, 5000);
        ((EditText) login.findViewById(R.id.email_login)).setText(Accounts.ACCOUNTS.get(user).get("email"));
        ((EditText) login.findViewById(R.id.password_login)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        MainActivity main = (MainActivity) AppRun.next(login, 10000);
        // Waits for the main screen's user-bet download to finish, so odd alphas and settlement
        // dialogs are in place before a test asserts on them.
        AppRun.waitFor(() -> main.downloadUserBets.getStatus() == AsyncTask.Status.FINISHED, 5000);
        return main;
    }

    /** A bet the user placed earlier, still open at the backend. */
    public static void openBet(String user, String matchId, String pick, float odd, float amount) {
        // Home, away and date are fixed. The picks assertions in the settlement test expect "Casa
        // x Fora" and "2024-06-01".
        Bets.Bet bet = new Bets.Bet();
        bet.matchId = matchId;
        bet.home = "Casa";
        bet.away = "Fora";
        bet.date = "2024-06-01";
        bet.pick = pick;
        bet.odd = odd;
        bet.amount = amount;
        // Creates the bettor record on its first bet. Later calls add to the same list.
        Bets.BETTORS.computeIfAbsent(user, id -> new Bets.Bettor()).bets.add(bet);
    }

    static int requests(String regex) {
        // Counting runs while holding the list's monitor, so the stream does not overlap appends
        // made under the same lock. The pattern uses find(), so it can match anywhere in a request
        // string.
        synchronized (Backend.REQUESTS) {
            return (int) Backend.REQUESTS.stream().filter(r -> java.util.regex.Pattern.compile(regex).matcher(r).find()).count();
        }
    }

    /** The texts shown in a view and its visible children. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // A hidden view adds nothing, and neither do its children. Assertions therefore see only
        // what is visible.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                // EditText extends TextView, so typed values appear in brackets too, for example
                // "[100]".
                texts.append('[').append(((TextView) view).getText()).append(']');
            }
            // The instanceof check is part of the loop condition, so a view that is not a group
            // ends the loop before the cast.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so only rows laid out on screen can match. The
        // taller "h1600dp" configuration gives room for more of them.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message carries the list's whole text, so a failure shows which rows were present.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Taps the view and returns the dialog it opened. */
    static Dialog tapForDialog(View view) throws Exception {
        // ShadowDialog.getLatestDialog() returns the last dialog shown. A different object after
        // the tap means the tap opened a dialog. Waiting up to 5 s covers dialogs that open after
        // a backend reply.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000);
        // On failure, the message is the text of the screen that was tapped.
        assertNotSame(texts(view.getRootView()), before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static Dialog placeBet(Dialog placeBetDialog, String amount) throws Exception {
        ((EditText) placeBetDialog.findViewById(R.id.place_bet_amount)).setText(amount);
        // The returned dialog is the confirmation when the backend accepts the bet, or the refusal
        // when it does not.
        return tapForDialog(placeBetDialog.findViewById(R.id.place_bet_confirm));
    }

    @Test
    public void betOnMatchPageIsConfirmedListedInPicksAndLocksItsOdds() throws Exception {
        String user = account("Bia" + Accounts.ACCOUNTS.size());
        main = logIn(user);
        // Opens page "620" with a new View as its second argument, then waits for a match row
        // showing 2.45 before tapping it.
        main.openFragment("620", new View(main));
        AppRun.waitFor(() -> main.findViewById(R.id.matches_list) != null && texts(main.findViewById(R.id.matches_list)).contains("2.45"), 5000);
        row(main.findViewById(R.id.matches_list), "2.45").performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.live_odds) != null, 3000);

        // Taps the away odd, bets 100, and expects 280.00 to win, from 100 × 2.80.
        Dialog confirmation = placeBet(tapForDialog(main.findViewById(R.id.away_odd_button)), "100");
        assertTrue(text(confirmation), text(confirmation).contains("[Palpite feito!][Coral FC][x][Atlético Norte][Palpite em Atlético Norte][2.80][Valor][100][Para ganhar][280.00]"));
        assertEquals("9202", Bets.BETTORS.get(user).bets.get(0).matchId);
        // The wallet goes from 2000 to 1900 after the 100 stake. 2000 is the starting wallet, as
        // the amount test shows.
        assertEquals(1900f, Bets.BETTORS.get(user).wallet, 0.001f);
        // After the bet, the match page dims the home odd to 0.3.
        assertEquals(0.3f, main.findViewById(R.id.odd_home).getAlpha(), 0.001f);

        confirmation.findViewById(R.id.button_bets).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.predictions_tab_picks) != null, 3000);
        main.findViewById(R.id.predictions_tab_picks).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.picks_list) != null, 3000);
        String picks = texts(main.findViewById(R.id.picks_list));
        assertTrue(picks, picks.contains("[Saldo][1900.00][EM JOGO][Aberto][Coral FC x Atlético Norte]"));
        assertTrue(picks, picks.contains("[Palpite em Atlético Norte (2.80)][Valor 100   Para ganhar 280.00]"));
    }

    @Test
    public void secondBetOnTheSameMatchIsRefused() throws Exception {
        String user = account("Caio" + Accounts.ACCOUNTS.size());
        // An open bet on match 9001 exists before login, so the main screen's odds for that match
        // start dimmed.
        openBet(user, "9001", "1", 1.85f, 50);
        main = logIn(user);

        AppRun.waitFor(() -> main.findViewById(R.id.odd_x).getAlpha() < 1, 2000);
        // The main screen dims this odd to 0.7. A tap then shows an in-screen notice only: no
        // dialog opens and no placebet request is sent.
        assertEquals(0.7f, main.findViewById(R.id.odd_x).getAlpha(), 0.001f);
        main.findViewById(R.id.x_odd_button).performClick();
        assertEquals("[Palpite já feito!]", texts(main.findViewById(R.id.rlSplashScreenMessageNotification)));
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, requests("p=placebet.*user_id=" + user + "&"));
        assertEquals(1, Bets.BETTORS.get(user).bets.size());
    }

    @Test
    public void guestIsAskedToRegister() throws Exception {
        main = AppRun.guestInMain();
        // A guest's tap on an odd opens the register prompt instead of the place-bet dialog.
        Dialog register = tapForDialog(main.findViewById(R.id.home_odd_button));
        assertTrue(text(register), text(register).contains("[Cadastre-se para fazer seu palpite]"));
        register.findViewById(R.id.button_register).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuestActivity.class.getName(), next.getComponent().getClassName());
        // The register button starts the guest screen and finishes the main screen. leave() then
        // skips pausing it.
        assertTrue(main.isFinishing());
        assertEquals(0, requests("p=placebet&app_id=10&user_id=0&"));
    }

    @Test
    public void resultsAndBonusAreShownAfterABetIsSettled() throws Exception {
        String user = account("Duda" + Accounts.ACCOUNTS.size());
        openBet(user, "9000", "1", 2.5f, 100);
        // A zero wallet, together with the lost bet, leads to the bonus dialog after the results
        // dialog.
        Bets.BETTORS.get(user).wallet = 0;
        main = logIn(user);

        // The results dialog comes first and the bonus dialog last. The bonus is moved into the
        // wallet: 0 + 500 = 500, and the bonus amount is then 0.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(text(ShadowDialog.getShownDialogs().get(0)), text(ShadowDialog.getShownDialogs().get(0)).contains("[Resultados][Ganhos: 0\nPerdidos: 1\nDevolvidos: 0]"));
        assertTrue(text(ShadowDialog.getLatestDialog()), text(ShadowDialog.getLatestDialog()).contains("[Bônus!][Você ganhou um bônus de 500.00]"));
        assertEquals(0f, com.ixlezo.ui.settings.Settings.getBonusAmount(main), 0f);
        assertEquals(500f, com.ixlezo.ui.settings.Settings.getWallet(main), 0f);
    }

    /** Won pays amount x odd, lost pays nothing, a team pick on a drawn match gets its stake back. */
    @Test
    public void settlementPaysWinsAndPushesNotLosses() throws Exception {
        String user = account("Eva" + Accounts.ACCOUNTS.size());
        // Three bets of 100 each, at 2.10 on 9101, 2.50 on 9000 and 3.00 on 9203. The backend
        // settles them as won, lost and returned.
        openBet(user, "9101", "1", 2.10f, 100);
        openBet(user, "9000", "1", 2.50f, 100);
        openBet(user, "9203", "2", 3.00f, 100);
        // Worked balance: 1700 + 100 × 2.10 + 0 + 100 = 2010, the Saldo the picks list must show.
        Bets.BETTORS.get(user).wallet = 1700;
        main = logIn(user);

        assertTrue(text(ShadowDialog.getLatestDialog()).contains("[Ganhos: 1\nPerdidos: 1\nDevolvidos: 1]"));
        main.openFragment("620", new View(main));
        AppRun.waitFor(() -> main.findViewById(R.id.predictions_tab_picks) != null, 3000);
        main.findViewById(R.id.predictions_tab_picks).performClick();
        AppRun.waitFor(() -> main.findViewById(R.id.picks_list) != null, 3000);
        String picks = texts(main.findViewById(R.id.picks_list));
        assertTrue(picks, picks.startsWith("[Saldo][2010.00][EM JOGO][Nenhum palpite ainda][Encerrados]"));
        assertTrue(picks, picks.contains("[Ganhou][Casa x Fora][2024-06-01][Palpite em Casa (2.10)]"));
        assertTrue(picks, picks.contains("[Perdeu][Casa x Fora][2024-06-01][Palpite em Casa (2.50)]"));
        assertTrue(picks, picks.contains("[Devolvido][Casa x Fora][2024-06-01][Palpite em Fora (3.00)]"));
    }

    /** No nickname yet: age and nickname first; then the game-or-sponsor choice when the sponsor's bets are on. */
    @Test
    public void aTapOpensTheDialogItsRulesCallFor() throws Exception {
        // An empty nickname makes the first odd tap open the verification dialog instead of the
        // place-bet dialog.
        String user = account("");
        main = logIn(user);

        Dialog verification = tapForDialog(main.findViewById(R.id.home_odd_button));
        EditText nickname = verification.findViewById(R.id.verification_nickname);
        View confirm = verification.findViewById(R.id.verification_confirm);
        nickname.setText("Fabi" + user);
        confirm.performClick();
        // The age box is still unchecked, so confirming fails on age first, whatever the nickname.
        assertTrue(text(verification), text(verification).endsWith("[O jogo é para maiores de 18 anos.]"));
        ((CheckBox) verification.findViewById(R.id.verification_age)).setChecked(true);
        // With an id such as "7005", "Fabiana_7005" has 12 characters, above the limit of 10.
        // "Fabi7005" has 8 characters and passes.
        nickname.setText("Fabiana_" + user);
        confirm.performClick();
        assertTrue(text(verification).endsWith("[O apelido pode ter até 10 caracteres!]"));
        nickname.setText("Fabi-" + user);
        confirm.performClick();
        assertTrue(text(verification).endsWith("[Use apenas letras, números e _ no apelido!]"));
        // None of the three refused entries reached the backend's nickname call.
        assertEquals(0, requests("user_id=" + user + "&p=nickname"));
        nickname.setText("Fabi" + user);
        // A valid nickname is saved at the backend, and the same tap then opens the place-bet
        // dialog for the home pick at 1.85.
        Dialog placeBet = tapForDialog(confirm);
        assertEquals("Fabi" + user, Accounts.ACCOUNTS.get(user).get("nickname"));
        assertTrue(text(placeBet), text(placeBet).contains("[Confirme seu palpite][Coral FC x Leões FC][Palpite em Coral FC][Cotação: 1.85]"));
        placeBet.findViewById(R.id.place_bet_cancel).performClick();

        AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        // Turning both flags on in the stored links makes the next odd tap offer the game or the
        // sponsor. The sponsor choice starts a view of the sponsor URL, and the game choice leads
        // to the place-bet dialog for the draw at 3.20.
        allLinks.setDroidRealBet("1");
        allLinks.setDroidBetPopup("1");
        Dialog gameOrSponsor = tapForDialog(main.findViewById(R.id.x_odd_button));
        assertTrue(text(gameOrSponsor), text(gameOrSponsor).contains("[JOGO][APOSTAR]"));
        gameOrSponsor.findViewById(R.id.button_bet).performClick();
        assertEquals("https://sponsor.example/", shadowOf(main).getNextStartedActivity().getDataString());
        placeBet = tapForDialog(tapForDialog(main.findViewById(R.id.x_odd_button)).findViewById(R.id.button_game));
        assertTrue(text(placeBet), text(placeBet).contains("[Palpite em Empate][Cotação: 3.20]"));
    }

    /** Amounts from 1 to the wallet are sent; the backend's refusal is shown as it words it. */
    @Test
    public void theAmountIsCheckedAgainstTheWallet() throws Exception {
        String user = account("Gil" + Accounts.ACCOUNTS.size());
        main = logIn(user);

        Dialog placeBet = tapForDialog(main.findViewById(R.id.home_odd_button));
        // Confirming with no amount typed shows the empty-amount notice inside the same dialog.
        placeBet.findViewById(R.id.place_bet_confirm).performClick();
        assertTrue(text(placeBet), text(placeBet).endsWith("[Digite um valor]"));
        ((EditText) placeBet.findViewById(R.id.place_bet_amount)).setText("2001");
        placeBet.findViewById(R.id.place_bet_confirm).performClick();
        assertTrue(text(placeBet).endsWith("[Valor maior que o seu saldo]"));
        assertEquals(0, requests("p=placebet.*user_id=" + user + "&"));

        // With an open bet on the same match, the backend refuses the 2000 stake, and its own
        // wording is shown.
        openBet(user, "9001", "2", 4.10f, 10);
        Dialog refusal = placeBet(placeBet, "2000");
        assertTrue(text(refusal), text(refusal).contains("[Você já apostou neste jogo.]"));
        Bets.BETTORS.get(user).bets.clear();
        // After the backend's bets are cleared, 2000 is accepted and the wallet ends at 0.
        Dialog confirmation = placeBet(tapForDialog(main.findViewById(R.id.home_odd_button)), "2000");
        assertTrue(text(confirmation), text(confirmation).contains("[Palpite feito!]"));
        assertEquals(0f, Bets.BETTORS.get(user).wallet, 0f);
    }

    /** Closing the refusal or the confirmation frees the screen for other dialogs; a draw without its term reads in English. */
    @Test
    public void closedBetDialogsFreeTheScreenAndADrawNeedsNoTerm() throws Exception {
        String terms = "/esports/content/terms10_PT.gz";
        String served = new String(Files.readAllBytes(new File(Backend.CONTENT, terms).toPath()), StandardCharsets.UTF_8);
        String user = account("Hugo" + Accounts.ACCOUNTS.size());
        // Lines of the terms file that mention "betDraw" are removed while login downloads the
        // terms. The file is restored right after, so only this session lacks that term.
        Backend.script(terms, p -> served.replaceAll(".*\"betDraw\".*", ""));
        try {
            main = logIn(user);
        } finally {
            Backend.unscript(terms);
        }
        openBet(user, "9001", "2", 4.10f, 10);
        // The refusal dialog is closed with its register button. The gameShowed flag must be false
        // afterwards.
        placeBet(tapForDialog(main.findViewById(R.id.x_odd_button)), "100").findViewById(R.id.button_register).performClick();
        assertFalse((Boolean) MyApplication.getInstance().get("gameShowed"));

        Bets.BETTORS.get(user).bets.clear();
        Dialog confirmation = placeBet(tapForDialog(main.findViewById(R.id.x_odd_button)), "100");
        // With the term missing, the confirmation falls back to the English text for a draw.
        assertTrue(text(confirmation), text(confirmation).contains("[Bet on Draw]"));
        confirmation.findViewById(R.id.cancel).performClick();
        assertFalse(confirmation.isShowing());
        assertFalse((Boolean) MyApplication.getInstance().get("gameShowed"));
    }
}
