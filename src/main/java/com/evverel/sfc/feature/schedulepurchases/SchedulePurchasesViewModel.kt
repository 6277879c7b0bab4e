/*
 * Drives the card's scheduled-purchases settings screen by turning intents into state changes.
 * handleIntent routes AcceptConditionsIntent to loading the programming info and HomeIntent to
 * saving it, and each runs in its own coroutine in viewModelScope. Both paths first publish
 * ActivatingState. They end in Loaded, LoadingState, ErrorState, or an AcceptedState that carries
 * the intent tagged GET_DATA or SAVE_DATA.
 */
package com.evverel.sfc.feature.schedulepurchases

import androidx.lifecycle.viewModelScope
import shared.BaseViewModel3
import common.UseCase
import app.payout.config.ValidationError as ErrorReason
import app.card2.FunnelsProductsUrls
import app.payout.config.DataAction as Operation
import app.card2.CreditProgramingInfo as ProgramingInfo
import kotlinx.coroutines.launch

class SchedulePurchasesViewModel(
    private val getCreditProgramingInfoUseCase: UseCase<CreditInfoQueries.Query, ProgramingInfo>,
    private val setCreditProgramingInfoUseCase: UseCase<CreditInfoRequests.Request, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>

) : BaseViewModel3<CardSettingsIntent, CardSettingsState>(initialState = CardSettingsState.ActivatingState) {


    /**
     * Amount sent on save when a HomeIntent carries none of its own.
     */
    private var creditAmount: Double = 0.0
    private var lastIntent: CardSettingsIntent? = null



    private fun loadProgramingInfo(intent: CardSettingsIntent.AcceptConditionsIntent) = viewModelScope.launch {
        setState(CardSettingsState.ActivatingState)
        getCreditProgramingInfoUseCase(CreditInfoQueries.Query(intent.id)).onSuccess { programingInfo ->
           // Falls back to the default urls when the cached ones can't be read
           getFunnelsProductsUrlsCachedUseCase(Unit).getOrNull()?.let { funnelsProductsUrl ->
               val funnelsUrl = funnelsProductsUrl.programmingPurchasesUrl
               setState(CardSettingsState.Loaded(programingInfo.isEnable, programingInfo.isProgrammingReceiptsAllowed, programingInfo.isWithdrawalEnable, programingInfo.purchaseAmount, programingInfo.minValue, programingInfo.maxValue, funnelsUrl))
           } ?: run {
               setState(CardSettingsState.Loaded(programingInfo.isEnable, programingInfo.isProgrammingReceiptsAllowed, programingInfo.isWithdrawalEnable, programingInfo.purchaseAmount, programingInfo.minValue, programingInfo.maxValue, FunnelsProductsUrls().programmingPurchasesUrl))
           }
        }.onFailure {

            // A failed read publishes AcceptedState tagged GET_DATA with the originating intent,
            // instead of Loaded.
            setState(CardSettingsState.AcceptedState(intent, Operation.GET_DATA, intent))

        }
    }

    private fun setProgramingInfo(intent: CardSettingsIntent.HomeIntent) = viewModelScope.launch {
        setState(CardSettingsState.ActivatingState)
        var creditAmountToUpdate: Double = creditAmount
        // The typed amount is only used when the intent carries one
        if (intent.hasAmount) {
            // If the conversion throws, ErrorState INVALID_FORMAT is published and return@launch
            // ends the coroutine before any request is sent.
            try {
                creditAmountToUpdate = intent.amount.toDouble()

            } catch (e: Exception) {
                setState(CardSettingsState.ErrorState(ErrorReason.INVALID_FORMAT))
                return@launch
            }
        }

        // hasAmount is forwarded as well, so the request tells whether the amount was typed or
        // taken from creditAmount.
        setCreditProgramingInfoUseCase(CreditInfoRequests.Request(intent.cardId, intent.isRecurring, intent.hasAmount, creditAmountToUpdate)).onSuccess {
            //Successful data response
            setState(CardSettingsState.LoadingState)
        }.onFailure {
            // A failed save sets no error here; saveData launches a second coroutine that
            // publishes AcceptedState tagged SAVE_DATA with the intent.
            saveData(intent)
        }
    }

    private fun saveData(intent: CardSettingsIntent) = viewModelScope.launch {
        setState(CardSettingsState.AcceptedState(intent,Operation.SAVE_DATA, intent))
    }


    /**
     * Both type checks run for every intent, and intents of any other type only update lastIntent.
     */
    override fun handleIntent(intent: CardSettingsIntent) {
        lastIntent = intent
        if (intent is CardSettingsIntent.HomeIntent) {
            setProgramingInfo(intent)
        }

        if (intent is CardSettingsIntent.AcceptConditionsIntent) {
            loadProgramingInfo(intent)
        }

    }

}
