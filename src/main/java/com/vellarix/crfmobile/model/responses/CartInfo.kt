package com.vellarix.crfmobile.model.responses

class CartInfo {

    var foodCart: Int = 0
    var cellarCart: Int = 0
    var nonFoodCart: Int = 0

    // The stored value is kept for the setter, but reads always return the sum of the carts
    var itemsCount: Int = 0
        get() {
            // With 2 food, 1 cellar and 3 non-food items this reads 6, whatever value was last
            // assigned.
            return nonFoodCart + cellarCart + foodCart
        }
}
