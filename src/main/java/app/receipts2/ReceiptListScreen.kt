/*
 * Renders the receipts screen from the ReceiptsUiModel it is given and reports user actions as
 * ReceiptsIntents. Actions handed to the header, banner and search sheet go through send, which
 * notes a chosen card locally before forwarding it. On entry, CardActivated announces the route's
 * card and payment method. An OpenUrl model leads to the gateway success page, and the failure
 * models offer a retry.
 */
package app.receipts2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.ui.quota.PaymentMethod
import com.evverel.sfc.R
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ReceiptListDirections

/**
 * The card's receipts (ReceiptListDestination's screen): the card chosen in the selector, its receipts from the view
 * model's pages, each opening its detail, the gateway page the view model hands back, and how its receipts are paid.
 */
@Composable
fun ReceiptListScreen(
    paymentMethods: PaymentMethod,
    card: String,
    previousScreen: String,
    uiModel: ReceiptsUiModel,
    intent: (ReceiptsIntent) -> Unit,
) {
    // The card the route names until the selector picks another.
    var selected by remember { mutableStateOf(card) }
    // Clicks are not coroutines, so the search sheet is started in a scope tied to this
    // composition and cancelled when it leaves.
    val scope = rememberCoroutineScope()
    // Records CardSelected in selected before forwarding, so the header index is recomputed
    // without waiting for a new model.
    val send: (ReceiptsIntent) -> Unit = { next ->
        if (next is ReceiptsIntent.CardSelected) selected = next.cardId
        intent(next)
    }
    // Keyed on the route's card and payment method only, so neither recomposition nor a later
    // selection re-sends it.
    LaunchedEffect(card, paymentMethods) { intent(ReceiptsIntent.CardActivated(card, paymentMethods)) }
    // Runs again for each new model. Only OpenUrl navigates, and it passes the currently selected
    // card, which may differ from the route's.
    LaunchedEffect(uiModel) {
        (uiModel as? ReceiptsUiModel.OpenUrl)?.let { ReceiptListDirections.navigateToGetPaymentGatewaySuccess(it.url, selected) }
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Box { ReceiptListAppBar.navigationIcon(this) }
            ReceiptListAppBar.titleContent(this)
        }
        // How the card's receipts are paid, for the list's payment method.
        TextButton(onClick = { ReceiptListDirections.navigateToReceiptsInfo(paymentMethods) }) {
            Text(stringResource(ResourceIds.paymentInfoHeading))
        }
        // Any model other than the three listed, OpenUrl included, shows the spinner.
        when (uiModel) {
            is ReceiptsUiModel.RenderReceiptItemsState -> LazyColumn {
                // When the selected id is not in the list, -1 becomes 0 and the first card is
                // shown; for example, selected C in [A, B] gives 0.
                val index = uiModel.cardList.indexOfFirst { it.id == selected }.coerceAtLeast(0)
                item { with(ListHeaderItem(uiModel.cardList, index, paymentMethods, uiModel.filters, send)) { renderListItem() } }
                // The search sheet for the shown card; its filter comes back to this list.
                if (uiModel.cardList.isNotEmpty()) item {
                    // invoke(this) receives the launched coroutine's scope.
                    TextButton(onClick = { scope.launch { SearchItemSheetLambda(uiModel.cardList, index, send, paymentMethods).invoke(this) } }) {
                        Text(stringResource(R.string.sfc_movements_search))
                    }
                }
                uiModel.financialBanner?.let { banner ->
                    item { with(FinancialBannerItem(banner, send)) { renderBannerItem() } }
                }
                // The empty message still comes before the loading and spacer items.
                if (uiModel.receiptsItems.isEmpty()) item { Text(stringResource(R.string.sfc_receipts_empty)) }
                items(uiModel.receiptsItems) { receipt ->
                    Column(Modifier.fillMaxWidth().clickable(onClick = ReceiptDetailLambda(receipt, uiModel.cardList, index)).padding(16.dp)) {
                        Text(receipt.operationDate)
                        Text(receipt.receiptCapital)
                    }
                }
                // The loading item is appended only while loadMore is set; the spacer always ends
                // the list.
                if (uiModel.loadMore) item(content = ReceiptListItems.loadingItem)
                item(content = ReceiptListItems.spacerItem)
            }
            is ReceiptsUiModel.IntentReceived -> Failure { send(uiModel.currentIntent) }
            is ReceiptsUiModel.IntentDismissed -> Failure { send(uiModel.currentIntent) }
            else -> CircularProgressIndicator()
        }
    }
}

/**
 * Both failure models land here, and retry re-sends the intent the model carries rather than a
 * fresh one.
 */
@Composable
private fun Failure(onRetry: () -> Unit) {
    Text(stringResource(R.string.sfc_receipts_failed))
    Button(onClick = onRetry) { Text(stringResource(R.string.sfc_route_retry)) }
}

/** The customer's cards to choose from; choosing one loads its receipts for the same payment method. */
@Composable
fun showCardSelector(
    cards: List<Card2>,
    index: Int,
    paymentMethod: PaymentMethod,
    filter: Filter2?,
    sendIntent: (ReceiptsIntent) -> Unit,
) {
    // Builds one row per card. A click on the row already at index sends nothing; any other row
    // sends CardSelected with the same payment method.
    cards.forEachIndexed { position, card ->
        Row(
            Modifier.fillMaxWidth().selectable(selected = position == index, onClick = {
                if (position != index) sendIntent(ReceiptsIntent.CardSelected(card.id, paymentMethod))
            }).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick null leaves the click to the row's selectable, so the row and its radio
            // share one handler.
            RadioButton(selected = position == index, onClick = null)
            Text(card.number)
        }
    }
}
