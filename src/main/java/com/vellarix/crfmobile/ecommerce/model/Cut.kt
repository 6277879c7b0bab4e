/*
 * Gson-mapped, parcelable product cut whose equality and hash depend only on displayName, ignoring
 * case. writeToParcel and createFromParcel must keep the same field order: displayName, id, then a
 * 0/1 flag, followed by the ImagesData payload only when the flag is 1.
 */
package com.vellarix.crfmobile.ecommerce.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cut(
    @SerializedName("display_name") val displayName: String? = "",
    @SerializedName("id") val id: String? = "",
    @SerializedName("images") val images: ImagesData? = null
) : Parcelable {

    // Two cuts are considered equal when their display names match, ignoring case
    override fun equals(other: Any?): Boolean {
        return if (other is Cut) {
            // Equality ignores id and images; hashCode below likewise uses only displayName.
            other.displayName.equals(this.displayName, ignoreCase = true)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Mapping each char through upper then lower case makes "Loin" and "LOIN" hash alike,
        // matching equals; a null name hashes to 0.
        return displayName?.map { it.uppercaseChar().lowercaseChar() }?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(id)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int  = 0


    companion object CREATOR : Parcelable.Creator<Cut> {
        override fun createFromParcel(parcel: Parcel): Cut {
            return Cut(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else ImagesData.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<Cut?> {
            return arrayOfNulls(size)
        }
    }
}
