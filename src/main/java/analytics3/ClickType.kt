/*
 * Builds click-detail strings by putting a fixed, already percent-encoded prefix for the click
 * type in front of a value supplied by the caller.
 */
package analytics3

enum class ClickType(val value: String) {
    CART_NONFOOD(value = "carrito%2FnonFoodCart"),
    CART_CELLAR(value = "carrito%2Fcellar_cart"),
    CART_FOOD(value = "carrito%2FfoodCart"),
    SEARCH_RESULT(value = "resultado-busqueda%2F"),
    BANNER(value = "banner%2F"),
    PRODUCT(value = "producto%2F"),
    MY_LIST(value = "%2Flistas%2Fmis-listas"),
    MENU_CATEGORIES(value = "menu%2F");

    companion object {
        @JvmStatic
        fun getClickDetailString(
            clickType: ClickType,
            param: String
        ) = buildClickDetail(clickType = clickType, clickTypeValue = param)

        /**
         * Plain concatenation with no separator or encoding, so PRODUCT with "123" gives
         * "producto%2F123" and MY_LIST with "" gives only its prefix.
         */
        private fun buildClickDetail(
            clickType: ClickType,
            clickTypeValue: String
        ) = "${clickType.value}$clickTypeValue"
    }
}
