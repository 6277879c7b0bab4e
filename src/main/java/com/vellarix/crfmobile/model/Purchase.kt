package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Numeric and string fields default to 0f and empty strings, so a missing key never leaves them
 * null; nested details stay null.
 */
class Purchase {

    @SerializedKey("amount")
    var amount = 0f

    @SerializedKey("orderSourceDetail")
    var orderSourceDetail: OrderSourceDetail? = null

    @SerializedKey("orderStateDetail")
    var orderStateDetail: OrderStateDetail? = null

    @SerializedKey("purchaseType")
    var purchaseType: PURCHASE_TYPE? = null

    @SerializedKey("purchaseTypeDetail")
    var purchaseTypeDetail: PurchaseTypeDetail? = null

    @SerializedKey("customerId")
    var customerId: String = ""

    @SerializedKey("purchaseDate")
    var purchaseDate: String = ""

    @SerializedKey("purchaseId")
    var purchaseId: String = ""

    @SerializedKey("purchaseNumberId")
    var purchaseNumberId: String = ""

    @SerializedKey("orderSource")
    var orderSource: String = ""

    @SerializedKey("mallId")
    var mallId: String = ""

    @SerializedKey("mallName")
    var mallName: String = ""

    @SerializedKey("mallAddress")
    var mallAddress: String = ""

    @SerializedKey("orderState")
    var orderState: String = ""

    @SerializedKey("purchaseDetailUrl")
    var purchaseDetailUrl: String = ""


    /**
     * Constant names must match the purchaseType values sent in the payload for mapping to
     * succeed.
     */
    enum class PURCHASE_TYPE {
        ONLINE_ORDER, HYPERMARKET, SUPERMARKET, REFUELING, STORE
    }
}
