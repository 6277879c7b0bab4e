package com.sylano.core.data.repository.retailers.datasource.remote

// Bodies and answers of the promo coupon retailer calls; no code reads their fields.

/** A retailer where a cashback promo coupon can be used. */
class PromoCouponRetailerDto

/** One request of a batch that asks for the retailers of promo coupons. */
class GetPromoCouponsByIdsRequestDto
