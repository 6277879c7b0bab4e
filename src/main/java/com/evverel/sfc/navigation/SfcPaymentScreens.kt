package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.billing.ui.BillingPeriodScreen
import app.cardpin.CardPinScreen
import app.financing.ResultScreen
import app.payment.PaymentMethodScaffold
import app.receipts2.PaymentScreen
import app.ui.quota.PaymentMethod

/** The PIN request of a card: the card's id, number, loyalty number and origin travel in the route's bundle. */
@Composable
internal fun GetCardPinScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    CardPinScreen(
        cardId = args.getString(CARD_ID_KEY) ?: return,
        cardNumber = args.getString(CARD_NUMBER_KEY) ?: return,
        fidelity = args.getString(FIDELITY_KEY) ?: return,
        previousScreen = args.getString(PREVIOUS_SCREEN_KEY).orEmpty(),
    )
}

/** A missing card number or PIN composes nothing, as the route's own destination has it. */
@Composable
internal fun GetCardPinSuccessScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    CardPinScreen(
        cardNumber = args.getString(CARD_NUMBER_KEY) ?: return,
        pin = args.getString(PIN_CARD_VALUE_KEY) ?: return,
    )
}

@Composable
internal fun PeriodChangeInfoScreen(bundle: Bundle) {
    BillingPeriodScreen(routeArgs(bundle).getBoolean("PERIOD_KEY"))
}

@Composable
internal fun ChangePaymentMethodSuccessScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    PaymentMethodScaffold(
        args.getString("TYPE_DEBIT_PAYMENT_METHOD").orEmpty(),
        args.getString("TYPE_OUTSIDE_PAYMENT_METHOD").orEmpty(),
    )
}

/** The end of a financing: its type and, on success, the amount, as the web view reported them. */
@Composable
internal fun FinancingCompletedScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    ResultScreen(
        type = args.getString("FINANCING_TYPE_KEY").orEmpty(),
        message = args.getString("FINANCING_AMOUNT_KEY").orEmpty(),
    )
}

/** How a receipt is paid, cash or credit, as the receipt list sent it (the method's name). */
@Composable
internal fun ReceiptInfoScreen(bundle: Bundle) {
    val type = routeArgs(bundle).getString("TYPE") ?: return
    PaymentScreen(PaymentMethod.valueOf(type))
}
