// Stand-in for the consent SDK's universal-consent preference center data
// (com.lansano.otpublishers.headless.UI.UIProperty.UcPropertiesModel).
package com.lansano.otpublishers.headless.UI.UIProperty;

import com.lansano.otpublishers.headless.UI.DataModels.UcPurposeModel;

import java.util.List;

public class UcPropertiesModel {
    private final String titleText;
    private final TextProperty mainTextProperty;
    private final TextProperty mainInfoTextProperty;
    private final boolean showPoweredByLogo;
    private final List<UcPurposeModel> purposes;

    public UcPropertiesModel(String titleText, TextProperty mainTextProperty, TextProperty mainInfoTextProperty,
                             boolean showPoweredByLogo, List<UcPurposeModel> purposes) {
        this.titleText = titleText;
        this.mainTextProperty = mainTextProperty;
        this.mainInfoTextProperty = mainInfoTextProperty;
        this.showPoweredByLogo = showPoweredByLogo;
        this.purposes = purposes;
    }

    public String getTitleText() {
        return titleText;
    }

    public TextProperty getMainTextProperty() {
        return mainTextProperty;
    }

    public TextProperty getMainInfoTextProperty() {
        return mainInfoTextProperty;
    }

    public boolean getShowPoweredByLogo() {
        return showPoweredByLogo;
    }

    public List<UcPurposeModel> getPurposes() {
        return purposes;
    }
}
