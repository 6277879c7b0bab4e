/*
 * Declares a closed hierarchy whose only subtype is the singleton ReceiptSealedDefault.
 */
package app.feature.availability

sealed class ReceiptSealedBase {
    object ReceiptSealedDefault : ReceiptSealedBase()
}
