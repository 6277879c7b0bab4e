// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect.remoteconfig

import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl

abstract class AGConnectConfig {
    /** Where a value came from. */
    enum class SOURCE { STATIC, DEFAULT, REMOTE }

    abstract fun applyDefault(defaults: Map<String, Any>?)

    abstract fun apply(values: ConfigValues?)

    abstract fun getValueAsString(key: String): String

    abstract fun getSource(key: String): SOURCE

    companion object {
        @JvmStatic
        fun getInstance(instance: AGConnectInstance): AGConnectConfig =
            instance.getService<AGConnectConfigImpl>(AGConnectConfigImpl::class.java)!!
    }
}
