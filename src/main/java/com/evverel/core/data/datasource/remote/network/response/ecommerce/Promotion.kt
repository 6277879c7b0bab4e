/*
 * Holds a promotion's display texts and link from JSON, and copies them to and from a Parcel in
 * declaration order.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The description property is filled from the JSON key large_text. Omitted constructor arguments
 * default to empty strings, but a null written to the parcel comes back as null.
 */
data class Promotion(
    @SerializedName("name")
    val name: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("large_text")
    val description: String? = "",
    @SerializedName("url")
    val url: String? = ""
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(description)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        override fun createFromParcel(parcel: Parcel): Promotion {
            // Values are read in the order writeToParcel wrote them, so the field order must stay
            // matched on both sides.
            return Promotion(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
