/*
 * Carries one product between Gson-parsed catalogue or cart responses and the app, and lets it be
 * passed between Android components as a Parcelable. Fields tagged with SerializedName take their
 * values from the matching JSON keys. The untagged fields after them hold per-item state such as
 * limits, loading flags, adapter positions and sponsored-ad data. writeToParcel and the private
 * Parcel constructor walk every field in one fixed sequence. Nullable values are guarded by a
 * leading int flag, so the two methods must always be edited together. The eanCode and offer
 * getters choose between two alternative identifiers, preferring the first non-empty one.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion
import com.evverel.core.data.datasource.remote.network.response.ecommerce.PromoResponse
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Badge

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName
import app.search.model.EbTagging
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.OrderCategory

/**
 * Stable tells Compose it may skip recomposition when instances compare equal. Because ProductItem
 * is a data class, equality covers every constructor property, including the mutable UI-state
 * fields. Defaults give an all-empty item: blank strings, false flags, zero counts, -1 adapter
 * positions and the heart_off drawable as favoriteIcon.
 */
@Stable
data class ProductItem(
    @field:SerializedName("product_id") var id: String = "",
    @field:SerializedName("sku_id") var skuId: String = "",
    @field:SerializedName("cuts") val cuts: ArrayList<Cut>? = null,
    @field:SerializedName("images") val images: ProductImage? = null,
    @field:SerializedName("alternative_images") val alternativeImages: ProductImage? = null,
    @field:SerializedName("multi_color") val hasMoreColors: Boolean? = false,
    @field:SerializedName("online_only") val onlineOnly: Boolean? = false,
    @field:SerializedName("multipoint_delivery") val multipointDelivery: Boolean? = false,
    @field:SerializedName("seller_name") val sellerName: String? = "",
    @field:SerializedName("badge") val badge: Badge? = null,
    @field:SerializedName("info_tags") val infoTags: List<InfoTag>? = null,
    @field:SerializedName("measure_unit") val measureUnit: String? = "",
    @field:SerializedName("name") val name: String? = "",
    @field:SerializedName("app_price") var price: String? = "",
    @field:SerializedName("price_per_unit") val pricePerUnit: String? = "",
    @field:SerializedName("multi_sku") val multiSku: Boolean = false,
    @field:SerializedName("bundle") val isLook: Boolean = false,
    @field:SerializedName("product_details") val infoSale: List<String>? = emptyList(),
    @field:SerializedName("units_in_stock") var unitsInStock: Int? = 0,
    @field:SerializedName("stock") var stock: Int? = 0,
    @field:SerializedName("url") val url: String? = "",
    @field:SerializedName("selected_cut") var selectedCut: String? = "",
    @field:SerializedName("app_strikethrough_price") var strikethroughPrice: String? = "",
    @field:SerializedName("app_strikethrough_price_per_unit") var strikethroughPricePerUnit: String? = "",
    @field:SerializedName("promotions") var promotions: List<Promotion>? = emptyList(),
    @field:SerializedName("catalog") var type: String? = "",
    @field:SerializedName("document_type") var site: String = "",
    @field:SerializedName("site") var siteFavourite: String = "",
    @field:SerializedName("units_in_cart") var addedToCart: Int = 0,
    @field:SerializedName("units") var addedToCheckoutCart: Int = 0,
    @field:SerializedName("active_price") var productActivePrice: Double = 0.0,
    @field:SerializedName("catalog_ref_id") var referenceId: String = "",
    @field:SerializedName("display_name") var productName: String? = "",
    @field:SerializedName("ean13") var ean13: String = "",
    @field:SerializedName("ean") var ean: String = "",
    @field:SerializedName("image_path") var imageUrl: String? = "",
    @field:SerializedName("price_per_unit_text") var pricePerUnitText: String? = "",
    @field:SerializedName("appEbTagging") var ebTagging: EbTagging? = null,
    @field:SerializedName("click_and_collect") var clickAndCollect: Boolean = false,
    @field:SerializedName("click_and_collect_only") var clickAndCollectOnly: Boolean = false,
    @field:SerializedName("offer_id") var offerId: String = "",
    @field:SerializedName("best_offer_id") var bestOfferId: String = "",
    @field:SerializedName("has_offers") var hasOffers: Boolean = false,
    @field:SerializedName("promotion") var promotion: Promotion? = null,
    @field:SerializedName("renting_available") var hasRentingAvailable: Boolean = false,
    @field:SerializedName("click_and_express") var hasClickAndExpressAvailable: Boolean = false,
    @field:SerializedName("sell_pack_unit") var sellPackUnit: Int? = 1,
    @field:SerializedName("product_image") var cartImage: String? = "",
    @field:SerializedName("variable_weight") var variableWeight: Boolean = false,
    @field:SerializedName("promos") var promos: List<PromoResponse>? = emptyList(),
    @field:SerializedName("brand") var brand: String? = null,
    @field:SerializedName("cut_type") var cutType: String? = null,
    @field:SerializedName("description") var description: String? = null,
    @field:SerializedName("sale_type") var saleType: String? = null,
    @field:SerializedName("price_info") var priceInfo: PriceInfo? = null,
    @field:SerializedName("citrus_ad_id") var citrusAdId: String? = null,
    var typeOfCut: String = "",
    var typeOfCutToUpdate: String = "",
    var productStateUpdate: Boolean = false,
    var loadingView: Boolean = false,
    var limitExceeded: Boolean = false,
    var volumeExceeded: Boolean = false,
    var valueLimitExceeded: Int = 0,
    var messageVolumeExceeded: String = "",
    var messageAvailableProduct: String = "",
    var available: Boolean = true,
    var showPackAddedAlert: Boolean = false,
    var maxStock: Int = 0,
    var quantityToBuy: Int = 0,
    var maxLimitExceeded: Boolean = false,
    var volumeErrorMsg: Boolean = false,
    var quantity: Int? = 0,
    var deleted: Boolean = false,
    var processing: Boolean = false,
    var updating: Boolean = false,
    var productCategory: OrderCategory = OrderCategory(),
    var isTemporalyDeleted: Boolean = false,
    var sponsoredProducts: List<ProductItem> = emptyList(),
    var sponsoredProduct: Boolean = false,
    var citrusBannerBackground: String? = null,
    var citrusSellerID: String? = null,
    var citrusCtaBannerUrl: String? = null,
    var innerAdapterPosition: Int = -1,
    var mainAdapterPosition: Int = -1,
    var citrusImpressionSend: Boolean = false,
    var isSponsoredFlagship: Boolean = false,
    var markedOfflineList: Boolean = false,
    var addedToOfflineList: Boolean = false,
    var index: Int? = null,
    var favoriteIcon: Int = R.drawable.heart_off
) : Parcelable {
    // Rebuilds an item by reading values in exactly the sequence writeToParcel wrote them; one
    // read out of place shifts every later field. For nullable fields, a leading int of 0 means
    // null and nothing else follows for that field, while any other value means the payload comes
    // next. Non-null String fields use readString()!!, so a null written into one of them makes
    // this constructor throw NullPointerException.
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        skuId = parcel.readString()!!,
        cuts = if (parcel.readInt() == 0) {
            // Presence flag 0 restores cuts as null rather than an empty list, keeping the
            // null-versus-empty difference the writer preserved.
            null
        } else {
            // Element count written just after the presence flag; for two cuts the stream holds 1,
            // 2, then the two Cut payloads.
            val size: Int = parcel.readInt()
            ArrayList<Cut>(size).apply {
                repeat(size) {
                    // Each Cut consumes its own bytes through its CREATOR, so Cut's parcel format
                    // must stay in step with this loop.
                    add(Cut.CREATOR.createFromParcel(parcel))
                }
            }
        },
        images = if (parcel.readInt() == 0) null else ProductImage.CREATOR.createFromParcel(parcel),
        alternativeImages = if (parcel.readInt() == 0) null else ProductImage.CREATOR.createFromParcel(parcel),
        hasMoreColors = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        onlineOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        multipointDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        sellerName = parcel.readString(),
        badge = if (parcel.readInt() == 0) null else Badge.CREATOR.createFromParcel(parcel),
        infoTags = if (parcel.readInt() == 0) null else {
            // Same flag, count, then elements layout as cuts, applied to InfoTag.
            val size = parcel.readInt()
            ArrayList<InfoTag>(size).apply {
                repeat(size) {
                    add(InfoTag.CREATOR.createFromParcel(parcel))
                }
            }
        },
        measureUnit = parcel.readString(),
        name = parcel.readString(),
        price = parcel.readString(),
        pricePerUnit = parcel.readString(),
        multiSku = parcel.readInt() != 0,
        isLook = parcel.readInt() != 0,
        infoSale = parcel.createStringArrayList(),
        unitsInStock = if (parcel.readInt() == 0) null else parcel.readInt(),
        stock = if (parcel.readInt() == 0) null else parcel.readInt(),
        url = parcel.readString(),
        selectedCut = parcel.readString(),
        strikethroughPrice = parcel.readString(),
        strikethroughPricePerUnit = parcel.readString(),
        promotions = if (parcel.readInt() == 0) null else {
            // Rebuilt as an ArrayList even if the original list was another List implementation,
            // so only its contents survive the round trip.
            val size = parcel.readInt()
            ArrayList<Promotion>(size).apply {
                repeat(size) {
                    add(Promotion.CREATOR.createFromParcel(parcel))
                }
            }
        },
        type = parcel.readString(),
        site = parcel.readString()!!,
        siteFavourite = parcel.readString()!!,
        addedToCart = parcel.readInt(),
        addedToCheckoutCart = parcel.readInt(),
        productActivePrice = parcel.readDouble(),
        referenceId = parcel.readString()!!,
        productName = parcel.readString(),
        ean13 = parcel.readString()!!,
        ean = parcel.readString()!!,
        imageUrl = parcel.readString(),
        pricePerUnitText = parcel.readString(),
        ebTagging = parcel.readSerializable() as EbTagging?,
        clickAndCollect = parcel.readInt() != 0,
        clickAndCollectOnly = parcel.readInt() != 0,
        offerId = parcel.readString()!!,
        bestOfferId = parcel.readString()!!,
        hasOffers = parcel.readInt() != 0,
        promotion = if (parcel.readInt() != 0) Promotion.CREATOR.createFromParcel(parcel) else null,
        hasRentingAvailable = parcel.readInt() != 0,
        hasClickAndExpressAvailable = parcel.readInt() != 0,
        sellPackUnit = if (parcel.readInt() == 0) null else parcel.readInt(),
        cartImage = parcel.readString(),
        variableWeight = parcel.readInt() != 0,
        promos = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PromoResponse>(size).apply {
                repeat(size) {
                    add(PromoResponse.CREATOR.createFromParcel(parcel))
                }
            }
        },
        brand = parcel.readString(),
        cutType = parcel.readString(),
        description = parcel.readString(),
        saleType = parcel.readString(),
        priceInfo = if (parcel.readInt() == 0) null else {
            // PriceInfo reads its own fields after the presence flag.
            PriceInfo.CREATOR.createFromParcel(parcel)
        },
        citrusAdId = parcel.readString(),
        typeOfCut = parcel.readString()!!,
        typeOfCutToUpdate = parcel.readString()!!,
        productStateUpdate = parcel.readInt() != 0,
        loadingView = parcel.readInt() != 0,
        limitExceeded = parcel.readInt() != 0,
        volumeExceeded = parcel.readInt() != 0,
        valueLimitExceeded = parcel.readInt(),
        messageVolumeExceeded = parcel.readString()!!,
        messageAvailableProduct = parcel.readString()!!,
        available = parcel.readInt() != 0,
        showPackAddedAlert = parcel.readInt() != 0,
        maxStock = parcel.readInt(),
        quantityToBuy = parcel.readInt(),
        maxLimitExceeded = parcel.readInt() != 0,
        volumeErrorMsg = parcel.readInt() != 0,
        quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
        deleted = parcel.readInt() != 0,
        processing = parcel.readInt() != 0,
        updating = parcel.readInt() != 0,
        productCategory = OrderCategory.CREATOR.createFromParcel(parcel),
        isTemporalyDeleted = parcel.readInt() != 0,
        sponsoredProducts = ArrayList<ProductItem>().apply {
            repeat(parcel.readInt()) {
                add(ProductItem.CREATOR.createFromParcel(parcel))
            }
        },
        sponsoredProduct = parcel.readInt() != 0,
        citrusBannerBackground = parcel.readString(),
        citrusSellerID = parcel.readString(),
        citrusCtaBannerUrl = parcel.readString(),
        innerAdapterPosition = parcel.readInt(),
        mainAdapterPosition = parcel.readInt(),
        citrusImpressionSend = parcel.readInt() != 0,
        isSponsoredFlagship = parcel.readInt() != 0,
        markedOfflineList = parcel.readInt() != 0,
        addedToOfflineList = parcel.readInt() != 0,
        index = if (parcel.readInt() == 0) null else parcel.readInt(),
        favoriteIcon = parcel.readInt()
    )

    // Picks the barcode to use: ean13 when it is non-empty, otherwise ean, otherwise an empty
    // string. For example, ean13 = "" and ean = "123" gives "123", and two blank fields give "".
    val eanCode: String get() {
        if (ean13.isNotEmpty()) {
            return ean13
        } else if (ean.isNotEmpty()) {
            return ean
        }
        return ""
    }

    // Same fallback as eanCode, applied to offers: offerId wins, then bestOfferId, then an empty
    // string. Both values are non-null Strings, so only emptiness is checked.
    val offer: String get() {
        if (offerId.isNotEmpty()) {
            return offerId
        } else if (bestOfferId.isNotEmpty()) {
            return bestOfferId
        }
        return ""
    }

    // Writes every field in the sequence the Parcel constructor reads them. Nullable values are
    // prefixed with 1 when present and 0 when null, and lists add a count before their elements.
    // The flags argument is passed on unchanged to each nested Parcelable.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(skuId)
        if (cuts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many Cut payloads to read
            // and can presize its list.
            parcel.writeInt(cuts.size)
            cuts.forEach { it.writeToParcel(parcel, flags) }
        }
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        if (alternativeImages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alternativeImages.writeToParcel(parcel, flags)
        }
        if (hasMoreColors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only reached when the value is non-null; it stores the Boolean itself as 1 or 0
            // after the presence marker written just above.
            parcel.writeInt(if (hasMoreColors) 1 else 0)
        }
        if (onlineOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (onlineOnly) 1 else 0)
        }
        if (multipointDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (multipointDelivery) 1 else 0)
        }
        parcel.writeString(sellerName)
        if (badge == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            badge.writeToParcel(parcel, flags)
        }
        if (infoTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(infoTags.size)
            infoTags.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(measureUnit)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(pricePerUnit)
        parcel.writeInt(if (multiSku) 1 else 0)
        parcel.writeInt(if (isLook) 1 else 0)
        // writeStringList handles null on its own by writing -1, which is why infoSale has no
        // presence flag of its own.
        parcel.writeStringList(infoSale)
        if (unitsInStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // unitsInStock is a var, so Kotlin cannot smart-cast it after the null check, and !!
            // is used to read it as a non-null Int.
            parcel.writeInt(unitsInStock!!)
        }
        if (stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stock!!)
        }
        parcel.writeString(url)
        parcel.writeString(selectedCut)
        parcel.writeString(strikethroughPrice)
        parcel.writeString(strikethroughPricePerUnit)
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The same var smart-cast limit applies to promotions, so the size and the loop both
            // use !! after the null check above.
            parcel.writeInt(promotions?.size!!)
            promotions!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(type)
        parcel.writeString(site)
        parcel.writeString(siteFavourite)
        parcel.writeInt(addedToCart)
        parcel.writeInt(addedToCheckoutCart)
        parcel.writeDouble(productActivePrice)
        parcel.writeString(referenceId)
        parcel.writeString(productName)
        parcel.writeString(ean13)
        parcel.writeString(ean)
        parcel.writeString(imageUrl)
        parcel.writeString(pricePerUnitText)
        // Serializable encoding; EbTagging must implement Serializable for this call and the
        // matching readSerializable to work.
        parcel.writeSerializable(ebTagging)
        parcel.writeInt(if (clickAndCollect) 1 else 0)
        parcel.writeInt(if (clickAndCollectOnly) 1 else 0)
        parcel.writeString(offerId)
        parcel.writeString(bestOfferId)
        parcel.writeInt(if (hasOffers) 1 else 0)
        if (promotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promotion!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasRentingAvailable) 1 else 0)
        parcel.writeInt(if (hasClickAndExpressAvailable) 1 else 0)
        if (sellPackUnit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the flag distinguishes null from a real value, so a pack unit of 0 is still
            // written as present.
            parcel.writeInt(sellPackUnit!!)
        }
        parcel.writeString(cartImage)
        parcel.writeInt(if (variableWeight) 1 else 0)
        if (promos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promos?.size!!)
            promos!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(brand)
        parcel.writeString(cutType)
        parcel.writeString(description)
        parcel.writeString(saleType)
        if (priceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // PriceInfo writes its own layout after the 1 flag, matching PriceInfo.CREATOR on the
            // read side.
            priceInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(citrusAdId)
        parcel.writeString(typeOfCut)
        parcel.writeString(typeOfCutToUpdate)
        parcel.writeInt(if (productStateUpdate) 1 else 0)
        parcel.writeInt(if (loadingView) 1 else 0)
        parcel.writeInt(if (limitExceeded) 1 else 0)
        parcel.writeInt(if (volumeExceeded) 1 else 0)
        parcel.writeInt(valueLimitExceeded)
        parcel.writeString(messageVolumeExceeded)
        parcel.writeString(messageAvailableProduct)
        parcel.writeInt(if (available) 1 else 0)
        parcel.writeInt(if (showPackAddedAlert) 1 else 0)
        parcel.writeInt(maxStock)
        parcel.writeInt(quantityToBuy)
        parcel.writeInt(if (maxLimitExceeded) 1 else 0)
        parcel.writeInt(if (volumeErrorMsg) 1 else 0)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
        }
        parcel.writeInt(if (deleted) 1 else 0)
        parcel.writeInt(if (processing) 1 else 0)
        parcel.writeInt(if (updating) 1 else 0)
        // Written without a flag because productCategory cannot be null; the reader always calls
        // OrderCategory.CREATOR at this point.
        productCategory.writeToParcel(parcel, flags)
        parcel.writeInt(if (isTemporalyDeleted) 1 else 0)
        // Count first, then each sponsored item writes itself recursively, including that item's
        // own sponsoredProducts list.
        parcel.writeInt(sponsoredProducts.size)
        sponsoredProducts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (sponsoredProduct) 1 else 0)
        parcel.writeString(citrusBannerBackground)
        parcel.writeString(citrusSellerID)
        parcel.writeString(citrusCtaBannerUrl)
        // Adapter positions default to -1 and are copied as is, so -1 survives the round trip
        // unchanged.
        parcel.writeInt(innerAdapterPosition)
        parcel.writeInt(mainAdapterPosition)
        parcel.writeInt(if (citrusImpressionSend) 1 else 0)
        parcel.writeInt(if (isSponsoredFlagship) 1 else 0)
        parcel.writeInt(if (markedOfflineList) 1 else 0)
        parcel.writeInt(if (addedToOfflineList) 1 else 0)
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index!!)
        }
        // Last value in the stream; the constructor reads it last as well, so any new field must
        // be added after it in both methods or at the same point in each.
        parcel.writeInt(favoriteIcon)
    }

    // Returns 0 because none of the written values are file descriptors that would need the
    // CONTENTS_FILE_DESCRIPTOR bit.
    override fun describeContents(): Int {
        return 0
    }

    // Factory used by Android and by the recursive sponsoredProducts read to turn a Parcel back
    // into a ProductItem through the private constructor.
    class Creator : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        /**
         * Returns an array of the requested length filled with nulls, as Parcelable.Creator
         * requires for typed array reads.
         */
        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where the Android Parcelable
         * machinery looks for a creator by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItem> = Creator()
    }
}
