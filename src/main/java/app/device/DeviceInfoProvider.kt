/*
 * Returns the device UUID value from the injected DeviceStatus as a plain string.
 */
package app.device

import device.status.DeviceStatus

class DeviceInfoProvider(
    private val deviceData: DeviceStatus
) {
    fun getDeviceInfo(): String = deviceData.deviceUuid.value
}
