// Stand-in for the sign-in service SDK (com.gigya.android.sdk.Gigya), not served by any registry.
// Keeps, in memory, the accounts registered and the sessions opened through the app's own calls,
// and answers login/session calls from them only.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Gigya<T extends GigyaAccount> {

    /** Error codes the service answers with. */
    public static final int ERROR_INVALID_LOGIN_ID = 403042;
    public static final int ERROR_UNIQUE_IDENTIFIER_EXISTS = 400003;
    public static final int ERROR_NOT_LOGGED_IN = 403005;

    private static Application application;
    private static Gigya<GigyaAccount> instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, GigyaAccount> accounts = new HashMap<>();
    private GigyaAccount current;
    private SessionInfo session;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static synchronized Gigya<GigyaAccount> getInstance() {
        if (instance == null) {
            instance = new Gigya<>();
        }
        return instance;
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V>... accountClass) {
        return (Gigya<V>) (Gigya<?>) getInstance();
    }

    /** Creates an account for this login id and opens a session for it. */
    @SuppressWarnings("unchecked")
    public synchronized void register(String loginId, String password, Map<String, Object> params, GigyaCallback<T> callback) {
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(new GigyaError(400002, "Missing required parameter", null));
            return;
        }
        if (passwords.containsKey(loginId)) {
            callback.onError(new GigyaError(ERROR_UNIQUE_IDENTIFIER_EXISTS, "Unique identifier exists", null));
            return;
        }
        GigyaAccount account = new GigyaAccount(UUID.randomUUID().toString(), loginId);
        if (params != null && params.get("data") instanceof Map) {
            for (Map.Entry<?, ?> field : ((Map<?, ?>) params.get("data")).entrySet()) {
                account.getData().put(String.valueOf(field.getKey()), field.getValue());
            }
        }
        passwords.put(loginId, password);
        accounts.put(loginId, account);
        openSession(account);
        callback.onSuccess((T) account);
    }

    /**
     * Opens a session when the login id was registered with this password; otherwise an error.
     * As the service does after its network call, the answer comes later, on the main thread: after
     * the work the caller queued there right after its call (a coroutine that starts listening).
     */
    @SuppressWarnings("unchecked")
    public synchronized void login(String loginId, String password, Map<String, Object> params, GigyaCallback<T> callback) {
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        String known = passwords.get(loginId);
        if (known == null || !known.equals(password)) {
            main.post(() -> main.post(() -> callback.onError(new GigyaError(ERROR_INVALID_LOGIN_ID, "Invalid LoginID", null))));
            return;
        }
        GigyaAccount account = accounts.get(loginId);
        openSession(account);
        main.post(() -> main.post(() -> callback.onSuccess((T) account)));
    }

    private void openSession(GigyaAccount account) {
        session = new SessionInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        account.setSessionInfo(session);
        current = account;
    }

    @SuppressWarnings("unchecked")
    public synchronized void getAccount(GigyaCallback<T> callback) {
        if (current == null || !isLoggedIn()) {
            callback.onError(new GigyaError(ERROR_NOT_LOGGED_IN, "Not logged in", null));
            return;
        }
        callback.onSuccess((T) current);
    }

    public synchronized boolean isLoggedIn() {
        return session != null && session.isValid();
    }

    public synchronized SessionInfo getSession() {
        return session;
    }

    /** Restores a session kept by the app; the account it belongs to is the one holding that token. */
    public synchronized void setSession(SessionInfo sessionInfo) {
        session = sessionInfo;
        current = null;
        if (sessionInfo == null) {
            return;
        }
        for (GigyaAccount account : accounts.values()) {
            SessionInfo own = account.getSessionInfo();
            if (own != null && sessionInfo.getSessionToken().equals(own.getSessionToken())) {
                current = account;
            }
        }
    }

    public synchronized void logout() {
        if (current != null) {
            current.setSessionInfo(null);
        }
        current = null;
        session = null;
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        boolean wasLoggedIn = isLoggedIn();
        logout();
        if (wasLoggedIn) {
            callback.onSuccess(new GigyaApiResponse("{\"statusCode\":200,\"errorCode\":0}"));
        } else {
            callback.onError(new GigyaError(ERROR_NOT_LOGGED_IN, "Not logged in", null));
        }
    }

    /**
     * Generic API call. "accounts.getJWT" answers an unsigned token for the open session's account,
     * expiring after the "expiration" seconds asked for (300 when not given); "accounts.setAccountInfo"
     * changes an account's password (see [setAccountInfo]). Other APIs answer an error.
     */
    public synchronized void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        if ("accounts.setAccountInfo".equals(api)) {
            setAccountInfo(params, callback);
            return;
        }
        if (!"accounts.getJWT".equals(api)) {
            callback.onError(new GigyaError(400096, "Unsupported API: " + api, null));
            return;
        }
        if (current == null || !isLoggedIn()) {
            callback.onError(new GigyaError(ERROR_NOT_LOGGED_IN, "Not logged in", null));
            return;
        }
        Object expiration = params == null ? null : params.get("expiration");
        long seconds = expiration == null ? 300L : Long.parseLong(expiration.toString());
        long exp = System.currentTimeMillis() / 1000 + seconds;
        StringBuilder claims = new StringBuilder();
        // The "data.X" fields asked for that the account holds (its registration's data).
        Object fields = params == null ? null : params.get("fields");
        if (fields != null) {
            for (String field : fields.toString().split(",")) {
                String name = field.trim();
                if (name.startsWith("data.") && current.getData().containsKey(name.substring(5))) {
                    claims.append(",\"").append(name).append("\":\"").append(current.getData().get(name.substring(5))).append("\"");
                }
            }
        }
        String payload = "{\"sub\":\"" + current.getUID() + "\",\"email\":\"" + current.getLoginId() + "\",\"exp\":" + exp + claims + "}";
        String jwt = base64("{\"alg\":\"none\"}") + "." + base64(payload) + ".";
        callback.onSuccess(new GigyaApiResponse("{\"statusCode\":200,\"errorCode\":0,\"id_token\":\"" + jwt + "\"}"));
    }

    /**
     * Sets "newPassword" on the account the call is authorised for (its session's "oauth_token" and
     * "secret", or its "UID" with the session's token as "login_token") when "password" is its
     * current password; a wrong current password answers the service's invalid-login error.
     */
    private void setAccountInfo(Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        Map<String, Object> p = params == null ? new HashMap<>() : params;
        GigyaAccount account = null;
        for (GigyaAccount candidate : accounts.values()) {
            SessionInfo own = candidate.getSessionInfo();
            if (own == null) continue;
            boolean bySession = own.getSessionToken().equals(p.get("oauth_token")) && own.getSessionSecret().equals(p.get("secret"));
            boolean byUid = candidate.getUID().equals(p.get("UID")) && own.getSessionToken().equals(p.get("login_token"));
            if (bySession || byUid) account = candidate;
        }
        if (account == null) {
            callback.onError(new GigyaError(ERROR_NOT_LOGGED_IN, "Not logged in", null));
            return;
        }
        String newPassword = p.get("newPassword") == null ? "" : p.get("newPassword").toString();
        if (!String.valueOf(p.get("password")).equals(passwords.get(account.getLoginId()))) {
            callback.onError(new GigyaError(ERROR_INVALID_LOGIN_ID, "Invalid LoginID", null));
            return;
        }
        if (newPassword.isEmpty()) {
            callback.onError(new GigyaError(400002, "Missing required parameter", null));
            return;
        }
        passwords.put(account.getLoginId(), newPassword);
        callback.onSuccess(new GigyaApiResponse("{\"statusCode\":200,\"errorCode\":0}"));
    }

    /** The CAPTCHA (saptcha) token: the stand-in has no CAPTCHA service, so it answers with an error. */
    public void getSaptchaToken(GigyaCallback<GigyaApiResponse> callback) {
        callback.onError(new GigyaError(400096, "Unsupported API: saptcha", null));
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
