/*
 * Declares one closed intent type that carries a boolean flag for the bottom sheet.
 */
package app.ui.payments

internal sealed interface BottomSheetIntent {
    class ShowBottomSheetIntent(val showIn: Boolean) : BottomSheetIntent
}
