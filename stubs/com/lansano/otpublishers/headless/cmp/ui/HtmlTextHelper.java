// Stand-in for the consent SDK's HTML text helper (com.lansano.otpublishers.headless.cmp.ui.HtmlTextHelper).
package com.lansano.otpublishers.headless.cmp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;

public final class HtmlTextHelper {
    private HtmlTextHelper() {
    }

    /** Shows the HTML text in the view; without text the view is hidden. */
    public static void applyHtmlToTextView(TextView view, OTConfiguration configuration, String html) {
        if (html == null || html.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
