// Stand-in for the sign-in service SDK's account model (com.gigya.android.sdk.account.models.GigyaAccount).
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;

import java.util.HashMap;
import java.util.Map;

public class GigyaAccount {
    private final String UID;
    private final String loginId;
    private SessionInfo sessionInfo;
    /** The account's "data" fields, as the registration gave them. */
    private final Map<String, Object> data = new HashMap<>();

    public GigyaAccount(String uid, String loginId) {
        this.UID = uid;
        this.loginId = loginId;
    }

    public String getUID() {
        return UID;
    }

    public String getLoginId() {
        return loginId;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
