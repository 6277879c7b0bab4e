/*
 * Gson model of session state; access, device and clientId are lateinit and throw if read before
 * being set, while showOnBoarding defaults to true with JVM getter isShowOnBoarding.
 */
package login.model

import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.DeviceData

class SessionState {

    enum class AccessType {
        FIRST_USER_ACCESS,
        FIRST_DEVICE_ACCESS,
        EXISTING_DEVICE_ACCESS
    }

    @SerializedName("access")
    lateinit var access : AccessType

    @SerializedName("device")
    lateinit var device: DeviceData.Device

    @SerializedName("clientId")
    lateinit var clientId: String

    @get:JvmName("isShowOnBoarding")
    @SerializedName("showOnBoarding")
    var showOnBoarding = true

}
