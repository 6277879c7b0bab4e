/*
 * Maps each wallet pass screen to its fixed analytics path; NO_PASS_CARD points to the payment
 * card detail path instead of a pass one.
 */
package analytics3

enum class PassScreen {
    PASS, PASS_INFO, NO_PASS_CARD, PASS_SERVICE_CONDITIONS;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: PassScreen): String = when(eventType) {
            PASS -> "/usuarios/wallet/tarjeta-pass/detalle"
            PASS_INFO -> "/usuarios/wallet/tarjeta-pass/info"
            NO_PASS_CARD -> "/usuarios/wallet/tarjeta-pago/detalle"
            PASS_SERVICE_CONDITIONS -> "/usuarios/wallet/anadir-tarjeta/condiciones-servicio-pass"
        }
    }
}
