/*
 * Holds two optional flags from JSON and moves them through a Parcel, writing and reading applied
 * before available. Each nullable Boolean is encoded as a presence int followed, when present, by
 * a value int, so null, true and false stay distinct.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ComplementaryOrderCheckout(
    @SerializedName("applied") val applied: Boolean? = false,
    @SerializedName("available") val available: Boolean? = false
) : Parcelable {
    /**
     * The second readInt runs only after a non-zero presence marker, so a null consumes one int
     * and a value consumes two.
     */
    constructor(parcel: Parcel) : this(
        (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
        (if (parcel.readInt() == 0) null else parcel.readInt() != 0)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if(applied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (applied!!) 1 else 0)
        }

        if(available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplementaryOrderCheckout> {
        override fun createFromParcel(parcel: Parcel): ComplementaryOrderCheckout {
            return ComplementaryOrderCheckout(parcel)
        }

        override fun newArray(size: Int): Array<ComplementaryOrderCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
