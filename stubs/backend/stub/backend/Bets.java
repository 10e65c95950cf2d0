/*
 * Stand-in for the bet game's script user_common.php (com.esports.service.settings.Constants
 * userCommon), posted with user_id and p: "placebet" (SendBetData: match_id, bet_value 1 home /
 * 2 away / 3 draw, bet_odd, bet_amount), "userbets" (DownloadUserBets; the reply is the XML that
 * ParseUserBets reads), "nickname" (Verification18Dialog: nickname) and "ranking"
 * (PredictionsFragment). It keeps each user's wallet and bets in memory and settles the open bets
 * from the finished matches of the schedule files it serves (content/esports/content/schedule1/,
 * the format ParseLiveScores reads): the pick of the result wins amount x odd, a team pick on a
 * drawn (or scoreless) match is a push and gets its stake back, any other pick is lost. A wallet
 * left empty with no open bet gets a bonus. Replies are "OK|..." or the message shown to the user.
 */
package stub.backend;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public final class Bets {

    public static final float START_WALLET = 2000;
    public static final float BONUS = 500;

    /** One bet; status 0 open, 1 won, 2 lost, 3 push. */
    public static final class Bet {
        public String matchId, home, away, date, pick;
        public float odd, amount;
        public int status;
    }

    /** A user of the game: wallet, bets (newest first), and what was settled and credited since the last p=userbets. */
    public static final class Bettor {
        public float wallet = START_WALLET;
        public final List<Bet> bets = new ArrayList<>();
        public int won, lost, draw;
        public float bonus;
        public String appId = "10";
    }

    /** Bettors by user id. */
    public static final Map<String, Bettor> BETTORS = new LinkedHashMap<>();

    private Bets() {
    }

    static void register() {
        Backend.script("/esports/service/user_common.php", Bets::answer);
    }

    static synchronized String answer(Map<String, String> params) throws IOException {
        String user = params.getOrDefault("user_id", "");
        boolean guest = user.isEmpty() || user.equals("0");
        switch (params.getOrDefault("p", "")) {
            case "userbets":
                return guest ? "<userBets/>" : userBets(bettor(user, params));
            case "placebet":
                return guest ? "Registre-se para apostar." : placeBet(user, params);
            case "nickname":
                return guest ? "Registre-se para apostar." : nickname(user, params);
            case "ranking":
                return ranking(user);
            default:
                return "Error";
        }
    }

    private static Bettor bettor(String user, Map<String, String> params) {
        Bettor bettor = BETTORS.computeIfAbsent(user, id -> new Bettor());
        bettor.appId = params.getOrDefault("app_id", bettor.appId);
        return bettor;
    }

    private static String nickOf(String user) {
        Map<String, String> account = Accounts.ACCOUNTS.get(user);
        return account == null ? "" : account.getOrDefault("nickname", "");
    }

    static String placeBet(String user, Map<String, String> params) throws IOException {
        if (nickOf(user).isEmpty()) {
            return "Confirme sua idade e escolha um apelido para apostar.";
        }
        Bettor bettor = bettor(user, params);
        Map<String, Map<String, String>> games = games();
        settle(bettor, games);
        String matchId = params.getOrDefault("match_id", "");
        for (Bet bet : bettor.bets) {
            if (bet.matchId.equals(matchId)) {
                return "Você já apostou neste jogo.";
            }
        }
        Map<String, String> game = games.get(matchId);
        if (game == null || !"2".equals(game.get("flag"))) {
            return "Este jogo não está aberto para apostas.";
        }
        String pick = params.getOrDefault("bet_value", "");
        String odd = pick.equals("1") ? game.get("odd_home") : pick.equals("2") ? game.get("odd_away") : pick.equals("3") ? game.get("odd_x") : null;
        float amount;
        Bet bet = new Bet();
        try {
            bet.odd = Float.parseFloat(odd);
            amount = Integer.parseInt(params.getOrDefault("bet_amount", ""));
        } catch (RuntimeException e) {
            return "Aposta inválida.";
        }
        if (amount < 1) {
            return "Informe o valor da aposta.";
        }
        if (amount > bettor.wallet) {
            return "Saldo insuficiente na carteira.";
        }
        bet.matchId = matchId;
        bet.home = game.getOrDefault("home", "");
        bet.away = game.getOrDefault("away", "");
        bet.date = (game.getOrDefault("date", "") + " " + game.getOrDefault("time", "")).trim();
        bet.pick = pick;
        bet.amount = amount;
        bettor.bets.add(0, bet);
        bettor.wallet -= amount;
        return "OK|" + money(bettor.wallet);
    }

    static String userBets(Bettor bettor) throws IOException {
        settle(bettor, games());
        StringBuilder xml = new StringBuilder("<userBets wallet=\"" + money(bettor.wallet) + "\" won=\"" + bettor.won
                + "\" lost=\"" + bettor.lost + "\" draw=\"" + bettor.draw + "\" bonus=\"" + money(bettor.bonus) + "\">");
        for (Bet bet : bettor.bets) {
            xml.append("<bet match_id=\"").append(attr(bet.matchId)).append("\" home=\"").append(attr(bet.home))
                    .append("\" away=\"").append(attr(bet.away)).append("\" date=\"").append(attr(bet.date))
                    .append("\" bet=\"").append(bet.pick).append("\" odd=\"").append(money(bet.odd))
                    .append("\" amount=\"").append(Math.round(bet.amount)).append("\" win=\"").append(money(bet.amount * bet.odd))
                    .append("\" status=\"").append(bet.status).append("\"/>");
        }
        bettor.won = 0;
        bettor.lost = 0;
        bettor.draw = 0;
        bettor.bonus = 0;
        return xml.append("</userBets>").toString();
    }

    /** 1 to 10 letters, digits or underscores, not taken by another account. */
    static String nickname(String user, Map<String, String> params) {
        String nick = params.getOrDefault("nickname", "").trim();
        Map<String, String> account = Accounts.ACCOUNTS.get(user);
        if (account == null) {
            return "Usuário não encontrado.";
        }
        if (!nick.matches("\\w{1,10}")) {
            return "Apelido inválido.";
        }
        for (Map.Entry<String, Map<String, String>> other : Accounts.ACCOUNTS.entrySet()) {
            if (!other.getKey().equals(user) && nick.equalsIgnoreCase(other.getValue().getOrDefault("nickname", ""))) {
                return "Este apelido já está em uso.";
            }
        }
        account.put("nickname", nick);
        bettor(user, params);
        return "OK|" + nick;
    }

    /** Bettors with a nickname by score (the net result of their settled bets), best first. */
    static String ranking(String user) throws IOException {
        Map<String, Map<String, String>> games = games();
        List<Map.Entry<String, Bettor>> ranked = new ArrayList<>();
        for (Map.Entry<String, Bettor> entry : BETTORS.entrySet()) {
            settle(entry.getValue(), games);
            if (!nickOf(entry.getKey()).isEmpty()) {
                ranked.add(entry);
            }
        }
        ranked.sort((a, b) -> Float.compare(score(b.getValue()), score(a.getValue())));
        String rank = "";
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < ranked.size(); i++) {
            Map.Entry<String, Bettor> entry = ranked.get(i);
            if (entry.getKey().equals(user)) {
                rank = String.valueOf(i + 1);
            }
            users.append("<user rank=\"").append(i + 1).append("\" user_id=\"").append(attr(entry.getKey()))
                    .append("\" nick=\"").append(attr(nickOf(entry.getKey()))).append("\" score=\"").append(money(score(entry.getValue())))
                    .append("\" wallet=\"").append(money(entry.getValue().wallet)).append("\" app_id=\"").append(attr(entry.getValue().appId)).append("\"/>");
        }
        return "<ranking count=\"" + ranked.size() + "\" rank=\"" + rank + "\">" + users + "</ranking>";
    }

    static float score(Bettor bettor) {
        float score = 0;
        for (Bet bet : bettor.bets) {
            score += bet.status == 1 ? bet.amount * bet.odd - bet.amount : bet.status == 2 ? -bet.amount : 0;
        }
        return score;
    }

    /** Settles the open bets whose match has finished, then gives the bonus to an empty wallet. */
    static void settle(Bettor bettor, Map<String, Map<String, String>> games) {
        boolean open = false;
        for (Bet bet : bettor.bets) {
            Map<String, String> game = games.get(bet.matchId);
            if (bet.status != 0 || game == null || progress(game) != 2) {
                open |= bet.status == 0;
                continue;
            }
            String result = result(game);
            if (result.equals(bet.pick)) {
                bet.status = 1;
                bettor.wallet += bet.amount * bet.odd;
                bettor.won++;
            } else if (result.equals("3") || result.isEmpty()) {
                bet.status = 3;
                bettor.wallet += bet.amount;
                bettor.draw++;
            } else {
                bet.status = 2;
                bettor.lost++;
            }
        }
        if (!open && bettor.wallet < 1 && !bettor.bets.isEmpty()) {
            bettor.wallet += BONUS;
            bettor.bonus += BONUS;
        }
    }

    /** "1" home won, "2" away won, "3" draw, "" when the scores are missing. */
    private static String result(Map<String, String> game) {
        try {
            int home = Integer.parseInt(game.getOrDefault("home_score", ""));
            int away = Integer.parseInt(game.getOrDefault("away_score", ""));
            return home > away ? "1" : away > home ? "2" : "3";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The games of every schedule served, by match id: of several copies of one match the furthest
     * on (upcoming, live, finished) counts.
     */
    static Map<String, Map<String, String>> games() throws IOException {
        Map<String, Map<String, String>> games = new HashMap<>();
        File[] files = new File(Backend.CONTENT, "esports/content/schedule1").listFiles();
        for (File file : files == null ? new File[0] : files) {
            byte[] bytes = Files.readAllBytes(file.toPath());
            InputStream in = new ByteArrayInputStream(bytes);
            if (bytes.length > 1 && bytes[0] == (byte) 0x1f && bytes[1] == (byte) 0x8b) {
                in = new GZIPInputStream(in);
            }
            NodeList list;
            try {
                list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("game");
            } catch (Exception e) {
                continue;
            }
            for (int i = 0; i < list.getLength(); i++) {
                NamedNodeMap attributes = ((Element) list.item(i)).getAttributes();
                Map<String, String> game = new HashMap<>();
                for (int j = 0; j < attributes.getLength(); j++) {
                    game.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
                }
                Map<String, String> known = games.get(game.get("match_id"));
                if (known == null || progress(game) > progress(known)) {
                    games.put(game.get("match_id"), game);
                }
            }
        }
        return games;
    }

    private static int progress(Map<String, String> game) {
        String flag = game.getOrDefault("flag", "0");
        return flag.equals("2") ? 0 : flag.equals("1") ? 1 : 2;
    }

    private static String money(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String attr(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
