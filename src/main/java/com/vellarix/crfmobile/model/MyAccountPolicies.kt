/*
 * Records whether a client accepted customer policies, false if the key is missing.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyAccountPolicies {

    @SerializedName("acceptedCustomerPolicies")
    var acceptedCustomerPolicies: Boolean = false

    @SerializedName("clientId")
    var clientId: String = ""
}
