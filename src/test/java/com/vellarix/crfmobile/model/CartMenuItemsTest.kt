package com.vellarix.crfmobile.model

import app.session.AppSession
import com.vellarix.crfmobile.model.responses.CartInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The cart menu lists the carts that hold items, food first, leaves food out where the site hides
 * "basicSite", and links each cart with the session's value the code appends.
 */
class CartMenuItemsTest {

    private fun cart(food: Int, cellar: Int, nonFood: Int) =
        CartInfo().apply { foodCart = food; cellarCart = cellar; nonFoodCart = nonFood }

    @Test
    fun nonEmptyCartsInOrderWithTheSessionValueInTheirUrl() {
        AppSession.getInstance().setClientSecret("/s-1")
        AppSession.getInstance().setDeviceId("/d-2")

        val items = CartMenuItems.getCartMenuItemsFromCartInfo(cart(2, 0, 3), null)

        assertEquals(listOf(CartMenuItems.FOOD, CartMenuItems.NONFOOD), items)
        assertEquals(2, CartMenuItems.FOOD.count)
        assertEquals("https://www.onlineshop.example/s-1", CartMenuItems.FOOD.url)
        assertEquals("https://www.onlineshop.example/d-2", CartMenuItems.NONFOOD.url)
        assertEquals(3, CartMenuItems.getCountByType(cart(2, 0, 3), CartMenuItems.NONFOOD))
    }

    @Test
    fun hiddenBasicSiteLeavesFoodOut() {
        val items = CartMenuItems.getCartMenuItemsFromCartInfo(cart(2, 1, 0), listOf("basicSite"))

        assertEquals(listOf(CartMenuItems.CELLAR), items)
    }
}
