// Stand-in for the consent SDK's preference-center data (com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData):
// its texts and UI properties, as read from the consent data.
package com.lansano.otpublishers.headless.cmp.ui.datamodels;

import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties;

import org.json.JSONObject;

public class CmpUiData {
    private final String badgeText;
    private TvUiProperties uiProperties;
    private JSONObject uiConfig;

    public CmpUiData(String badgeText) {
        this.badgeText = badgeText;
    }

    public CmpUiData(String badgeText, TvUiProperties uiProperties, JSONObject uiConfig) {
        this.badgeText = badgeText;
        this.uiProperties = uiProperties;
        this.uiConfig = uiConfig;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public TvUiProperties getUiProperties() {
        return uiProperties;
    }

    public void setUiProperties(TvUiProperties uiProperties) {
        this.uiProperties = uiProperties;
    }

    public JSONObject getUiConfig() {
        return uiConfig;
    }
}
