package analytics3

/**
 * Eventos de analítica para el flujo de compra.
 *
 * Contiene un objeto compañero [PurchaseUrlBuilder] para construir
 * la URL de compra a partir de un árbol de categorías de navegación.
 *
 * @see PurchaseUrlBuilder
 */
enum class PurchaseEvent {

    PURCHASE;

    companion object PurchaseUrlBuilder {

        /**
         * Obtiene el valor de analítica para un evento de compra a partir
         * del árbol de categorías de compra.
         *
         * Si se proporciona una lista de categorías no vacía, construye la URL
         * concatenando cada segmento precedido de "/". Si el primer segmento
         * está vacío, lo sustituye por "comprar".
         *
         * Si la lista es null o vacía, devuelve "/comprar".
         *
         * @param eventType Tipo de evento de compra (actualmente solo [PURCHASE]).
         * @param categoriesTree Lista mutable de categorías del árbol de navegación.
         *        El primer elemento se define como "comprar" si está vacío.
         * @return URL construida en formato "/comprar/seg1/seg2/.../segN" o "/comprar".
         */
        @JvmStatic
        fun getAnalyticsValue(eventType: PurchaseEvent, categoriesTree: MutableList<String>?): String {
            // A null or empty list reports just "/comprar", and the list is not touched.
            val categories = if (categoriesTree.isNullOrEmpty()) {
                "/comprar"
            } else {
                // This writes into the caller's list, so after the call the caller sees "comprar"
                // as the first element. The list must therefore be mutable.
                if (categoriesTree[0].isEmpty()) categoriesTree[0] = "comprar" // Por defecto el primer segmento es "comprar"
                // Each element gets a leading "/", e.g. ["", "frescos", "fruta"] becomes
                // "/comprar/frescos/fruta". Only the first segment is defaulted; later empty items
                // produce "//".
                categoriesTree.fold("") { acc, item -> "$acc/$item" }
            }
            return when (eventType) {
                PURCHASE -> categories
            }
        }
    }
}
