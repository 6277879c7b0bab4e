// Stand-in for the consent SDK's font property (com.lansano.otpublishers.headless.UI.UIProperty.FontProperty):
// the font a piece of the consent UI is drawn with, as the SDK's configuration gives it.
package com.lansano.otpublishers.headless.UI.UIProperty;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontProperty {
    private final String fontName;
    private final String fontFamily;
    private final String fontStyle;
    private final String fontSize;

    public FontProperty(String fontName, String fontFamily, String fontStyle, String fontSize) {
        this.fontName = fontName;
        this.fontFamily = fontFamily;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getFontSize() {
        return fontSize;
    }

    /** The Typeface style for a configured style name; without one, the view's current style. */
    public static int resolveTypefaceStyle(TextView view, String fontStyle) {
        if (fontStyle == null || fontStyle.isEmpty()) {
            Typeface current = view.getTypeface();
            return current == null ? Typeface.NORMAL : current.getStyle();
        }
        switch (fontStyle.trim().toUpperCase(java.util.Locale.ROOT)) {
            case "BOLD":
                return Typeface.BOLD;
            case "ITALIC":
                return Typeface.ITALIC;
            case "BOLD_ITALIC":
                return Typeface.BOLD_ITALIC;
            default:
                return Typeface.NORMAL;
        }
    }
}
