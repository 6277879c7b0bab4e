/*
 * Holds one stored payment card, parsed by Gson from the JSON keys named in each SerializedName,
 * and lets it be passed between Android components as a Parcelable. writeToParcel writes the
 * eleven strings, then defaultCard, then selected. PaymentInfoCheckoutCreator reads them back in
 * that same order, so both sides must change together.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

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
        // Nullable boolean: a presence flag, followed by the value when present
        dest.writeInt(defaultCard.let {
            when (it) {
                null -> 0
                else -> {
                    dest.writeInt(1)
                    if (it) 1 else 0
                }
            }
        })
        // selected is non-null, so it takes one int with no presence flag.
        dest.writeInt(if (selected) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by that
         * name when it rebuilds the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfoCheckout> = PaymentInfoCheckoutCreator()
    }

    class PaymentInfoCheckoutCreator : Parcelable.Creator<PaymentInfoCheckout> {
        /**
         * The reads follow the exact sequence writeToParcel used, and the constructor's parameter
         * order maps each read to its field.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentInfoCheckout(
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
            parcel.readInt().let {
                // A flag of 0 means defaultCard was null and no value follows. Any other flag
                // means one more int holds the boolean, and skipping that read would shift the
                // read for selected.
                when (it) {
                    0 -> {
                        null
                    }
                    else -> {
                        parcel.readInt() != 0
                    }
                }
            },
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<PaymentInfoCheckout?> = arrayOfNulls(size)
    }
}
