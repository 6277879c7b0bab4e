/*
 * Models a brochure offer parsed by Gson from snake_case JSON keys, with one camelCase key for the
 * article references, and makes it a `Parcelable` for passing between Android components. Strings
 * and the string list go in directly. The two nullable `Int` fields are written as a presence flag
 * followed by the value. `createFromParcel` reads the fields in exactly the order `writeToParcel`
 * writes them.
 */
package com.evverel.core.data.datasource.remote.network.response.shoplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BrochureOfferDto(
    @SerializedName("brochure_description")
    val brochureDescription: String? = null,
    @SerializedName("brochure_end_date")
    val brochureEndDate: String? = null,
    @SerializedName("brochure_id")
    val brochureId: String? = null,
    @SerializedName("brochure_page_number")
    val brochurePageNumber: Int? = null,
    @SerializedName("brochure_store")
    val brochureStore: String? = null,
    @SerializedName("cta_status")
    val ctaStatus: Int? = null,
    @SerializedName("offer_description")
    val offerDescription: String? = null,
    @SerializedName("offer_id")
    val offerId: String? = null,
    @SerializedName("offer_image_url")
    val offerImageUrl: String? = null,
    @SerializedName("articleRefs")
    val articleRefs: List<String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the named-argument order in `createFromParcel`, since Kotlin
     * evaluates those arguments in the order they are written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(brochureDescription)
        dest.writeString(brochureEndDate)
        dest.writeString(brochureId)
        // A nullable `Int` cannot be written directly, so a flag comes first. For example, null
        // gives just 0, while 5 gives 1 then 5, and on reading a 0 flag means null and any other
        // value means the next int is read.
        if (brochurePageNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brochurePageNumber)
        }
        dest.writeString(brochureStore)
        if (ctaStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ctaStatus)
        }
        dest.writeString(offerDescription)
        dest.writeString(offerId)
        dest.writeString(offerImageUrl)
        // `writeStringList` records a null list differently from an empty one, and
        // `createStringArrayList` restores either one.
        dest.writeStringList(articleRefs)
    }

    companion object CREATOR : Parcelable.Creator<BrochureOfferDto> {
        /**
         * Each `if (parcel.readInt() == 0)` consumes the flag and reads a second int only when the
         * flag is non-zero, which mirrors the branches in `writeToParcel`.
         */
        override fun createFromParcel(parcel: Parcel): BrochureOfferDto {
            return BrochureOfferDto(
                brochureDescription = parcel.readString(),
                brochureEndDate = parcel.readString(),
                brochureId = parcel.readString(),
                brochurePageNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                brochureStore = parcel.readString(),
                ctaStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
                offerDescription = parcel.readString(),
                offerId = parcel.readString(),
                offerImageUrl = parcel.readString(),
                articleRefs = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<BrochureOfferDto?> {
            return arrayOfNulls(size)
        }
    }
}
