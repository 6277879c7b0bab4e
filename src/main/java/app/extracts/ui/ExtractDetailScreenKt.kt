/*
 * Shows a card's movements between two dates, with a header for the period and amount, paged
 * loading and a menu sheet. ExtractDetailScreen asks MovementsViewModel for the movements once. It
 * copies the rendered items and loading flag into local state and shows dialogs for the idle and
 * wrapper states. ExtractDetailScaffold puts the list in a scaffold whose top bar toggles the menu
 * sheet. ExtractMovementsList lays out a header, a title, one row per record and a footer, and
 * LoadMoreFooter sends LoadMoreIntent back through the view model when the end of that list comes
 * into view.
 */
package app.extracts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Card as Card2
import app.card2.Filter as Filter2
import app.card2.MovementRecord
import app.movement.MovementMapper
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui.components.AppTopBar
import app.ui.components.MenuSheet
import app.ui.quota.monthChangeBanner
import app.ui.quota.movementCard
import app.ui3.CornerStyle
import app.ui3.MessageDialog
import app.ui3.StyledCard
import app.currency.DateFormatPattern
import app.convert.convertDateFormat
import app.convert.parseDate
import dialog.GoToHomeDialog
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ExtractDetailDirections
import com.evverel.sfc.navigation.MovementListDirections
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Both dates are parsed with parseDate from the raw strings passed to the screen, and the filter
 * carries them as dateFrom and dateTo for the fetch intent.
 */
private fun buildDateFilter(startDate: String, endDate: String): Filter2 =
    Filter2(
        dateFrom = startDate.parseDate(),
        dateTo = endDate.parseDate()
    )

@Composable
fun ExtractDetailScreen(
    card: Card2,
    amountParam: String,
    startDateParam: String,
    endDateParam: String,
    cardType: String,
    previousScreen: String,
    viewModel: MovementsViewModel = hiltViewModel()
) {
    // remember has no keys, so the filter is built on the first composition only, and new
    // startDateParam or endDateParam values on later recompositions are ignored.
    val dateFilter = remember { mutableStateOf(buildDateFilter(startDateParam, endDateParam)) }
    val movements = remember { mutableStateOf(emptyList<MovementRecord>()) }
    val isLoadingState = remember { mutableStateOf(false) }

    // Shown for as long as the view model state is IdleState, separately from the wrapper-state
    // dialog below.
    if (viewModel.state is IdleState) {
        MessageDialog()
    }
    // Keyed on Unit, so the first request is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        if (dateFilter.value != null)
            viewModel.handleIntent(MovementsIntent.FetchMovementsIntent(card.id, dateFilter.value, cardType))
    }
    when (val state = viewModel.state) {
        is IntentWrapper -> {
            // Dismissing re-sends the intent carried by the wrapper state, which repeats that
            // request, while the other action navigates back.
            GoToHomeDialog(
                onDismissRequest = { viewModel.handleIntent(state.currentIntent) },
                onGoToHome = { ExtractDetailDirections.navigateToBack() },
                title = stringResource(id = ResourceIds.errorDialogMessage)
            )
        }

        else -> {}
    }
    val state = viewModel.state
    // Only this state writes the local copies, so while the view model is in any other state the
    // list keeps its last items and loading flag instead of clearing.
    if (state is RenderExtractMovementsItemsState) {
        movements.value = state.movementItems
        isLoadingState.value = state.loadMore
    }

    ExtractDetailScaffold(
        card = card,
        movementsList = movements.value,
        amount = amountParam,
        startDate = startDateParam,
        endDate = endDateParam,
        isLoading = isLoadingState.value,
        previousScreen = previousScreen,
        onLoadMore = { viewModel.handleIntent(MovementsIntent.LoadMoreIntent) }
    )
}

@Composable
private fun ExtractDetailScaffold(
    card: Card2,
    movementsList: List<MovementRecord>,
    amount: String,
    startDate: String,
    endDate: String,
    isLoading: Boolean,
    previousScreen: String,
    onLoadMore: () -> Unit
) {
    // Local to this scaffold: the top bar action flips it, and a click in the menu sheet sets it
    // back to false.
    val topMenuVisible = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            AppTopBar.TopBar(stringResource(ResourceIds.extractDetailTitle)) {
                topMenuVisible.value = !topMenuVisible.value
            }
        },
        backgroundColor = AppColors.color22
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {

            ExtractMovementsList(
                movementItems = movementsList,
                amount = amount,
                startDate = startDate,
                endDate = endDate,
                isLoading = isLoading,
                onLoadMore = onLoadMore,
            )
        }
        MenuSheet(
            onClick = { topMenuVisible.value = false },
            enabled = topMenuVisible.value,
            card = card,
            previousScreen = "Detalle de extractos"
        )
    }
}

@Composable
private fun ExtractMovementsList(
    movementItems: List<MovementRecord>,
    amount: String,
    startDate: String,
    endDate: String,
    isLoading: Boolean,
    onLoadMore: () -> Unit
) {
    val listState = rememberLazyListState()

    // Items are the header, the title, one row per record, the footer, and then a progress item
    // while loading. With 3 records that is indices 0 to 5, or 0 to 6 while loading, which is what
    // LoadMoreFooter compares against.
    LazyColumn(state = listState) {
        item {
            ExtractHeaderRow(amount, startDate, endDate)
        }

        item(content = MovementsListItems.titleItem)

        // Movimientos
        items(movementItems.size) { index ->
            val movement = movementItems[index]
            StyledCard(cornerStyle = CornerStyle.DEFAULT) {
                // Each record is mapped inside its row. A mapped item with a movement draws a
                // movement card, and one without draws a period-change banner using
                // changeOfPeriod, or an empty label when that is null.
                val movementItem = MovementMapper.toMovementItem(movement)
                if (movementItem.movement != null) {
                    Box(
                        modifier = Modifier
                            .background(AppColors.color22)
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val shown = movementItem.movement!!
                        // The click handler navigates with the raw record's movement, not the
                        // mapped one, and does nothing when that field is null.
                        movementCard(
                            date = shown.date,
                            description = shown.name,
                            movementType = shown.movementType,
                            amount = shown.amount,
                            role = shown.role,
                            originAmount = shown.amountInOriginCurrency,
                            showPendingLabel = shown.isPending,
                            icon = shown.hasMovementIcon,
                            onMovementClicked = {
                                movement.movement?.let { ExtractDetailDirections.navigateToMovementDetail(it) }
                            },
                        )
                    }
                } else {
                    monthChangeBanner(
                        month = movementItem.changeOfPeriod ?: "",
                        onClick = { MovementListDirections.navigateToPeriodChangeBottom() },
                    )
                }
            }
        }

        // The footer is a lazy item of its own, so its effect only runs while the list has it
        // composed.
        item { LoadMoreFooter(listState = listState, onLoadMore = { onLoadMore() }) }

        if (isLoading) {
            item(content = MovementsListItems.progressItem)
        }
    }
}

@Composable
private fun ExtractHeaderRow(amount: String, startDate: String, endDate: String) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = ResourceIds.extractHeaderTitle),
            style = AppTypography.bodyMediumStyle,
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = startDate.convertDateFormat(DateFormatPattern.DD_MMMM_YYYY),
                    color = AppColors.color20,
                    style = AppTypography.captionBoldStyle
                )
                // Both ends of the period use the short-month pattern, while the line above shows
                // the start date in the long-month pattern.
                Text(
                    text = "Periodo " +
                            startDate.convertDateFormat(
                                DateFormatPattern.DD_MMM_YYYY
                            ) + " - " + endDate.convertDateFormat(DateFormatPattern.DD_MMM_YYYY),
                    color = AppColors.color20,
                    style = AppTypography.bodySmallStyle
                )
            }
            // The weighted spacer takes the width left in the row, pushing the amount to the far
            // end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = amount,
                color = AppColors.color20,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )
        }
    }
}

// Requests the next page once the last list item becomes visible.
@Composable
private fun LoadMoreFooter(
    listState: LazyListState,
    onLoadMore: () -> Unit,
) {
    val reachedEnd = remember {
        derivedStateOf {
            // With no visible items the list counts as being at its end, so an empty layout also
            // triggers a load.
            val lastVisible =
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: return@derivedStateOf true
            // Compares against the last index of the whole list, for example index 5 of 6 items.
            // While loading, the progress item is last, so the footer being visible is not enough.
            lastVisible == listState.layoutInfo.totalItemsCount - 1
        }
    }
    // The derived state object is remembered, so this key never changes and the collector lives as
    // long as the footer stays composed.
    LaunchedEffect(reachedEnd) {
        // distinctUntilChanged lets only a false-to-true change call onLoadMore, so resting at the
        // bottom sends a single request. Another request needs the end to leave view, for example
        // when new rows are appended, and then come back.
        snapshotFlow { reachedEnd.value }
            .distinctUntilChanged()
            .collect { if (it) onLoadMore() }
    }
}
