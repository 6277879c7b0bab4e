/*
 * Pairs a client id with a BillingData value, mapped by Gson under these keys.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class MyAccountBillingData {

    @SerializedName("billingData")
    var billingData: BillingData? = null

    @SerializedName("clientId")
    var clientId: String = ""

}
