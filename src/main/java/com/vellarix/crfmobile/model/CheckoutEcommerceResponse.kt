package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as c
import java.io.Serializable
import java.util.Locale

class CheckoutEcommerceResponse : Serializable {

    /**
     * Only this class can replace the checkout details, since the setter is private.
     */
    @c("checkout")
    var checkoutDetails: CheckoutDetails? = null
        private set

    class CheckoutDetails : Serializable {
        @c("purchaseProductsNumber")
        var purchaseProductsNumber = 0

        @c("purchaseDate")
        var purchaseDate = ""

        @c("paymentType")
        var paymentType = ""

        @c("amount")
        var amount = ""

        @c("orderSource")
        var orderSource = ""

        @c("purchaseId")
        var purchaseId = ""

        @c("purchaseNumberId")
        var purchaseNumberId = ""

        @c("deliveryAddress")
        var deliveryAddress: CheckoutAddressData? = null

        @c("collectAddress")
        var collectAddress: CheckoutAddressData? = null

        @c("financingOptions")
        var financingData: CheckoutFinancingData? = null

        /**
         * Delivery wins over collection: when both are present the collect address is never
         * returned, and the result is null only when neither is set.
         */
        val address: CheckoutAddressData?
            get() = deliveryAddress ?: collectAddress

        class CheckoutAddressData {
            @c("community")
            var community = ""

            @c("province")
            var province = ""

            @c("name")
            var name = ""

            @c("address")
            var address = ""

            @c("postalCode")
            var postalCode = ""

            @c("city")
            var city = ""

            @c("phone")
            var phone = ""

            @c("schedule")
            var schedule = ""
        }

        class CheckoutFinancingData {
            @c("id")
            var id = ""

            @c("months")
            var months = 0

            @c("tin")
            var tin = 0f

            @c("tae")
            var tae = 0f

            @c("quota")
            var quota = ""

            @c("interest")
            var interest = ""

            @c("amountOwed")
            var amountOwed = 0f

            @c("manageFee")
            var manageFee = 0f

            @c("first_financing_exp_date")
            var firstFinancingExpDate = ""

            @c("last_financing_exp_date")
            var lastFinancingExpDate = ""

            /**
             * Groups thousands and keeps two decimals in the device locale, so 1234.5 shows as
             * "1,234.50" in an English locale and "1.234,50" in a Spanish one.
             */
            val fmtStrAmountOwed: String?
                get() = "%,.2f".format(Locale.getDefault(), amountOwed / 1.0f)

            /**
             * One decimal plus a spaced percent sign, so a rate of 7.95 renders as "8.0 %" in an
             * English locale.
             */
            val fmtStrTIN: String?
                get() = "%,.1f".format(Locale.getDefault(), tin / 1.0f) + " %"

            val fmtStrTAE: String?
                get() = "%,.1f".format(Locale.getDefault(), tae / 1.0f) + " %"

            /**
             * True when any single field is missing or zero, so an offer with a zero manage fee or
             * a zero rate counts as empty. The toString() checks on numbers can never be empty and
             * never change the result.
             */
            fun isEmpty(): Boolean {
                return id.isEmpty() || quota.isEmpty() || months == 0 || months.toString().isEmpty() || tin == 0f || tin.toString().isEmpty() || tae == 0f || tae.toString().isEmpty() || manageFee == 0f || manageFee.toString().isEmpty() || amountOwed == 0f || amountOwed.toString().isEmpty() || interest.isEmpty() || firstFinancingExpDate.isEmpty() || lastFinancingExpDate.isEmpty()
            }
        }

        /**
         * False both when financing data is null and when any of its fields is missing or zero.
         */
        val isFinancing: Boolean
            get() = financingData?.let { !it.isEmpty() } == true
    }
}
