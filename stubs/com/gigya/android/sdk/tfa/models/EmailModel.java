// Stand-in for the sign-in service SDK's registered two-factor e-mail (com.gigya.android.sdk.tfa.models.EmailModel).
package com.gigya.android.sdk.tfa.models;

public class EmailModel {
    private final String id;
    private final String obfuscated;

    public EmailModel(String id, String obfuscated) {
        this.id = id;
        this.obfuscated = obfuscated;
    }

    public String getId() {
        return id;
    }

    public String getObfuscated() {
        return obfuscated;
    }
}
