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
}
