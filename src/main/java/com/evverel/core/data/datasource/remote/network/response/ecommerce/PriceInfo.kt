/*
 * Carries the price block of an ecommerce response, filled from JSON through the Gson keys on each
 * property, and copies it into and out of an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the same fields in the same order. That order is two strings,
 * then four flagged doubles, then a flagged list of flagged PriceInfoUnits entries, which
 * PriceInfoUnits writes and reads itself. Changing the order, or adding a field on one side only,
 * shifts every later read.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceInfo(
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("amount_without_discounts")
    var amountWithoutDiscounts: String? = null,
    @SerializedName("club_discount")
    var clubDiscount: Double? = null,
    @SerializedName("deferred_discount")
    var deferredDiscount: Double? = null,
    @SerializedName("direct_discount")
    var directDiscount: Double? = null,
    @SerializedName("quantity")
    var quantity: Double? = null,
    @SerializedName("units")
    var units: List<PriceInfoUnits?>? = null
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go in without a flag because Parcel.writeString already records null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(amountWithoutDiscounts)
        // each nullable value is preceded by a flag: 0 for null, 1 for present
        val clubDiscount = clubDiscount
        if (clubDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(clubDiscount)
        }
        val deferredDiscount = deferredDiscount
        if (deferredDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(deferredDiscount)
        }
        val directDiscount = directDiscount
        if (directDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(directDiscount)
        }
        val quantity = quantity
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(quantity)
        }
        // units is the last field written, so returning right after its null flag leaves nothing
        // unwritten.
        val units = units
        if (units == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // The count comes before the elements so the reader knows how many flag-and-entry pairs to
        // read. For example, [a, null] writes 1, 2, 1, then a's fields, then 0.
        dest.writeInt(units.size)
        for (unit in units) {
            if (unit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The entry writes inline into this same parcel, so its layout must match what
                // PriceInfoUnits.CREATOR reads at this point.
                unit.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            val amount = parcel.readString()
            val amountWithoutDiscounts = parcel.readString()
            // Each readInt takes the presence flag first, and a double follows only when that flag
            // is nonzero.
            val clubDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val deferredDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val directDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val quantity = if (parcel.readInt() == 0) null else parcel.readDouble()
            val units: ArrayList<PriceInfoUnits?>?
            if (parcel.readInt() == 0) {
                units = null
            } else {
                val size = parcel.readInt()
                units = ArrayList(size)
                var index = 0
                // A stored size of 0 gives an empty list rather than null, so empty and missing
                // lists stay distinct after the round trip.
                while (index != size) {
                    units.add(if (parcel.readInt() == 0) null else PriceInfoUnits.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return PriceInfo(
                amount,
                amountWithoutDiscounts,
                clubDiscount,
                deferredDiscount,
                directDiscount,
                quantity,
                units
            )
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
