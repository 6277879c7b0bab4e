/*
 * Describes one seller's offer as read by Gson from JSON, with prices and shipping as strings,
 * ratings and stock as nullable ints, and a list of financing options.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also gives a no-argument constructor that starts each
 * field at these values; name is read from the seller_name key.
 */
data class Seller(

	@field:SerializedName("app_price")
	val appPrice: String? = "",
		
	@field:SerializedName("club_price")
	val clubPrice: String? = "",
		
	@field:SerializedName("financing_options")
	val financingOptions: List<FinancingOption?>? = listOf(),

	@field:SerializedName("offer_id")
	val offerId: String? = "",

	@field:SerializedName("price")
	val price: String? = "",
		
	@field:SerializedName("seller_name")
	val name: String? = "",
		
	@field:SerializedName("seller_num_rating")
	val sellerNumRating: Int? = 0,
	
	@field:SerializedName("seller_rating")
	val sellerRating: Int? = 0,
		
	@field:SerializedName("shipping_amount")
	val shippingAmount: String? = "",
		
	@field:SerializedName("shipping_description")
	val shippingDescription: String? = "",
		
	@field:SerializedName("units_in_stock")
	val unitsInStock: Int? = 0
)
