/*
 * Models one shopping-list product, covering text, article references, prices, quantity, page
 * number, image and a checked state, filled by Gson and passed between Android components as a
 * `Parcelable`. `writeToParcel` writes the fields in declaration order and `createFromParcel`
 * reads them in the same order. Nullable numbers and the nullable `Boolean` use a presence flag
 * followed by the value, and strings and the string list are written directly.
 */
package com.evverel.core.data.datasource.remote.network.response.shoplist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ShopListProductDto(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("ref")
    val ref: String? = null,
    @SerializedName("articleRef")
    val articleRef: List<String>? = null,
    @SerializedName("mechanics")
    val mechanics: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("information")
    val information: String? = null,
    @SerializedName("section")
    val section: String? = null,
    @SerializedName("unitPrice")
    val unitPrice: String? = null,
    @SerializedName("promotionPrice")
    val promotionPrice: String? = null,
    @SerializedName("promotionTotalPrice")
    val promotionTotalPrice: String? = null,
    @SerializedName("ean")
    val ean: String? = null,
    @SerializedName("renmebexPage")
    val renmebexPage: Int? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("checked")
    val checked: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The sequence written here is the whole format. Adding a field means adding a write here and
     * a read at the same position in `createFromParcel`.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(ref)
        dest.writeStringList(articleRef)
        dest.writeString(mechanics)
        // A null `quantity` is encoded as the single int 0, and quantity 3 as the two ints 1 and
        // 3. `renmebexPage` uses the same scheme.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(quantity)
        }
        dest.writeString(information)
        dest.writeString(section)
        dest.writeString(unitPrice)
        dest.writeString(promotionPrice)
        dest.writeString(promotionTotalPrice)
        dest.writeString(ean)
        if (renmebexPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(renmebexPage)
        }
        dest.writeString(imageUrl)
        // `checked` takes up to two ints. Null becomes 0, true becomes 1 then 1, and false becomes
        // 1 then 0, so all three states survive the trip.
        if (checked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (checked) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopListProductDto> {
        /**
         * Named arguments are evaluated in the order written, so this list must follow the write
         * order exactly. One flag read out of place would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): ShopListProductDto {
            return ShopListProductDto(
                text = parcel.readString(),
                ref = parcel.readString(),
                articleRef = parcel.createStringArrayList(),
                mechanics = parcel.readString(),
                quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                information = parcel.readString(),
                section = parcel.readString(),
                unitPrice = parcel.readString(),
                promotionPrice = parcel.readString(),
                promotionTotalPrice = parcel.readString(),
                ean = parcel.readString(),
                renmebexPage = if (parcel.readInt() == 0) null else parcel.readInt(),
                imageUrl = parcel.readString(),
                checked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Gives the null-filled array that the parcel code uses when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<ShopListProductDto?> {
            return arrayOfNulls(size)
        }
    }
}
