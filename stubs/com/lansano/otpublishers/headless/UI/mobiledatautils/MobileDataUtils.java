// Stand-in for the consent SDK's mobile UI helpers (com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils):
// keeps which SDK screens are open, by tag, until they are destroyed.
package com.lansano.otpublishers.headless.UI.mobiledatautils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

public final class MobileDataUtils {
    private static final Map<String, Fragment> OPEN = new HashMap<>();

    private MobileDataUtils() {
    }

    public static void registerFragment(final Fragment fragment, Activity activity, final String tag) {
        OPEN.put(tag, fragment);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (OPEN.get(tag) == fragment) {
                    OPEN.remove(tag);
                }
            }
        });
    }

    public static boolean isRegistered(String tag) {
        return OPEN.containsKey(tag);
    }

    /** False (and logged) when the screen has no context to work in. */
    public static boolean isContextValid(android.content.Context context, String tag) {
        if (context == null) {
            android.util.Log.w(tag, "No context");
            return false;
        }
        return true;
    }

    public static void setupFragment(Fragment fragment, Activity activity, String tag) {
        registerFragment(fragment, activity, tag);
    }

    /** Link style from the data: "underline" and/or "bold". */
    public static void applyLinkStyle(String style, android.widget.TextView view) {
        if (style == null) {
            return;
        }
        String s = style.toLowerCase(java.util.Locale.ROOT);
        if (s.contains("underline")) {
            view.setPaintFlags(view.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        }
        if (s.contains("bold")) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
    }

    public static void setDividerColor(String color, android.view.View divider) {
        if (color != null && !color.isEmpty()) {
            divider.setBackgroundColor(com.lansano.otpublishers.headless.cmp.ui.ColorHelper.parseColor(android.graphics.Color.LTGRAY, color));
        }
    }
}
