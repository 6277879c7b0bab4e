/*
 * Wraps the banner list from a Gson-decoded response and carries it through a Parcel, keeping null
 * both for the whole list and for single entries. The Parcel constructor mirrors writeToParcel
 * step by step and hands each present entry to PeltaFenBannerItem's CREATOR.
 */
package com.evverel.core.data.datasource.remote.network.response.peltafen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeltaFenBannerListResponse(
    @SerializedName("bannerList")
    val bannerList: List<PeltaFenBannerItem?>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after a non-zero list flag. An empty list writes flag 1 and
            // size 0 and reads back as an empty list, not null. Example: [a, null] is written as
            // 1, 2, 1, a's fields, 0.
            val size = parcel.readInt()
            ArrayList<PeltaFenBannerItem?>(size).apply {
                repeat(size) {
                    add(if (parcel.readInt() == 0) null else PeltaFenBannerItem.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag for the list, then its size and a presence flag before each item
        if (bannerList == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(bannerList.size)
        for (item in bannerList) {
            if (item == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeltaFenBannerListResponse> {
        override fun createFromParcel(parcel: Parcel): PeltaFenBannerListResponse {
            return PeltaFenBannerListResponse(parcel)
        }

        override fun newArray(size: Int): Array<PeltaFenBannerListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
