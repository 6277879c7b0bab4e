/*
 * Moves one credit line through a Parcel: its type, its available, spent and limit figures, and a
 * returned-receipt record. The receipt is written inline through its own writeToParcel and read
 * back through its own creator, so its field layout sits inside this one.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable
import app.card2.CreditType

class LineOfCreditParcel(
    val type: CreditType,
    val available: Double,
    val spent: Double,
    val limit: Double,
    val returnedReceipt: ReturnedReceiptParcel
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeDouble(available)
        dest.writeDouble(spent)
        dest.writeDouble(limit)
        // The receipt is non-null and has no presence flag. Its fields always follow the limit
        // directly.
        returnedReceipt.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LineOfCreditParcel> {
        override fun createFromParcel(parcel: Parcel): LineOfCreditParcel {
            // The type is stored by name and restored with valueOf, which throws if the name no
            // longer matches a CreditType constant.
            val type = CreditType.valueOf(parcel.readString()!!)
            val available = parcel.readDouble()
            val spent = parcel.readDouble()
            val limit = parcel.readDouble()
            val returnedReceipt = ReturnedReceiptParcel.CREATOR.createFromParcel(parcel)

            return LineOfCreditParcel(
                type,
                available,
                spent,
                limit,
                returnedReceipt
            )
        }

        override fun newArray(size: Int): Array<LineOfCreditParcel?> {
            return arrayOfNulls(size)
        }
    }
}
