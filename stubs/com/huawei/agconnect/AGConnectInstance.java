// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect;

import android.content.Context;
import com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl;
import java.util.HashMap;
import java.util.Map;

public final class AGConnectInstance {
    private static AGConnectInstance instance;
    private final Context context;
    private final Map<Class<?>, Object> services = new HashMap<>();

    private AGConnectInstance(Context context) {
        this.context = context;
        services.put(AGConnectConfigImpl.class, new AGConnectConfigImpl());
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new AGConnectInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Null until initialize has run. */
    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<? super T> type) {
        return (T) services.get(type);
    }
}
