// Stand-in for the consent SDK's bottom-sheet helper (com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper).
package com.lansano.otpublishers.headless.UI.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetHelper {

    /** Opens the sheet fully: the whole screen height in portrait, expanded in landscape too. */
    public static void updateDialogLayout(Activity activity, BottomSheetDialog dialog) {
        if (activity == null || dialog == null) {
            return;
        }
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            sheet.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels;
            sheet.requestLayout();
        }
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setSkipCollapsed(true);
    }

    /** Prepares the SDK's UI for this context; the SDK keeps no configuration of its own here. */
    public static void setUp(Context context, Object otConfiguration) {
        context.getSharedPreferences("OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                .edit().putBoolean("OT_UI_SHOWN", true).apply();
    }

    /** Sets text that may hold HTML markup; empty text hides nothing, the caller decides visibility. */
    public static void applyText(Context context, TextView textView, String text) {
        if (text == null) {
            textView.setText("");
            return;
        }
        textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    /** Sets text that may hold HTML markup; null leaves the view as it is. */
    public static void applyText(TextView textView, String text) {
        if (text != null) {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /** Sets a summary text, HTML allowed, with its links clickable. */
    public static void applySummaryText(Context context, TextView textView, String text) {
        applyText(context, textView, text);
        textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
    }

    /** Applies the configured font: the app's typeface for its name, else family and style. */
    public static void applyFontProperty(TextView textView, com.lansano.otpublishers.headless.UI.UIProperty.FontProperty font,
                                         com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration configuration) {
        if (font == null) {
            return;
        }
        String name = font.getFontName();
        if (name != null && !name.isEmpty() && configuration != null && configuration.getOtTypeFaceMap(name) != null) {
            textView.setTypeface(configuration.getOtTypeFaceMap(name));
            return;
        }
        int style = com.lansano.otpublishers.headless.UI.UIProperty.FontProperty.resolveTypefaceStyle(textView, font.getFontStyle());
        String family = font.getFontFamily();
        if (family != null && !family.isEmpty()) {
            textView.setTypeface(android.graphics.Typeface.create(family, style));
        } else {
            textView.setTypeface(textView.getTypeface(), style);
        }
    }
}
