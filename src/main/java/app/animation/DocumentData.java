/*
 * Mutable holder for the styling of one text block: content, font, size, alignment, spacing, fill
 * and stroke colors, and an optional box. The constructor delegates to set, so an instance can be
 * refilled with new values instead of being reallocated. hashCode draws only on text, fontName,
 * size, justification, tracking, lineHeight and fillColor.
 */
package app.animation;

import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Internal use only.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DocumentData {

    /**
     * The box fields may be null, unlike the object fields that hashCode dereferences.
     */
    @Nullable
    public PointF boxPosition;
    @Nullable
    public PointF boxSize;
    public String text;
    public String fontName;
    public float size;
    public Justification justification;
    public int tracking;
    public float lineHeight;
    public float baseline;

    @ColorInt
    public int fillColor;
    @ColorInt
    public int strokeColor;
    public float strokeWidth;
    public boolean strokeOverFill;

    public DocumentData(String text, String fontName, float size, Justification justification, int tracking,
                        float lineHeight, float baseline, @ColorInt int fillColor, @ColorInt int strokeColor,
                        float strokeWidth, boolean strokeOverFill, PointF boxPosition, PointF boxSize) {
        set(text, fontName, size, justification, tracking, lineHeight, baseline, fillColor, strokeColor,
                strokeWidth, strokeOverFill, boxPosition, boxSize);
    }

    public void set(String text, String fontName, float size, Justification justification, int tracking,
                    float lineHeight, float baseline, @ColorInt int fillColor, @ColorInt int strokeColor,
                    float strokeWidth, boolean strokeOverFill, PointF boxPosition, PointF boxSize) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.justification = justification;
        this.tracking = tracking;
        this.lineHeight = lineHeight;
        this.baseline = baseline;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.strokeOverFill = strokeOverFill;
        this.boxPosition = boxPosition;
        this.boxSize = boxSize;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if text, fontName or justification is null, as on an
        // instance made with the empty constructor and not yet set.
        int result = text.hashCode();
        result = 31 * result + fontName.hashCode();
        // The float sum is truncated to int, so the fractional part of size is dropped; sizes 12.4
        // and 12.9 contribute alike.
        result = (int) (31 * result + size);
        result = 31 * result + justification.ordinal();
        result = 31 * result + tracking;
        // The int bits are sign-extended to long before the shift, so a non-negative lineHeight
        // contributes its raw bits unchanged and a negative one contributes every bit flipped.
        result = 31 * result + (int) ((long) Float.floatToRawIntBits(lineHeight) ^ ((long) Float.floatToRawIntBits(lineHeight) >>> 32));
        result = 31 * result + fillColor;
        return result;
    }

    public DocumentData() {
    }

    /**
     * Its ordinal feeds hashCode, so reordering these constants changes hash values.
     */
    public enum Justification {
        LEFT_ALIGN,
        RIGHT_ALIGN,
        CENTER
    }
}
