/*
 * Holds a delivery time slot's description and whether it is the first one available, and writes
 * both to a Parcel so it can be passed around in Android.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartTimeSlot(
    @SerializedName("description") val description: String? = null,
    @SerializedName("first_available") var firstAvailable: Boolean = false,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(if (firstAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartTimeSlot> {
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTimeSlot> = Creator()
    }

}
