// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect), which no public registry serves.
// Only the members the app calls.
package com.huawei.agconnect.remoteconfig

interface ConfigValues {
    fun getValueAsMap(): Map<String, Any>
}
