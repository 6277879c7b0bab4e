/*
 * Wraps the single banner object returned under banner and parcels it as a 1/0 presence flag,
 * followed by the PeltaFenBannerSingleItem's own fields when the flag is 1. The Parcel constructor
 * reads the flag first, and only then lets the item's CREATOR read those fields.
 */
package com.evverel.core.data.datasource.remote.network.response.peltafen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeltaFenBannerResponse(
    @SerializedName("banner") val banner: PeltaFenBannerSingleItem?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { PeltaFenBannerSingleItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeltaFenBannerResponse> {
        override fun createFromParcel(parcel: Parcel): PeltaFenBannerResponse {
            return PeltaFenBannerResponse(parcel)
        }

        override fun newArray(size: Int): Array<PeltaFenBannerResponse?> {
            return arrayOfNulls(size)
        }
    }
}
