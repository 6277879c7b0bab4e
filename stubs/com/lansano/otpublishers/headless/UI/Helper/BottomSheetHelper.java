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

    /** Inflates an SDK layout, in the SDK's own theme when the host theme does not give one. */
    public View inflateView(Context context, android.view.LayoutInflater inflater, android.view.ViewGroup container, int layout) {
        android.view.LayoutInflater themed = com.lansano.otpublishers.headless.Internal.CommonUtils.shouldApplyTheme(context)
                ? inflater.cloneInContext(new androidx.appcompat.view.ContextThemeWrapper(context, com.lansano.otpublishers.headless.R.style.preferenceCenterTheme))
                : inflater;
        return themed.inflate(layout, container, false);
    }

    public void adjustBottomSheet(Activity activity, BottomSheetDialog dialog) {
        updateDialogLayout(activity, dialog);
    }

    /** Lifts the footer with the buttons above the scrolling list. */
    public void setupFooter(android.widget.LinearLayout footer, Context context) {
        footer.setElevation(8 * context.getResources().getDisplayMetrics().density);
    }

    public void sendEvent(com.lansano.otpublishers.headless.Internal.Event.OTEvent event,
                          com.lansano.otpublishers.headless.Internal.Event.OTEventListener listener) {
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    /** The style the preference center is drawn in: the SDK's theme unless the host theme gives one (0). */
    public int resolvePcStyle(Context context, com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration configuration) {
        return com.lansano.otpublishers.headless.Internal.CommonUtils.shouldApplyTheme(context)
                ? com.lansano.otpublishers.headless.R.style.preferenceCenterTheme : 0;
    }

    public void setText(Context context, TextView textView, String text) {
        applyText(context, textView, text);
    }

    public void applyTextStyle(TextView textView, String textStyle) {
        textView.setTypeface(textView.getTypeface(),
                com.lansano.otpublishers.headless.UI.UIProperty.FontProperty.resolveTypefaceStyle(textView, textStyle));
    }

    public void applyFont(TextView textView, com.lansano.otpublishers.headless.UI.UIProperty.FontProperty font,
                          com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration configuration) {
        applyFontProperty(textView, font, configuration);
    }

    public void applyButtonFont(android.widget.Button button, com.lansano.otpublishers.headless.UI.UIProperty.FontProperty font,
                                com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration configuration) {
        applyFontProperty(button, font, configuration);
    }

    /** A rounded background in the given colour, with the border the property gives. */
    public void applyButtonBackground(Context context, android.widget.Button button,
                                      com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty property,
                                      String backgroundColor,
                                      com.lansano.otpublishers.headless.UI.UIProperty.BorderProperty border) {
        if ((backgroundColor == null || backgroundColor.isEmpty()) && border == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        shape.setColor(com.lansano.otpublishers.headless.cmp.ui.ColorHelper.parseColor(android.graphics.Color.TRANSPARENT, backgroundColor));
        if (border != null) {
            shape.setCornerRadius(border.getRadius() * density);
            shape.setStroke((int) (border.getWidth() * density),
                    com.lansano.otpublishers.headless.cmp.ui.ColorHelper.parseColor(android.graphics.Color.TRANSPARENT, border.getColor()));
        }
        button.setBackground(shape);
    }

    /** Copies the view's text and says so with the given message. */
    public void copyToClipboard(Context context, TextView textView, String message) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("", textView.getText()));
        if (message != null && !message.isEmpty()) {
            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public int getScreenSize(Activity activity, boolean width) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return width ? metrics.widthPixels : metrics.heightPixels;
    }

    public void tintImage(android.widget.ImageView image, String color) {
        image.setColorFilter(com.lansano.otpublishers.headless.cmp.ui.ColorHelper.parseColor(android.graphics.Color.GRAY, color));
    }

    public void hideDivider(View divider) {
        divider.setVisibility(View.GONE);
    }
}
