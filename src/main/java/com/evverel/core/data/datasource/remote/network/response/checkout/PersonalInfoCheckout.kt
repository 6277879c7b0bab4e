/*
 * Holds a customer's contact and identity details, parsed by Gson from the snake_case JSON keys
 * named in each SerializedName, and makes them Parcelable so they can be passed between Android
 * components. writeToParcel and PersonalInfoCheckoutCreator move the nine nullable strings in one
 * fixed order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalInfoCheckout(
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("business_name")
    val businessName: String? = null,
    @SerializedName("doc_number")
    val docNumber: String? = null,
    @SerializedName("doc_type")
    val docType: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("telephone_number")
    val phoneNumber: String? = null,
    @SerializedName("telephone_prefix")
    val phonePrefix: String? = null
) : Parcelable {

    /**
     * Writes every field as a possibly null string. A parcel carries no field names, so this order
     * must match the constructor's parameter order used by createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(businessName)
        dest.writeString(docNumber)
        dest.writeString(docType)
        dest.writeString(email)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phoneNumber)
        dest.writeString(phonePrefix)
    }

    /**
     * Returns 0 since no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalInfoCheckout> = PersonalInfoCheckoutCreator()
    }

    class PersonalInfoCheckoutCreator : Parcelable.Creator<PersonalInfoCheckout> {
        /**
         * Reads nine strings by position; any difference in count or order from writeToParcel
         * would assign values to the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel) = PersonalInfoCheckout(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        /**
         * Builds a null-filled array of the requested size for the framework to populate.
         */
        override fun newArray(size: Int): Array<PersonalInfoCheckout?> = arrayOfNulls(size)
    }
}
