/*
 * Pairs a message string from JSON with an optional integer image that has no JSON key, and
 * carries both through Parcels.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InfoTag(
    @SerializedName("message") val name: String = "",
    var image: Int? = null
): Parcelable {
    /**
     * The first readInt is the presence flag. Only when it is nonzero is a second int read as the
     * image, which matches writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes 1 followed by the value, or only 0 when image is null.
        parcel.writeInt(image?.let { 1 } ?: 0)
        if(null != image){
            parcel.writeInt(image!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoTag> {
        override fun createFromParcel(parcel: Parcel): InfoTag {
            return InfoTag(parcel)
        }

        override fun newArray(size: Int): Array<InfoTag?> {
            return arrayOfNulls(size)
        }
    }
}
