/*
 * Converts checkout models into other types: a DriveInfoCheckout into an AddressInfoCheckout, and
 * a PaymentInfoCheckout into a CreditCard.
 */
@file:JvmName("GetCartCheckoutResponseKt")

package com.vellarix.crfmobile.model.checkout

import app.card4.CreditCard
import com.evverel.core.data.datasource.remote.network.response.checkout.DriveInfoCheckout

/**
 * Arguments are passed by position, so their order must match AddressInfoCheckout's constructor,
 * or fields of the same type swap without a compile error.
 */
fun DriveInfoCheckout.toAddressInfoCheckout(): AddressInfoCheckout {
    return AddressInfoCheckout(
        id,
        addressType,
        block,
        city,
        company,
        country,
        door,
        firstName,
        floor,
        instructions,
        lastName,
        number,
        phoneNumber,
        postalCode,
        province,
        stair,
        storeId,
        storeName,
        streetName,
        streetType,
        shippingSelected,
        billingSelected,
        urbanization
    )
}


/**
 * Null fields become "" or false. defaultCard fills both the second and the sixth argument.
 */
fun PaymentInfoCheckout.toCreditCard(): CreditCard {
    return CreditCard(
        cardNumber ?: "",
        defaultCard ?: false,
        cardType ?: "",
        status ?: "",
        ogoneAlias ?: "",
        defaultCard ?: false
    )
}
