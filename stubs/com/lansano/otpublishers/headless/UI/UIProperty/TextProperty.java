// Stand-in for the consent SDK's text property (com.lansano.otpublishers.headless.UI.UIProperty.TextProperty).
package com.lansano.otpublishers.headless.UI.UIProperty;

public class TextProperty {
    private final String text;
    private final String isVisible;

    public TextProperty(String text, String isVisible) {
        this.text = text;
        this.isVisible = isVisible;
    }

    public String getText() {
        return text;
    }

    public String getIsVisible() {
        return isVisible;
    }
}
