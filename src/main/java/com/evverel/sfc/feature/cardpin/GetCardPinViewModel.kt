/*
 * Checks the last digits a user enters for a card and, if they pass, fetches the card PIN through
 * the injected use case, publishing each step as a CardSettingsState. Input errors set FileReady
 * with a message resource; a request sets LoadingState, then ActivatingState with the PIN, or
 * AcceptedState with the last recorded intent if it fails.
 */
package com.evverel.sfc.feature.cardpin

import androidx.lifecycle.viewModelScope
import com.evverel.sfc.R
import shared.BaseViewModel3
import app.card3.CardPin
import com.evverel.sfc.domain.CardPinContract
import common.UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GetCardPinViewModel(private val getCardPinUseCase: UseCase<CardPinContract.Request, CardPin>) :
    BaseViewModel3<CardSettingsIntent, CardSettingsState>(CardSettingsState.ErrorState) {

    /**
     * The latest intent given to handleIntent; onError reads it only when a failure arrives, so an
     * intent received in between is the one reported.
     */
    private var currentIntent: CardSettingsIntent? = null

    private val onError: (Throwable) -> Job = {
        viewModelScope.launch {
            currentIntent?.let { ci -> setState(CardSettingsState.AcceptedState(ci)) }
        }
    }

    private val onSuccess: (CardPin) -> Job = {
        viewModelScope.launch {
            setState(CardSettingsState.ActivatingState(it.pin))
        }
    }

    private val dismiss: (CardSettingsIntent.HomeIntent) -> Job = {
        viewModelScope.launch {
            setState(CardSettingsState.Loaded)
        }
    }
    /**
     * Fewer than four digits gives the empty-input message, and exactly four that differ from the
     * card number's tail gives the invalid message; any other input goes to the use case. For
     * example, card number 4000123412345678 with digits 5678 is sent, while 5679 is rejected.
     */
    private val acceptPin: (CardSettingsIntent.AcceptConditionsIntent) -> Unit = { intent ->
        if (intent.lastDigits.length < 4)
            setState(CardSettingsState.FileReady(R.string.enter_card_empty_message_error))
        // Entered digits must match the last four characters of the card number
        else if (intent.lastDigits.length == 4 && intent.lastDigits != intent.cardNumber.substring(
                intent.cardNumber.length - 4,
                intent.cardNumber.length
            )
        )
            setState(CardSettingsState.FileReady(R.string.enter_card_invalid_message_error))
        else {
            // LoadingState is set before the call, so observers see it until onSuccess or onError
            // replaces it.
            viewModelScope.launch {
                setState(CardSettingsState.LoadingState)
                getCardPinUseCase.execute(CardPinContract.Request(intent.cardId, intent.lastDigits))
                    .onSuccess {
                        onSuccess(it)
                    }.onFailure { throwable ->
                        onError(throwable)
                    }
            }
        }
    }


    override fun handleIntent(intent: CardSettingsIntent) {
        currentIntent = intent
        // The two checks are independent; any other intent type only updates currentIntent.
        if (intent is CardSettingsIntent.AcceptConditionsIntent) acceptPin(intent)
        if (intent is CardSettingsIntent.HomeIntent) dismiss(intent)
    }
}
