/*
 * Holds two optional flags, applied and available, from JSON. Each is parcelled as a presence int
 * followed, when present, by its value as an int.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ComplementaryOrderCheckout constructor(
    @SerializedName("applied")
    private val applied: Boolean? = false,
    @SerializedName("available")
    private val available: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0. The reader checks the presence int first and reads a value only
        // when it is non-zero, so applied's ints are fully read before available's.
        if (applied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (applied) 1 else 0)
        }
        if (available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (available) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComplementaryOrderCheckout> {
        override fun createFromParcel(parcel: Parcel): ComplementaryOrderCheckout {
            return ComplementaryOrderCheckout(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ComplementaryOrderCheckout?> {
            return arrayOfNulls(size)
        }
    }

}
