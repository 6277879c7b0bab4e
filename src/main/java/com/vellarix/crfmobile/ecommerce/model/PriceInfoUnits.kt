/*
 * Holds three optional money amounts mapped from JSON keys by Gson and lets them pass between
 * Android components as a Parcelable. For each field, writeToParcel writes an int flag (0 for
 * null, 1 for present) and then the double if it is present. CREATOR reads the same
 * flag-then-value sequence back.
 */
package com.vellarix.crfmobile.ecommerce.model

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
        // The fields are written in the order amount, amountWithoutDiscounts, taxRefundAmount.
        // This must match the argument order in createFromParcel, or values end up in the wrong
        // property.
        if (amount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            amount?.let { dest.writeDouble(it) }
        }
        if (amountWithoutDiscounts == null) dest.writeInt(0) else {
            dest.writeInt(1)
            amountWithoutDiscounts?.let { dest.writeDouble(it) }
        }
        if (taxRefundAmount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            taxRefundAmount?.let { dest.writeDouble(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfoUnits> = object : Parcelable.Creator<PriceInfoUnits> {
            override fun createFromParcel(parcel: Parcel): PriceInfoUnits {
                // Each readInt reads a flag. A 0 means no double follows, so the next read is
                // already the next field's flag.
                return PriceInfoUnits(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<PriceInfoUnits?> {
                return arrayOfNulls(size)
            }
        }
    }
}
