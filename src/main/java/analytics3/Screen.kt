/*
 * Maps general app screens to analytics paths and turns a welcome carousel position into its
 * screen. getAnalyticsValue forwards to getPath, where only a few screens read param1 or param2
 * and the rest return fixed strings, while getWelcomeEventByPosition forwards to getWelcomeEvent.
 */
package analytics3

enum class Screen {
    HOME,
    SEARCH,
    SEARCH_RESULT,
    SEARCH_SCAN,
    SEARCH_SCAN_BUTTON,
    SEARCH_SCAN_PRODUCT,
    SEARCH_SCAN_PRODUCT_SUCCESS,
    SHOW_CART,
    ONBOARDING,
    ONBOARDING_ADVANTAGES,
    SUPERMARKET,
    PASS_BY_CASHIER,
    WELCOME_INIT,
    WELCOME_CLUB,
    WELCOME_PAY,
    WELCOME_BUY,
    WELCOME_GASSTATION,
    WELCOME_ACCESS,
    WELCOME_LOCATION,
    WELCOME_USER_CARD,
    CONFIRMATION,
    GENERIC;


    companion object {
        @JvmStatic
        fun getAnalyticsValue(
            screen: Screen,
            param1: String,
            param2: String = ""
        ): String = getPath(
            eventType = screen,
            param1 = param1,
            param2 = param2
        )

        @JvmStatic
        fun getWelcomeEventByPosition(position: Int) = getWelcomeEvent(position)

        fun getPath(
            eventType: Screen,
            param1: String,
            param2: String = ""
        ): String {
            return when (eventType) {
                HOME -> "/"
                SEARCH -> "/buscador"
                SEARCH_RESULT -> "/buscador/listado"
                // param1 fills in the scan mode, as in "/buscador/escanear (modo: manual)".
                SEARCH_SCAN -> "/buscador/escanear (modo: $param1)"
                // param2 defaults to empty, so a call with only param1 "123" yields
                // "/buscador/escanear/ficha_123_".
                SEARCH_SCAN_PRODUCT -> "/buscador/escanear/ficha_${param1}_$param2"
                SEARCH_SCAN_BUTTON -> "/buscador/escanear"
                SEARCH_SCAN_PRODUCT_SUCCESS -> "/buscador/escanear/listado"
                SHOW_CART -> "/carrito"
                // param1 is the step number, so "2" gives "/onboarding/bienvenida/step2".
                ONBOARDING -> "/onboarding/bienvenida/step$param1"
                ONBOARDING_ADVANTAGES -> "/onboarding/ventajas/step$param1"
                SUPERMARKET -> "/supermercado"
                PASS_BY_CASHIER -> "/pasar-por-caja"
                WELCOME_INIT -> "/usuarios/registro/bienvenida"
                WELCOME_CLUB -> "/bienvenida/step1-club"
                WELCOME_PAY -> "/bienvenida/step2-pay"
                WELCOME_BUY -> "/bienvenida/step3-compra"
                WELCOME_GASSTATION -> "/bienvenida/step4-gasolinera"
                WELCOME_ACCESS -> "/bienvenida/acceso"
                WELCOME_LOCATION -> "/usuarios/anade-ubicacion"
                WELCOME_USER_CARD -> "/usuarios/activa-tarjeta-pago"
                CONFIRMATION -> "/comprar/confirmacion"
                // param1 becomes the path prefix, so "/club" gives "/club/pantalla-generica".
                GENERIC -> "$param1/pantalla-generica"
            }
        }

        /**
         * Positions 0 to 4 map to the welcome steps in order, and any other value, negative
         * included, falls back to WELCOME_INIT.
         */
        private fun getWelcomeEvent(
            position: Int
        ) = when (position) {
            0 -> WELCOME_CLUB
            1 -> WELCOME_PAY
            2 -> WELCOME_BUY
            3 -> WELCOME_GASSTATION
            4 -> WELCOME_ACCESS
            else -> WELCOME_INIT
        }
    }
}
