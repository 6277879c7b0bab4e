/*
 * Checks the entered last four digits against the card's fidelity number, then fetches the PIN in
 * viewModelScope and publishes the outcome as ScreenAction states. Each intent is stored before
 * dispatch, so a failed fetch can hand it back through ShowIntent for the screen to replay.
 */
package app.cardpin

import androidx.lifecycle.viewModelScope
import app.card.sync.ItemByKeyFetcher
import app.card3.CardPin
import app.viewmodel.StateViewModel
import com.evverel.sfc.ResourceIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardPinViewModel(
    private val getCardPinUseCase: ItemByKeyFetcher
) : StateViewModel<CardPinIntent, ScreenAction>(ScreenAction.CloseAction) {

    /**
     * If this is null when a fetch fails, no ShowIntent state is set.
     */
    private var lastIntent: CardPinIntent? = null

    private fun submitPin(intent: CardPinIntent.SubmitPinIntent) {
        when {
            // Fewer than four characters, empty input included, stops with the too-short error and
            // no fetch.
            intent.lastDigits.length < 4 -> {
                setState(ScreenAction.ShowMessage(ResourceIds.pinDigitsTooShortError))
                return
            }

            // E.g. fidelity "1234567890" gives substring(6, 10) = "7890", so only "7890" passes.
            intent.lastDigits.length == 4 -> {
                // Four entered digits must match the end of the fidelity number
                if (intent.lastDigits != intent.fidelity.substring(
                        intent.fidelity.length - 4,
                        intent.fidelity.length
                    )
                ) {
                    setState(
                        ScreenAction.ShowMessage(ResourceIds.pinDigitsMismatchError)
                    )
                    return
                }
            }
        }

        viewModelScope.launch {
            // Set before the suspending fetch, so the screen shows its dialog while it waits.
            setState(ScreenAction.ConfirmAction)
            val result = getCardPinUseCase.fetchItemByKey(
                intent.cardId,
                intent.lastDigits
            )
            // Success publishes the PIN as CardPinEntry, which makes the screen navigate; failure
            // goes through reportError.
            result.onSuccess {
                publishSuccess(it)
            }
            result.onFailure {
                reportError(it)
            }
        }
    }

    private fun reportError(throwable: Throwable): Job {
        return viewModelScope.launch {
            lastIntent?.let {
                setState(ScreenAction.ShowIntent(it))
            }
        }
    }

    private fun publishSuccess(cardPin: CardPin): Job {
        return viewModelScope.launch {
            setState(ScreenAction.CardPinEntry(cardPin.pin))
        }
    }

    private fun onCloseIntent(intent: CardPinIntent.CloseIntent): Job {
        return viewModelScope.launch {
            setState(ScreenAction.CancelAction)
        }
    }

    override fun processIntent(intent: CardPinIntent) {
        // Recorded first so that reportError can replay this exact intent.
        lastIntent = intent
        if (intent is CardPinIntent.SubmitPinIntent) {
            submitPin(intent)
        }

        if (intent is CardPinIntent.CloseIntent) {
            onCloseIntent(intent)
        }
    }

}
