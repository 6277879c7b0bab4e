/*
 * Data class holding a required, non-null list of coupon strings, with value-based equality.
 */
package com.vellarix.crfmobile.model.checkout

data class AddSelnoraCouponsRequest(val coupons: List<String>)
