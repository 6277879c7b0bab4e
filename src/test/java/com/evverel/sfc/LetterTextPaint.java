package com.evverel.sfc;

import android.graphics.Paint;
import android.graphics.RectF;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's legacy text metrics give a styled run's whole advance to its first letter and move
 * the cursor over none, so a tap on a text maps only to its runs' edges: here each letter is one
 * pixel wide and (with {@link Line}) the cursor moves letter by letter, so a tap maps to the letter
 * under it (a link inside a text can be tapped).
 */
@Implements(Paint.class)
public class LetterTextPaint extends ShadowPaint {

    @Implementation
    protected static float nGetRunAdvance(long paint, char[] text, int start, int end, int contextStart, int contextEnd,
                                          boolean isRtl, int offset) {
        return offset - start;
    }

    @Implementation
    protected static float nGetRunCharacterAdvance(long paint, char[] text, int start, int end, int contextStart, int contextEnd,
                                                   boolean isRtl, int offset, float[] advances, int advancesIndex, RectF drawingBounds) {
        if (advances != null) {
            for (int i = start; i < end && advancesIndex + i - start < advances.length; i++) advances[advancesIndex + i - start] = 1f;
        }
        return offset - start;
    }

    @Implementation
    protected static float nGetRunCharacterAdvance(long paint, char[] text, int start, int end, int contextStart, int contextEnd,
                                                   boolean isRtl, int offset, float[] advances, int advancesIndex, RectF drawingBounds,
                                                   @ClassName("android.graphics.Paint$RunInfo") Object runInfo) {
        return nGetRunCharacterAdvance(paint, text, start, end, contextStart, contextEnd, isRtl, offset, advances, advancesIndex, drawingBounds);
    }

    /** A text line's cursor moves one letter at a time. */
    @Implements(className = "android.text.TextLine", isInAndroidSdk = false)
    public static class Line {

        @RealObject
        private Object line;

        @Implementation
        protected int getOffsetToLeftRightOf(int cursor, boolean toLeft) {
            int length = ReflectionHelpers.getField(line, "mLen");
            return toLeft ? Math.max(cursor - 1, 0) : Math.min(cursor + 1, length);
        }
    }
}
