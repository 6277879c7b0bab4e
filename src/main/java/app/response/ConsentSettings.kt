/*
 * Consent flags and two legal texts filled by Gson, with each boolean flag false unless the JSON
 * sets it.
 */
package app.response

import com.google.gson.annotations.SerializedName

class ConsentSettings {
    /**
     * Reading either lateinit text before Gson assigns it, or when the JSON lacks its key, throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("legalTextAgreement1")
    lateinit var legalTextAgreement1:String
        private set
    @SerializedName("legalTextAgreement2")
    lateinit var legalTextAgreement2: String
        private set

    @SerializedName("pelrevanPolicy")
    var pelrevanPolicy: Boolean = false
        private set

    @SerializedName("healthData")
    var healthData: Boolean = false
        private set

    @SerializedName("popupHealthData")
    var popupHealthData: Boolean = false
        private set

    @SerializedName("popupGeolocalization")
    var popupGeolocalization: Boolean = false
        private set


}
