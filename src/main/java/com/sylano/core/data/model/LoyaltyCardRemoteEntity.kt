package com.sylano.core.data.model

/** A loyalty card as the service stores it; the fields are the local loyalty_card table's columns. */
data class LoyaltyCardRemoteEntity(
    val id: String?,
    val name: String?,
    val retailerId: String?,
    val code: String?,
    val codeFormat: String?,
    val countryCode: String?,
    val identificationType: String?
)

/** A promo coupon taken with a loyalty card (no code reads its fields). */
class PromoCouponUserWithLoyaltyCardRemoteEntity
