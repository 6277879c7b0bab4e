/*
 * Carries clip details between Android components by flattening seven string fields into a Parcel
 * and rebuilding them through CREATOR. Parcel reads are positional, so writeToParcel and
 * ClipInfoCreator.createFromParcel must keep the same field order.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable

data class ClipInfoViewEntity(
    val articleId: String,
    val brandId: String?,
    val retailerName: String?,
    val expirationDate: String,
    val countryCode: String,
    val productId: String?,
    val fullInfoPrice: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(articleId)
        writeString(brandId)
        writeString(retailerName)
        writeString(expirationDate)
        writeString(countryCode)
        writeString(productId)
        writeString(fullInfoPrice)
    }

    class ClipInfoCreator : Parcelable.Creator<ClipInfoViewEntity> {
        /**
         * Reads follow the write order exactly. articleId, expirationDate and countryCode are
         * asserted with !!, so a null in any of those slots throws NullPointerException, while the
         * other four may come back null.
         */
        override fun createFromParcel(source: Parcel): ClipInfoViewEntity = ClipInfoViewEntity(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<ClipInfoViewEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClipInfoViewEntity> = ClipInfoCreator()
    }
}
