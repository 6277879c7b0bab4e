// Stand-in for the sign-in service SDK's two-factor provider (com.gigya.android.sdk.interruption.tfa.models.TFAProviderModel).
package com.gigya.android.sdk.interruption.tfa.models;

public class TFAProviderModel {
    private final String name;

    public TFAProviderModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
