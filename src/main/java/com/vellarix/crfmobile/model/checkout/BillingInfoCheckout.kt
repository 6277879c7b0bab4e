/*
 * Holds billing details from checkout JSON, passes them between Android components as a
 * Parcelable, and converts them to UserData. The address is nested: writeToParcel emits flag 0
 * when there is none, or flag 1 followed by the address's own record. createFromParcel reads that
 * same flag before handing the parcel to AddressInfoCheckout's creator. The six strings then
 * follow in one fixed order on both sides.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.vellarix.crfmobile.checkout.model.UserData

class BillingInfoCheckout(
    @SerializedName("address")
    val address: AddressInfoCheckout?,
    @SerializedName("doc_number")
    val docNumber: String? = null,
    @SerializedName("doc_type")
    val docType: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("phone_number")
    val phone: String? = null,
    @SerializedName("business_name")
    val businessName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BillingInfoCheckout> {
        override fun createFromParcel(parcel: Parcel): BillingInfoCheckout {
            return BillingInfoCheckout(
                address = if (parcel.readInt() == 0) null else AddressInfoCheckout.CREATOR.createFromParcel(
                    parcel
                ),
                docNumber = parcel.readString(),
                docType = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                phone = parcel.readString(),
                businessName = parcel.readString()
            )

        }

        override fun newArray(size: Int): Array<BillingInfoCheckout?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The order here must mirror createFromParcel: the address flag and record first, then
     * document number, document type, first name, last name, phone and business name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address==null) {
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeString(docNumber)
        dest.writeString(docType)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(businessName)
    }

    /**
     * Matches the document type text exactly and case-sensitively: "nie" gives NIE, "cif" gives
     * CIF, and anything else, including null or "NIE", falls back to DNI. Phone, business name and
     * address are not carried over.
     */
    fun toUserData(): UserData {
        return UserData(
            firstName.toString(),
            lastName.toString(),
            docNumber,
            when (docType) {
                "nie" -> UserData.DocumentType.NIE
                "cif" -> UserData.DocumentType.CIF
                else -> UserData.DocumentType.DNI
            }
        )
    }
}
