// Stand-in for the consent SDK's text property (com.lansano.otpublishers.headless.UI.UIProperty.TextProperty):
// a text of the consent UI with how it is shown, as the consent data gives it.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.view.View;

import androidx.core.text.HtmlCompat;

public class TextProperty {
    private final String text;
    private final String isVisible;
    private final FontProperty fontProperty;
    private int visibility;
    private String textColor;
    private String textStyle;

    public TextProperty(String text, String isVisible) {
        this(text, isVisible, new FontProperty(null, null, null, null));
    }

    public TextProperty(String text, String isVisible, FontProperty fontProperty) {
        this(text, isVisible, fontProperty, null, null);
    }

    public TextProperty(String text, String isVisible, FontProperty fontProperty, String textColor, String textStyle) {
        this.text = text;
        this.isVisible = isVisible;
        this.fontProperty = fontProperty;
        this.visibility = "false".equalsIgnoreCase(isVisible) ? View.GONE : View.VISIBLE;
        this.textColor = textColor;
        this.textStyle = textStyle;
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

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextStyle() {
        return textStyle;
    }

    /** The text without its markup, as accessibility reads it. */
    public String getContentText() {
        return text == null ? "" : HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
