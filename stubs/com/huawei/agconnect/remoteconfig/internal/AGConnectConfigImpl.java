// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect.remoteconfig.internal;

import com.huawei.agconnect.remoteconfig.AGConnectConfig;
import com.huawei.agconnect.remoteconfig.ConfigValues;
import java.util.HashMap;
import java.util.Map;

/** Values are the applied defaults overlaid by the values applied from a fetch. */
public final class AGConnectConfigImpl extends AGConnectConfig {
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> remote = new HashMap<>();

    @Override
    public synchronized void applyDefault(Map<String, Object> values) {
        defaults.clear();
        if (values != null) defaults.putAll(values);
    }

    @Override
    public synchronized void apply(ConfigValues values) {
        remote.clear();
        if (values != null) remote.putAll(values.getValueAsMap());
    }

    @Override
    public synchronized String getValueAsString(String key) {
        Object v = remote.containsKey(key) ? remote.get(key) : defaults.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    @Override
    public synchronized SOURCE getSource(String key) {
        if (remote.containsKey(key)) return SOURCE.REMOTE;
        return defaults.containsKey(key) ? SOURCE.DEFAULT : SOURCE.STATIC;
    }
}
