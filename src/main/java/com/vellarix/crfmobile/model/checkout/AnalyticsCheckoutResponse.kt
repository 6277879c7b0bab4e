/*
 * Carries checkout analytics data parsed from JSON by Gson and lets it travel between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order: five strings, the item list, three nullable numbers, then three more
 * strings. The nullable list and each nullable number are preceded by an int flag, 1 for present
 * and 0 for absent, so the reader knows whether a value follows.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AnalyticsCheckoutResponse(
    @SerializedName("affiliation")
    val affiliation: String? = null,
    @SerializedName("c_cart_id")
    val cCartID: String? = null,
    @SerializedName("checkout_bu")
    val checkoutBu: String? = null,
    @SerializedName("checkout_type")
    val checkoutType: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("items")
    val items: ArrayList<PaymentAnalyticItem>? = arrayListOf(),
    @SerializedName("metric_original_revenue")
    val metricOriginalRevenue: Double? = null,
    @SerializedName("metric_original_transactions")
    val metricOriginalTransactions: Int? = null,
    @SerializedName("tax")
    val tax: Double? = null,
    @SerializedName("transaction_id")
    val transactionID: String? = null,
    @SerializedName("transaction_original_id")
    val transactionOriginalID: String? = null,
    @SerializedName("purchase_type")
    val purchaseType: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsCheckoutResponse> {

        override fun createFromParcel(parcel: Parcel): AnalyticsCheckoutResponse {
            // Reads fields in the same order writeToParcel writes them; reordering either side
            // makes every later read consume the wrong bytes.
            return AnalyticsCheckoutResponse(
                affiliation = parcel.readString(),
                cCartID = parcel.readString(),
                checkoutBu = parcel.readString(),
                checkoutType = parcel.readString(),
                currency = parcel.readString(),
                // presence flag, then element count, then each item
                items = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The element count follows the presence flag. For example, two items arrive
                    // as flag 1, count 2, then two item records, each read back by the item's own
                    // creator, which must consume exactly what that item's writeToParcel wrote.
                    val size = parcel.readInt()
                    ArrayList<PaymentAnalyticItem>(size).apply {
                        repeat(size) {
                            add(PaymentAnalyticItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                metricOriginalRevenue = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                metricOriginalTransactions = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                tax = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                },
                transactionID = parcel.readString(),
                transactionOriginalID = parcel.readString(),
                purchaseType = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AnalyticsCheckoutResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An empty but non-null items list writes flag 1 and count 0, so it comes back as an empty
     * list; a null list writes only 0 and comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(affiliation)
        dest.writeString(cCartID)
        dest.writeString(checkoutBu)
        dest.writeString(checkoutType)
        dest.writeString(currency)
        items?.let {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        metricOriginalRevenue?.let {
            dest.writeInt(1)
            dest.writeDouble(metricOriginalRevenue)
        } ?: dest.writeInt(0)
        metricOriginalTransactions?.let {
            dest.writeInt(1)
            dest.writeInt(metricOriginalTransactions)
        } ?: dest.writeInt(0)
        tax?.let {
            dest.writeInt(1)
            dest.writeDouble(tax)
        } ?: dest.writeInt(0)
        dest.writeString(transactionID)
        dest.writeString(transactionOriginalID)
        dest.writeString(purchaseType)
    }
}
