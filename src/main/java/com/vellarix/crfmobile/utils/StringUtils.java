package com.vellarix.crfmobile.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * Método empleado para insertar '0' (cifras) a la izquierda de un string de tamaño 'length' siempre
     * y cuando este sea menor a este valor. '0' * ('string_final.lenght() - string_inicial.lenght())
     *
     * @param input  string
     * @param length tamaño objetivo que tendrá el string_final despues de insertar '0' * ('string_final.lenght() - string_inicial.lenght())
     * @return String padded txt
     */
    public static String padLeft(String input, int length) {
        if (input == null) {
            input = "";
        } else {
            // Works on a copy; a length at or below the input's length returns it unchanged.
            input = new String(input);
        }
        while (input.length() < length) {
            // Each pass prepends one zero, e.g. ("42", 5) gives "00042".
            input = "0" + input;
        }

        return input;
    }

    /**
     * Método empleado para insertar '0' (cifras) a la derecha de un string de tamaño 'length' siempre
     * y cuando este sea menor a este valor.
     * Esta versión coloca los ceros de la derecha
     *
     * @param input  string
     * @param length tamaño objetivo del string, coloca '0' * ('string_final.lenght() - string_inicial.lenght()')
     * @return String padded txt
     */
    public static String padRight(String input, int length) {
        if (input == null) {
            input = "";
        } else {
            input = new String(input);
        }
        while (input.length() < length) {
            // Each pass appends one zero, e.g. ("42", 5) gives "42000".
            input = input + "0";
        }
        return input;
    }

    /**
     * Método utilizado para aplicar una tipografia a todo el texto insertado entre los caracteres
     * '[]'.
     *
     * @param text - string al cual se le aplicará el formato
     * @param con  - contexto que será usado para generar el {@link CustomTypefaceSpan}
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder applySemiBoldFontToBracketed(String text, Context con) {

        // Only the first '[' and first ']' are located; text must not be null.
        int startBracket = text.indexOf("[");
        int endBracket = text.indexOf("]");

        // Removing the '[' shifts the text after it left by one, so the end index is moved back
        // by one to match. E.g. "a[bc]d": start 1, end 4,
        // stripped "abcd", span 1..3 covers "bc".
        text = text.replaceAll("\\[|\\]", "");

        SpannableStringBuilder string = new SpannableStringBuilder(text);
        Object obreonRegularSpan;
        obreonRegularSpan = createFontSpan("fonts/SourceSansPro-SemiBold.ttf", con);
        // With no brackets both indexes are -1 and setSpan rejects the range.
        string.setSpan(obreonRegularSpan, startBracket, endBracket - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return string;
    }

    public static Spannable foregroundColored(String origText, int colorID) {
        Spannable word = new SpannableString(origText);
        word.setSpan(new ForegroundColorSpan(colorID), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return word;
    }

    // CustomTypefaceSpan needed pre-Pie
    private static Object createFontSpan(String fileName, Context con) {
        Object ret;
        // TypefaceSpan accepts a Typeface only from Android P onward; older versions use
        // CustomTypefaceSpan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ret = new TypefaceSpan(Typeface.createFromAsset(con.getAssets(), fileName));
        } else {
            ret = new CustomTypefaceSpan(Typeface.createFromAsset(con.getAssets(), fileName));
        }
        return ret;
    }

    public static boolean isDigits(String in) {
        // Empty input returns false because at least one digit is required.
        return in.matches("\\d+");
    }

    public static String zeroPad(int number, int width) {
        String ret = String.valueOf(number);
        while (ret.length() < width) {
            // A negative number counts its '-' in the width and gets zeros before the sign, e.g.
            // (-5, 3) gives "0-5".
            ret = "0" + ret;
        }
        return ret;
    }

    /**
     * Remove all underlines from links in a TextView.
     *
     * @param textView TextView to strip underline from links.
     */
    public static void removeLinkUnderlines(TextView textView) {
        // Copies the text so the spans can be swapped out, then sets the copy back on the view.
        SpannableString spannable = new SpannableString(textView.getText());
        for (URLSpan urlSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(urlSpan);
            int end = spannable.getSpanEnd(urlSpan);
            spannable.removeSpan(urlSpan);
            // Reuses the same start and end, so each link keeps its URL and range and loses only
            // the underline.
            spannable.setSpan(new URLSpanNoUnderline(urlSpan.getURL()), start, end, 0);
        }
        textView.setText(spannable);
    }

    private static class URLSpanNoUnderline extends URLSpan {

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Applied after the base styling, so the link color stays and only the underline is
            // turned off.
            ds.setUnderlineText(false);
        }
    }
}
