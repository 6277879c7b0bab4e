/*
 * Holds one catalogue product as parsed from JSON, where each constructor parameter is bound to a
 * snake_case key through its SerializedName annotation and nearly every value may be null. Mutable
 * properties declared in the class body sit alongside the parsed data so screens can keep per-item
 * state on the same object. The two conversion functions copy a subset of the parsed values into
 * narrower product models and replace each null with an empty string, an empty list or zero, so
 * those models receive no nulls.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys land under different Kotlin names, for example "catalog" becomes type,
 * "document_type" becomes site, "badges" becomes promotionsDetail and "units_in_cart" becomes
 * addedToCart. The parameters declared with var, such as offer, typeOfCut and addedToCart, can be
 * changed after parsing.
 */
data class Product(
    /** Short additional product information */
    @SerializedName("additional_info") val additional_info : Any?,

    @SerializedName("additional_wine_info") val additional_wine_info: List<AdditionalWinInfo>?,

    /** There is or not a Net Promoter Survey for the product */
    @SerializedName("has_nps") val has_nps : Boolean?,

    /** This property have the images */
    @SerializedName("images") val images: List<Image>?,

    /** Measure used to count or classify the product. */
    @SerializedName("measure_unit") val measure_unit: String?,

    /** Name of the product*/
    @SerializedName("name") val name: String?,

    @SerializedName("nutrition_info") val nutritionInfo: NutritionInfo?,
    @SerializedName("nutritional_value") var nutritionalValue: NutritionalValue?,
    @SerializedName("nutri_score") var nutritionScore: NutritionScoreData?,
    @SerializedName("offer") var offer: Offer?,

    @SerializedName("product_id") val id: String?,

    @SerializedName("multi_color") val hasMoreColors: Boolean? = false,

    @SerializedName("multipoint_delivery") val multipointDelivery: Boolean? = false,

    /** Defines the commercial seller of the product */
    @SerializedName("seller_name") val sellerName: String?,

    @SerializedName("size_guide_url") val sizeGuide: String? = "",

    @SerializedName("sku_id") val skuId: String?,

    /** Sales information. */
    @SerializedName("product_details") val saleInfo: List<SaleInfo>? = emptyList(),

    @SerializedName("sms") val sms: String?,

    @SerializedName("tasting_note") val tasting_note: List<TastingNote>?,

    @SerializedName("info_tags") val info_tags: List<InfoTag>?,

    @SerializedName("promotions") val promotions: List<Promotion>?,

    @SerializedName("more_info") val moreInfo: List<MoreInfo>?,

    @SerializedName("stamps") val stamps: List<Stamps>?,

    /** Review of the product. */
    @SerializedName("review_rating") val reviewRating: ReviewRating?,
    /** The cut types of the product. */
    @SerializedName("cuts") val cuts: ArrayList<Cut>?,
    @SerializedName("selected_cut") var typeOfCut: String?,
    @SerializedName("danger_icons") var dangerIcons: List<String>?,
    @SerializedName("origin") var origin: Origin?,
    @SerializedName("restrictions") val restrictions: List<ResultsItemsRestrictions>?,
    @SerializedName("refactored_values") val refactoredValues: RefactoredValues?,

    @SerializedName("catalog") var type: String? = "",

    @SerializedName("document_type") val site: String? = "",

    @SerializedName("advantages") val advantages: List<Advantage>? = emptyList(),

    /** The product may contain promotions. */
    @SerializedName("badges") val promotionsDetail: List<Promotion>? = emptyList(),
    @SerializedName("brand") val brand: Brand? = null,
    @SerializedName("carousel_related") val carouselRelated: Boolean? = false,
    @SerializedName("colors") val colors: List<Color>?,
    @SerializedName("description") val description: String? = "",
    @SerializedName("details") val details: List<Detail>? = emptyList(),
    @SerializedName("hasVariants") val hasVariants: Boolean? = false,
    @SerializedName("selected_color") val selectedColor: String? = "",
    @SerializedName("selected_size") val selectedSize: String? = "",
    @SerializedName("app_sizes") val sizes: List<Size>? = emptyList(),
    @SerializedName("skus") val skus: List<Sku>? = emptyList(),
    @SerializedName("units_in_cart") var addedToCart: Int? = 0,
    @SerializedName("sell_pack_unit") var sellPackUnit: Int? = 1,
    @SerializedName("variable_weight") var variableWeight: Boolean? = false
) {
    // Properties declared in the body are not part of the primary constructor, so the generated
    // equals, hashCode, toString and copy ignore them. A copy() therefore starts again from these
    // initial values.
    var showPackAddedAlert: Boolean = false
    var volumeExceeded: Boolean = false
    var messageVolumeExceeded: String = ""
    var typeOfCutToUpdate: String? = null
    var productStateUpdate: Boolean = false
    var productStateUpdateCut: Boolean = false
    var offerId : String? = null
    var limitExceeded: Boolean = false
    // Starts at 0 alongside maxStock; nothing in this class sets either value, so both stay 0
    // until other code assigns them.
    var valueLimitExceeded: Int = 0
    var maxStock: Int = 0
    var ean13: String? = null
    var loadingView : Boolean = false

    // Arguments are passed by position, so their order must match the FashionProduct constructor
    // exactly. It takes the badge list (promotionsDetail), not the promotions list, and a null
    // addedToCart becomes 0.
    fun toFashion() =
        FashionProduct(
            id?:"",
            name?:"",
            description?:"",
            sellerName?:"",
            promotionsDetail?:emptyList(),
            sizeGuide?:"",
            saleInfo?:emptyList(),
            advantages?:emptyList(),
            selectedColor?:"",
            selectedSize?:"",
            colors?:emptyList(),
            sizes?:emptyList(),
            skus?:emptyList(),
            addedToCart?:0,
            site?:""
        )

    // Builds the reduced model from eight values, leaving out the size guide, colors, sizes, the
    // selected color and size, the cart count and the site. Each null falls back the same way as
    // in toFashion, so a null id becomes "".
    fun toNonFood() =
        NonFoodProduct(
            id?:"",
            name?:"",
            description?:"",
            sellerName?:"",
            promotionsDetail?:emptyList(),
            saleInfo?:emptyList(),
            advantages?:emptyList(),
            skus?:emptyList()
        )
}
