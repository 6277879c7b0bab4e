/*
 * Holds a time slot description and whether it is the first available one, parcelled as a string
 * followed by the flag.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartTimeSlot(
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("first_available")
    private var firstAvailable: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // The flag travels as an int, true as 1 and false as 0. The reader treats any non-zero
        // value as true.
        parcel.writeInt(if (firstAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartTimeSlot> {
        override fun createFromParcel(parcel: Parcel): CartTimeSlot {
            return CartTimeSlot(
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CartTimeSlot?> {
            return arrayOfNulls(size)
        }
    }
}
