/*
 * Holds the type and ref pair of a mobile shop-in-shop redirect and parcels it as two strings,
 * type first.
 */
package com.evverel.core.data.datasource.remote.network.response.peltafen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ShopInShopRedirectMobile(
    @SerializedName("type")
    val type: String? = "",

    @SerializedName("ref")
    val ref: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(ref)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopInShopRedirectMobile> {
        override fun createFromParcel(parcel: Parcel): ShopInShopRedirectMobile {
            // Reads type, then ref, in write order. A null read stays null, because the
            // empty-string defaults apply only when an argument is left out, not when null is
            // passed.
            return ShopInShopRedirectMobile(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShopInShopRedirectMobile?> {
            return arrayOfNulls(size)
        }
    }
}
