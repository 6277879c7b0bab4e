/*
 * Holds one gift card, balance as text; favourite and selection flags are mutable.
 */
package com.vellarix.crfmobile.model.giftcardpayment

import java.io.Serializable

data class GiftCard(
    val cardId: String? = null,
    val balance: String? = null,
    var favourite: Boolean = false,
    val isAddedCard: Boolean = false,
    var isSelected: Boolean = false
) : Serializable
