// Stand-in for the consent SDK's UI configuration (com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration):
// the typefaces the app hands the SDK, by font name.
package com.lansano.otpublishers.headless.Public.DataModel;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class OTConfiguration {
    private final Map<String, Typeface> typefaces;

    private final android.graphics.drawable.Drawable pcLogo;

    public OTConfiguration(Map<String, Typeface> typefaces) {
        this(typefaces, null);
    }

    /** pcLogo: the logo the preference center shows offline. */
    public OTConfiguration(Map<String, Typeface> typefaces, android.graphics.drawable.Drawable pcLogo) {
        this.typefaces = new HashMap<>(typefaces);
        this.pcLogo = pcLogo;
    }

    public android.graphics.drawable.Drawable getPcLogo() {
        return pcLogo;
    }

    public Typeface getOtTypeFaceMap(String fontName) {
        return typefaces.get(fontName);
    }
}
