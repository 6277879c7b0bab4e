package app.promotion.ui

import androidx.compose.runtime.Composable

/**
 * Holds an empty composable content lambda.
 */
object EmptySlotB {
    /**
     * ModalSheetContent passes this as the layout's main content, so nothing is drawn behind the
     * sheet except its scrim.
     */
    val composableLambda: @Composable () -> Unit = {}
}
