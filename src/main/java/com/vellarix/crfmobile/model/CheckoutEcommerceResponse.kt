/*
 * Models the checkout section of an e-commerce purchase response, filled by Gson from the JSON
 * keys named in the SerializedName annotations. One CheckoutDetails carries the purchase data plus
 * optional delivery, collect and financing sub-objects. Callers read address to get whichever
 * address arrived and isFinancing to learn whether the financing data is complete, which depends
 * on CheckoutFinancingData.isEmpty.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

class CheckoutEcommerceResponse : Serializable {

    /**
     * Filled from the checkout key. The private setter means only Gson's reflection or this class
     * can assign it, so it stays null when that key is missing.
     */
    @SerializedName("checkout")
    var checkoutDetails: CheckoutDetails? = null
        private set

    class CheckoutDetails : Serializable {
        @SerializedName("purchaseProductsNumber")
        var purchaseProductsNumber = 0

        @SerializedName("purchaseDate")
        var purchaseDate = ""

        @SerializedName("paymentType")
        var paymentType = ""

        @SerializedName("amount")
        var amount = ""

        @SerializedName("orderSource")
        var orderSource = ""

        @SerializedName("purchaseId")
        var purchaseId = ""

        @SerializedName("purchaseNumberId")
        var purchaseNumberId = ""

        @SerializedName("deliveryAddress")
        var deliveryAddress: CheckoutAddressData? = null

        @SerializedName("collectAddress")
        var collectAddress: CheckoutAddressData? = null

        @SerializedName("financingOptions")
        var financingData: CheckoutFinancingData? = null

        /**
         * The delivery address wins when present, otherwise the collect address is used, and the
         * result is null when neither was sent.
         */
        val address: CheckoutAddressData?
            get() = deliveryAddress ?: collectAddress

        class CheckoutAddressData {
            @SerializedName("community")
            var community = ""

            @SerializedName("province")
            var province = ""

            @SerializedName("name")
            var name = ""

            @SerializedName("address")
            var address = ""

            @SerializedName("postalCode")
            var postalCode = ""

            @SerializedName("city")
            var city = ""

            @SerializedName("phone")
            var phone = ""

            @SerializedName("schedule")
            var schedule = ""
        }

        class CheckoutFinancingData {
            @SerializedName("id")
            var id = ""

            @SerializedName("months")
            var months = 0

            @SerializedName("tin")
            var tin = 0f

            @SerializedName("tae")
            var tae = 0f

            @SerializedName("quota")
            var quota = ""

            @SerializedName("interest")
            var interest = ""

            @SerializedName("amountOwed")
            var amountOwed = 0f

            @SerializedName("manageFee")
            var manageFee = 0f

            @SerializedName("first_financing_exp_date")
            var firstFinancingExpDate = ""

            @SerializedName("last_financing_exp_date")
            var lastFinancingExpDate = ""

            /**
             * Formats with grouping and two decimals in the default locale, so 1234.5 shows as
             * 1,234.50 under a US English locale.
             */
            val fmtStrAmountOwed: String?
                get() = "%,.2f".format(Locale.getDefault(), amountOwed / 1.0f)

            /**
             * Shows one decimal followed by a space and a percent sign, so a tin of 7.5 gives 7.5
             * %.
             */
            val fmtStrTIN: String?
                get() = "%,.1f".format(Locale.getDefault(), tin / 1.0f) + " %"

            val fmtStrTAE: String?
                get() = "%,.1f".format(Locale.getDefault(), tae / 1.0f) + " %"

            /**
             * Returns true as soon as any one field is missing: an empty id, quota, interest or
             * expiry date, or a zero months, tin, tae, manageFee or amountOwed. For example,
             * months 12 with manageFee 0 still counts as empty.
             */
            fun isEmpty(): Boolean {
                return id.isEmpty() || quota.isEmpty() || months == 0 || months.toString().isEmpty() || tin == 0f || tin.toString().isEmpty() || tae == 0f || tae.toString().isEmpty() || manageFee == 0f || manageFee.toString().isEmpty() || amountOwed == 0f || amountOwed.toString().isEmpty() || interest.isEmpty() || firstFinancingExpDate.isEmpty() || lastFinancingExpDate.isEmpty()
            }
        }

        /**
         * False both when no financing object arrived and when it arrived with any required field
         * blank or zero.
         */
        val isFinancing: Boolean
            get() = financingData?.let { !it.isEmpty() } == true
    }
}
