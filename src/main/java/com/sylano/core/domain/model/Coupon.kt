/*
 * Holds one coupon's identifiers, texts, image flag, color and type, and moves them through a
 * Parcel. writeToParcel writes seven strings and one int in constructor order, and CouponCreator
 * must read them back in exactly that order, since a Parcel carries no field names.
 */
package com.sylano.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import types.CouponType2

class Coupon(
    val id: String,
    val catalogId: String,
    val shortText: String,
    val hasImage: Boolean,
    val bottomText: String,
    val color: String,
    val storeId: String,
    val type: CouponType2
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = CouponCreator()

        class CouponCreator : Parcelable.Creator<Coupon> {
            override fun createFromParcel(source: Parcel): Coupon =
                Coupon(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    CouponType2.valueOf(source.readString()!!)
                )

            override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(id)
        dest.writeString(catalogId)
        dest.writeString(shortText)
        dest.writeInt(if (hasImage) 1 else 0)
        dest.writeString(bottomText)
        dest.writeString(color)
        dest.writeString(storeId)
        dest.writeString(type.name)
    }

}
