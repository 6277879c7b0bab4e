package analytics3

/**
 * Eventos de analítica relacionados con las compras del usuario.
 *
 * Cubre el detalle de compra, tickets, devoluciones y facturas.
 * Contiene un objeto compañero [UserPurchaseUrlBuilder] para construir
 * las URLs asociadas a cada tipo de documento de compra.
 */
enum class UserPurchaseEvent {
    USER_DETAIL,

    USER_TICKET,

    USER_REFUND,

    USER_INVOICE;

    companion object UserPurchaseUrlBuilder {
        @JvmStatic
        fun getAnalyticsValue(eventType: UserPurchaseEvent, idTransaction: String): String {
            // Every path inserts idTransaction unescaped between "/compras/" and the document
            // type. An empty id gives "/compras//detalle".
            return when (eventType) {
                USER_DETAIL -> "/usuarios/mis-compras/compras/$idTransaction/detalle"

                USER_TICKET -> "/usuarios/mis-compras/compras/$idTransaction/ticket"

                USER_INVOICE -> "/usuarios/mis-compras/compras/$idTransaction/factura"

                USER_REFUND -> "/usuarios/mis-compras/compras/$idTransaction/devolucion"
            }
        }
    }

}
