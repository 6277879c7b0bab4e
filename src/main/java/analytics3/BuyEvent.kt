package analytics3

/**
 * Eventos de analítica relacionados con el flujo de compra (comprar).
 *
 * Cubre los modos de entrega (envío a domicilio, recogida en tienda),
 * confirmaciones y ofertas/promociones. Incluye un objeto compañero [BuyUrlBuilder]
 * para construir las URLs correspondientes a cada evento.
 */
enum class BuyEvent {

    BUYDELIVERY,

    BUYDELIVERYCONFIRMATION,

    BUYDELIVERYDRIVE,

    BUYOFFER,

    BUYDELIVERYDRIVECONFIRMATION;

    companion object BuyUrlBuilder {
        @JvmStatic
        fun getActionEvent(eventType: BuyEvent): String {
            // Each event maps to a fixed path with no parameters. The two confirmation paths
            // extend their delivery-mode path with "/confirmacion-direccion".
            return when (eventType) {
                BUYDELIVERY -> "/comprar/envio-domicilio"

                BUYDELIVERYCONFIRMATION -> "/comprar/envio-domicilio/confirmacion-direccion"

                BUYDELIVERYDRIVE -> "/comprar/recogida-tienda"

                BUYOFFER -> "/comprar/ofertas-y-promociones"

                BUYDELIVERYDRIVECONFIRMATION -> "/comprar/recogida-tienda/confirmacion-direccion"
            }
        }
    }
}
