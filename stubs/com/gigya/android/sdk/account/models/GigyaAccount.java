// Stand-in for the sign-in service SDK's account model (com.gigya.android.sdk.account.models.GigyaAccount).
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;

public class GigyaAccount {
    private final String UID;
    private final String loginId;
    private SessionInfo sessionInfo;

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
}
