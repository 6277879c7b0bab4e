/*
 * Two constants telling whether a cart request opens online shopping first.
 */
package com.vellarix.crfmobile.home.view

enum class CartAction {
    OPEN_ONLINE_SHOPPING_AND_REQUEST_CART,
    REQUEST_CART
}
