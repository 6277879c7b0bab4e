// Stand-in for the consent SDK's preference-center texts (com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData).
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

public class CmpUiData {
    private final String badgeText;

    public CmpUiData(String badgeText) {
        this.badgeText = badgeText;
    }

    public String getBadgeText() {
        return badgeText;
    }
}
