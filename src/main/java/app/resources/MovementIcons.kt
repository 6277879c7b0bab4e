package app.resources

import com.vellarix.crfmobile.R

/** The icons of the movement types (store purchase, payment, other commerce) the movement lists and detail show. */
object MovementIcons {
    val storePurchase: Int = R.drawable.ic_movement_store_purchase
    val payment: Int = R.drawable.ic_movement_payment
    val otherCommerce: Int = R.drawable.ic_movement_other_commerce
}
