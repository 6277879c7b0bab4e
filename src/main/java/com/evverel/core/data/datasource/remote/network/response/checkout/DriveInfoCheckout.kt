/*
 * Models a checkout address or store entry from JSON, with names, street parts, postal data, store
 * ids and two selection flags, and makes it Parcelable. writeToParcel emits twenty strings, then
 * two flagged booleans, then urbanization. DriveInfoCheckoutCreator must read them back in exactly
 * that sequence, because Parcel data is positional. Unlike the other checkout models here, its
 * properties are public.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class DriveInfoCheckout(
    @SerializedName("id") val id: String? = null,
    @SerializedName("address_type") val addressType: String? = null,
    @SerializedName("block") val block: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("company") val company: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("door") val door: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("floor") val floor: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("phone_number") val phoneNumber: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("province") val province: String? = null,
    @SerializedName("stair") val stair: String? = null,
    @SerializedName("store_id") val storeId: String? = null,
    @SerializedName("store_name") val storeName: String? = null,
    @SerializedName("street_name") val streetName: String? = null,
    @SerializedName("street_type") val streetType: String? = null,
    @SerializedName("shipping_selected") val shippingSelected: Boolean? = false,
    @SerializedName("billing_selected") val billingSelected: Boolean? = false,
    @SerializedName("urbanization") val urbanization: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The string order here mirrors the constructor parameter order, which the creator relies on
     * when it passes each read positionally.
     */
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
        // shippingSelected and billingSelected are nullable, so each writes a presence int before
        // its value: null writes 0 only, true writes 1 then 1, and false writes 1 then 0. Without
        // the flag, the reader would misread urbanization.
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
        // urbanization is written last, after the boolean flags rather than with the other
        // strings, and the reader keeps that placement.
        dest.writeString(urbanization)

    }

    class DriveInfoCheckoutCreator : Parcelable.Creator<DriveInfoCheckout> {
        /**
         * Twenty readString calls fill id through streetType in order. The two flag-then-value
         * reads restore null, true or false for the selection fields, and the last read gives
         * urbanization. A miscount here shifts every following field.
         */
        override fun createFromParcel(parcel: Parcel): DriveInfoCheckout = DriveInfoCheckout(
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
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<DriveInfoCheckout?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * CREATOR is exposed as a static JVM field so the Android framework can find it when it
         * rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DriveInfoCheckout> = DriveInfoCheckoutCreator()
    }
}
