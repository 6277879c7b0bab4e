// Stand-in for the sign-in service SDK's error (com.gigya.android.sdk.network.GigyaError).
package com.gigya.android.sdk.network;

public class GigyaError {
    private final int errorCode;
    private final String localizedMessage;
    private final String callId;

    public GigyaError(int errorCode, String localizedMessage) {
        this(errorCode, localizedMessage, null);
    }

    public GigyaError(int errorCode, String localizedMessage, String callId) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.callId = callId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getCallId() {
        return callId;
    }

    /** The error as the service's JSON answer. */
    public String getData() {
        return "{\"errorCode\":" + errorCode + ",\"errorMessage\":\"" + localizedMessage + "\"}";
    }

    @Override
    public String toString() {
        return getData();
    }
}
