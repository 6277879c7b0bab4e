/*
 * Holds three optional strings that Gson reads from their JSON keys, and carries them through
 * Android Parcels. The Parcel constructor reads the strings in the same order that writeToParcel
 * writes them, so the two must change together.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Badge(
    @SerializedName("description") val description: String? = "",
    @SerializedName("name") val name: String? = "",
    @SerializedName("url") val url: String? = "",
) : Parcelable {

    /**
     * A field written as null reads back as null, not as the empty-string default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}
