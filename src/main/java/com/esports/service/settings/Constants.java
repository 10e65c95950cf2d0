package com.esports.service.settings;

/**
 * URLs and keys of the service scripts. Each script takes a POST form with "key" and "app_id" and
 * answers a status, then "|" and a message or values; "OK" is success.
 */
public class Constants {
    public static final String serviceScriptKey = "YOUR_API_KEY";
    public static final String userAdd = "https://www.app-backend.example/esports/service/user_add.php";
    public static final String userLogin = "https://www.app-backend.example/esports/service/user_login.php";
    public static final String userRegister = "https://www.app-backend.example/esports/service/user_register.php";
    public static final String passwordRecovery = "https://www.app-backend.example/esports/service/password_recovery.php";
    public static final String sendData = "https://www.app-backend.example/esports/service/send_data.php";
    public static final String newsCounter = "https://www.app-backend.example/esports/service/news_counter.php";
    public static final String sendToken = "https://www.app-backend.example/esports/service/send_token.php";
    // The bet game's script (p=userbets, p=placebet, ...).
    public static final String userCommonScriptKey = "YOUR_USER_COMMON_SCRIPT_KEY";
    public static final String userCommon = "https://www.app-backend.example/esports/service/user_common.php";
}
