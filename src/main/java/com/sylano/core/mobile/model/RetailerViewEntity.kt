/*
 * Moves a retailer's id, names, logo and its selected and enabled flags through a Parcel.
 * writeToParcel writes the fields in a fixed order, and RetailerCreator reads them back in that
 * same order.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class RetailerViewEntity(
    val id: String,
    val name: String?,
    val seoName: String?,
    val logoUrl: String?,
    var isSelected: Boolean,
    var isEnabled: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(seoName)
        writeString(logoUrl)
        // Both flags are written as 1 or 0, and the reader counts any non-zero value as true.
        writeInt((if (isSelected) 1 else 0))
        writeInt((if (isEnabled) 1 else 0))
    }

    class RetailerCreator : Parcelable.Creator<RetailerViewEntity> {
        /**
         * Only id is asserted non-null with !!. The three other strings may come back null.
         */
        override fun createFromParcel(source: Parcel): RetailerViewEntity = RetailerViewEntity(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<RetailerViewEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetailerViewEntity> = RetailerCreator()
    }
}
