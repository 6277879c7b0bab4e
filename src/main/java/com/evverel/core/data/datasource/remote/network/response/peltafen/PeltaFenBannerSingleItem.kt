/*
 * Holds the banner from a single-banner response, decoded from JSON by Gson with all fields
 * nullable, and carries it through an Android Parcel for PeltaFenBannerResponse. The Parcel
 * constructor and writeToParcel share one fixed order: eight strings, a presence flag for the
 * nested redirect, the redirect's two strings when present, then altTag.
 */
package com.evverel.core.data.datasource.remote.network.response.peltafen

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Same fields and parcel layout as PeltaFenBannerItem but a separate type; a change to one layout
 * does not carry over to the other.
 */
data class PeltaFenBannerSingleItem(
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
     * Each readString takes the next string slot, so the argument order here must match the write
     * order below exactly. Reading altTag before the nested redirect would misread both. Example:
     * with no redirect, the stream is eight strings, 0, altTag.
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
        // The flag must be written even for null, because the reader uses it to decide whether two
        // more strings come before altTag.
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

    companion object CREATOR : Parcelable.Creator<PeltaFenBannerSingleItem> {
        override fun createFromParcel(parcel: Parcel): PeltaFenBannerSingleItem {
            return PeltaFenBannerSingleItem(parcel)
        }

        override fun newArray(size: Int): Array<PeltaFenBannerSingleItem?> {
            return arrayOfNulls(size)
        }
    }
}
