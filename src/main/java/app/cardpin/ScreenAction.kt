/*
 * Closed set of screen events for the card PIN flow, so a `when` over them can be exhaustive
 * without an else branch.
 */
package app.cardpin

import androidx.annotation.StringRes

sealed interface ScreenAction {
    object CloseAction : ScreenAction
    class ShowIntent(val currentIntent: CardPinIntent) : ScreenAction
    class CardPinEntry(val cardPin: String) : ScreenAction
    object ConfirmAction : ScreenAction
    object CancelAction : ScreenAction
    class ShowMessage(@StringRes val stringRes: Int) : ScreenAction
}
