/*
 * Holds a checkout billing record mapped from JSON through Gson field names, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the optional address behind a
 * presence flag, then six nullable strings. CREATOR.createFromParcel reads the same values back in
 * the same order, so the two methods must always change together.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BillingInfoCheckout(
    @SerializedName("address")
    private val address: AddressInfoCheckout?,
    @SerializedName("doc_number")
    private val docNumber: String?,
    @SerializedName("doc_type")
    private val docType: String?,
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    @SerializedName("phone_number")
    private val phone: String?,
    @SerializedName("business_name")
    private val businessName: String?
) : Parcelable {

    /**
     * A missing address costs one int (0). A present address costs one int (1) plus the address's
     * own record. AddressInfoCheckout's CREATOR has to read exactly what its writeToParcel wrote,
     * or every string after it is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the address itself
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(docNumber)
        parcel.writeString(docType)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phone)
        parcel.writeString(businessName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingInfoCheckout> {
        override fun createFromParcel(parcel: Parcel): BillingInfoCheckout {
            return BillingInfoCheckout(
                    if (parcel.readInt() == 0) null else AddressInfoCheckout.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BillingInfoCheckout?> {
            return arrayOfNulls(size)
        }
    }
}
