/*
 * Models a saved payment card, with its number, type, dates, alias and status mapped from JSON by
 * Gson, and carries it across Android components as a Parcelable. The Gson-mapped fields travel
 * together with a mutable selected flag that has no JSON annotation. writeToParcel and the private
 * Parcel constructor must keep the same field order. CREATOR rebuilds instances from that stream.
 */
package com.vellarix.crfmobile.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentInfoCheckout(

    @SerializedName("bin")
    val bin: String? = null,

    @SerializedName("card_number")
    val cardNumber: String? = null,

    @SerializedName("card_type")
    val cardType: String? = null,

    @SerializedName("creation_date")
    val creationDate: String? = null,

    @SerializedName("expiration_date")
    val expirationDate: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("last_modification_date")
    val lastModificationDate: String? = null,

    @SerializedName("last_use_date")
    val lastUseDate: String? = null,

    @SerializedName("ogone_alias")
    val ogoneAlias: String? = null,

    @SerializedName("origin_bu")
    val originBu: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("default_card")
    val defaultCard: Boolean? = false,

    var selected: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bin)
        dest.writeString(cardNumber)
        dest.writeString(cardType)
        dest.writeString(creationDate)
        dest.writeString(expirationDate)
        dest.writeString(id)
        dest.writeString(lastModificationDate)
        dest.writeString(lastUseDate)
        dest.writeString(ogoneAlias)
        dest.writeString(originBu)
        dest.writeString(status)

        // A nullable flag is written as a presence flag (0/1) followed by the value
        if (defaultCard == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // As a worked encoding, null gives 0, true gives 1 then 1, and false gives 1 then 0.
            dest.writeInt(if (defaultCard) 1 else 0)
        }
        // selected is non-null, so it is written as a single 0/1 int with no presence flag, and it
        // is read back last.
        dest.writeInt(if (selected) 1 else 0)

    }

    /**
     * Eleven strings are read in write order, then the flag-plus-value pair for defaultCard, then
     * selected. A mismatch in count or order would misalign every later field.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readInt() != 0
    )

    companion object CREATOR : Parcelable.Creator<PaymentInfoCheckout> {
        override fun createFromParcel(parcel: Parcel): PaymentInfoCheckout {
            return PaymentInfoCheckout(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInfoCheckout?> {
            return arrayOfNulls(size)
        }
    }

}
