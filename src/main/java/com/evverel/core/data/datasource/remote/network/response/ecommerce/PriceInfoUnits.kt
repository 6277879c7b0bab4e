/*
 * Holds one unit's price amounts, filled from JSON by the Gson keys, and copies them to and from a
 * Parcel as three flagged doubles in declaration order. writeToParcel and createFromParcel must
 * keep that order, and PriceInfo embeds these bytes inline within its own parcel.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceInfoUnits(
    @SerializedName("amount")
    var amount: Double? = null,
    @SerializedName("amount_without_discounts")
    var amountWithoutDiscounts: Double? = null,
    @SerializedName("tax_refund_amount")
    var taxRefundAmount: Double? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable value is preceded by a flag: 0 for null, 1 for present
        val amount = amount
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
        val amountWithoutDiscounts = amountWithoutDiscounts
        if (amountWithoutDiscounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amountWithoutDiscounts)
        }
        val taxRefundAmount = taxRefundAmount
        if (taxRefundAmount == null) {
            dest.writeInt(0)
            // taxRefundAmount is the last field, so returning right after its null flag completes
            // the record.
            return
        }
        dest.writeInt(1)
        dest.writeDouble(taxRefundAmount)
    }

    companion object CREATOR : Parcelable.Creator<PriceInfoUnits> {
        override fun createFromParcel(parcel: Parcel): PriceInfoUnits {
            // Arguments are evaluated left to right, so the reads happen in the written order. The
            // third test is written as != 0 but handles the flag the same way as the first two.
            return PriceInfoUnits(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<PriceInfoUnits?> {
            return arrayOfNulls(size)
        }
    }
}
