/*
 * Drives a card screen. handleIntent sends each CardAction to a coroutine in viewModelScope, which
 * calls a use case and publishes a CardScreenState through setState, while URL opening goes out as
 * a CardEffect through an EffectQueue. A card click fetches a config and stores it, starts loading
 * two banners, then reads feature flags into private Boolean fields. It finally publishes a full
 * UI state with funnel URLs and whatever banners have loaded by then. State is shared through
 * mutable fields that later coroutines read, so what a state shows depends on which coroutine
 * finished first.
 */
package app.card

import android.util.Log
import androidx.lifecycle.viewModelScope
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import app.card.CardScreenState.CardScreenUiState
import app.config2.CardEffect
import app.card.sync.CardSyncUseCase
import app.card.sync.ItemFetcher
import app.card2.BannerType
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card3.CardConfig
import app.cardfeature.FunnelUrlsProvider
import app.convert.orFalse
import app.core.FeatureFlags
import app.core.FeatureKey
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import usecase2.SuspendUseCase

class CardViewModel(
    private val getFeatureFlagUseCase: SuspendUseCase<Unit, FeatureFlags>,
    private val getCardConfigUseCase: ItemFetcher,
    private val activateCardUseCase: CardSyncUseCase,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val getFinancialBannerUseCase: GetFinancialBannerUseCase,
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase
) : StateViewModel<CardAction, CardScreenState>(CardScreenUiState(null)) {

    /**
     * Assigned only in launchSaveCardConfig, before applyFeatureFlags reads it in the same
     * coroutine; reading it before any successful fetch would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardConfig: CardConfig

    /**
     * These stay false until applyFeatureFlags runs, so a status change made before flags load
     * rebuilds the UI with every option disabled.
     */
    private var pinCardEnabled: Boolean = false
    private var creditLimitEnabled: Boolean = false
    private var programPurchaseEnabled: Boolean = false
    private var debitLimitEnabled: Boolean = false
    private var postponePurchaseEnabled: Boolean = false
    private var basculeEnabled: Boolean = false
    private var libertoEnabled: Boolean = false

    /**
     * Both stay null until loadBanners succeeds and keep their last value across later card
     * clicks.
     */
    private var jacksonBanner: FinancialBanner? = null
    private var banner: FinancialBanner? = null

    private val effectChannel = EffectQueue<CardEffect>()
    val effects: Flow<CardEffect>
        get() = effectChannel.getEffects()

    /**
     * Fetches the two banners one after another in its own coroutine. It sets LoadingState, which
     * may replace the config-only UiState that launchSaveCardConfig just published until
     * applyFeatureFlags publishes again.
     */
    private fun loadBanners() {
        viewModelScope.launch {
            setState(CardScreenState.LoadingState)
            val jacksonBannerResult = getFinancialBannerUseCase.execute(BannerType.JACKSON)
            if (jacksonBannerResult.isSuccess) {
                jacksonBanner = jacksonBannerResult.getOrNull()
            } else {
                // A failed JACKSON fetch skips the BANNER fetch entirely, leaving banner at its
                // previous value.
                return@launch
            }
            val bannerResult = getFinancialBannerUseCase.execute(BannerType.BANNER)
            if (bannerResult.isSuccess) {
                banner = bannerResult.getOrNull()
            }
        }
    }

    /**
     * Any sync failure maps to DeactivateCardErrorState, whether the request was to enable or
     * disable.
     */
    private fun launchLogActiveCardError(throwable: Throwable): Job = viewModelScope.launch {
        Log.w("<<", "onActiveCardError: ", throwable)
        setState(CardScreenState.DeactivateCardErrorState)
    }

    private fun launchActivateCard(intent: CardAction.CardStatusChange): Job = viewModelScope.launch {
        setState(CardScreenState.LoadingActiveState)
        // The Boolean status becomes the string the sync call expects: true gives "enabled" and
        // false gives "disabled".
        val activationResult = activateCardUseCase.syncCard(
            intent.cardId,
            if (intent.status) "enabled" else "disabled"
        )
        // A Result is either success or failure, so exactly one of the two following branches
        // launches a coroutine.
        if (activationResult.isSuccess) {
            launchCardConfigUpdate(activationResult.getOrThrow())
        }
        activationResult.exceptionOrNull()?.let {
            launchLogActiveCardError(it)
        }
    }

    /**
     * Builds the state from the synced config and the current flag fields, but passes no funnel
     * URLs or banners.
     */
    private fun launchCardConfigUpdate(cardConfig: CardConfig): Job = viewModelScope.launch {
        setState(
            CardScreenUiState(
                cardConfig,
                pinCardEnabled,
                creditLimitEnabled,
                programPurchaseEnabled,
                debitLimitEnabled,
                postponePurchaseEnabled,
                basculeEnabled,
                libertoEnabled
            )
        )
    }

    /**
     * Only logs, so the screen stays in the LoadingState set by fetchCardConfig.
     */
    private fun launchLogCardConfigError(throwable: Throwable): Job = viewModelScope.launch {
        Log.w("<<", "onGetCardConfigError: ", throwable)
    }

    private fun fetchCardConfig(intent: CardAction.CardClicked): Job = viewModelScope.launch {
        setState(CardScreenState.LoadingState)
        val result = getCardConfigUseCase.fetchItem(intent.cardId)
        if (result.isSuccess) {
            launchSaveCardConfig(result.getOrThrow())
        }
        result.exceptionOrNull()?.let {
            launchLogCardConfigError(it)
        }
    }

    /**
     * The field is set before applyFeatureFlags, which reads it when building the final state.
     */
    private fun launchSaveCardConfig(cardConfig: CardConfig): Job = viewModelScope.launch {
        this@CardViewModel.cardConfig = cardConfig
        setState(
            CardScreenUiState(cardConfig)
        )
        loadBanners()
        val featureFlagResult = getFeatureFlagUseCase.executeSuspend(Unit)
        // If the flag call fails, applyFeatureFlags never runs, the flag fields keep their earlier
        // values, and no state with funnel URLs or banners is published.
        if (featureFlagResult.isSuccess) {
            applyFeatureFlags(featureFlagResult.getOrThrow())
        }
    }

    private fun applyFeatureFlags(featureFlag: FeatureFlags) {
        pinCardEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_PIN_CARD).orFalse()
        creditLimitEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_CREDIT_LIMIT).orFalse()
        programPurchaseEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_PROGRAM_PURCHASE).orFalse()
        debitLimitEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_DEBIT_LIMIT).orFalse()
        postponePurchaseEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_POSTPONE_PURCHASE).orFalse()
        basculeEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_BASCULE).orFalse()
        libertoEnabled = featureFlag.isEnabled(FeatureKey.SFC_CARD_CONFIG_LIBERTO).orFalse()
        // Banner fields are read only when this coroutine publishes, so banners still loading are
        // passed as null or as their earlier values.
        viewModelScope.launch {
            val funnelsProductsUrls =
                getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull() ?: FunnelsProductsUrls()
            setState(
                CardScreenUiState(
                    cardConfig,
                    pinCardEnabled,
                    creditLimitEnabled,
                    programPurchaseEnabled,
                    debitLimitEnabled,
                    postponePurchaseEnabled,
                    basculeEnabled,
                    libertoEnabled,
                    funnelsProductsUrls,
                    jacksonBanner,
                    banner
                )
            )
        }
    }

    /**
     * The OpenUrlEffect goes out only after the banner type is recorded successfully; on failure
     * nothing opens and nothing is logged.
     */
    private fun saveFinancialBanner(intent: CardAction.BannerShown) {
        viewModelScope.launch {
            val eventResult = setFinancialBannerUseCase.execute(intent.financialBanner.type)
            if (eventResult.isSuccess) {
                eventResult.getOrThrow()
                emitEffect(CardEffect.OpenUrlEffect(intent.financialBanner.url))
            }
        }
    }

    /**
     * Independent type checks: each known CardAction subtype starts one coroutine, and any other
     * subtype is ignored.
     */
    override fun handleIntent(intent: CardAction) {
        if (intent is CardAction.CardClicked) {
            fetchCardConfig(intent)
        }

        if (intent is CardAction.CardStatusChange) {
            launchActivateCard(intent)
        }

        if (intent is CardAction.BannerShown) {
            saveFinancialBanner(intent)
        }
    }

    /**
     * Suspends until the queue accepts the effect, so callers need a coroutine.
     */
    suspend fun emitEffect(effect: CardEffect) {
        effectChannel.send(effect)
    }
}
