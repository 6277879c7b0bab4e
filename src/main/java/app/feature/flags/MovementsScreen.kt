/*
 * Shows a scrollable list of movements for one card, fed by a view model that MovementsScreen asks
 * to load once when it enters composition. Each time the view model's state2 is a render state,
 * its fields are copied into local MutableState holders; those values then flow down through
 * MovementsScaffold and MovementsList into buildMovementsItems. That function lays out a period
 * summary, an optional count card, a header, one row per record and a loading row. A hidden
 * observer item in the list watches the LazyListState and sends ReloadIntent when the last item
 * scrolls into view, which is how more pages are requested.
 */
package app.feature.flags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.card2.MovementRecord
import app.convert.parseDate
import app.currency.DateFormatPattern
import app.movement.MovementMapper
import app.theme2.AppColors
import app.theme2.AppDimens
import app.theme2.AppTypography
import app.ui.components.AppTopBar
import app.ui.components.MenuSheet as MenuScreen
import app.ui.quota.monthChangeBanner
import app.ui.quota.movementCard
import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.SelectionMode
import app.ui3.Size2
import app.ui3.Spacers
import app.ui3.ToggleState
import app.ui3.Tier

import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.MovementListDirections
import com.evverel.sfc.navigation.ReceiptDetailDirections

import dialog.GoToHomeDialog

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

import resources.DrawableRes2

@Composable
fun MovementsScreen(
    card: Card2,
    cardType: String,
    amountParam: String,
    operationDateParam: String,
    startDateParam: String,
    endDateParam: String,
    previousScreen: String,
    viewModel: ReceiptMovementsViewModel = hiltViewModel(),
) {

    // Keyed on Unit, this runs once per entry into composition, so a recomposition with a
    // different card or other parameters does not send a new load intent.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(
            CardMovementsIntent.LoadMovementsIntent(
                cardId = card.id,
                cardType = cardType,
                amount = amountParam,
                operationDate = operationDateParam,
                startDate = startDateParam,
                endDate = endDateParam,
            )
        )
    }

    // Kept with remember, so the list, count and load-more flag exist only in memory. The four
    // strings below use rememberSaveable and survive activity recreation.
    val movementsState = remember { mutableStateOf<List<MovementRecord>>(emptyList()) }

    val amount = rememberSaveable { mutableStateOf("") }
    val operationDate = rememberSaveable { mutableStateOf("") }
    val startDate = rememberSaveable { mutableStateOf("") }
    val endDate = rememberSaveable { mutableStateOf("") }
    // Starts at 0, which buildMovementsItems treats as "no count", so the count card stays hidden
    // until a render state supplies a non-zero, non-null value.
    val pendingMovements = remember { mutableStateOf<Int?>(0) }
    val isLoadMore = remember { mutableStateOf(false) }

    // States other than the render state leave the local holders untouched. The scaffold below
    // keeps showing the last rendered data, with any dialog drawn alongside it.
    when (val currentState = viewModel.state2) {

        is MovementsScreenState.IntentState -> {
            GoToHomeDialog(
                onDismissRequest = {
                    viewModel.handleIntent(currentState.currentIntent)
                },
                onGoToHome = {
                    ReceiptDetailDirections.navigateToBack()
                },
                title = stringResource(ResourceIds.retryDialogMessage)
            )
        }
        is MovementsScreenState.IdleState -> {
            MessageDialog()
        }
        is MovementsScreenState.RenderReceiptMovementsItemsState -> {


            // These writes happen during composition. mutableStateOf uses structural equality by
            // default, so writing a value equal to the current one does not schedule another
            // recomposition.
            setMovements(movementsState, currentState.movementItems)


            setAmount(amount,currentState.amount)
            setOperationDate(operationDate,currentState.operationDate)
            setStartDate(startDate,currentState.startDate)
            setEndDate(endDate,currentState.endDate)
            setCount(pendingMovements,currentState.pendingMovements)
            setIsLoadMore(isLoadMore,currentState.loadMore)

        }

        else -> Unit
    }

    // Composed in every branch, so the list stays on screen even while a dialog is shown.
    MovementsScaffold(
        receiptMovementsItems = getMovements(movementsState),
        card = card,
        amount = getAmount(amount),
        operationDate = getOperationDate(operationDate),
        startDate = getStartDate(startDate),
        endDate = getEndDate(endDate),
        count = getCount(pendingMovements),
        hasMore = getIsLoadMore(isLoadMore),
        previousScreen = previousScreen,
        onLoadMore = {   viewModel.handleIntent(CardMovementsIntent.ReloadIntent) }
    )

}

/**
 * Card that reports how many items are counted and offers two actions: hide the card, or go back
 * with a date filter built from the displayed period.
 */
@Composable
private fun ReceiptCountCard(
    count: Int?,
    startDate: String,
    endDate: String,
) {
    // Saveable, so once hidden, the card stays hidden across recreation for as long as this item's
    // saved state is kept.
    var isVisible by rememberSaveable { mutableStateOf(true) }

    if (isVisible) {
        Spacers.spacerHeight(12)

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            elevation = AppDimens.getSpacing6(),
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
                    .background(Color.White)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Icon(
                    painter = painterResource(id = DrawableRes2.receiptCountIcon),
                    contentDescription = "",
                    tint = Color.Unspecified,
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = String.format(stringResource(ResourceIds.receiptCountMessage), count),
                        color = AppColors.color21,
                        style = AppTypography.regularStyle16,
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(32.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ActionItem(
                            ActionButton(
                                text = stringResource(ResourceIds.hideCardLabel),
                                type = ToggleState.DEFAULT,
                                size = SelectionMode.S,
                                onClick = { isVisible = false },
                            ),
                        )

                        CustomButton(
                            ButtonProperties(
                                text = stringResource(ResourceIds.filterPeriodLabel),
                                level = Tier.L1,
                                size = Size2.S,
                                fontSize = 12.sp,
                                onClick = {
                                    ReceiptDetailDirections.navigateToBackWithResult(Filter2(
                                        dateFrom = startDate.parseDate(
                                            DateFormatPattern.DD_MMM_YYYY
                                        ), dateTo = endDate.parseDate(
                                            DateFormatPattern.DD_MMM_YYYY
                                        )
                                    ))
                                }
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * The get/set helpers below only read or write MutableState.value. Calling a setter from
 * composition writes snapshot state, which is what triggers recomposition of readers.
 */
private fun setIsLoadMore(
    isLoadMore: MutableState<Boolean>,
    onIsLoadMore: Boolean
){
    isLoadMore.value = onIsLoadMore
}

private fun getIsLoadMore(
    isLoadMore: MutableState<Boolean>
)= isLoadMore.value

private fun getCount(
    carries: MutableState<Int?>
)= carries.value

private fun setCount(
    carries: MutableState<Int?>,
    onCarries: Int?
){
    carries.value = onCarries
}

private fun getStartDate(
    startDate: MutableState<String>
)= startDate.value

private fun setStartDate(
    startDate: MutableState<String>,
    onStartDate: String
){
    startDate.value = onStartDate
}

private fun getEndDate(
    endDate: MutableState<String>
)= endDate.value

private fun setEndDate(
    endDate: MutableState<String>,
    onEndDate: String
){
    endDate.value = onEndDate
}

private fun getMovements(
    movementRecord: MutableState<List<MovementRecord>>
) = movementRecord.value

private fun setMovements(
    movementRecord: MutableState<List<MovementRecord>>,
    onMovementRecord: List<MovementRecord>
){
    movementRecord.value = onMovementRecord
}

private fun getOperationDate(
    operationDate: MutableState<String>
)= operationDate.value

private fun setOperationDate(
    operationDate: MutableState<String>,
    onOperationDate: String
){
    operationDate.value = onOperationDate
}

private fun getAmount(
    amount: MutableState<String>
)= amount.value

private fun setAmount(
    amount: MutableState<String>,
    onAmount: String
){
    amount.value = onAmount
}

@Composable
private fun observeLastItem(
    listState: LazyListState,
    onLoadMore: () -> Unit,
) {
    // Derived state recomputes only when the layout info it reads changes. With no visible items,
    // it reports true, so an empty layout also counts as "at the end".
    val isLastVisible = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                ?: return@derivedStateOf true

            // Example: with 7 items in total (indices 0..6) and visible items 3..6, the last
            // visible index 6 equals 7 - 1, so the result is true.
            lastVisibleItem.index == layoutInfo.totalItemsCount - 1
        }
    }

    // The key is the remembered State object, which stays the same, so the collector starts once
    // each time this item enters composition and restarts if the item is disposed and composed
    // again.
    LaunchedEffect(isLastVisible) {
        // distinctUntilChanged plus filter makes onLoadMore fire on each change to true, including
        // the first true value, not on every frame while the end stays visible.
        snapshotFlow { isLastVisible.value }
            .distinctUntilChanged()
            .filter { it }
            .collect {
                onLoadMore()
            }
    }
}

@Composable
private fun PeriodSummary(
    amount: String,
    operationDate: String,
    startDate: String,
    endDate: String,
) {
    // background comes before the paddings, so the white fill covers the padded area.
    // windowInsetsPadding is applied last and adds system bar insets inside that area.
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(ResourceIds.periodSummaryTitle),
            style = AppTypography.bodyMediumStyle,
        )

        Row(

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start) {
                Text(
                    text = operationDate,
                    color = AppColors.color20,
                    style = AppTypography.captionBoldStyle,
                )
                // Combines both dates into one line, so they are shown exactly as received, with
                // no reformatting.
                Text(text ="Periodo $startDate - $endDate" ,
                    color = AppColors.color20,
                    style = AppTypography.bodySmallStyle)
            }

            // The weighted spacer takes the leftover width and pushes the amount to the right edge
            // of the row.
            Spacer(Modifier.weight(1f))
            Text(text = amount,
                color = AppColors.color20,
                style = AppTypography.captionStyle,
                fontWeight = FontWeight.W600)
        }

    }
}

@Composable
private fun MovementsScaffold(
    receiptMovementsItems: List<MovementRecord>,
    card: Card2,
    amount: String,
    operationDate: String,
    startDate: String,
    endDate: String,
    count: Int?,
    hasMore: Boolean,
    previousScreen: String,
    onLoadMore: () -> Unit,
) {
    // Toggle for the overflow menu, local to this scaffold and lost on recreation.
    val topMenuVisible = remember {
        mutableStateOf(false)
    }

    Scaffold(
        topBar = {
            AppTopBar.TopBar(title = stringResource(ResourceIds.receiptDetailTitle), onClick = {
                setTopMenuVisible(topMenuVisible, !isTopMenuVisible(topMenuVisible))
            })
        },
        backgroundColor = AppColors.color22
    ) { paddings ->
        Column(
            modifier = Modifier.padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            MovementsList(
                movementItems = receiptMovementsItems,
                amount = amount,
                operationDate = operationDate,
                startDate = startDate,
                endDate = endDate,
                count = count,
                hasMore = hasMore,
                onLoadMore = onLoadMore
            )

        }

        // Placed after the column in the scaffold content, so it is drawn over the list. Its
        // enabled flag follows the toggle, and its onClick closes it.
        MenuScreen(
            onClick = { setTopMenuVisible(topMenuVisible, false) },
            enabled = isTopMenuVisible(topMenuVisible),
            card = card,
            previousScreen = "Detalle de recibos"
        )
    }
}

@Composable
private fun MovementsList(
    movementItems: List<MovementRecord>,
    amount: String,
    operationDate: String,
    startDate: String,
    endDate: String,
    count: Int?,
    hasMore: Boolean,
    onLoadMore: () -> Unit,
) {
    // The same LazyListState goes to both the LazyColumn and buildMovementsItems, so the observer
    // reads the layout of this very list.
    val listState = rememberLazyListState()
    LazyColumn(state = listState) {
        buildMovementsItems(
            movementItems = movementItems,
            hasMore = hasMore,
            amount = amount,
            operationDate = operationDate,
            startDate = startDate,
            endDate = endDate,
            count = count,
            listState = listState,
            onLoadMore = onLoadMore
        )
    }
}

private fun LazyListScope.buildMovementsItems(
    movementItems: List<MovementRecord>,
    hasMore: Boolean,
    amount: String,
    operationDate: String,
    startDate: String,
    endDate: String,
    count: Int?,
    listState: LazyListState,
    onLoadMore: () -> Unit
) {

    // Fixed items come first (summary at index 0, count slot at 1, header at 2), so record rows
    // start at index 3.
    item {
        PeriodSummary(
            amount = amount,
            operationDate = operationDate,
            startDate = startDate,
            endDate = endDate,
        )
    }

    // The slot is always added, even when empty, so item positions do not shift when the count
    // card appears or disappears.
    item {
        // Both 0 and null hide the card: 0 fails this check, and null skips the let.
        if (count != 0) {
            count?.let { ReceiptCountCard(count = it, startDate = startDate, endDate = endDate) }

        }
    }
    item(content = MovementsListItems.HeaderItemLambda)

    items(
        count = movementItems.size
    ) { index ->
        val movementRecord = movementItems[index]
        // Each record maps either to a movement row or, when its movement is null, to a month
        // change banner.
        val item = MovementMapper.toMovementItem(movementRecord)

        val movement = item.movement
        if (movement != null) {
            Box(
                modifier = Modifier
                    .background(AppColors.color22)
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                movementCard(
                    date = movement.date,
                    description = movement.name,
                    movementType = movement.movementType,
                    amount = movement.amount,
                    role = movement.role,
                    onMovementClicked = {
                        val movementReceipt = movementRecord.movement
                        if (movementReceipt != null) {
                            ReceiptDetailDirections.navigateToMovementReceiptDetail(movementReceipt)
                        }
                    },
                    showPendingLabel = movement.isPending,
                    originAmount = movement.amountInOriginCurrency,
                    icon = movement.hasMovementIcon
                )
            }
        } else {
            monthChangeBanner(
                month = item.changeOfPeriod.orEmpty(),
                onClick = { MovementListDirections.navigateToPeriodChangeBottom() }
            )
        }
    }


    // Placed after all rows, so it is composed, and starts observing, only once the lazy list lays
    // out items near the end. A short list that fits on screen triggers it at once.
    item { observeLastItem(listState = listState, onLoadMore = { onLoadMore() }) }


    // The loading row exists only while hasMore is true, so the observer's "last item" is the
    // loading row while pages remain and the observer item itself once they run out.
    if (hasMore) {
        item(content = MovementsListItems.LoadingItemLambda)
    }
}

private fun isTopMenuVisible(topMenuVisible: MutableState<Boolean>) = topMenuVisible.value

private fun setTopMenuVisible(topMenuVisible: MutableState<Boolean>, onTopMenuVisible: Boolean) {
    topMenuVisible.value = onTopMenuVisible
}
