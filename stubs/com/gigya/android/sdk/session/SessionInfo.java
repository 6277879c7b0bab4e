// Stand-in for the sign-in service SDK's session (com.gigya.android.sdk.session.SessionInfo).
package com.gigya.android.sdk.session;

public class SessionInfo {
    private final String sessionSecret;
    private final String sessionToken;

    public SessionInfo(String sessionSecret, String sessionToken) {
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isValid() {
        return sessionSecret != null && !sessionSecret.isEmpty() && sessionToken != null && !sessionToken.isEmpty();
    }
}
