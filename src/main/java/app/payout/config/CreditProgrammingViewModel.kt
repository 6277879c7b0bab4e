/*
 * Drives the card credit-programming screen. handleIntent routes each CreditIntent to a coroutine
 * in viewModelScope, and that coroutine publishes CreditState values. Banner taps produce one-off
 * MediaSource effects through a queue that getEffects exposes. Loading a card fetches its settings
 * and waits for the banner load to finish, then builds the loaded state with the cached funnel
 * URL. Saving parses the requested amount and writes it through the settings saver. A save ends in
 * success, a validation error, or a retry state holding the failed intent.
 */
package app.payout.config

import androidx.lifecycle.viewModelScope
import app.card2.BannerType
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.cardfeature.CardFetcher as GetCreditProgramingInfoUseCase
import app.cardfeature.FunnelUrlsProvider as GetFunnelsProductsUrlsCachedUseCase
import app.cardfeature.SettingsSaver as SetCreditProgramingInfoUseCase
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CreditProgrammingViewModel(
    getCreditProgramingInfoUseCase: GetCreditProgramingInfoUseCase,
    setCreditProgramingInfoUseCase: SetCreditProgramingInfoUseCase,
    getFunnelsProductsUrlsCachedUseCase: GetFunnelsProductsUrlsCachedUseCase,
    getFinancialBannerUseCase: GetFinancialBannerUseCase,
    setFinancialBannerUseCase: SetFinancialBannerUseCase
) : StateViewModel<CreditIntent, CreditState>(CreditState.LoadingState) {

    private val programmingInfoUseCase: GetCreditProgramingInfoUseCase
    private val setProgrammingInfoUseCase: SetCreditProgramingInfoUseCase
    private val funnelsUrlsUseCase: GetFunnelsProductsUrlsCachedUseCase
    private var lastIntent: CreditIntent? = null
    /**
     * This is the limit sent when programPurchasesEnabled is false, since the requested amount is
     * then not parsed.
     */
    private var currentAmount: Double = 0.0
    /**
     * This is the last banner loadFinancialBanner got. It stays null until a load succeeds, and a
     * later failed load leaves it unchanged.
     */
    private var financialBanner: FinancialBanner? = null
    private val financialBannerUseCase: GetFinancialBannerUseCase
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase

    init {
        programmingInfoUseCase = getCreditProgramingInfoUseCase
        setProgrammingInfoUseCase = setCreditProgramingInfoUseCase
        funnelsUrlsUseCase = getFunnelsProductsUrlsCachedUseCase
        this.financialBannerUseCase = getFinancialBannerUseCase
        this.setFinancialBannerUseCase = setFinancialBannerUseCase
    }

    private fun fetchCreditProgrammingInfo(intent: CreditIntent.CardSelected) = viewModelScope.launch {
        setState(CreditState.LoadingState)
        // On success, join() suspends until the banner coroutine ends, so financialBanner is
        // already set (or left as it was) when LoadedState reads it. onSuccess is inline, which is
        // what lets join be called inside its lambda.
        programmingInfoUseCase.loadCard(intent.cardId).onSuccess { it ->
            loadFinancialBanner().join()
            // A failed or null funnel-URL load falls back to a default FunnelsProductsUrls, so the
            // screen still loads.
            val funnelsUrls = funnelsUrlsUseCase.loadFunnelUrls().getOrNull() ?: FunnelsProductsUrls()
            val hereButtonNavValue = funnelsUrls.programmingPurchasesUrl
            setState(
                CreditState.LoadedState(
                    isEnabled = it.isEnable,
                    isProgrammingReceiptsAllowed = it.isProgrammingReceiptsAllowed,
                    isWithdrawalEnable = it.isWithdrawalEnable,
                    placeholderValue = it.purchaseAmount,
                    minValue = it.minValue,
                    maxValue = it.maxValue,
                    hereButtonNavValue = hereButtonNavValue,
                    financialBanner = financialBanner
                )
            )
        }.onFailure {
            // The failed CardSelected intent goes into both intent fields with GET_DATA, so the
            // state records which request to repeat.
            setState(CreditState.RetryState(type = DataAction.GET_DATA, intent = intent, currentIntent = intent))
        }
    }

    private fun loadFinancialBanner() = viewModelScope.launch {
        // A failed banner load is ignored and does not affect the card state.
        financialBannerUseCase.execute(BannerType.BRYAN).onSuccess {
            financialBanner = it
        }
    }

    private fun onFinancialBannerClicked(intent: CreditIntent.BannerClicked) {
        viewModelScope.launch {
            // The URL effect is emitted only after the banner type is stored; if storing fails,
            // nothing is emitted.
            setFinancialBannerUseCase.execute(intent.financialBanner.type).onSuccess {
                emitEffect(MediaSource.UrlMediaSource(intent.financialBanner.url))
            }
        }
    }

    private fun setCreditProgrammingInfo(intent: CreditIntent.AmountRequested) =
        viewModelScope.launch {
            setState(CreditState.LoadingState)
            // With purchases enabled, "150.5" saves 150.5, while "abc" throws
            // NumberFormatException and ends in ErrorState with nothing saved. With purchases
            // disabled, parsing is skipped and currentAmount is saved.
            var amountToUse = currentAmount
            if (intent.programPurchasesEnabled) {
                try {
                    amountToUse = intent.requestedAmount.toDouble()
                } catch (e: Exception) {
                    setState(CreditState.ErrorState(type = ValidationError.INVALID_FORMAT))
                    return@launch
                }
            }

            val result = setProgrammingInfoUseCase.saveSettings(
                cardId = intent.cardId,
                status = intent.atmWithdrawalEnabled,
                processing = intent.programPurchasesEnabled,
                currentLimitAmount = amountToUse
            )

            result.onSuccess {
                setState(CreditState.SuccessState)
            }
            // Only a failed save leads to the SAVE_DATA retry state, which saveData publishes.
            result.onFailure {
                saveData(intent)
            }
        }

    /**
     * This launches a separate coroutine just to publish the retry state holding the save intent.
     */
    private fun saveData(intent: CreditIntent) = viewModelScope.launch {
        setState(CreditState.RetryState(type = DataAction.SAVE_DATA, intent = intent, currentIntent = intent))
    }

    private val effects: EffectQueue<MediaSource> = EffectQueue<MediaSource>()

    /**
     * Collectors get one-off banner URL effects here, kept apart from the state stream.
     */
    fun getEffects(): Flow<MediaSource> = effects.getEffects()

    /**
     * Each matching intent starts its own coroutine, and a new intent does not cancel one still
     * running.
     */
    override fun handleIntent(intent: CreditIntent) {
        lastIntent = intent
        if (intent is CreditIntent.CardSelected) {
            fetchCreditProgrammingInfo(intent)
        }

        if (intent is CreditIntent.AmountRequested) {
            setCreditProgrammingInfo(intent)
        }

        if (intent is CreditIntent.BannerClicked) {
            onFinancialBannerClicked(intent)
        }
    }

    /**
     * This suspends until the queue's send returns; the banner-click coroutine calls it.
     */
    suspend fun emitEffect(effect: MediaSource) {
        effects.send(effect)
    }
}
