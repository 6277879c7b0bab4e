/*
 * No-op composable lambdas for three content signatures, each ignoring its arguments and drawing
 * nothing.
 */
package app.cheque2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PreviewLambdas {
    val rowLambda: @Composable (Modifier, CardSectionItem) -> Unit = { _, _ -> }
    val typeLambda: @Composable (Modifier, CardType) -> Unit = { _, _ -> }
    val modifierLambda: @Composable (Modifier) -> Unit = { _ -> }
}
