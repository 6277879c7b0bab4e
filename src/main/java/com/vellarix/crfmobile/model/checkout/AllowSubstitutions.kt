/*
 * Holds two nullable substitution flags read from JSON and carries them between Android components
 * as a Parcelable, keeping null distinct from false.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllowSubstitutions(
    @SerializedName("available")
    val available: Boolean? = false,
    @SerializedName("selected")
    val selected: Boolean? = false
) : Parcelable {
    // Each value is a presence flag followed, when present, by the boolean as an int
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }) {
    }

    /**
     * Writes in the order the private constructor reads: available's flag and value, then
     * selected's; for example, available=true with selected=null writes 1, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(available?.let { 1 } ?: 0)
        available?.let { dest.writeInt(if (it) 1 else 0) }
        dest.writeInt(selected?.let { 1 } ?: 0)
        selected?.let { dest.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator field it needs to rebuild instances from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AllowSubstitutions> {
        override fun createFromParcel(parcel: Parcel): AllowSubstitutions {
            return AllowSubstitutions(parcel)
        }

        override fun newArray(size: Int): Array<AllowSubstitutions?> {
            return arrayOfNulls(size)
        }
    }
}
