/*
 * Pairs a desktop and a mobile image string for a product and copies both to and from a Parcel.
 * writeToParcel and createFromParcel must keep desktop before mobile.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProductImage(
    @SerializedName("desktop")
    val desktop: String? = "",
    @SerializedName("mobile")
    val mobile: String? = "",
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desktop)
        dest.writeString(mobile)
    }

    companion object CREATOR : Parcelable.Creator<ProductImage> {
        override fun createFromParcel(parcel: Parcel): ProductImage {
            // Both values come back as written, including null, since readString restores what
            // writeString stored.
            return ProductImage(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProductImage?> {
            return arrayOfNulls(size)
        }
    }
}
