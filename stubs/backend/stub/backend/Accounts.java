/*
 * The service scripts of the maker's library com.esports.service (and the Facebook sign-in POST of
 * AsyncUploadFacebookInfo): device users, accounts, password recovery, contact messages, news view
 * counts and push tokens, kept in memory. Replies are a status, then "|" and values or a message;
 * "OK" is success, any other reply is the message shown to the user.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Accounts {

    /** Device (guest) users by id: the fields of their last user_add.php call. */
    public static final Map<String, Map<String, String>> DEVICES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Accounts by user id: the fields they registered with (e-mail lower-cased), "nickname" included. */
    public static final Map<String, Map<String, String>> ACCOUNTS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Password recovery mails sent: e-mail to reset code. */
    public static final Map<String, String> RECOVERIES = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Contact messages as posted. */
    public static final List<Map<String, String>> MESSAGES = Collections.synchronizedList(new ArrayList<>());
    /** Views by news id. */
    public static final Map<String, Integer> NEWS_VIEWS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Push token fields (token, push "7" on / "0" off, user ids) by device id. */
    public static final Map<String, Map<String, String>> TOKENS = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The register form's pages ("1" or "2") handed to the app with its device user. */
    public static volatile String signUpPages = "1";

    private Accounts() {
    }

    static void register() {
        Backend.script("/esports/service/user_add.php", Accounts::userAdd);
        Backend.script("/esports/service/user_login.php", Accounts::login);
        Backend.script("/esports/service/user_register.php", Accounts::userRegister);
        Backend.script("/esports/service/password_recovery.php", Accounts::passwordRecovery);
        Backend.script("/esports/service/send_data.php", params -> {
            MESSAGES.add(params);
            return "OK|Mensagem enviada. Obrigado!";
        });
        Backend.script("/esports/service/news_counter.php", params -> "OK|" + NEWS_VIEWS.merge(params.get("news_id"), 1, Integer::sum));
        Backend.script("/esports/service/send_token.php", params -> {
            TOKENS.put(params.get("device_id"), params);
            return "OK";
        });
    }

    /** Refreshes the device user named by user_d or device_id, or adds one: "OK|userD|signUpPages". */
    static synchronized String userAdd(Map<String, String> params) {
        String id = DEVICES.containsKey(params.get("user_d")) ? params.get("user_d") : find(DEVICES, "device_id", params.get("device_id"));
        if (id == null) {
            id = String.valueOf(DEVICES.size() + 1);
        }
        DEVICES.put(id, params);
        return "OK|" + id + "|" + signUpPages;
    }

    static synchronized String userRegister(Map<String, String> params) {
        String email = params.getOrDefault("email", "").trim().toLowerCase();
        if (email.isEmpty() || params.getOrDefault("password", "").isEmpty()) {
            return "Preencha os campos obrigatórios.";
        }
        if (find(ACCOUNTS, "email", email) != null) {
            return "E-mail já cadastrado.";
        }
        Map<String, String> account = new LinkedHashMap<>(params);
        account.put("email", email);
        account.put("nickname", "");
        ACCOUNTS.put(String.valueOf(ACCOUNTS.size() + 1), account);
        return "OK|Cadastro realizado. Faça login.";
    }

    /** action 1: e-mail and password; action 2: Facebook (loginu = its user id). "OK|userR|name[|nickname]". */
    static synchronized String login(Map<String, String> params) {
        String email = params.getOrDefault("email", "").trim().toLowerCase();
        String id = find(ACCOUNTS, "email", email);
        if ("2".equals(params.get("action"))) {
            String facebookId = find(ACCOUNTS, "loginu", params.get("loginu"));
            id = facebookId != null ? facebookId : id;
            if (id == null) {
                id = String.valueOf(ACCOUNTS.size() + 1);
                ACCOUNTS.put(id, new LinkedHashMap<>(Map.of("email", email, "nickname", "")));
            }
            for (String field : new String[]{"loginu", "firstname", "lastname", "avatar_url", "birth_date", "sex", "city", "local_language"}) {
                ACCOUNTS.get(id).put(field, params.getOrDefault(field, ""));
            }
        } else if (id == null) {
            return "E-mail não cadastrado.";
        } else if (!params.getOrDefault("password", "").equals(ACCOUNTS.get(id).get("password"))) {
            return "Senha incorreta.";
        }
        Map<String, String> account = ACCOUNTS.get(id);
        String nickname = account.get("nickname");
        return "OK|" + id + "|" + account.get("firstname") + (nickname.isEmpty() ? "" : "|" + nickname);
    }

    static synchronized String passwordRecovery(Map<String, String> params) {
        String email = params.getOrDefault("email", "").trim().toLowerCase();
        if (find(ACCOUNTS, "email", email) == null) {
            return "E-mail não cadastrado.";
        }
        RECOVERIES.put(email, UUID.randomUUID().toString());
        return "OK|Enviamos as instruções para o seu e-mail.";
    }

    /** The id of the entry whose field has this non-empty value, or null. */
    private static String find(Map<String, Map<String, String>> map, String field, String value) {
        for (Map.Entry<String, Map<String, String>> entry : map.entrySet()) {
            if (value != null && !value.isEmpty() && value.equals(entry.getValue().get(field))) {
                return entry.getKey();
            }
        }
        return null;
    }
}
