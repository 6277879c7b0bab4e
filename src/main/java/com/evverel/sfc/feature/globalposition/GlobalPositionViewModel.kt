/*
 * Turns card settings intents into global position screen states. handleIntent records each intent
 * and sends it to one handler. Activating loads the financial statement unless the card is
 * unchanged and a load has already started. The statement then becomes a Loaded state with option
 * entries picked by feature flags. Accepted fetches the payment gateway URL, and Error logs out. A
 * failed statement load puts back a Settings state built from the last recorded intent.
 */
package com.evverel.sfc.feature.globalposition

import androidx.lifecycle.viewModelScope
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import kotlinx.coroutines.launch
import app.card2.CardChangeType as ExtractsKeys
import app.card2.FunnelsProductsUrls
import app.card2.GlobalPosition as FinancialStatement
import app.card3.PaymentGateway
import app.core.FeatureFlags
import app.core.FeatureKey as FeatureFlag
import auth.consumeOnce
import com.evverel.sfc.common.BooleanMapper
import common.UseCase
import globalposition.BankingFeature as OptionType
import resources.DrawableRes2
import shared.BaseViewModel3

class GlobalPositionViewModel(
    private val getHasCardChangedUseCase: UseCase<CardChangeRequest, Boolean>,
    private val getFinancialStatementUseCase: UseCase<Unit, FinancialStatement>,
    private val getFeatureFlagUseCase: UseCase<Unit, FeatureFlags>,
    private val getPaymentGatewayUseCase: UseCase<Unit, PaymentGateway>,
    private val logOutSfcUseCase: UseCase<Unit, Unit>,
    private val getFunnelsProductsUrlsCachedUseCase: UseCase<Unit, FunnelsProductsUrls>,
) : BaseViewModel3<CardSettingsState, GlobalPositionState>(GlobalPositionState.Initial) {
    /**
     * Set before dispatch in handleIntent for every intent kind. handleError reads it to restore
     * Settings after a failed load and sets nothing while it is null.
     */
    private var lastIntent: CardSettingsState? = null
    /**
     * Also read by handleIntent's Activating path: with an unchanged card, true makes onActivating
     * return before any request.
     */
    private var hasShownCardChange = false

    /**
     * Resets to Initial first, then shows the gateway URL on success or Idle on failure. The
     * accepted intent itself is never read.
     */
    private fun onAccepted(accepted: CardSettingsState.AcceptedState) = viewModelScope.launch {
        setState(GlobalPositionState.Initial)

        getPaymentGatewayUseCase.execute(Unit).onSuccess {
            onPaymentGateway(it)
        }.onFailure {
            emitIdle(it)
        }
    }

    private fun onActivating(intent: CardSettingsState.ActivatingState) {
        viewModelScope.launch {
            // A failed or null lookup counts as a changed card, so an unanswered check reloads the
            // statement rather than skipping it.
            val hasCardChanged = getHasCardChangedUseCase.execute(
                CardChangeRequest(ExtractsKeys.HAS_CARD_CHANGED_GLOBAL_POSITION)
            ).getOrNull() ?: true

            // Skip reloading when the card is unchanged and the data was already requested
            if (!hasCardChanged && hasShownCardChange) {
                return@launch
            }

            // Set before the request, so a second activation with an unchanged card is skipped
            // while this load is still running; cleared again if the load fails.
            hasShownCardChange = true
            getFinancialStatementUseCase.execute(Unit).onSuccess {
                onFinancialStatement(it)
            }.onFailure {
                hasShownCardChange = false
                handleError(it)
            }
        }
    }

    /**
     * Settings is set only inside the consumeOnce block, and only when an intent has already been
     * recorded.
     */
    private fun handleError(error: Throwable) = viewModelScope.launch {
        error.consumeOnce {
            lastIntent?.let { lastIntent ->
                setState(
                    GlobalPositionState.Settings(
                        lastIntent
                    )
                )
            }
        }
    }

    /**
     * Runs in its own coroutine, so Loaded appears only after both the flags and the URLs have
     * been fetched. The list order is fixed: postpone, program, request money, extend limit, then
     * extracts and PIN.
     */
    private fun onFinancialStatement(financialStatement: FinancialStatement) =
        viewModelScope.launch {
            val featureFlagsResult = getFeatureFlagUseCase.execute(Unit)
            // A failed flag fetch gives null here, so each isEnabled call below hands null to
            // BooleanMapper instead of throwing.
            val featureFlags = featureFlagsResult.getOrNull()

            val options = mutableListOf<C4OptionDialogItem>()

            val creditLimit = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_CREDIT_LIMIT))
            val debitLimit = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_DEBIT_LIMIT))
            val programPurchase = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_PROGRAM_PURCHASE))
            val postponePurchase = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_POSTPONE_PURCHASE))
            val requestMoney = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_REQUEST_MONEY))
            val pinCard = BooleanMapper.map(featureFlags?.isEnabled(FeatureFlag.SFC_CARD_CONFIG_PIN_CARD))

            if (postponePurchase) {
                // Option ids are enum ordinals, so reordering the BankingFeature entries changes
                // the ids the dialog reports.
                val option = C4OptionDialogItem(
                    id = OptionType.PUT_OFF_BUYS.ordinal,
                    text = "Aplazar compras",
                    icon = DrawableRes2.postponeIcon,
                    group = group1,
                )
                options.add(option)
            }

            if (programPurchase) {
                val option = C4OptionDialogItem(
                    id = OptionType.PROGRAMMABLE_BUYS.ordinal,
                    text = "Programar compras",
                    icon = DrawableRes2.scheduleIcon,
                    group = group1,
                )
                options.add(option)
            }

            if (requestMoney) {
                val option = C4OptionDialogItem(
                    id = OptionType.REQUEST_MONEY.ordinal,
                    text = "Solicitar dinero",
                    icon = DrawableRes2.moneyIcon,
                    group = group1,
                )
                options.add(option)
            }

            // One entry covers both limit flags: with credit off and debit on, it is still added
            // once.
            if (creditLimit || debitLimit) {
                val option = C4OptionDialogItem(
                    id = OptionType.EXTEND_LIMIT.ordinal,
                    text = "Ampliar límite",
                    icon = DrawableRes2.limitIcon,
                    group = group1,
                )
                options.add(option)
            }


            // Added regardless of flags, so the options list always holds at least this entry.
            val seeExtractsOption = C4OptionDialogItem(
                id = OptionType.SEE_EXTRACTS.ordinal,
                text = "Ver extractos",
                icon = DrawableRes2.extractsIcon,
                group = group2,
            )
            options.add(seeExtractsOption)

            if (pinCard) {
                val option = C4OptionDialogItem(
                    id = OptionType.REMEMBER_PIN.ordinal,
                    text = "Recordar PIN",
                    icon = DrawableRes2.pinIcon,
                    group = group2,
                )
                options.add(option)
            }

            val urlsResult = getFunnelsProductsUrlsCachedUseCase.execute(Unit)
            // A failed fetch falls back to a default FunnelsProductsUrls, so Loaded is still
            // emitted.
            val urls = urlsResult.getOrNull() ?: FunnelsProductsUrls()

            setState(
                GlobalPositionState.Loaded(
                    financialStatement,
                    options,
                    urls
                )
            )
        }

    /**
     * Section keys splitting the options into two groups. They are read only when the
     * onFinancialStatement coroutine runs, after construction.
     */
    private val group1 = "group1"
    private val group2 = "group2"

    /**
     * The error is ignored, and every gateway failure leads to the same Idle state.
     */
    private fun emitIdle(error: Throwable) = viewModelScope.launch {
        setState(GlobalPositionState.Idle)
    }

    private fun onPaymentGateway(paymentGateway: PaymentGateway) = viewModelScope.launch {
        setState(
            GlobalPositionState.Gateway(
                paymentGateway.url
            )
        )
    }

    /**
     * Only logs out: no state is set, and the use case result is discarded.
     */
    private fun onErrorState(intent: CardSettingsState.ErrorState) {
        viewModelScope.launch {
            logOutSfcUseCase.execute(Unit)
        }
    }

    /**
     * The checks test distinct subclasses, so each intent reaches at most one handler. Any other
     * CardSettingsState only updates lastIntent.
     */
    override fun handleIntent(intent: CardSettingsState) {
        lastIntent = intent

        if (intent is CardSettingsState.ActivatingState) {
            onActivating(intent)
        }
        if (intent is CardSettingsState.AcceptedState) {
            onAccepted(intent)
        }
        if (intent is CardSettingsState.ErrorState) {
            onErrorState(intent)
        }
    }
}
