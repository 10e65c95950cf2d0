/*
 * The upload scripts of the maker's banner library com.commericalmeritum: banner impressions and
 * clicks (commercial_stats.php) and the users' screen visits and screen time (user_stats.php),
 * kept in memory. Both answer "OK", or "ERROR|" and the reason when a line can't be read.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Stats {

    /** Impressions (kind "3") by banner id. */
    public static final Map<String, Integer> IMPRESSIONS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Clicks (kind "1") by banner id. */
    public static final Map<String, Integer> CLICKS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Screen visits as sent, one "appId;userId;moduleId;date" each. */
    public static final List<String> VISITS = Collections.synchronizedList(new ArrayList<>());
    /** Screen time in seconds by user id. */
    public static final Map<String, Long> SCREEN_SECONDS = Collections.synchronizedMap(new LinkedHashMap<>());

    private Stats() {
    }

    static void register() {
        Backend.script("/esports/service/commercial_stats.php", Stats::bannerCounts);
        Backend.script("/esports/service/user_stats.php", Stats::userStats);
    }

    /** data: one "bannerId;kind;count" line each. */
    static synchronized String bannerCounts(Map<String, String> params) {
        for (String line : lines(params.get("data"))) {
            String[] fields = line.split(";");
            if (fields.length != 3 || !fields[2].matches("\\d+") || !(fields[1].equals("1") || fields[1].equals("3"))) {
                return "ERROR|bad line: " + line;
            }
            (fields[1].equals("3") ? IMPRESSIONS : CLICKS).merge(fields[0], Integer.parseInt(fields[2]), Integer::sum);
        }
        return "OK";
    }

    /** user_id, time (seconds) and data: one "appId;userId;moduleId;date" line each. */
    static synchronized String userStats(Map<String, String> params) {
        String time = params.getOrDefault("time", "0");
        if (!time.matches("\\d+")) {
            return "ERROR|bad time: " + time;
        }
        for (String line : lines(params.get("data"))) {
            if (line.split(";").length != 4) {
                return "ERROR|bad line: " + line;
            }
        }
        VISITS.addAll(lines(params.get("data")));
        SCREEN_SECONDS.merge(params.getOrDefault("user_id", "0"), Long.parseLong(time), Long::sum);
        return "OK";
    }

    private static List<String> lines(String data) {
        List<String> lines = new ArrayList<>();
        for (String line : (data == null ? "" : data).split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
