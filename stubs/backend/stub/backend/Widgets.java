/*
 * Stand-in for the match widget pages (sportsradar.php) that the match screens load in their
 * WebView: a plain HTML page naming the match and the tab (widget number "wn") asked for.
 */
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Widgets {

    /** The widget numbers the match screens' five tabs ask for. */
    private static final Map<String, String> TABS = new LinkedHashMap<>();

    static {
        TABS.put("0", "Match");
        TABS.put("6", "Head to head");
        TABS.put("4", "Statistics");
        TABS.put("1", "News");
        TABS.put("5", "Commentary");
    }

    private Widgets() {
    }

    public static void register() {
        Backend.script("/esports/service/sportsradar.php", params -> {
            String tab = TABS.getOrDefault(params.get("wn"), "Unknown tab");
            return "<html><body><h1>Match " + escape(params.get("match")) + "</h1><h2>" + tab + "</h2></body></html>";
        });
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
