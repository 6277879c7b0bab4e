/*
 * Drives a card payment screen by turning each PaymentIntent into PaymentScreenState values, plus
 * one-off SessionEvent effects sent through a queue. onIntent stores the intent in lastIntent and
 * hands it to a handler that launches work in viewModelScope. A setup intent loads three banners
 * into fields, checks whether the card changed, refreshes the global position and then builds the
 * options menu from remote config flags. The banner fields, lastIntent and limitsChecked are
 * shared between these launches: buildCardOptions reads the banners and sendError reads
 * lastIntent. The view has to call collectTokenExpiration and collect getEffects itself to receive
 * logout and URL events.
 */
package globalposition

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.card.sync.ItemListFetcher
import app.card2.BannerType
import app.card2.CardChangeType
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card2.GlobalPosition
import app.card3.PaymentGateway
import app.card5.TokenExpirationManager
import app.card5.TokenSfcScopeRepository
import app.cardfeature.CardChangeRefresher
import app.cardfeature.FunnelUrlsProvider
import app.convert.orFalse
import app.viewmodel.EffectQueue
import app.viewmodel.StateViewModel
import auth.consumeOnce
import banner.cache.GetFinancialBannerUseCase
import banner.cache.SetFinancialBannerUseCase
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import resources.DrawableRes2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import app.remoteconfig2.RemoteConfig
import session5.ScreenSessionUseCase.ScreenParams
import usecase2.SuspendUseCase

/**
 * Menu section names: purchase and product options go in group1, while statements and PIN go in
 * group2.
 */
private const val group1Name = "group1"
private const val group2Name = "group2"

/**
 * The screen state starts as LoadingState, so nothing shows content until a setup refresh
 * succeeds.
 */
class GlobalPositionViewModel(
    private val getHasCardChangedUseCase: SuspendUseCase<ScreenParams,Boolean>,
    private val getGlobalPositionUseCase: CardChangeRefresher,
    private val remoteConfig: RemoteConfig,
    private val getPaymentGatewayUseCase: ItemListFetcher,
    private val logOutSfcUseCase: SuspendUseCase<Unit, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: FunnelUrlsProvider,
    private val getFinancialBannerUseCase: GetFinancialBannerUseCase,
    private val setFinancialBannerUseCase: SetFinancialBannerUseCase,
    private val tokenSfcScopeRepository: TokenSfcScopeRepository,
    private val tokenExpirationManager: TokenExpirationManager
) : StateViewModel<PaymentIntent, PaymentScreenState>(PaymentScreenState.LoadingState) {

    /**
     * Overwritten on every intent so that sendError can re-emit the most recent one as
     * CurrentIntentState.
     */
    private var lastIntent: PaymentIntent? = null
    /**
     * Becomes true after the first successful refresh and never goes back to false. Together with
     * the card-changed result it decides whether a setup can skip the reload.
     */
    private var limitsChecked: Boolean = false
    /**
     * These three banners are filled by loadBanners and read later by buildCardOptions as the
     * first, second and third banner. Each stays null until its fetch succeeds.
     */
    private var doncicBanner: FinancialBanner? = null
    private var banner: FinancialBanner? = null
    private var birdBanner: FinancialBanner? = null
    /**
     * Carries one-shot events such as LogOut and OpenUrl separately from the screen state, so they
     * are not replayed like state.
     */
    private val effects = EffectQueue<SessionEvent>()

    fun stopTokenExpiration() {
        tokenExpirationManager.onManualLogout()
    }

    fun getEffects(): Flow<SessionEvent> {
        return effects.getEffects()
    }

    /**
     * Stores the clicked banner's type first and emits OpenUrl only if that succeeds. On failure
     * no effect is sent and nothing is logged.
     */
    private fun handleBannerClick(intent: PaymentIntent.FinancialBannerIntent) {
        viewModelScope.launch {
            setFinancialBannerUseCase.execute(intent.financialBanner.type)
                .onSuccess {
                    sendEffect(SessionEvent.OpenUrl(intent.financialBanner.url))
                }
        }
    }

    /**
     * Fetches run in order, and getOrThrow stops the block at the first failure. For example, if
     * the BANNER fetch fails, doncicBanner keeps its new value while banner and birdBanner keep
     * their previous values. The error is only logged, so setup goes on.
     */
    private suspend fun loadBanners() {
        runCatching {
            doncicBanner = getFinancialBannerUseCase.execute(BannerType.DONCIC).getOrThrow()
            banner = getFinancialBannerUseCase.execute(BannerType.BANNER).getOrThrow()
            birdBanner = getFinancialBannerUseCase.execute(BannerType.BIRD).getOrThrow()
        }.onFailure {
            Logger.error("GlobalPositionViewModel", "getFinancialBanners", it)
        }
    }

    /**
     * Each call launches a new collector. Whenever isActive emits true, the LogOut effect is
     * queued before the logout use case runs.
     */
    fun collectTokenExpiration(){
        viewModelScope.launch{
            tokenSfcScopeRepository.isActive.collect { isActive ->
                if (isActive) {
                    sendEffect(SessionEvent.LogOut)
                    logOutSfcUseCase.executeSuspend(Unit)
                }
            }
        }
    }

    /**
     * Each check is independent, and lastIntent is set before dispatch. An intent of any other
     * type is still recorded but starts no work.
     */
    override fun onIntent(intent: PaymentIntent) {
        lastIntent = intent
        if (intent is PaymentIntent.SetupGlobalPositionIntent) {
            checkCardLimits(intent)
        }
        if (intent is PaymentIntent.PayNowClickedIntent) {
            loadPaymentGateway(intent)
        }
        if (intent is PaymentIntent.FinancialBannerIntent) {
            handleBannerClick(intent)
        }
    }

    // Reloads the global position only on first setup or when the card has changed
    private fun checkCardLimits(intent: PaymentIntent.SetupGlobalPositionIntent) {
        viewModelScope.launch {
            // The banners are loaded before the position is built, so the ContentState holds the
            // loaded banners.
            loadBanners()
            // If the check fails, the card counts as changed, which forces a reload.
            val hasCardChanged = getHasCardChangedUseCase
                .executeSuspend(ScreenParams(CardChangeType.HAS_CARD_CHANGED_GLOBAL_POSITION))
                .getOrDefault(true)

            // Worked case: on the first setup limitsChecked is false, so the refresh runs. On a
            // later setup where the card has not changed, this returns early, but the banners have
            // already been reloaded into the fields without publishing a new state.
            if (!hasCardChanged && limitsChecked) return@launch

            // This is set only once the refresh succeeds. If the refresh fails, the next setup
            // reloads again.
            getGlobalPositionUseCase.refreshCard(Unit)
                .onSuccess {
                    limitsChecked = true
                    buildCardOptions(it)
                }
                .onFailure(::sendError)
        }
    }

    /**
     * Reads every flag again on each build, and orFalse treats a missing flag as disabled. The
     * order of the adds below is the order of the menu. Item ids are BankingFeature ordinals, so
     * reordering that enum changes the ids.
     */
    private fun buildCardOptions(globalPosition: GlobalPosition): Job {
        return viewModelScope.launch {
            val optionDialogItemList: MutableList<C4OptionDialogItem> = mutableListOf()
            // Limit extension is offered when either the credit flag or the debit flag is on.
            val extendLimits = remoteConfig.getBoolean("SFC_CARD_CONFIG_CREDIT_LIMIT").orFalse() or
                    remoteConfig.getBoolean("SFC_CARD_CONFIG_DEBIT_LIMIT").orFalse()
            val deferredPurchases =  remoteConfig.getBoolean("SFC_CARD_CONFIG_PROGRAM_PURCHASE").orFalse()
            val scheduledPurchases = remoteConfig.getBoolean("SFC_CARD_CONFIG_POSTPONE_PURCHASE").orFalse()
            val moneyRequest = remoteConfig.getBoolean("SFC_CARD_CONFIG_REQUEST_MONEY").orFalse()
            val rememberPin = remoteConfig.getBoolean("SFC_CARD_CONFIG_PIN_CARD").orFalse()

            val requestLoans = remoteConfig.getBoolean("SFC_LOANS").orFalse()
            val financing = remoteConfig.getBoolean("SFC_FINANCING").orFalse()
            val consumerFinancing = remoteConfig.getBoolean("SFC_CONSUMER_FINANCING").orFalse()
            val protectPayInsurance = remoteConfig.getBoolean("SFC_PAYMENT_PROTECTION").orFalse()
            val trackLoan = remoteConfig.getBoolean("SFC_LOAN_TRACKING").orFalse()
            val fusion = remoteConfig.getBoolean("SFC_FUSION").orFalse()

            if (scheduledPurchases) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.PUT_OFF_BUYS.ordinal,
                        text = "Aplazar compras",
                        icon = DrawableRes2.postponeIcon,
                        group = group1Name
                    )
                )
            }

            if (deferredPurchases) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.PROGRAMMABLE_BUYS.ordinal,
                        text = "Programar compras",
                        icon = DrawableRes2.scheduleIcon,
                        group = group1Name
                    )
                )
            }

            if (moneyRequest) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.REQUEST_MONEY.ordinal,
                        text = "Solicitar dinero",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (extendLimits) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.EXTEND_LIMIT.ordinal,
                        text = "Ampliar límite",
                        icon = DrawableRes2.limitIcon,
                        group = group1Name
                    )
                )
            }

            if (requestLoans) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.LOANS.ordinal,
                        text = "Préstamos",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (financing) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.FINANCING.ordinal,
                        text = "Financiaciones",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (consumerFinancing) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.CONSUMER_FINANCING.ordinal,
                        text = "Financiaciones al consumo",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (protectPayInsurance) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.PAYMENT_PROTECTION.ordinal,
                        text = "Seguro protección de pagos",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (trackLoan) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.LOAN_TRACKING.ordinal,
                        text = "Tracking del Préstamo",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            if (fusion) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.FUSION.ordinal,
                        text = "Fusión",
                        icon = DrawableRes2.moneyIcon,
                        group = group1Name
                    )
                )
            }

            // Statements are added without any flag. With every flag off, the list holds only this
            // item.
            optionDialogItemList.add(
                C4OptionDialogItem(
                    id = BankingFeature.SEE_EXTRACTS.ordinal,
                    text = "Ver extractos",
                    icon = DrawableRes2.extractsIcon,
                    group = group2Name
                )
            )

            if (rememberPin) {
                optionDialogItemList.add(
                    C4OptionDialogItem(
                        id = BankingFeature.REMEMBER_PIN.ordinal,
                        text = "Recordar PIN",
                        icon = DrawableRes2.pinIcon,
                        group = group2Name
                    )
                )
            }

            // If loading the funnel URLs fails, a default FunnelsProductsUrls is used, so the
            // content state still builds.
            val options = getFunnelsProductsUrlsCachedUseCase.loadFunnelUrls().getOrNull()
                ?: FunnelsProductsUrls()

            setState(
                when {
                    // A blocked position takes precedence, and the options and banners built above
                    // are discarded.
                    globalPosition.isBlocked -> PaymentScreenState.GlobalPositionBlockedState
                    else -> PaymentScreenState.ContentState(
                        globalPosition = globalPosition,
                        options = optionDialogItemList,
                        funnelsProductsUrls = options,
                        firstFinancialBanner = doncicBanner,
                        secondFinancialBanner = banner,
                        thirdFinancialBanner = birdBanner
                    )
                }
            )
        }
    }

    /**
     * Turns a fetched gateway into a redirect state that carries its URL.
     */
    private fun showPaymentGateway(paymentGateway: PaymentGateway): Job {
        return viewModelScope.launch {
            setState(PaymentScreenState.RedirectState(url = paymentGateway.url))
        }
    }

    /**
     * Logs the failure and switches to the gateway error state, which replaces the LoadingState
     * set by loadPaymentGateway.
     */
    private fun sendPaymentGatewayError(throwable: Throwable): Job {
        return viewModelScope.launch {
            Log.e("<<", "GlobalPositionViewModel.onGetPaymentGatewayError", throwable)
            setState(PaymentScreenState.GetPaymentGatewayErrorState)
        }
    }

    /**
     * LoadingState is set first, so the screen shows loading until the fetch result replaces it
     * with a redirect or an error state.
     */
    private fun loadPaymentGateway(intent: PaymentIntent.PayNowClickedIntent): Job {
        return viewModelScope.launch {
            setState(PaymentScreenState.LoadingState)

            getPaymentGatewayUseCase.fetchItemList()
                .onSuccess(::showPaymentGateway)
                .onFailure(::sendPaymentGatewayError)
        }
    }

    /**
     * Runs its block through throwable.consumeOnce, and that block republishes the last intent as
     * CurrentIntentState. If no intent has been recorded, the block sets nothing.
     */
    private fun sendError(throwable: Throwable): Job {
        return viewModelScope.launch {
            throwable.consumeOnce {
                lastIntent?.let { setState(PaymentScreenState.CurrentIntentState(it)) }
            }
        }
    }

    /**
     * This is public and suspending. Banner clicks and token expiration both use it to queue
     * effects for the view.
     */
    suspend fun sendEffect(effect: SessionEvent) {
        effects.send(effect)
    }
}
