/*
 * Drives the account screens under Robolectric against the stub backend, starting each test from
 * the guest screen the app opens at launch. Each test types into the forms and then checks the
 * next screen, the newest message-bar text and the records kept in Accounts.ACCOUNTS or
 * Accounts.RECOVERIES. tap clicks a view and waits through AppRun.next for the screen the click
 * starts. refusal instead expects a new message-bar child and no new screen. Accounts come either
 * from the register form or straight from seedAccount, and random e-mails keep tests apart in the
 * shared static maps.
 */
package com.ixlezo.ui.activites;

import static com.ixlezo.ui.activites.StartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.ixlezo.AppRun;
import com.ixlezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stub.backend.Accounts;

/** The account screens reached from the guest screen: register, login, password recovery. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Eight characters of a random UUID make each address unique, so accounts left in the static
     * Accounts maps by other tests never match the one a test looks up.
     */
    private static String freshEmail() {
        return "fan-" + UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /** Types the values into the fields: id, text, id, text... */
    private static void type(Activity activity, Object... fields) {
        // Arguments come in id/text pairs, so the loop steps by two. Each id must name a TextView
        // or a subclass such as EditText.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
    }

    /** The newest message bar shown on the screen, or null. */
    private static String notice(Activity activity) {
        // The bar holds one child per message shown, so the last child is the newest and an empty
        // bar means no message.
        ViewGroup bar = activity.findViewById(R.id.rlSplashScreenMessageNotification);
        int count = bar.getChildCount();
        return count == 0 ? null : ((TextView) bar.getChildAt(count - 1)).getText().toString();
    }

    /** Taps the view and returns the screen it opens. */
    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Waits up to 20 seconds for the screen the click starts. refusal relies on the same call
        // returning null when no screen opens.
        return AppRun.next(activity, 20000);
    }

    /** Taps the view, waits for a new message bar and returns its text; the screen must stay. */
    private static String refusal(Activity activity, int id) throws Exception {
        // The child count is taken before the click so the wait below can tell a new message from
        // one already on screen.
        ViewGroup bar = activity.findViewById(R.id.rlSplashScreenMessageNotification);
        int count = bar.getChildCount();
        activity.findViewById(id).performClick();
        // The wait's result is not checked. If no bar appears, notice returns an older message or
        // null and the caller's assertEquals fails instead.
        AppRun.waitFor(() -> bar.getChildCount() > count, 10000);
        // A 100 ms wait must find no new screen: a refused form keeps the user where they are.
        assertNull(AppRun.next(activity, 100));
        return notice(activity);
    }

    private static Activity guest() throws Exception {
        // Launches the app and waits for the first screen it moves to, which the tests use as the
        // guest screen.
        return AppRun.next(AppRun.launch(), 20000);
    }

    /** An account as the backend keeps it after registering; its id. */
    private static String seedAccount(String email, String password, String firstName) {
        // Derived from the e-mail's hash, so seeding the same e-mail twice overwrites the same
        // entry.
        String id = "9" + Math.abs(email.hashCode());
        Map<String, String> account = new HashMap<>();
        account.put("email", email);
        account.put("password", password);
        account.put("firstname", firstName);
        account.put("nickname", "");
        // Written straight into the backend's static map, so login and recovery find the account
        // without the register form.
        Accounts.ACCOUNTS.put(id, account);
        return id;
    }

    @Test
    public void registerOnOnePageThenLoginOpensMain() throws Exception {
        // With signUpPages at "1", the value the two-page test restores, the continue button
        // registers at once and lands on login with the e-mail prefilled and a notice.
        Activity register = tap(guest(), R.id.register);
        String email = freshEmail();
        type(register, R.id.email_text, email, R.id.password, "segredo1", R.id.last_name, "Souza", R.id.first_name, "Rita");
        Activity login = tap(register, R.id.register_continue);
        assertTrue(login instanceof LoginActivity);
        assertEquals(email, text(login, R.id.email_login));
        assertEquals("Cadastro realizado. Faça login.", notice(login));

        Activity main = tap(login, R.id.login_button);
        assertTrue(main instanceof MainActivity);
        assertTrue(Settings.isLoggedIn(main));
        // getUserR gives the logged-in account id, which keys the backend map; its e-mail proves
        // the session belongs to the new account.
        assertEquals(email, Accounts.ACCOUNTS.get(Settings.getUserR(main)).get("email"));
        assertTrue(text(main, R.id.tvNameOfUser).endsWith(", Rita"));
    }

    @Test
    public void registerOnTwoPagesSendsTheCountry() throws Exception {
        // The page count is restored in finally right after the register screen opens, so a
        // failing tap never leaves later tests on two pages. The screen has already taken the
        // two-page layout, as the assertions below show.
        Accounts.signUpPages = "2";
        Activity register;
        try {
            register = tap(guest(), R.id.register);
        } finally {
            Accounts.signUpPages = "1";
        }
        // On the two-page form the continue button carries this label instead of finishing
        // sign-up.
        assertEquals("CADASTRAR", text(register, R.id.register_continue));
        String email = freshEmail();
        type(register, R.id.email_text, email, R.id.password, "segredo1", R.id.last_name, "Lima", R.id.first_name, "Caio");
        Activity second = tap(register, R.id.register_continue);
        assertTrue(second instanceof RegisterSecondActivity);
        Spinner country = second.findViewById(R.id.country);
        // Eleven countries, with Portugal at index 9, the index selected below.
        assertEquals(11, country.getCount());
        assertEquals("Portugal", country.getItemAtPosition(9));
        // As on a device: the row is laid out before the selection is reported.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            country.setSelection(9);
            // The selection is reported later, so the wait needs both a laid-out selected view and
            // position 9 before the city is typed.
            AppRun.waitFor(() -> country.getSelectedView() != null && country.getSelectedItemPosition() == 9, 2000);
        } finally {
            // Cleared in finally so other tests keep Robolectric's default spinner behaviour.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        type(second, R.id.city, "Lisboa");

        Activity login = tap(second, R.id.register_continue);
        assertTrue(login instanceof LoginActivity);
        assertEquals(email, text(login, R.id.email_login));
        Map<String, String> account = null;
        // The last account whose e-mail matches wins, and the random e-mail makes it the only one.
        // With no match, account stays null and the next line throws.
        for (Map<String, String> a : Accounts.ACCOUNTS.values()) {
            account = email.equals(a.get("email")) ? a : account;
        }
        assertEquals("Portugal", account.get("country"));
        assertEquals("Lisboa", account.get("city"));
        assertEquals("Caio", account.get("firstname"));
    }

    @Test
    public void loginShowsTheRefusalThenOpensMainAndLogoutForgetsTheAccount() throws Exception {
        String email = freshEmail();
        String id = seedAccount(email, "segredo1", "Rui");
        Activity login = tap(guest(), R.id.login_text);
        type(login, R.id.email_login, email, R.id.password_login, "errada");
        // A wrong password shows the refusal and keeps the login screen.
        assertEquals("Senha incorreta.", refusal(login, R.id.login_button));

        type(login, R.id.password_login, "segredo1");
        Activity main = tap(login, R.id.login_button);
        assertTrue(main instanceof MainActivity);
        assertEquals(id, Settings.getUserR(main));

        // log out in the header dialog: the guest screen, and no account is kept
        main.findViewById(R.id.navigation_header).performClick();
        // getLatestDialog is the header dialog the click just opened, and its logout entry is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUserLoginLogout).performClick();
        assertTrue(AppRun.next(main, 5000) instanceof GuestActivity);
        // After logout the stored user id reads "0".
        assertEquals("0", Settings.getUserR(main));
    }

    @Test
    public void passwordRecoveryMailsAndReturnsToLogin() throws Exception {
        String email = freshEmail();
        seedAccount(email, "segredo1", "Bia");
        // The path runs from the guest screen to login and then to its forgot-password link.
        Activity recovery = tap(tap(guest(), R.id.login_text), R.id.forgot_password);
        // A second fresh address is never registered, so recovery refuses it.
        type(recovery, R.id.email_text_recovery, freshEmail());
        assertEquals("E-mail não cadastrado.", refusal(recovery, R.id.pass_recovery));

        type(recovery, R.id.email_text_recovery, email);
        Activity login = tap(recovery, R.id.pass_recovery);
        assertTrue(login instanceof LoginActivity);
        assertEquals(email, text(login, R.id.email_login));
        assertEquals("Enviamos as instruções para o seu e-mail.", notice(login));
        // The backend keys recovery requests by e-mail.
        assertTrue(Accounts.RECOVERIES.containsKey(email));
    }

    @Test
    public void formsRefuseEmptyFieldsBadEmailsAndShortPasswords() throws Exception {
        Activity login = tap(guest(), R.id.login_text);
        type(login, R.id.email_login, "fan@mail.example");
        // Only the e-mail is filled, so the empty-field check answers before any format check.
        assertEquals("Preencha os campos obrigatórios", refusal(login, R.id.login_button));
        // After 2.5 s of main-looper time the bar has removed its message, so the next refusal
        // starts from an empty bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(0, ((ViewGroup) login.findViewById(R.id.rlSplashScreenMessageNotification)).getChildCount()); // gone like the others
        // Both fields are filled, so only the e-mail format can cause the refusal.
        type(login, R.id.email_login, "fan.mail.example", R.id.password_login, "segredo1");
        assertEquals("E-mail inválido", refusal(login, R.id.login_button));

        // Back from login returns to the guest screen, which AppRun.next picks up to reach
        // register.
        login.onBackPressed();
        Activity register = tap(AppRun.next(login, 5000), R.id.register);
        // Every other field is valid, so this refusal comes from the e-mail alone.
        type(register, R.id.email_text, "fan@mail", R.id.password, "segredo1", R.id.last_name, "Souza", R.id.first_name, "Rita");
        assertEquals("E-mail inválido", refusal(register, R.id.register_continue));
        // A valid fresh e-mail with five characters of password isolates the length rule: five is
        // one short of the six-character minimum.
        type(register, R.id.email_text, freshEmail(), R.id.password, "12345");
        assertEquals("A senha deve ter ao menos 6 caracteres", refusal(register, R.id.register_continue));
    }
}
