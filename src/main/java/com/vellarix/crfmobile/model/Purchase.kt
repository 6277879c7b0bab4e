/*
 * Describes a single purchase as Gson reads it, mixing plain string fields with nested detail
 * objects and a typed purchase kind. Strings default to empty and amount to zero, so missing keys
 * leave those values rather than null, while the nested objects and the type stay null when
 * absent.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName

class Purchase {

    @SerializedName("amount")
    var amount = 0f

    @SerializedName("orderSourceDetail")
    var orderSourceDetail: OrderSourceDetail? = null

    @SerializedName("orderStateDetail")
    var orderStateDetail: OrderStateDetail? = null

    /**
     * Gson matches the JSON string to a PURCHASE_TYPE constant by its exact name; a value that
     * matches no constant leaves this null.
     */
    @SerializedName("purchaseType")
    var purchaseType: PURCHASE_TYPE? = null

    @SerializedName("purchaseTypeDetail")
    var purchaseTypeDetail: PurchaseTypeDetail? = null

    @SerializedName("customerId")
    var customerId: String = ""

    @SerializedName("purchaseDate")
    var purchaseDate: String = ""

    @SerializedName("purchaseId")
    var purchaseId: String = ""

    @SerializedName("purchaseNumberId")
    var purchaseNumberId: String = ""

    @SerializedName("orderSource")
    var orderSource: String = ""

    @SerializedName("mallId")
    var mallId: String = ""

    @SerializedName("mallName")
    var mallName: String = ""

    @SerializedName("mallAddress")
    var mallAddress: String = ""

    @SerializedName("orderState")
    var orderState: String = ""

    @SerializedName("purchaseDetailUrl")
    var purchaseDetailUrl: String = ""


    enum class PURCHASE_TYPE {
        ONLINE_ORDER, HYPERMARKET, SUPERMARKET, REFUELING, STORE
    }
}
