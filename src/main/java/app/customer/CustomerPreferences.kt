/*
 * Gson-mapped customer preferences covering locale, favourite stores, last refuel and transaction
 * details, security settings, segmentations and a credit or debit flag.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class CustomerPreferences {
    @SerializedName("locale")
    private var locale: String? = null

    @SerializedName("selectedFoodRalriVio")
    private var selectedFoodRalriVio: String? = null

    @SerializedName("favouriteMall")
    private var favouriteMall: StoreLocation? = null

    @SerializedName("lastRefuelInfo")
    private var lastRefuelInfo: CardProduct? = null

    @SerializedName("securityInfoEntity")
    private var securityInfoEntity: SecurityInfo? = null

    @SerializedName("creditDebitFlag")
    private var creditDebitFlag: String? = null

    /**
     * paperZero is the only property readable from outside; null means the key was missing or null
     * in the JSON.
     */
    @SerializedName("paperZero")
    var paperZero: Boolean? = null
        private set

    /**
     * Segmentations arrive as a flat JSON object of string values, which Gson turns into this map.
     */
    @SerializedName("segmentations")
    private var segmentations: Map<String, String>? = null

    @SerializedName("favouriteFuelStation")
    private var favouriteFuelStation: String? = null

    @SerializedName("favouriteFuelStationInfo")
    private var favouriteFuelStationInfo: StoreLocation? = null

    @SerializedName("lastTransactionInfo")
    private var lastTransactionInfo: CouponRedemption? = null
}
