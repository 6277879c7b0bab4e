/*
 * Holds a price read from JSON by Gson and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order, so the two must change together. The companion CREATOR is the
 * object the framework uses to rebuild instances.
 */
package com.vellarix.crfmobile.ecommerce.model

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
    var units: List<PriceInfoUnits?>? = null,
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings carry no flag, because writeString records null and readString returns it.
        parcel.writeString(amount)
        parcel.writeString(amountWithoutDiscounts)
        // Copied to a local so the smart cast to non-null holds for a mutable property.
        val club = clubDiscount
        if (club == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(club)
        }
        val deferred = deferredDiscount
        if (deferred == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(deferred)
        }
        val direct = directDiscount
        if (direct == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(direct)
        }
        val qty = quantity
        if (qty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(qty)
        }
        val unitList = units
        if (unitList == null) {
            parcel.writeInt(0)
            // Returning early is safe here because units is written last.
            return
        }
        parcel.writeInt(1)
        // A list of two whose second item is null writes 1, 2, 1, then the first unit's fields,
        // then 0.
        parcel.writeInt(unitList.size)
        for (unit in unitList) {
            if (unit == null) {
                parcel.writeInt(0)
                continue
            }
            parcel.writeInt(1)
            // The unit writes its own fields inline, so PriceInfoUnits.CREATOR must read back
            // exactly what it wrote.
            unit.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            val amount = parcel.readString()
            val amountWithoutDiscounts = parcel.readString()
            // Each flag is read first, and a double follows only when the flag is not 0.
            val clubDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val deferredDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val directDiscount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val quantity = if (parcel.readInt() == 0) null else parcel.readDouble()
            val units: ArrayList<PriceInfoUnits?>?
            if (parcel.readInt() == 0) {
                units = null
            } else {
                val size = parcel.readInt()
                // The written size sets how many flag-and-unit pairs are read next.
                units = ArrayList(size)
                for (i in 0 until size) {
                    units.add(if (parcel.readInt() == 0) null else PriceInfoUnits.CREATOR.createFromParcel(parcel))
                }
            }
            return PriceInfo(amount, amountWithoutDiscounts, clubDiscount, deferredDiscount, directDiscount, quantity, units)
        }

        /**
         * Parcelable.Creator requires this method for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the form Android looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> = Creator()
    }
}
