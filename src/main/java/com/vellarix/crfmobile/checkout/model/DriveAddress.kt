/*
 * Carries five optional text fields (mall, address, distance, availability and province) through a
 * Parcel. writeToParcel writes them in that order, and the creator reads five strings back in the
 * same order into the constructor. Adding, removing or reordering a field therefore means changing
 * both lists together.
 */
package com.vellarix.crfmobile.checkout.model

import android.os.Parcel
import android.os.Parcelable

class DriveAddress(
    val mall: String? = null,
    private val address: String? = null,
    private val distance: String? = null,
    private val availability: String? = null,
    val province: String? = null
): Parcelable {

    /**
     * Nulls are written as-is by writeString, and readString gives them back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mall)
        dest.writeString(address)
        dest.writeString(distance)
        dest.writeString(availability)
        dest.writeString(province)
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DriveAddress> = DriveAddressCreator()
        class DriveAddressCreator : Parcelable.Creator<DriveAddress> {
            override fun createFromParcel(parcel: Parcel): DriveAddress {
                return DriveAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<DriveAddress?> {
                // Returns an array of the requested size with every slot null.
                return arrayOfNulls(size)
            }
        }
    }
}
