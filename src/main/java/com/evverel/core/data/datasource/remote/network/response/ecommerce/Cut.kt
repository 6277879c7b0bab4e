/*
 * Holds an optional display name, an id and a nested ImagesData parsed from JSON, and moves them
 * through Parcels with a presence flag in front of the nested object.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cut(
    @SerializedName("display_name") val displayName: String? = "",
    @SerializedName("id") val id: String? = "",
    @SerializedName("images") val images: ImagesData? = null
) : Parcelable {

    /**
     * Only displayName counts, compared ignoring case, so Cuts with different ids or images are
     * equal. hashCode uses only displayName, folded per character, so equal Cuts hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Cut) {
            return other.displayName.equals(this.displayName, ignoreCase = true)
        } else false
    }

    /**
     * Example: "Ribeye" and "RIBEYE" both fold to the characters r, i, b, e, y, e, so their list
     * hashes match. A null displayName gives 0.
     */
    override fun hashCode(): Int {
        return displayName?.map { it.uppercaseChar().lowercaseChar() }?.hashCode() ?: 0
    }

    /**
     * The int read here is the flag that writeToParcel writes before images. Zero means images was
     * null and nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ImagesData.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(id)
        // Writes 1 when images is present and 0 otherwise.
        parcel.writeInt(images?.let { 1 } ?: 0)
        if (null != images) {
            images.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cut> {
        override fun createFromParcel(parcel: Parcel): Cut {
            return Cut(parcel)
        }

        override fun newArray(size: Int): Array<Cut?> {
            return arrayOfNulls(size)
        }
    }
}
