/*
 * Packs a flag saying whether a returned receipt exists, together with its amount text, into a
 * Parcel. LineOfCreditParcel embeds this layout inline.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable

class ReturnedReceiptParcel(
    val exist: Boolean,
    val returnedAmount: String,
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written as 1 or 0 and read back as nonzero. The amount string must be
        // non-null even when the flag is false, or the `!!` throws on read.
        dest.writeInt(if (exist) 1 else 0)
        dest.writeString(returnedAmount)
    }

    companion object CREATOR : Parcelable.Creator<ReturnedReceiptParcel> {
        override fun createFromParcel(parcel: Parcel): ReturnedReceiptParcel {
            return ReturnedReceiptParcel(
                exist = parcel.readInt() != 0,
                returnedAmount = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReturnedReceiptParcel?> = arrayOfNulls(size)
    }
}
