/*
 * Payment and order-processing error codes, each paired with the user-facing message text passed
 * to its constructor.
 */
package app.enums

enum class ErrorCode2(value: String) {
    /**
     * This is the only entry with English text; every other entry holds a Spanish message.
     */
    ERRORNOTFOUND("Error code not found"),
    /**
     * The message asks the user to wait a minute or two for the bank's reply before placing the
     * order again.
     */
    COMMUNICATIONTECHNICALERROR("Parece que la respuesta de la entidad bancaria está tardando demasiado, si no se obtiene respuesta en uno o dos minutos prueba a realizar de nuevo la tramitación del pedido."),
    NOTPROCESSORDER("Tu pedido no ha podido ser tramitado"),
    /**
     * Several messages, such as this one, tell the user that no charge was made to their account.
     */
    NOTPROCESSCHANGEORRETRY("Lo sentimos, no ha sido posible realizar el pago, inténtalo pasados unos minutos o cambia el medio de pago. No se ha realizado ningún cargo en tu cuenta."),
    TECHNICALERROR("No ha sido posible finalizar con éxito la operación. Tu pedido no será tramitado, y no se realizará ningún cargo en tu cuenta. Puedes intentarlo de nuevo en unos minutos."),
    DENIEDBYENTITY("Tu entidad financiera ha denegado la operación. Contacta con ella si necesitas más información. Tu pedido no será tramitado, y no se realizará ningún cargo en tu cuenta."),
    /**
     * Unlike its neighbours, this message describes the payment gateway's rejection rather than
     * telling the user what to do.
     */
    REJECTEDPAYMENTGATEWAY("La transacción está siendo rechazada por la propia pasarela de pagos."),
    DATAERROR("Lo sentimos, pero alguno de los datos que has proporcionado no es correcto. Tu pedido no será tramitado, y no se realizará ningún cargo en tu cuenta."),
    OUTOFDATE("La tarjeta introducida ha caducado, por favor, utiliza otro medio de pago."),
    TYPENUMBERERROR("El tipo de tarjeta no se corresponde con el número que nos has facilitado, por favor, revísalo."),
    COMMUNICATIONERROR("Lo sentimos, se ha producido un error en las comunicaciones, intenta tramitar el pedido desde otro navegador. No se ha realizado ningún cargo en su cuenta.");
}
