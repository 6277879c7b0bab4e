/*
 * Describes the device by a caller-supplied id, with the other fields defaulting to Build values
 * and the fixed OS name ANDROID.
 */
package app.core

import android.os.Build

class DeviceInfo(
    val id: String,
    val model: String =  Build.MANUFACTURER,
    val version: String =  Build.MODEL,
    val os: String = "ANDROID",
    val osVersion: String = Build.VERSION.RELEASE
)
