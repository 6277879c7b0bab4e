// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect

import android.content.Context
import com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl

class AGConnectInstance private constructor(val context: Context) {

    private val services = HashMap<Class<*>, Any>().apply { put(AGConnectConfigImpl::class.java, AGConnectConfigImpl()) }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(type: Class<in T>): T? = services[type] as T?

    companion object {
        private var instance: AGConnectInstance? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context) {
            if (instance == null) instance = AGConnectInstance(context.applicationContext ?: context)
        }

        /** Null until initialize has run. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AGConnectInstance? = instance
    }
}
