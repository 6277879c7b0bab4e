/*
 * Carries one thumbnail string that Gson can parse and Android can pass between components as a
 * Parcel.
 */
package com.vellarix.crfmobile.ecommerce.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ImagesData(
    @SerializedName("thumbnail")
    val thumbnail: String?=""
) : Parcelable {

    /**
     * Writes only the thumbnail, so createFromParcel must read exactly one string back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        // Zero declares no special contents such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagesData> {
        override fun createFromParcel(parcel: Parcel): ImagesData {
            // A null from readString passes straight through, because the empty-string default
            // applies only when the argument is omitted.
            return ImagesData(parcel.readString())
        }

        override fun newArray(size: Int): Array<ImagesData?> {
            return arrayOfNulls(size)
        }
    }
}
