/*
 * Builds the global position screen's cards section from a GlobalPosition: a pager of cards whose
 * taps hand navigation Bundles, keyed by "DESTINATION", up through onBundle instead of navigating
 * itself, and row contents for a card's credit line or a loan that all draw their figures through
 * PaidPendingQuantities. The caller owns the pager's page: it comes in as currentPage and goes
 * back out through onPageChange, so the caller has to keep the last value and pass it in again to
 * restore the card shown.
 */
package globalposition

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.billing.model.CardLimit
import app.billing.model.PaymentSummary
import app.card2.CardRole
import app.card2.CardStatus
import app.card2.GlobalPosition
import app.card2.LineOfCredit
import app.parcel.cardToParcel
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.DialogSurface
import app.ui3.PageIndicator
import app.ui3.Spacers.spacerHeight
import app.ui3.Tier
import com.evverel.sfc.navigation.Destination

/** The customer's name, as the greeting shows it. */
internal val GlobalPosition.name: String get() = customer.name

/** The returned amount of the first card line that has a returned receipt, if any. */
internal val GlobalPosition.returnedAmount: String?
    get() = cards.flatMap { it.lines }.firstOrNull { it.returnedReceipt.exist }?.returnedReceipt?.returnedAmount

/**
 * The customer's cards, one page each: a tap opens the card's settings, "Ver movimientos" the
 * movements of the card shown; every page change is reported.
 */
@Composable
internal fun CardsCarousel(
    globalPosition: GlobalPosition,
    onBundle: (Bundle) -> Unit,
    previousScreen: String,
    currentPage: Int,
    onPageChange: (Int) -> Unit
) {
    // The page count lambda reads cards.size, and initialPage applies only when the state is first
    // created, so a later currentPage does not move a pager already shown.
    val cards = globalPosition.cards
    val pagerState = rememberPagerState(initialPage = currentPage) { cards.size }
    // rememberUpdatedState lets the collector, started once per pager state, call the newest
    // onPageChange without restarting the effect.
    val pageChange by rememberUpdatedState(onPageChange)
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at start and then each distinct change, so the
        // starting page is reported too: with currentPage 2 and three cards the first report is 2.
        snapshotFlow { pagerState.currentPage }.collect { pageChange(it) }
    }
    Column(Modifier.background(AppColors.color22).padding(vertical = 24.dp)) {
        HorizontalPager(state = pagerState, contentPadding = PaddingValues(horizontal = 12.dp), pageSpacing = 12.dp) { page ->
            val card = cards[page]
            Column(
                Modifier.fillMaxWidth().background(Color.White).clickable {
                    onBundle(bundleOf(
                        "DESTINATION" to Destination.CardSettingsScreen.route,
                        "CARD" to card.cardToParcel(),
                        "PREVIOUS_SCREEN" to previousScreen
                    ))
                }.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only the last four digits show, e.g. "...1234"; a number shorter than four
                // characters shows whole.
                Text("...${card.number.takeLast(4)}", style = AppTypography.subtitleStyle)
                Text(if (card.role == CardRole.HOLDER) "TITULAR" else "TITULAR AUTORIZADO", style = AppTypography.captionStyle)
                Text(
                    when (card.status) {
                        CardStatus.ACTIVE -> "Activa"
                        CardStatus.BLOCKED -> "Bloqueada"
                        CardStatus.DISABLED -> "Apagada"
                        CardStatus.INACTIVE -> "Inactiva"
                        CardStatus.CANCELLED -> "Anulada"
                    },
                    style = AppTypography.captionStyle
                )
            }
        }
        if (cards.size > 1) {
            // The pager counts pages from zero and the indicator from one: page 0 shows as 1. A
            // single card gets no indicator.
            PageIndicator(Modifier.fillMaxWidth().padding(top = 16.dp), count = cards.size, current = pagerState.currentPage + 1)
        }
        Text(
            "Ver movimientos",
            modifier = Modifier.padding(16.dp).clickable {
                // Movements get every card plus the id of the card on screen at tap time; with no
                // cards getOrNull gives a null CARD_ID instead of throwing.
                onBundle(bundleOf(
                    "DESTINATION" to Destination.MovementList.route,
                    "CARDS" to ArrayList(cards.map { it.cardToParcel() }),
                    "CARD_ID" to cards.getOrNull(pagerState.currentPage)?.id
                ))
            },
            color = AppColors.color1,
            style = AppTypography.overlineStyle
        )
    }
}

/**
 * One credit line of the selected card: its type, the returned amount and the pay-now button when
 * a receipt was returned, and the spent and available amounts.
 */
@Composable
internal fun RowScope.CardContent(cardView: CardLimit, line: LineOfCredit, sendIntent: (PaymentIntent) -> Unit) {
    Column {
        Text(text = cardView.type, modifier = Modifier.padding(bottom = 16.dp), color = AppColors.color4, style = AppTypography.subtitleStyle)
        val returned = line.returnedReceipt
        // The same exist flag guards the amount above the figures and the pay-now button below
        // them, so the two appear together.
        if (returned.exist) {
            Text("Recibo devuelto: ${returned.returnedAmount}", style = AppTypography.bodyMediumStyle)
            spacerHeight(16)
        }
        // For a card line, spent fills the paid slot and available the pending one; a card line
        // has no next receipt, so both next fields are null.
        PaidPendingQuantities(paidQuantity = cardView.spent, pendingQuantity = cardView.available,
            nextReceipt = null, nextQuantity = null, progress = cardView.percent)
        if (returned.exist) {
            spacerHeight(16)
            CustomButton(ButtonProperties(text = "Pagar ahora", level = Tier.L1, onClick = { sendIntent(PaymentIntent.PayNowClickedIntent) }))
        }
    }
}

/** A loan's title: its net amount. */
@Composable
internal fun RowScope.CardTitleContent(payment: PaymentSummary) {
    Text(text = "Préstamo ${payment.netAmount}", color = AppColors.color4, style = AppTypography.subtitleStyle)
}

/** A loan's paid and pending amounts, with its next receipt date and rate. */
@Composable
internal fun RowScope.CardDetailContent(payment: PaymentSummary) {
    // Unlike a card line, a loan fills the next receipt with its date and rate.
    PaidPendingQuantities(paidQuantity = payment.paidAmount, pendingQuantity = payment.pendingAmount,
        nextReceipt = payment.nextReceiptDate, nextQuantity = payment.paymentRate, progress = payment.percent)
}

/** Shown instead of the position when it is blocked. */
@Composable
internal fun GlobalPositionErrorScreen() {
    DialogSurface(header = "", buttonProperties = emptyList())
}
