// Stand-in for the consent SDK's helpers (com.lansano.otpublishers.headless.Internal.CommonUtils).
package com.lansano.otpublishers.headless.Internal;

import android.content.Context;
import android.util.TypedValue;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** The SDK's own theme is applied when the host theme gives no Material/AppCompat primary colour. */
    public static boolean shouldApplyTheme(Context context) {
        TypedValue value = new TypedValue();
        return !context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Opens a link in the browser the device has for it. */
    public static void openUrl(Context context, String url) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
