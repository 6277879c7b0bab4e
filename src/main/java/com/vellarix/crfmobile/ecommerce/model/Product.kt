package com.vellarix.crfmobile.ecommerce.model

import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

import com.google.gson.annotations.SerializedName as c

/**
 * Data class for a product; every constructor parameter is nullable, so callers must handle
 * missing JSON keys even where a default is given. Only constructor properties take part in
 * equals, hashCode and copy.
 */
data class Product(
    /** Short additional product information */
    @c("additional_info") val additional_info : Any?,

    @c("additional_wine_info") val additional_wine_info: List<AdditionalWinInfo>?,

    /** There is or not a Net Promoter Survey for the product */
    @c("has_nps") val has_nps : Boolean?,

    /** This property have the images */
    @c("images") val images: List<Image>?,

    /** Measure used to count or classify the product. */
    @c("measure_unit") val measure_unit: String?,

    /** Name of the product*/
    @c("name") val name: String?,

    @c("nutrition_info") val nutritionInfo: NutritionInfo?,
    @c("nutritional_value") var nutritionalValue: NutritionalValue?,
    @c("nutri_score") var nutritionScore: NutritionScoreData?,
    @c("offer") var offer: Offer?,

    @c("product_id") val id: String?,

    @c("multi_color") val hasMoreColors: Boolean? = false,

    @c("multipoint_delivery") val multipointDelivery: Boolean? = false,

    /** Defines the commercial seller of the product */
    @c("seller_name") val sellerName: String?,

    @c("size_guide_url") val sizeGuide: String? = "",

    @c("sku_id") val skuId: String?,

    /** Sales information. */
    @c("product_details") val saleInfo: List<SaleInfo>? = emptyList(),

    @c("sms") val sms: String?,

    @c("tasting_note") val tasting_note: List<TastingNote>?,

    @c("info_tags") val info_tags: List<InfoTag>?,

    @c("promotions") val promotions: List<Promotion>?,

    @c("more_info") val moreInfo: List<MoreInfo>?,

    @c("stamps") val stamps: List<Stamps>?,

    /** Review of the product. */
    @c("review_rating") val reviewRating: ReviewRating?,
    /** The cut types of the product. */
    @c("cuts") val cuts: ArrayList<Cut>?,
    @c("selected_cut") var typeOfCut: String?,
    @c("danger_icons") var dangerIcons: List<String>?,
    @c("origin") var origin: Origin?,
    @c("restrictions") val restrictions: List<ResultsItemsRestrictions>?,
    @c("refactored_values") val refactoredValues: RefactoredValues?,

    @c("catalog") var type: String? = "",

    @c("document_type") val site: String? = "",

    @c("advantages") val advantages: List<Advantage>? = emptyList(),

    /** The product may contain promotions. */
    @c("badges") val promotionsDetail: List<Promotion>? = emptyList(),
    @c("brand") val brand: Brand? = null,
    @c("carousel_related") val carouselRelated: Boolean? = false,
    @c("colors") val colors: List<Color>?,
    @c("description") val description: String? = "",
    @c("details") val details: List<Detail>? = emptyList(),
    @c("hasVariants") val hasVariants: Boolean? = false,
    @c("selected_color") val selectedColor: String? = "",
    @c("selected_size") val selectedSize: String? = "",
    @c("app_sizes") val sizes: List<Size>? = emptyList(),
    @c("skus") val skus: List<Sku>? = emptyList(),
    @c("units_in_cart") var addedToCart: Int? = 0,
    @c("sell_pack_unit") var sellPackUnit: Int? = 1,
    @c("variable_weight") var variableWeight: Boolean? = false
) {
    // The body properties below are not serialized keys and are excluded from equals, hashCode and
    // copy, so a copy starts with these defaults again.
    var showPackAddedAlert: Boolean = false
    var volumeExceeded: Boolean = false
    var messageVolumeExceeded: String = ""
    var typeOfCutToUpdate: String? = null
    var productStateUpdate: Boolean = false
    var productStateUpdateCut: Boolean = false
    var offerId : String? = null
    var limitExceeded: Boolean = false
    var valueLimitExceeded: Int = 0
    var maxStock: Int = 0
    var ean13: String? = null
    var loadingView : Boolean = false

    // Builds a FashionProduct with every null replaced: strings become "", lists become empty and
    // addedToCart becomes 0, so the result never carries nulls from this product.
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

    // Builds a NonFoodProduct with the same null replacements as toFashion, but passes only the
    // general fields, leaving out size guide, colors, sizes, selected values, cart units and site.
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
