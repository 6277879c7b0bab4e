// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect.remoteconfig.internal

import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues

/** Values are the applied defaults overlaid by the values applied from a fetch. */
class AGConnectConfigImpl : AGConnectConfig() {
    private val defaults = HashMap<String, Any>()
    private val remote = HashMap<String, Any>()

    @Synchronized
    override fun applyDefault(defaults: Map<String, Any>?) {
        this.defaults.clear()
        defaults?.let { this.defaults.putAll(it) }
    }

    @Synchronized
    override fun apply(values: ConfigValues?) {
        remote.clear()
        values?.let { remote.putAll(it.getValueAsMap()) }
    }

    @Synchronized
    override fun getValueAsString(key: String): String = (remote[key] ?: defaults[key])?.toString().orEmpty()

    @Synchronized
    override fun getSource(key: String): SOURCE = when {
        remote.containsKey(key) -> SOURCE.REMOTE
        defaults.containsKey(key) -> SOURCE.DEFAULT
        else -> SOURCE.STATIC
    }
}
