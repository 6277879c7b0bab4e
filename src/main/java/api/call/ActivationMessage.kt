/*
 * Holds an activation message that Gson maps to and from JSON through the serialized names below.
 */
package api.call

import com.google.gson.annotations.SerializedName

class ActivationMessage {
    @SerializedName("clientId")
    private var clientId: String = ""

    @SerializedName("deviceId")
    private var deviceId: String = ""

    @SerializedName("email")
    private var email: String = ""

    @SerializedName("type")
    private var type: String = ""

    @SerializedName("messageUser")
    var messageUser: String = ""

    /**
     * Stays false when the JSON omits the field, since the no-argument constructor runs this
     * initializer.
     */
    @SerializedName("finishActivate")
    var finishActivate: Boolean = false
}
