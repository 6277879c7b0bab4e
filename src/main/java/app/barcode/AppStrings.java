/*
 * Resolves string resources through the application context that MainApplication holds, so callers
 * need no Context of their own.
 */
package app.barcode;

import com.vellarix.crfmobile.base.application.MainApplication;

public class AppStrings {
    public static String getString(int resId) {
        return MainApplication.Companion.getRequireInstance().getAppContext().getResources().getString(resId);
    }
    public static String getString3(int resId) {
        return getString(resId);
    }
    /**
     * The id argument fills the resource's format placeholder.
     */
    public static String getFormattedString(int resId, String id) {
        return MainApplication.Companion.getRequireInstance().getAppContext().getResources().getString(resId, id);
    }

}
