// Stand-in for the consent SDK's text property (com.lansano.otpublishers.headless.UI.UIProperty.TextProperty).
package com.lansano.otpublishers.headless.UI.UIProperty;

public class TextProperty {
    private final String text;
    private final String isVisible;
    private final FontProperty fontProperty;

    public TextProperty(String text, String isVisible) {
        this(text, isVisible, new FontProperty(null, null, null, null));
    }

    public TextProperty(String text, String isVisible, FontProperty fontProperty) {
        this.text = text;
        this.isVisible = isVisible;
        this.fontProperty = fontProperty;
    }

    public String getText() {
        return text;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public FontProperty getFontProperty() {
        return fontProperty;
    }
}
