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
}
