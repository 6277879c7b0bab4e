// Stand-in for the consent SDK's vendor screen properties
// (com.lansano.otpublishers.headless.UI.UIProperty.VendorUiProperty): the texts of a vendor's details.
package com.lansano.otpublishers.headless.UI.UIProperty;

public class VendorUiProperty {
    private final TextProperty textProperty;
    private final TextProperty detailsSummaryTitleTextProperty;
    private final TextProperty detailsSummaryDescriptionTextProperty;

    public VendorUiProperty(TextProperty textProperty, TextProperty detailsSummaryTitleTextProperty,
                            TextProperty detailsSummaryDescriptionTextProperty) {
        this.textProperty = textProperty;
        this.detailsSummaryTitleTextProperty = detailsSummaryTitleTextProperty;
        this.detailsSummaryDescriptionTextProperty = detailsSummaryDescriptionTextProperty;
    }

    public TextProperty getTextProperty() {
        return textProperty;
    }

    public TextProperty getDetailsSummaryTitleTextProperty() {
        return detailsSummaryTitleTextProperty;
    }

    public TextProperty getDetailsSummaryDescriptionTextProperty() {
        return detailsSummaryDescriptionTextProperty;
    }
}
