/*
 * Holds a gift card's id, balance and favourite flag as Gson-filled properties that only this
 * class can set. When parcelled it writes a single int and none of its properties, and
 * `createFromParcel` reads that int back and returns a fresh instance that has only the default
 * values.
 */
package com.evverel.core.data.datasource.remote.network.response.session.profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GiftCardResponse() : Parcelable {
    @SerializedName("cardId")
    var cardId: String? = null
        private set

    @SerializedName("balance")
    var balance: String? = null
        private set

    @SerializedName("favourite")
    var favourite: Boolean? = false
        private set

    /**
     * The `1` written here is the only thing the matching `readInt()` in `createFromParcel`
     * consumes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GiftCardResponse> {
        override fun createFromParcel(parcel: Parcel): GiftCardResponse {
            parcel.readInt()
            return GiftCardResponse()
        }

        override fun newArray(size: Int): Array<GiftCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
