/*
 * Resolves Typefaces for font descriptions of family, name and style from the app's assets,
 * caching at two levels. getTypeface first looks up the family and name pair cache; on a miss
 * loadTypeface returns a base face from the family cache, from the FontInfo itself, or from an
 * asset file, and applyStyle derives the bold or italic variant before it is cached under a new
 * key.
 */
package fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.animation.FontInfo;
import app.animation.MutablePair;

import com.airbnb.lottie.FontAssetDelegate;

import com.airbnb.lottie.utils.Logger;

public class FontProvider {
    private final AssetManager assets;
    /**
     * Reused only for lookups and never stored, since a later set call would change a key already
     * inside the map.
     */
    private final MutablePair<String> tempKey = new MutablePair<>();
    private final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
    /**
     * Holds unstyled faces per family, shared by every name and style in that family.
     */
    private final Map<String, Typeface> fontFamilyCache = new HashMap<>();
    /**
     * Changing it affects only families not yet in the cache.
     */
    private String fontExtension = ".ttf";

    public FontProvider(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        // Without a hosting View there is no AssetManager, and assets stays null for the object's
        // lifetime.
        if (!(callback instanceof View)) {
            assets = null;
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            return;
        }


        assets = ((View) callback).getContext().getAssets();

    }

    private Typeface loadTypeface(FontInfo font) {
        String family = font.getFamily();
        Typeface cached = this.fontFamilyCache.get(family);

        if (cached != null)
            return cached;

        font.getName();
        font.getStyle();

        Typeface typeface;

        // A face supplied on the FontInfo is returned without being cached, but only when its
        // family was not loaded earlier, because the family cache is checked first.
        if (font.getTypeface() != null)
            return font.getTypeface();

        // For family "Roboto" and ".ttf" the path becomes "fonts/Roboto.ttf".
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append("fonts/");
        pathBuilder.append(family);
        pathBuilder.append(this.fontExtension);

        AssetManager assetManager = this.assets;
        String path = pathBuilder.toString();

        typeface = Typeface.createFromAsset(assetManager, path);

        this.fontFamilyCache.put(family, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {

        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleFlags;

        // The values match Typeface NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC 3; "Bold Italic"
        // gives 3, and the match is case-sensitive, so "bold" gives 0.
        if(italic && bold)
            styleFlags = 3;
        else if (italic)
            styleFlags = 2;
        else
            styleFlags = bold ? 1 : 0;

        // Reuses the face when it already has the wanted style, avoiding a new object.
        if (typeface.getStyle() == styleFlags)
            return typeface;

        return Typeface.create(typeface, styleFlags);
    }

    public Typeface getTypeface(FontInfo font) {
        this.tempKey.set(font.getFamily(), font.getName());
        Typeface typeface = this.typefaceCache.get(this.tempKey);

        if (typeface != null)
            return typeface;

        typeface = this.loadTypeface(font);
        typeface = this.applyStyle(typeface, font.getStyle());

        // A fresh key is stored because tempKey is mutated on every call.
        MutablePair<String> key = new MutablePair<>();
        key.set(font.getFamily(), font.getName());
        this.typefaceCache.put(key, typeface);
        return typeface;
    }

    public void setFontExtension(String extension) {
        this.fontExtension = extension;
    }

    // The delegate is ignored.
    public void setTextDelegate(@Nullable FontAssetDelegate delegate) {
    }

}
