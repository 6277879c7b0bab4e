/*
 * Span that sets its stored Typeface on the paint in both updateDrawState and updateMeasureState,
 * so text is measured in the same font it is drawn in. The family name passed to the superclass
 * plays no part in those overrides.
 */
package com.vellarix.crfmobile.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this("", typeface);
    }

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
