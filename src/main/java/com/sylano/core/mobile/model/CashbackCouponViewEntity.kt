/*
 * A cashback coupon that can be put into and read back from an Android Parcel, with its retailers
 * nested inside. writeToParcel and the Parcel constructor walk the fields in the same fixed order.
 * Booleans travel as 0 or 1 ints. The retailer list is written as a count followed by each
 * retailer. The coupon type is written by its enum name, and the CREATOR companion rebuilds
 * instances through the Parcel constructor.
 */
package com.sylano.core.mobile.model

import android.os.Parcel
import android.os.Parcelable
import common.CouponType
import common.RelatableItem

class CashbackCouponViewEntity(
    override val id: String,
    private val imageUrl: String?,
    private val title: String?,
    private val description: String?,
    private val longDescription: String?,
    private val discount: String?,
    private var isSelected: Boolean,
    private val discountValue: Double,
    private val units: Int,
    private val retailers: List<RetailerViewEntity>,
    private val url: String?,
    private var selectedUnits: Int,
    private var hasRewards: Boolean,
    private var hasAllRewardsUnitsUsed: Boolean,
    private var hasMandatoryAction: Boolean,
    private val publicationEndDate: String,
    private val type: CouponType,
    private val publicationStartDate: String,
    override val isRelated: Boolean
) : Parcelable, RelatableItem {

    /**
     * The reads mirror writeToParcel exactly, and any change in order misaligns every later field.
     * The !! reads throw if id or either publication date is null. CouponType.valueOf throws
     * IllegalArgumentException if the stored name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readDouble(),
        parcel.readInt(),
        mutableListOf<RetailerViewEntity>().apply {
            // The retailer list has no null flag, because it is never null; an empty list is
            // written and read as a count of 0.
            repeat(parcel.readInt()) {
                add(RetailerViewEntity.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        CouponType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(longDescription)
        parcel.writeString(discount)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeDouble(discountValue)
        parcel.writeInt(units)
        // The count is written before the retailers so that the reader's repeat loop knows how
        // many to rebuild.
        parcel.writeInt(retailers.size)
        retailers.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(url)
        parcel.writeInt(selectedUnits)
        parcel.writeInt(if (hasRewards) 1 else 0)
        parcel.writeInt(if (hasAllRewardsUnitsUsed) 1 else 0)
        parcel.writeInt(if (hasMandatoryAction) 1 else 0)
        parcel.writeString(publicationEndDate)
        // The type is stored by its name, so renaming a CouponType constant means older parcels
        // can no longer be read.
        parcel.writeString(type.name)
        parcel.writeString(publicationStartDate)
        parcel.writeInt(if (isRelated) 1 else 0)
    }

    /**
     * Android looks up CREATOR to rebuild coupons, including those written inside lists of
     * parcelables.
     */
    companion object CREATOR : Parcelable.Creator<CashbackCouponViewEntity> {
        override fun createFromParcel(parcel: Parcel): CashbackCouponViewEntity =
            CashbackCouponViewEntity(parcel)

        override fun newArray(size: Int): Array<CashbackCouponViewEntity?> = arrayOfNulls(size)
    }
}
