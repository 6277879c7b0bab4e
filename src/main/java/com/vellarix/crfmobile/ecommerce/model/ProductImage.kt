/*
 * Holds a product's desktop and mobile image strings, filled from JSON by Gson and sent between
 * Android components as a Parcelable.
 */
package com.vellarix.crfmobile.ecommerce.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProductImage(
    @SerializedName("desktop") val desktop: String? = "",

    @SerializedName("mobile") val mobile: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductImage> = object : Parcelable.Creator<ProductImage> {
            // Reads desktop then mobile, matching the write order in writeToParcel; a different
            // order would swap the two values.
            override fun createFromParcel(parcel: Parcel): ProductImage {
                return ProductImage(
                    desktop = parcel.readString(),
                    mobile = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductImage?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null field round-trips as null, not as the empty default.
        dest.writeString(desktop)
        dest.writeString(mobile)
    }
}
