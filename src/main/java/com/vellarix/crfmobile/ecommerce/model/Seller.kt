package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Prices and shipping amount are kept as strings, not numbers, and every field defaults to an
 * empty string, empty list or zero.
 */
data class Seller(

	@field:c("app_price")
	val appPrice: String? = "",
		
	@field:c("club_price")
	val clubPrice: String? = "",
		
	@field:c("financing_options")
	val financingOptions: List<FinancingOption?>? = listOf(),

	@field:c("offer_id")
	val offerId: String? = "",

	@field:c("price")
	val price: String? = "",
		
	@field:c("seller_name")
	val name: String? = "",
		
	@field:c("seller_num_rating")
	val sellerNumRating: Int? = 0,
	
	@field:c("seller_rating")
	val sellerRating: Int? = 0,
		
	@field:c("shipping_amount")
	val shippingAmount: String? = "",
		
	@field:c("shipping_description")
	val shippingDescription: String? = "",
		
	@field:c("units_in_stock")
	val unitsInStock: Int? = 0
)
