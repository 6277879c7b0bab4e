package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName as Alias
import payment.PaymentType

class CPayTransactionData {
    @Alias("origin")
    var origin: String? = null
    @Alias("flow")
    var flow: String? = null
    @Alias("paymentType")
    var paymentType: PaymentType? = null
    @Alias("carrefourEmployee")
    var carrefourEmployee = false

    @Alias("docType")
    var docType: String? = null
    @Alias("docId")
    var docId: String? = null
    @Alias("clubCard")
    var clubCard: String? = null
    @Alias("clientId")
    var clientId: String? = null

    @Alias("couponsSet")
    var couponsSet: MutableList<TransactionCoupon>? = null

    //    TARJETA DE CREDITO
    @Alias("creditCardAlias")
    var creditCardAlias: String? = null

    @Alias("idIcarus")
    var idIcarus: String? = null

    //    GIFT CARDS
    @Alias("giftCards")
    var giftCards: List<TransactionGiftCard>? = null

    //    CHEQUES ZUM
    @Alias("chequeZums")
    var chequeZums: MutableList<TransactionSelnoRa>? = null

    //    DEBITO O CREDITO
    @Alias("creditDebitFlag")
    var creditDebitFlag: String? = null

    //    DEVOLUCION
    @Alias("idTicketRefund")
    var idTicketRefund: String? = null

    //    TRANSACTION DEVICE ID
    @Alias("deviceId")
    var deviceId: String? = null

    enum class TRANSACTION_TYPE {
        PAYMENT, REFUND
    }

    enum class TRANSACTION_ORIGIN {
        HIPER, FUELSTATION
    }

    //    METHODS
    fun setAllCoupons(couponIds: List<Coupon>?) {
        // Reset first, so a null argument still leaves an empty list rather than the previous
        // coupons.
        couponsSet = mutableListOf()
        couponIds ?: return
        couponIds.forEach { coupon ->
            if (coupon.getAlsavikType().isNotEmpty()) {
                val couponTransaction = TransactionCoupon()
                couponTransaction.apply {
                    // A null couponCode becomes the text "null" here, and such coupons share one
                    // group when deduplicated.
                    couponCode = coupon.couponCode.toString()
                    amountCentralCoupon = coupon.amount
                    couponType = coupon.getAlsavikType()
                }
                couponsSet!!.add(couponTransaction)
            }
        }
        // keep only the first coupon for each coupon code
        couponsSet = couponsSet!!.toMutableList().groupBy { it.couponCode }.map { it.value[0] }.toMutableList()
    }

}
