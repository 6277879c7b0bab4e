/*
 * Gson-mapped customer payload combining profile, preferences, service flags and SFC
 * configuration. Each property can be read, but its setter is private, so values are set only
 * inside the class or by reflection during deserialization.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class CustomerData {
    @SerializedName("customer")
    var customer: UserProfile? = null
        private set

    @SerializedName("preferences")
    var preferences: CustomerPreferences? = null
        private set

    @SerializedName("misDatos")
    var misDatos: Preferences2? = null
        private set

    @SerializedName("canary")
    var canary: ServiceFlags? = null
        private set

    @SerializedName("flagsSFC")
    var flagsSFC: SfcConfig? = null
        private set
}
