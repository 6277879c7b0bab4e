/*
 * Collects the payment choices made for a CPay payment in mutable fields: the employee, voucher
 * and card flags, the chosen card or voucher, coupons, gift cards, cheques and club card data, all
 * starting false, zero or null.
 */
package com.vellarix.crfmobile.model

class CPayData {
    var employeeSelected = false
    var voucherSelected = false
    var payWithCard = false
    var voucher: Check? = null
    var card: Card? = null
    var couponsList: List<Coupon>? = null
    var totalCoupons = 0
    var giftCardsList: List<TransactionGiftCard>? = null
    var chequeZums: List<TransactionSelnoRa>? = null
    var multicoupons: List<Coupon>? = null
    var multicouponCodes: List<String>? = null
    var couopnsInyectableNoVisible = 0
    var segment: ClubCard.CardType? = null
    var clubClientId: String? = null
    var clubCard: ClubCard? = null
    var securityConfiguration: SecurityConfiguration? = null
    var couponsSelected: MutableList<String>? = null
}
