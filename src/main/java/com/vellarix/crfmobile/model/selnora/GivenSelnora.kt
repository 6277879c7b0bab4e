/*
 * A Gson-mapped record holding an amount in cents, check ids, a state and the giver's and
 * receiver's details, plus a selected flag that has no JSON key. It implements Parcelable by hand,
 * so writeToParcel and CREATOR must handle the same fields in the same order, because a Parcel
 * stores values by position only.
 */
package com.vellarix.crfmobile.model.selnora

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GivenSelnora (@SerializedName("amountInCents") val amountInCents : Int = 0,
                      @SerializedName("checkState") val checkState : String? = null,
                      @SerializedName("givenByUserIdClub") val givenByUserIdClub : String? = null,
                      @SerializedName("givenByUserMobile") val givenByUserMobile : String? = null,
                      @SerializedName("givenByUserName") val givenByUserName : String? = null,
                      @SerializedName("givenToUserIdClub") val givenToUserIdClub : String? = null,
                      @SerializedName("givenToUserMobile") val givenToUserMobile : String? = null,
                      @SerializedName("givenToUserName") val givenToUserName : String? = null,
                      @SerializedName("idCheck") val idCheck : String? = null,
                      @SerializedName("idSubcheck") val idSubcheck : String? = null,
                           var selected : Boolean = false) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all eleven fields in constructor order; writeString also records null, so readString
     * can give it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amountInCents)
        dest.writeString(checkState)
        dest.writeString(givenByUserIdClub)
        dest.writeString(givenByUserMobile)
        dest.writeString(givenByUserName)
        dest.writeString(givenToUserIdClub)
        dest.writeString(givenToUserMobile)
        dest.writeString(givenToUserName)
        dest.writeString(idCheck)
        dest.writeString(idSubcheck)

        // selected is stored as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if(selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GivenSelnora> {
        /**
         * Reads the values in exactly the order they were written, which matches the constructor's
         * parameter positions.
         */
        override fun createFromParcel(parcel: Parcel): GivenSelnora {
            return GivenSelnora(
            parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
                parcel.readInt() != 0
                    )
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<GivenSelnora?> {
            return arrayOfNulls(size)
        }
    }

}
