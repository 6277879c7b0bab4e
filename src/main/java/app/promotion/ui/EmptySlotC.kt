package app.promotion.ui

import androidx.compose.runtime.Composable

/**
 * Holds an empty composable content lambda.
 */
object EmptySlotC {
    /**
     * A single stored instance means callers passing this slot hand over the same lambda each time
     * rather than a fresh one.
     */
    val composableLambda: @Composable () -> Unit = {}
}
