/*
 * Holds one checkout address as Gson maps it from snake_case JSON keys. Every field is nullable,
 * and the two selection flags default to false. It also flattens itself into an Android Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must visit the fields in the same sequence, and
 * that sequence must match the constructor's parameter order, because the reader passes values
 * positionally. Adding, removing or reordering a field means changing all three places together.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressInfoCheckout(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("address_type")
    val addressType: String? = null,
    @SerializedName("block")
    val block: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("company")
    val company: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("door")
    val door: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("floor")
    val floor: String? = null,
    @SerializedName("instructions")
    val instructions: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("number")
    val number: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("postal_code")
    val postalCode: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("stair")
    val stair: String? = null,
    @SerializedName("store_id")
    val storeId: String? = null,
    @SerializedName("store_name")
    val storeName: String? = null,
    @SerializedName("street_name")
    val streetName: String? = null,
    @SerializedName("street_type")
    val streetType: String? = null,
    @SerializedName("shipping_selected")
    val shippingSelected: Boolean? = false,
    @SerializedName("billing_selected")
    val billingSelected: Boolean? = false,
    @SerializedName("urbanization")
    val urbanization: String? = null,
) : Parcelable {

    /** Falls back to the block when no street number is set. */
    val streetNumber: String?
        get() = if (number.isNullOrEmpty()) block else number

    // Writes the twenty String fields first, in constructor order. writeString accepts null, so
    // absent text comes back as null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(addressType)
        dest.writeString(block)
        dest.writeString(city)
        dest.writeString(company)
        dest.writeString(country)
        dest.writeString(door)
        dest.writeString(firstName)
        dest.writeString(floor)
        dest.writeString(instructions)
        dest.writeString(lastName)
        dest.writeString(number)
        dest.writeString(phoneNumber)
        dest.writeString(postalCode)
        dest.writeString(province)
        dest.writeString(stair)
        dest.writeString(storeId)
        dest.writeString(storeName)
        dest.writeString(streetName)
        dest.writeString(streetType)
        // A nullable Boolean takes one or two ints: a presence flag, then the value only when it
        // is present. For example, true writes 1,1, false writes 1,0, and null writes just 0.
        if (shippingSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shippingSelected) 1 else 0)
        }
        if (billingSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (billingSelected) 1 else 0)
        }
        // urbanization is written last, after both Boolean groups, to match the final constructor
        // argument.
        dest.writeString(urbanization)
    }

    // Zero states that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressInfoCheckout> {
        override fun createFromParcel(parcel: Parcel): AddressInfoCheckout {
            // Each read consumes the next value in the stream, so these arguments rely on Kotlin
            // evaluating them left to right. Each Boolean argument tests the flag first and reads
            // the value int only when the flag is nonzero. A null written as a single 0 therefore
            // reads back as null without consuming an extra int.
            return AddressInfoCheckout(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A presence flag precedes each nullable Boolean value
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
            )
        }

        /**
         * Lets the platform allocate typed arrays when unparcelling collections, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<AddressInfoCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
