/*
 * Holds one product's details as strings for analytics, plus an optional nullable INDEX. The
 * primary constructor fills the core fields, with QUANTITY defaulting to "0". The secondary
 * constructor also sets category, variant, brand, coupon and shipping, which otherwise stay empty.
 */
package com.vellarix.crfmobile.model.analitytics

class ProductAnalytic(
    var ITEM_ID: String,
    var ITEM_NAME: String,
    var PRICE: String,
    var item_ean: String,
    var item_sms: String,
    var DISCOUNT: String,
    quantity: String = "0",
    index: Int? = null)
{
    /**
     * These five fields are set only by the secondary constructor or by later assignment.
     */
    var ITEM_CATEGORY: String = ""
    var ITEM_VARIANT : String = ""
    var ITEM_BRAND: String = ""
    var COUPON: String = ""
    var item_shipping: String = ""
    var QUANTITY: String = quantity
    var INDEX: Int? = index

    /**
     * item_ean comes last here but fourth in the primary constructor, so positional callers must
     * follow this order; INDEX is always left null on this path.
     */
    constructor(ITEM_ID: String,
                ITEM_NAME: String,
                ITEM_CATEGORY: String,
                ITEM_VARIANT : String,
                ITEM_BRAND: String,
                PRICE: String,
                COUPON: String,
                item_sms: String,
                DISCOUNT: String,
                item_shipping: String,
                item_ean: String,
        quantity: String = "0"): this(ITEM_ID, ITEM_NAME, PRICE, item_ean,item_sms, DISCOUNT, quantity){
        this.ITEM_CATEGORY = ITEM_CATEGORY
        this.ITEM_VARIANT = ITEM_VARIANT
        this.ITEM_BRAND = ITEM_BRAND
        this.COUPON = COUPON
        this.item_shipping = item_shipping
    }
}
