/*
 * Pairs a category id and a related URL from JSON with a category name that has no JSON key. All
 * three go through Parcels in a fixed order.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdCatAndUrlRel (
    @SerializedName("idCat")
    val idCat: String = "",
    @SerializedName("urlRel")
    val urlRel: String = "",
    val categoryName: String = ""
) : Parcelable {
    /**
     * Each read uses !!, so a null string in the Parcel throws here. writeToParcel writes these
     * properties, and they are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) { }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idCat)
        parcel.writeString(urlRel)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdCatAndUrlRel> {
        override fun createFromParcel(parcel: Parcel): IdCatAndUrlRel {
            return IdCatAndUrlRel(parcel)
        }

        override fun newArray(size: Int): Array<IdCatAndUrlRel?> {
            return arrayOfNulls(size)
        }
    }
}
