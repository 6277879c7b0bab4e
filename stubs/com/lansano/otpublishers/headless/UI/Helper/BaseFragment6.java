// Stand-in for the consent SDK's fragment helpers (com.lansano.otpublishers.headless.UI.Helper.BaseFragment6).
package com.lansano.otpublishers.headless.UI.Helper;

import android.widget.TextView;

public final class BaseFragment6 {
    private BaseFragment6() {
    }

    /** Keeps the view's typeface family and applies the style. */
    public static void setTypefaceStyle(TextView view, int style) {
        view.setTypeface(view.getTypeface(), style);
    }
}
