/*
 * Holds one promo entry from JSON as five optional strings keyed by Gson names, and copies them to
 * and from a Parcel.
 */
package com.evverel.core.data.datasource.remote.network.response.ecommerce

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromoResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("promoType")
    var promoType: String? = null,
    @SerializedName("type")
    var type: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (id, amount, description, promoType, type) is the order in which
     * createFromParcel passes its reads to the constructor, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(amount)
        dest.writeString(description)
        dest.writeString(promoType)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PromoResponse> {
        override fun createFromParcel(parcel: Parcel): PromoResponse {
            // Reads run left to right in argument order, and a null string that was written is
            // read back as null.
            return PromoResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PromoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
