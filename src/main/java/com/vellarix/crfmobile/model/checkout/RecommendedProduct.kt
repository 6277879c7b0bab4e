package com.vellarix.crfmobile.model.checkout

import com.google.gson.annotations.SerializedName

/**
 * Data class RecommendedProduct
 *
 * id: id of the product
 * skuId: SKU id of the product
 * badge: badge of the product
 * name: name of the product
 * image: image associated with the product
 * price: price of the product
 * price_per_unit: price per measure unit
 * strikethrough_price: struck-through price of the product
 * strikethrough_price_per_unit: struck-through price per measure unit
 * cuts: cuts offered for the product
 * allergens: info tags of the product
 * measure_unit: measure unit of the product
 */
data class RecommendedProduct (
  @SerializedName("product_id")
  val id: String? = "",
  @SerializedName("sku_id")
  val skuId: String? = "",
  @SerializedName("badge")
  val badge: BadgeRecommendedProduct?,
  @SerializedName("name")
  val name: String? = "",
  @SerializedName("images")
  val image: ImageRecommendedProduct?,
  @SerializedName("price")
  val price: String? = "",
  @SerializedName("price_per_unit")
  val pricePerUnit: String?= "",
  @SerializedName("strikethrough_price")
  val strikethroughPrice: String? = "",
  @SerializedName("strikethrough_price_per_unit")
  val strikethroughPricePerUnit: String? = "",
  @SerializedName("cuts")
  val cuts: List<CutRecommendedProduct>? = emptyList(),
  @SerializedName("info_tags")
  val allergens: List<AllergenRecommendedProduct>? = emptyList(),
  @SerializedName("measure_unit")
  val measureUnit: String?= "",
  var typeOfCut: String = ""
)
