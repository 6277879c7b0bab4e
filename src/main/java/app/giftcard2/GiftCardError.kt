/*
 * Lists the gift card check failures, each carrying a fixed Spanish message in titleId.
 * INVALID_GIFTCARD and CARD_NOT_FOUND share identical text, so compare constants, not strings.
 */
package app.giftcard2

enum class GiftCardError(val titleId: String) {
    INCORRECT("El número introducido es incorrecto"),
    STORE_GIFTCARD("Esta tarjeta solo puede utilizarse en tienda física"),
    EXPIRED_GIFTCARD("Tarjeta Regalo caducada"),
    CHECK_FAILED("Ha surgido un problema en la comprobación"),
    INVALID_GIFTCARD("La tarjeta introducida no es válida"),
    ZERO_BALANCE("La tarjeta introducida no dispone de saldo (0€)"),
    CARD_NOT_FOUND("La tarjeta introducida no es válida"),
}
