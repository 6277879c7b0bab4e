/*
 * Describes one CPay transaction as Gson-mapped fields: who pays (employee flag, document, club
 * card, client id), how (payment type, card alias, debit or credit flag, gift cards, cheques) and
 * which coupons apply. setAllCoupons fills couponsSet by turning Coupon objects into
 * TransactionCoupon entries.
 */
package com.vellarix.crfmobile.model

import com.google.gson.annotations.SerializedName
import payment.PaymentType

class CPayTransactionData {
    @SerializedName("origin")
    var origin: String? = null
    @SerializedName("flow")
    var flow: String? = null
    @SerializedName("paymentType")
    var paymentType: PaymentType? = null
    @SerializedName("carrefourEmployee")
    var carrefourEmployee = false

    @SerializedName("docType")
    var docType: String? = null
    @SerializedName("docId")
    var docId: String? = null
    @SerializedName("clubCard")
    var clubCard: String? = null
    @SerializedName("clientId")
    var clientId: String? = null

    @SerializedName("couponsSet")
    var couponsSet: MutableList<TransactionCoupon>? = null

    //    TARJETA DE CREDITO
    @SerializedName("creditCardAlias")
    var creditCardAlias: String? = null

    @SerializedName("idIcarus")
    var idIcarus: String? = null

    //    GIFT CARDS
    @SerializedName("giftCards")
    var giftCards: List<TransactionGiftCard>? = null

    //    CHEQUES ZUM
    @SerializedName("chequeZums")
    var chequeZums: MutableList<TransactionSelnoRa>? = null

    //    DEBITO O CREDITO
    @SerializedName("creditDebitFlag")
    var creditDebitFlag: String? = null

    //    DEVOLUCION
    @SerializedName("idTicketRefund")
    var idTicketRefund: String? = null

    //    TRANSACTION DEVICE ID
    @SerializedName("deviceId")
    var deviceId: String? = null

    enum class TRANSACTION_TYPE {
        PAYMENT, REFUND
    }

    enum class TRANSACTION_ORIGIN {
        HIPER, FUELSTATION
    }

    //    METHODS
    fun setAllCoupons(couponIds: List<Coupon>?) {
        // Resets couponsSet before the null check, so passing null clears earlier coupons rather
        // than keeping them.
        couponsSet = mutableListOf()
        couponIds ?: return
        // Skips coupons whose getAlsavikType() is empty. For example, inputs A(type X), B(no
        // type), A(type Y) yield a single entry for A with type X, because groupBy keeps input
        // order.
        couponIds.forEach { coupon ->
            if (coupon.getAlsavikType().isNotEmpty()) {
                val couponTransaction = TransactionCoupon()
                couponTransaction.apply {
                    couponCode = coupon.couponCode.toString()
                    amountCentralCoupon = coupon.amount
                    couponType = coupon.getAlsavikType()
                }
                // The !! holds because couponsSet was assigned a new list at the start of this
                // method.
                couponsSet!!.add(couponTransaction)
            }
        }
        // keep only the first coupon for each coupon code
        couponsSet = couponsSet!!.toMutableList().groupBy { it.couponCode }.map { it.value[0] }.toMutableList()
    }

}
