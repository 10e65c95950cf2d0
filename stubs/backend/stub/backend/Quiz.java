/*
 * Stand-in for the club's quiz service script dim_quiz.php (QuizActivity and AnwserDialog post to
 * it). "p=check" tells whether this user has played this quiz ("YES") or not ("NO"); "p=insert",
 * sent when the user picked the right answer, records that the user played and answered right.
 * The quiz itself is the file content/esports/content/special/dim/quiz.xml.
 */
package stub.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Quiz {

    /** Who played, by user id, with what they answered ("1": the right answer). */
    public static final Map<String, String> PLAYED = new ConcurrentHashMap<>();

    private Quiz() {
    }

    public static void register() {
        Backend.script("/esports/service/dim_quiz.php", params -> {
            String user = params.get("user_id");
            if (user == null || user.isEmpty()) {
                return "Error";
            }
            if ("check".equals(params.get("p"))) {
                return PLAYED.containsKey(user) ? "YES" : "NO";
            }
            if ("insert".equals(params.get("p"))) {
                PLAYED.put(user, "1");
                return "OK";
            }
            return "Error";
        });
    }
}
