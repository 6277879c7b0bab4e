/*
 * Carries the text, action, image and identifier strings of a news call-to-action, parsed from
 * JSON by Gson through the `@SerializedName` keys and passed between Android components as a
 * `Parcelable`. `writeToParcel` writes the nine strings in constructor order, and
 * `CREATOR.createFromParcel` reads them back in that same order, so each value lands on the same
 * property again.
 */
package com.evverel.core.data.datasource.remote.network.response.news

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable `String` that defaults to an empty string, but a round trip through
 * a parcel keeps a null as null rather than turning it into "".
 */
class CtaContentApiModel(
    @SerializedName("text")
    val text: String? = "",
    @SerializedName("action")
    val action: String? = "",
    @SerializedName("segment")
    val segment: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("subhead")
    val subhead: String? = "",
    @SerializedName("caseId")
    val caseId: String? = "",
    @SerializedName("mallId")
    val mallId: String? = "",
    @SerializedName("ctaType")
    val ctaType: String? = "",
    @SerializedName("caseIdValue")
    val caseIdValue: String? = ""
) : Parcelable {
    /**
     * Writes one string per property. The order here is the wire format: inserting or moving a
     * property means changing `createFromParcel` the same way.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(action)
        dest.writeString(segment)
        dest.writeString(imageUrl)
        dest.writeString(subhead)
        dest.writeString(caseId)
        dest.writeString(mallId)
        dest.writeString(ctaType)
        dest.writeString(caseIdValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * `CREATOR` is the companion object that Android looks up to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CtaContentApiModel> {
        /**
         * The arguments are positional, so the nth `readString()` fills the nth constructor
         * parameter, which must be the nth string written above.
         */
        override fun createFromParcel(parcel: Parcel): CtaContentApiModel {
            return CtaContentApiModel(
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
        }

        /**
         * Gives a sized array of nulls, which the parcel machinery fills when it reads arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<CtaContentApiModel?> {
            return arrayOfNulls(size)
        }
    }
}
