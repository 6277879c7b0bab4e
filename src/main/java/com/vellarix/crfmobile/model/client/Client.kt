/*
 * Converts a profile response into the app's Client model by serializing a CustomerData to JSON
 * with Gson and reading it back as a Client. Only keys that match a field's SerializedName are
 * filled; other keys are dropped. Any Gson exception becomes a Result failure instead of being
 * thrown.
 */
package com.vellarix.crfmobile.model.client

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.Canary
import com.vellarix.crfmobile.model.MyPreferences
import com.vellarix.crfmobile.model.Preferences
import app.customer.AdditionalDataE as AdditionalData
import app.customer.CustomerData
import app.customer.SfcConfig

class Client {

    @SerializedName("additionalDataE")
    var additionalDataE: AdditionalData? = null
        private set

    @SerializedName("flagsSFC")
    var financialFlags: SfcConfig? = null
        private set

    /**
     * If the JSON lacks "customer", reading this throws UninitializedPropertyAccessException; the
     * same holds for preferences, misDatos and canary.
     */
    @SerializedName("customer")
    lateinit var customer: Customer

    @SerializedName("preferences")
    lateinit var preferences: Preferences

    @SerializedName("misDatos")
    lateinit var misDatos: MyPreferences

    @SerializedName("canary")
    lateinit var canary: Canary

    companion object {
        // Builds a Client from a profile response by round-tripping it through JSON
        val fromProfileResponse: (CustomerData) -> Result<Client> =
            { customerData: CustomerData ->
                runCatching {
                    val strObject: String = Gson().toJson(customerData, CustomerData::class.java)

                    val resultClient: Client =
                        Gson().fromJson(strObject, Client::class.java)

                    resultClient
                }
            }
    }
}
