/*
 * Sealed event type whose only case is one object.
 */
package app.cheque2

internal sealed interface MallEvent {
    data object OnChangeToggleZensaTec : MallEvent
}
