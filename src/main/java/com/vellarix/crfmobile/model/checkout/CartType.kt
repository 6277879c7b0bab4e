/*
 * Holds a checkout cart that Gson builds from JSON through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. The primary constructor sets the field order. The
 * private Parcel constructor reads values back in that order, and writeToParcel writes them in the
 * same order, so all three must change together. Nullable numbers, booleans, nested objects and
 * lists each carry a 1/0 presence flag, and lists also carry their size; the companion helpers
 * readList and readNullable decode that framing. Two lookups return the address marked for billing
 * or for shipping.
 */
package com.vellarix.crfmobile.model.checkout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evverel.core.data.datasource.remote.network.response.checkout.DriveInfoCheckout

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor parameter.
 * discountsSum, discounts and categories are var, so they can be replaced after parsing; every
 * other field is fixed once built.
 */
data class CartType(
    @SerializedName("id") val id: String? = null,
    @SerializedName("addresses") val addresses: List<AddressInfoCheckout>? = emptyList(),
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("amount_without_discounts") val amountWithoutDiscounts: String? = null,
    @SerializedName("amount_with_discounts") val amountWithDiscount: String? = null,
    @SerializedName("amount_without_shipping") val amount_without_shipping: Double? = 0.0,
    @SerializedName("coupons_discounts_sum") val couponsDiscountsSum: String? = null,
    @SerializedName("coupons_sum") val couponsSum: String? = null,
    @SerializedName("coupons") val coupons: List<CouponCheckout>? = emptyList(),
    @SerializedName("discounts_sum") var discountsSum: String? = null,
    @SerializedName("discounts") var discounts: List<DiscountCheckout>? = emptyList(),
    @SerializedName("billing_info") val billingInfo: BillingInfoCheckout?,
    @SerializedName("complementary_order") val complementaryOrder: ComplementaryOrderCheckout?,
    @SerializedName("drive_info")val driveInfo: DriveInfoCheckout?,
    @SerializedName("free_shipping_amount") val freeShippingAmount: String? = null,
    @SerializedName("free_shipping_left") val freeShippingLeft: String? = null,
    @SerializedName("free_shipping_progress") val freeShippingProgress: Double?,
    @SerializedName("free_shipping_threshold") val freeShippingThreshold: String? = null,
    @SerializedName("item_amounts_sum") val itemAmountsSum: Double?,
    @SerializedName("weight_costs") val weightCosts: String? = null,
    @SerializedName("items") var categories: List<CheckoutCategory>?,
    @SerializedName("items_qty_sum")val numProducts: Int? = 0,
    @SerializedName("personal_info") val personalInfo: PersonalInfoCheckout?,
    @SerializedName("shipping_method") val shippingMethod: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("time_slot") val timeSlot: CartTimeSlot?,
    @SerializedName("direct_discounts_sum") val directDiscountsSum: String? = null,
    @SerializedName("cart_direct_discount") val cartDirectDiscount: String? = null,
    @SerializedName("club_discounts_sum") val clubDiscountsSum: String? = null,
    @SerializedName("items_direct_discount") val itemsDirectDiscount: String? = null,
    @SerializedName("has_employee_discount") val hasEmployeeDiscount: Boolean? = false,
    @SerializedName("amount_emp_discount") val amountEmpDiscount: String? = null,
    @SerializedName("apply_emp_discount") val applyEmpDiscount: Boolean? = false,
    @SerializedName("shipping_amount") val shippingAmount: String? = null,
    @SerializedName("removed") val removed: List<String>? = emptyList(),
    @SerializedName("updated_price") val priceUpdated: List<CartItemPriceUpdated>? = emptyList(),
    @SerializedName("updated_units") val unitsUpdated: List<CartItemUnitsUpdated>? = emptyList(),
    @SerializedName("oms_order_id") val omsOrderId: String? = null,
    @SerializedName("site") val site: String? = null,
    @SerializedName("coupons_accumulated_amounts") val couponsAccumulatedAmounts: List<CouponAccumulatedCheckout>? = emptyList(),
    @SerializedName("allow_substitutions") val allowSubstitutions: AllowSubstitutions? = null,
    @SerializedName("flat_rate") val flatRate: FlatRate? = null
) : Parcelable {
    // Returns the first address whose billingSelected is true. A null or false flag counts as not
    // selected, and the result is null when addresses is null, empty or has no flagged entry. If
    // several are flagged, list order decides.
    fun getBillingDefaultAddress() : AddressInfoCheckout? {
        return addresses?.firstOrNull { it.billingSelected == true }
    }
    // Same rule as the billing lookup, applied to shippingSelected.
    fun getShippingDefaultAddress() : AddressInfoCheckout? {
        return addresses?.firstOrNull { it.shippingSelected == true }
    }

    // Only CREATOR.createFromParcel calls this. The arguments are positional, so each read must
    // sit at its parameter's position in the primary constructor and match the write for that
    // field in writeToParcel. One misplaced read shifts every value after it.
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        readList(parcel, AddressInfoCheckout.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        readList(parcel, CouponCheckout.CREATOR),
        parcel.readString(),
        readList(parcel, DiscountCheckout.CREATOR),
        readNullable(parcel, BillingInfoCheckout.CREATOR),
        readNullable(parcel, ComplementaryOrderCheckout.CREATOR),
        readNullable(parcel, DriveInfoCheckout.CREATOR),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        readList(parcel, CheckoutCategory.CREATOR),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        readNullable(parcel, parcelableCreator<PersonalInfoCheckout>()),
        parcel.readString(),
        parcel.readString(),
        readNullable(parcel, CartTimeSlot.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.createStringArrayList(),
        readList(parcel, CartItemPriceUpdated.CREATOR),
        readList(parcel, CartItemUnitsUpdated.CREATOR),
        parcel.readString(),
        parcel.readString(),
        readList(parcel, CouponAccumulatedCheckout.CREATOR),
            readNullable(parcel, AllowSubstitutions.CREATOR),
        readNullable(parcel, parcelableCreator<FlatRate>())) {
    }

    // Writes every field in the order the Parcel constructor reads them. Each nested object writes
    // itself through its own writeToParcel, so its CREATOR must read back exactly those values.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Example: two addresses write 1, then 2, then both addresses. An empty list writes 1, 0
        // and comes back as an empty list. A null list writes only 0 and comes back as null.
        if(addresses != null){
            dest.writeInt(1)
            dest.writeInt(addresses.size)
            addresses.forEach {
                it.writeToParcel(dest, flags)
            }
        }else{
            dest.writeInt(0)
        }
        dest.writeString(amount)
        dest.writeString(amountWithoutDiscounts)
        dest.writeString(amountWithDiscount)
        if (amount_without_shipping != null) {
            dest.writeInt(1)
            dest.writeDouble(amount_without_shipping)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(couponsDiscountsSum)
        dest.writeString(couponsSum)
        if(coupons != null) {
            dest.writeInt(1)
            dest.writeInt(coupons.size)
            coupons.forEach {
                it.writeToParcel(dest, flags)
            }
        }else{
            dest.writeInt(0)
        }
        dest.writeString(discountsSum)
        if(discounts != null) {
            dest.writeInt(1)
            // discounts is a var, and Kotlin cannot smart-cast a mutable property after a null
            // check, so !! is used here and on the next line.
            dest.writeInt(discounts!!.size)
            discounts!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }else{
            dest.writeInt(0)
        }
        if(billingInfo != null) {
            dest.writeInt(1)
            billingInfo.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }
        if(complementaryOrder != null){
            dest.writeInt(1)
            complementaryOrder.writeToParcel(dest,flags)
        } else {
            dest.writeInt(0)
        }
        if(driveInfo != null){
            dest.writeInt(1)
            driveInfo.writeToParcel(dest,flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(freeShippingAmount)
        dest.writeString(freeShippingLeft)
        if (freeShippingProgress != null) {
            dest.writeInt(1)
            dest.writeDouble(freeShippingProgress)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(freeShippingThreshold)
        if (itemAmountsSum != null) {
            dest.writeInt(1)
            dest.writeDouble(itemAmountsSum)
        } else{
            dest.writeInt(0)
        }
        dest.writeString(weightCosts)
        if(categories != null) {
            dest.writeInt(1)
            // Same as discounts: categories is a var, so it needs !! after the null check.
            dest.writeInt(categories!!.size)
            categories!!.forEach {
                it.writeToParcel(dest,flags)
            }
        }else{
            dest.writeInt(0)
        }
        if (numProducts != null) {
            dest.writeInt(1)
            dest.writeInt(numProducts)
        } else {
            dest.writeInt(0)
        }
        if (personalInfo != null) {
            dest.writeInt(1)
            personalInfo.writeToParcel(dest,flags)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(shippingMethod)
        dest.writeString(status)
        if (timeSlot != null) {
            dest.writeInt(1)
            timeSlot.writeToParcel(dest,flags)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(directDiscountsSum)
        dest.writeString(cartDirectDiscount)
        dest.writeString(clubDiscountsSum)
        dest.writeString(itemsDirectDiscount)
        // true writes 1 then 1, false writes 1 then 0, and null writes 0 alone.
        if (hasEmployeeDiscount!= null) {
            dest.writeInt(1)
            dest.writeInt (if (hasEmployeeDiscount == true) 1 else 0)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(amountEmpDiscount)
        if (applyEmpDiscount != null) {
            dest.writeInt(1)
            dest.writeInt(if (applyEmpDiscount == true) 1 else 0)
        }else{
            dest.writeInt(0)
        }
        dest.writeString(shippingAmount)
        // No presence flag here, because writeStringList encodes null itself. This matches
        // createStringArrayList in the Parcel constructor.
        dest.writeStringList(removed)
        if (priceUpdated != null) {
            dest.writeInt(1)
            dest.writeInt(priceUpdated.size)
            priceUpdated.forEach {
                it.writeToParcel(dest,flags)
            }
        }else{
            dest.writeInt(0)
        }
        if (unitsUpdated != null) {
            dest.writeInt(1)
            dest.writeInt(unitsUpdated.size)
            unitsUpdated.forEach {
                it.writeToParcel(dest,flags)
            }
        }else{
            dest.writeInt(0)
        }
        dest.writeString(omsOrderId)
        dest.writeString(site)
        if (couponsAccumulatedAmounts != null) {
            dest.writeInt(1)
            dest.writeInt(couponsAccumulatedAmounts.size)
            couponsAccumulatedAmounts.forEach {
                it.writeToParcel(dest,flags)
            }
        }else{
            dest.writeInt(0)
        }
        if (allowSubstitutions != null) {
            dest.writeInt(1)
            allowSubstitutions.writeToParcel(dest,flags)
        }else{
            dest.writeInt(0)
        }
        // flatRate is written last, so it is also the last value the Parcel constructor reads.
        if (flatRate != null) {
            dest.writeInt(1)
            flatRate.writeToParcel(dest,flags)
        }else{
            dest.writeInt(0)
        }
    }

    // 0 means the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so Android finds the static creator field it needs to rebuild a CartType from
    // a Parcel.
    companion object CREATOR : Parcelable.Creator<CartType> {
        override fun createFromParcel(parcel: Parcel): CartType {
            return CartType(parcel)
        }

        /**
         * Returns an array of nulls of the given size for Parcel to fill.
         */
        override fun newArray(size: Int): Array<CartType?> {
            return arrayOfNulls(size)
        }

        // Reads a list written as a presence flag, then its size, then each item.
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            // A flag of 0 stands for a null list, and in that case no size follows.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The size read above sets the initial capacity. Items are then decoded in order, and
            // each one uses up its own values before the next starts.
            val list = ArrayList<T>(size)
            for (i in 0 until size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }

        // Reads an object written as a presence flag followed by its contents.
        private fun <T> readNullable(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
            // A flag of 0 returns null without reading further. Otherwise the creator reads the
            // object's contents from the current position.
            return if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
        }
    }
}
