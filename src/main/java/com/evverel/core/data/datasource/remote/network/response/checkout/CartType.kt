/*
 * Carries a checkout cart response parsed by Gson and lets it move between Android components as a
 * Parcelable. writeToParcel flattens every field into a Parcel, and the Parcel constructor reads
 * them back in exactly the same order, so the two methods must stay aligned field for field.
 * Nullable numbers, booleans, nested objects and object lists each get an int presence flag (0 for
 * null, 1 for a value) before their data. Lists then write their size and each element through the
 * element's own writeToParcel, and the reader rebuilds them through the element's CREATOR. The
 * CREATOR companion is the entry point the Parcelable machinery calls to rebuild an instance.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Each property is filled from the JSON key named in its SerializedName annotation, so the Kotlin
 * name can differ from the key; the "items" key fills categories and "items_qty_sum" fills
 * numProducts. Most money values are kept as strings, while amount_without_shipping,
 * freeShippingProgress and itemAmountsSum are Doubles. discountsSum, discounts and categories are
 * var, so they can be reassigned after parsing.
 */
data class CartType(
    @SerializedName("id")
    val id: String?,
    @SerializedName("addresses")
    val addresses: List<AddressInfoCheckout>?,
    @SerializedName("amount")
    val amount: String?,
    @SerializedName("amount_without_discounts")
    val amountWithoutDiscounts: String?,
    @SerializedName("amount_with_discounts")
    val amountWithDiscount: String?,
    @SerializedName("amount_without_shipping")
    val amount_without_shipping: Double?,
    @SerializedName("coupons_discounts_sum")
    val couponsDiscountsSum: String?,
    @SerializedName("coupons_sum")
    val couponsSum: String?,
    @SerializedName("coupons")
    val coupons: List<CouponCheckout>?,
    @SerializedName("discounts_sum")
    var discountsSum: String?,
    @SerializedName("discounts")
    var discounts: List<DiscountCheckout>?,
    @SerializedName("billing_info")
    val billingInfo: BillingInfoCheckout?,
    @SerializedName("complementary_order")
    val complementaryOrder: ComplementaryOrderCheckout?,
    @SerializedName("drive_info")
    val driveInfo: DriveInfoCheckout?,
    @SerializedName("free_shipping_amount")
    val freeShippingAmount: String?,
    @SerializedName("free_shipping_left")
    val freeShippingLeft: String?,
    @SerializedName("free_shipping_progress")
    val freeShippingProgress: Double?,
    @SerializedName("free_shipping_threshold")
    val freeShippingThreshold: String?,
    @SerializedName("item_amounts_sum")
    val itemAmountsSum: Double?,
    @SerializedName("weight_costs")
    val weightCosts: String?,
    @SerializedName("items")
    var categories: List<CheckoutCategory>?,
    @SerializedName("items_qty_sum")
    val numProducts: Int?,
    @SerializedName("personal_info")
    val personalInfo: PersonalInfoCheckout?,
    @SerializedName("shipping_method")
    val shippingMethod: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("time_slot")
    val timeSlot: CartTimeSlot?,
    @SerializedName("direct_discounts_sum")
    val directDiscountsSum: String?,
    @SerializedName("cart_direct_discount")
    val cartDirectDiscount: String?,
    @SerializedName("club_discounts_sum")
    val clubDiscountsSum: String?,
    @SerializedName("items_direct_discount")
    val itemsDirectDiscount: String?,
    @SerializedName("has_employee_discount")
    val hasEmployeeDiscount: Boolean?,
    @SerializedName("amount_emp_discount")
    val amountEmpDiscount: String?,
    @SerializedName("apply_emp_discount")
    val applyEmpDiscount: Boolean?,
    @SerializedName("shipping_amount")
    val shippingAmount: String?,
    @SerializedName("removed")
    val removed: List<String>?,
    @SerializedName("updated_price")
    val priceUpdated: List<CartItemPriceUpdated>?,
    @SerializedName("updated_units")
    val unitsUpdated: List<CartItemUnitsUpdated>?,
    @SerializedName("oms_order_id")
    val omsOrderId: String?,
    @SerializedName("site")
    val site: String?,
    @SerializedName("coupons_accumulated_amounts")
    val couponsAccumulatedAmounts: List<CouponAccumulatedCheckout>?,
    @SerializedName("allow_substitutions")
    val allowSubstitutions: AllowSubstitutions?,
    @SerializedName("flat_rate")
    val flatRate: FlatRate?
): Parcelable {

    // Kotlin evaluates constructor arguments left to right, so each read here consumes the Parcel
    // in the same order that writeToParcel wrote it. Any reordering, or a field added to only one
    // side, shifts every later read onto the wrong bytes. For a null addresses the writer put a
    // single 0, so the reader returns null there and never reads a count.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<AddressInfoCheckout>().apply {
            // The count comes after the presence flag. Flag 1 with count 2 reads two elements.
            // Flag 1 with count 0 gives an empty ArrayList, which stays distinct from null after
            // the round trip.
            repeat(parcel.readInt()) {
                // Each element is read by its type's CREATOR, which has to consume exactly what
                // that type's writeToParcel produced, or every following field of this cart is
                // misread.
                add(parcel.run { AddressInfoCheckout.CREATOR.createFromParcel(parcel) })
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CouponCheckout>().apply {
            repeat(parcel.readInt()) {
                // Coupons follow the same flag, count and elements layout as addresses.
                add(parcel.run { CouponCheckout.CREATOR.createFromParcel(parcel) })
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<DiscountCheckout>().apply {
            repeat(parcel.readInt()) {
                // Discounts are rebuilt as a new list even though the property is var and may have
                // been replaced before writing.
                add(parcel.run { DiscountCheckout.CREATOR.createFromParcel(parcel) })
            }
        },
        if (parcel.readInt() == 0) null else parcel.run { BillingInfoCheckout.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.run { ComplementaryOrderCheckout.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.run { DriveInfoCheckout.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CheckoutCategory>().apply {
            // This list is stored under the "items" JSON key but is written and read here as
            // categories.
            repeat(parcel.readInt()) {
                add(parcel.run { CheckoutCategory.CREATOR.createFromParcel(parcel) })
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.run { PersonalInfoCheckout.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.run { CartTimeSlot.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ArrayList<CartItemPriceUpdated>().apply {
            repeat(parcel.readInt()) {
                // Price and unit update lists use the same flag, count and elements layout, one
                // directly after the other.
                add(parcel.run { CartItemPriceUpdated.CREATOR.createFromParcel(parcel) })
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<CartItemUnitsUpdated>().apply {
            repeat(parcel.readInt()) {
                add(parcel.run { CartItemUnitsUpdated.CREATOR.createFromParcel(parcel) })
            }
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CouponAccumulatedCheckout>().apply {
            repeat(parcel.readInt()) {
                // Accumulated coupon amounts use the same flag, count and elements layout,
                // followed only by the two nested objects read below.
                add(parcel.run { CouponAccumulatedCheckout.CREATOR.createFromParcel(parcel) })
            }
        },
        if (parcel.readInt() == 0) null else parcel.run { AllowSubstitutions.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.run { FlatRate.CREATOR.createFromParcel(parcel) },
    )

    // Writes fields in declaration order, which is also the constructor's read order. The flags
    // argument is passed unchanged to every nested writeToParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString and readString carry null themselves.
        parcel.writeString(id)
        // A 0 marks a null list and nothing else is written for it. A 1 is followed by the size
        // and then the elements.
        if (addresses == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size must come before the elements so the reader knows how many times to call
            // the element CREATOR.
            parcel.writeInt(addresses.size)
            parcel.apply {
                addresses.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(amount)
        parcel.writeString(amountWithoutDiscounts)
        parcel.writeString(amountWithDiscount)
        // A primitive double cannot hold null, so the flag records absence, and writeDouble runs
        // only when a value exists.
        if (amount_without_shipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount_without_shipping)
        }
        parcel.writeString(couponsDiscountsSum)
        parcel.writeString(couponsSum)
        if (coupons == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupons.size)
            parcel.apply {
                coupons.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(discountsSum)
        if (discounts == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // discounts is a var property, so the compiler cannot smart-cast it after the null
            // check and the non-null assertion is used instead.
            parcel.writeInt(discounts!!.size)
            parcel.apply {
                discounts!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Nested objects get a flag and then write their own fields inline. They are read back
        // through the matching CREATOR only when the flag is 1.
        if (billingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billingInfo.writeToParcel(parcel, flags)
        }
        if (complementaryOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            complementaryOrder.writeToParcel(parcel, flags)
        }
        if (driveInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            driveInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(freeShippingAmount)
        parcel.writeString(freeShippingLeft)
        if (freeShippingProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(freeShippingProgress)
        }
        parcel.writeString(freeShippingThreshold)
        if (itemAmountsSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(itemAmountsSum)
        }
        parcel.writeString(weightCosts)
        if (categories == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // categories is also var, so it needs the same non-null assertion as discounts.
            parcel.writeInt(categories!!.size)
            parcel.apply {
                categories!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // numProducts is a nullable Int, so it gets a flag before the value, like the Doubles.
        if (numProducts == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numProducts)
        }
        if (personalInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            personalInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(shippingMethod)
        parcel.writeString(status)
        if (timeSlot == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeSlot.writeToParcel(parcel, flags)
        }
        parcel.writeString(directDiscountsSum)
        parcel.writeString(cartDirectDiscount)
        parcel.writeString(clubDiscountsSum)
        parcel.writeString(itemsDirectDiscount)
        if (hasEmployeeDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as flag 1 followed by 1 or 0. For false the writer puts 1 then
            // 0, and the reader turns the 0 into false with `!= 0`. A null writes only the 0 flag.
            parcel.writeInt(if (hasEmployeeDiscount) 1 else 0)
        }
        parcel.writeString(amountEmpDiscount)
        if (applyEmpDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (applyEmpDiscount) 1 else 0)
        }
        parcel.writeString(shippingAmount)
        // writeStringList encodes null on its own and is paired with createStringArrayList in the
        // constructor, so removed has no separate flag.
        parcel.writeStringList(removed)
        if (priceUpdated == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priceUpdated.size)
            parcel.apply {
                priceUpdated.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (unitsUpdated == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unitsUpdated.size)
            parcel.apply {
                unitsUpdated.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // omsOrderId and site are plain strings between the update lists and the accumulated
        // coupon list, matching the two readString calls at that spot in the constructor.
        parcel.writeString(omsOrderId)
        parcel.writeString(site)
        if (couponsAccumulatedAmounts == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(couponsAccumulatedAmounts.size)
            parcel.apply {
                couponsAccumulatedAmounts.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (allowSubstitutions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allowSubstitutions.writeToParcel(parcel, flags)
        }
        // flatRate is the final field on both sides, and a new field must be added at the same
        // position in writeToParcel and in the constructor.
        if (flatRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            flatRate.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 reports no special contents, such as file descriptors, in the written data.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion object CREATOR exposes it as the static CREATOR field that the
    // Parcelable framework looks up to rebuild this type.
    public companion object CREATOR: Parcelable.Creator<CartType>{
        /**
         * Delegates to the Parcel constructor, which performs all the field reads.
         */
        override fun createFromParcel(parcel: Parcel): CartType {
            return CartType(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<CartType?> {
            return arrayOfNulls(size)
        }
    }
}
