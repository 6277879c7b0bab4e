package com.sylano.core.data.model

// Promo coupon bodies and answers; no code reads their fields.

/** A promo coupon the user took. */
class PromoCouponUserRemoteEntity

/** The cashback coupons the user sends. */
class CashbackCouponsRemoteEntity
