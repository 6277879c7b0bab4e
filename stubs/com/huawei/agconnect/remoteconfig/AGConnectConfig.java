// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect.remoteconfig;

import com.huawei.agconnect.AGConnectInstance;

public abstract class AGConnectConfig {
    /** Where a value came from. */
    public enum SOURCE { STATIC, DEFAULT, REMOTE }

    public static AGConnectConfig getInstance() {
        return getInstance(AGConnectInstance.getInstance());
    }

    public static AGConnectConfig getInstance(AGConnectInstance instance) {
        return instance.getService(com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl.class);
    }

    public abstract void applyDefault(java.util.Map<String, Object> defaults);

    public abstract void apply(ConfigValues values);

    public abstract String getValueAsString(String key);

    public abstract SOURCE getSource(String key);
}
