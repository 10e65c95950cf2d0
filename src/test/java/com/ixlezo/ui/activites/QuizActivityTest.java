/*
 * Drives the daily quiz screen end to end under Robolectric against the stub backend. The first
 * test adds a fresh account straight into the stub's account map and logs in through the guest and
 * login screens. It then answers wrongly and rightly, checking that the stub's played map gains
 * the user only after the right answer and that reopening reports the quiz as already played. The
 * second test makes the played-check endpoint fail, then makes the quiz file fail or arrive cut
 * short, and expects the same error toast each time. It restores the stub scripts in finally
 * blocks so later tests get the normal backend.
 */
package com.ixlezo.ui.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.esports.service.settings.Settings;
import com.ixlezo.AppRun;
import com.ixlezo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import stub.backend.Accounts;
import stub.backend.Backend;
import stub.backend.Quiz;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /** Taps the home screen's quiz row and waits for the screen it opens. */
    static Activity tapQuizRow(MainActivity main) throws Exception {
        // The quiz row is the header's second child.
        ViewGroup header = main.findViewById(R.id.home_header_list);
        // The header may still be filling, so this waits for both children. If they never appear
        // within 5 s, getChildAt(1) returns null and the click throws.
        AppRun.waitFor(() -> header.getChildCount() == 2, 5000);
        header.getChildAt(1).performClick();
        // Callers that expect only a dialog or a toast ignore the returned screen.
        return AppRun.next(main, 2000);
    }

    static String answerText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.sorry_text)).getText().toString();
    }

    @Test
    public void quizIsPlayedOnceThenAlreadyPlayed() throws Exception {
        // A random address keeps the account unique among tests that share the static stub maps.
        String email = "quiz-" + UUID.randomUUID() + "@example.com";
        String user;
        // The new id is the map size plus one, so with 3 accounts the user is "4". Locking on the
        // class keeps the size read and the put together, so two tests adding accounts at once
        // cannot pick the same id.
        synchronized (Accounts.class) {
            user = String.valueOf(Accounts.ACCOUNTS.size() + 1);
            Accounts.ACCOUNTS.put(user, new LinkedHashMap<>(Map.of("email", email, "password", "secret", "firstname", "Ana", "nickname", "")));
        }
        // a guest is asked to log in: through the guest screen to the login screen
        MainActivity main = AppRun.guestInMain();
        ((ViewGroup) main.findViewById(R.id.home_header_list)).getChildAt(1).performClick();
        // As a guest, the quiz row opens a dialog rather than the quiz, and that dialog's register
        // button leads to the guest screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_register).performClick();
        Activity guest = AppRun.next(main, 2000);
        guest.findViewById(R.id.login_text).performClick();
        Activity login = AppRun.next(guest, 2000);
        ((EditText) login.findViewById(R.id.email_login)).setText(email);
        ((EditText) login.findViewById(R.id.password_login)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        // Login returns to main with the new account signed in. The long timeout covers the login
        // round trip.
        main = (MainActivity) AppRun.next(login, 10000);

        QuizActivity quiz = (QuizActivity) tapQuizRow(main);
        // The question layout becomes visible only once the quiz data has loaded.
        assertTrue(AppRun.waitFor(() -> quiz.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE, 5000));
        assertEquals("In which year did the club win its first title?", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
        // These checks pin the stub quiz file's question and fourth answer, so editing that file
        // breaks them.
        assertEquals("1969", ((TextView) quiz.findViewById(R.id.anwser4)).getText().toString());

        // a wrong answer: try again, nothing recorded
        quiz.findViewById(R.id.second).performClick();
        assertEquals("Resposta errada", answerText(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.try_again).performClick();
        assertTrue(AppRun.waitFor(() -> quiz.findViewById(R.id.main_layout).getVisibility() == View.VISIBLE, 5000));
        // A wrong answer must not mark the day as played, or the retry would be refused.
        assertFalse(Quiz.PLAYED.containsKey(user));

        // the right answer is recorded
        quiz.findViewById(R.id.third).performClick();
        Dialog right = ShadowDialog.getLatestDialog();
        assertEquals("Resposta certa!", answerText(right));
        // The result is recorded after the dialog shows, hence a wait rather than an immediate
        // check.
        assertTrue(AppRun.waitFor(() -> Quiz.PLAYED.containsKey(user), 5000));

        right.findViewById(R.id.close).performClick();
        // Closing the dialog returns to main. Tapping the row again must now show the
        // already-played dialog instead of the quiz.
        tapQuizRow((MainActivity) AppRun.next(quiz, 2000));
        assertTrue(AppRun.waitFor(() -> answerText(ShadowDialog.getLatestDialog()).equals("Você já jogou o quiz de hoje"), 5000));
    }

    @Test
    public void failedCheckOrDownloadIsReported() throws Exception {
        MainActivity main = AppRun.guestInMain();
        // The user id is set directly in settings, so the user counts as logged in with no stub
        // account behind it. With the played-check script removed, that request cannot get its
        // normal answer.
        Settings.setLoggedIn(main, true);
        Settings.setUserR(main, "404");
        Backend.unscript("/esports/service/dim_quiz.php");
        try {
            tapQuizRow(main);
            assertTrue(AppRun.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            // Puts the quiz endpoints back even when the assertion fails.
            Quiz.register();
        }
        // the quiz file fails, then comes cut short
        for (Backend.Script quizFile : new Backend.Script[]{p -> { throw new IllegalStateException("no quiz today"); },
                p -> "<questionData><questionText>In which"}) {
            // Clears the last toast, so the text left by the previous round cannot satisfy this
            // round's wait.
            ShadowToast.reset();
            // In the first round the quiz file throws, and in the second it returns XML cut off
            // mid-element. Both rounds must end in the same toast.
            Backend.script("/esports/content/special/dim/quiz.xml", quizFile);
            try {
                tapQuizRow(main);
                assertTrue(AppRun.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()), 5000));
            } finally {
                Backend.unscript("/esports/content/special/dim/quiz.xml");
            }
        }
    }
}
