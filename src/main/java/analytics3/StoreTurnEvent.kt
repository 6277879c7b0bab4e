package analytics3

/**
 * Eventos de analítica relacionados con el sistema de turnos en tienda.
 *
 * Cubre la obtención de turno, la información del turno, los errores de conexión
 * y los estados de geolocalización (dentro/fuera de tienda). Contiene un objeto compañero
 * [StoreTurnUrlBuilder] para construir las URLs de cada evento.
 */
enum class StoreTurnEvent {

    TURNO,

    TURNO_INFORMACION,

    TURNO_ERROR,

    TURNO_GEO_ON,

    TURNO_GEO_OFF;

    companion object StoreTurnUrlBuilder {
        @JvmStatic
        fun getActionEvent(
            eventType: StoreTurnEvent,
            screenName: String = "",
            shop: String,
            idShop: String = ""
        ): String {
            // screenName is accepted but never used in any branch, and idShop is only read by the
            // two geolocation events.
            return when (eventType) {
                TURNO -> "/tienda/$shop/turno"

                TURNO_INFORMACION -> "/tienda/$shop/turno/informacion"

                TURNO_ERROR -> "/tienda/$shop/turno/error-conexion"

                // Only the geolocation events join shop and idShop with a hyphen. With the default
                // empty idShop, shop "centro" gives "/tienda/centro-/turno/out-store".
                TURNO_GEO_ON -> "/tienda/$shop-$idShop/turno/out-store"

                TURNO_GEO_OFF -> "/tienda/$shop-$idShop/turno/geo-off"
            }
        }
    }
}
