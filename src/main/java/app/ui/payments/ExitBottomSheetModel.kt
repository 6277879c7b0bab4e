/*
 * An immutable data holder for four texts: a title, a body and two button labels.
 */
package app.ui.payments

internal data class ExitBottomSheetModel(
    val title: String,
    val body: String,
    val buttonLevelTop: String,
    val buttonLevelBelow: String
)
