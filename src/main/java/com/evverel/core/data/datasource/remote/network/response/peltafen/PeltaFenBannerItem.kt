/*
 * Holds one banner entry decoded from JSON by Gson, with every field nullable, and carries it
 * through an Android Parcel. writeToParcel and the Parcel constructor share one fixed layout:
 * eight strings, an int presence flag, the nested redirect's fields when that flag is 1, then
 * altTag. The companion CREATOR sends reads to the Parcel constructor, and
 * PeltaFenBannerListResponse calls it once for each non-null list entry.
 */
package com.evverel.core.data.datasource.remote.network.response.peltafen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PeltaFenBannerItem(
    @SerializedName("experienceId")
    val experienceId: String?,

    @SerializedName("operationId")
    val operationId: String?,

    @SerializedName("spaceId")
    val spaceId: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("helpRedirect")
    val helpRedirect: String?,

    @SerializedName("redirectionUrl")
    val redirectionUrl: String?,

    @SerializedName("shopInShopRedirect")
    val shopInShopRedirect: String?,

    @SerializedName("spaceRedirect")
    val spaceRedirect: String?,

    @SerializedName("shopInShopRedirectMobile")
    val shopInShopRedirectMobile: ShopInShopRedirectMobile?,

    @SerializedName("altTag")
    val altTag: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering either side shifts
     * every later read. A zero flag gives null without reading more. A non-zero flag lets
     * ShopInShopRedirectMobile read its two strings before altTag is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { ShopInShopRedirectMobile.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(experienceId)
        parcel.writeString(operationId)
        parcel.writeString(spaceId)
        parcel.writeString(imageUrl)
        parcel.writeString(helpRedirect)
        parcel.writeString(redirectionUrl)
        parcel.writeString(shopInShopRedirect)
        parcel.writeString(spaceRedirect)
        // The flag is written even when the redirect is null, so the reader knows whether two
        // redirect strings come before altTag.
        if (shopInShopRedirectMobile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shopInShopRedirectMobile.writeToParcel(parcel, flags)
        }
        parcel.writeString(altTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PeltaFenBannerItem> {
        override fun createFromParcel(parcel: Parcel): PeltaFenBannerItem {
            return PeltaFenBannerItem(parcel)
        }

        override fun newArray(size: Int): Array<PeltaFenBannerItem?> {
            return arrayOfNulls(size)
        }
    }
}
