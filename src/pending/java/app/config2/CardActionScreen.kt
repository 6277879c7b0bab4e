/*
 * Shows the statements of one card in Compose, driven by the state and effects of
 * ExtractsViewModel. ExtractsScreen sends a load intent once, then ExtractDetailScreen reads
 * viewModel.state on every recomposition and branches on its type: it shows dialogs, copies loaded
 * data into remembered local state, shares a file, or asks for storage permission before a
 * download. User actions go back to the view model as CardIntent objects through onIntent. The
 * list shows an optional banner and a card carousel, then one of three layouts for zero, one or
 * several statements, and nothing is shown until currentPage is a valid index into the cards.
 */
package app.config2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ExtractsDirections

import app.ui.components.AppTopBar
import app.ui.components.Banner
import app.ui.components.MenuScreen
import app.ui.components.cardDetails

import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.StyledCard as C4Card
import app.ui3.CornerStyle
import app.ui3.MessageDialog
import app.ui3.SelectionMode
import app.ui3.Spacers

import app.card2.Card as Card2
import app.card2.FinancialBanner

import app.flow.CollectFlowEffect

import app.theme2.AppColors
import app.theme2.AppTypography

import app.summary.amountsByDate
import app.summary.toSummaryItem
import app.expense.chart.ExpenseChart

import app.transaction.TransactionItem

import dialog.GoToHomeDialog

import extract.Extract

import resources.DrawableRes2

/**
 * Several independent when blocks on viewModel.state run in order on each recomposition, so one
 * state can trigger both a dialog and a side effect. The loaded cards, statements and banner live
 * in remembered locals, so they stay on screen while the state moves to loading, url or dialog
 * variants.
 */
@Composable
private fun ExtractDetailScreen(
    viewModel: ExtractsViewModel,
    cardId: String,
    previousScreen: String
) {
    // Compared with previousScreen below to choose what cancelling the dialog does.
    val previousScreenMyZone = stringResource(ResourceIds.previousScreenMyZone)

    // In IntentState, confirming sends the held intent back to the view model. Cancelling finishes
    // the activity when previousScreen equals the resolved string, and otherwise navigates back.
    when (val intentState = viewModel.state) {
        is UiState.IntentState -> {
            // The safe cast yields null when the context is not an Activity, and then the finish
            // call is skipped.
            val activity: Activity? = LocalContext.current as? Activity
            GoToHomeDialog(
                onConfirm = { viewModel.onIntent(intentState.intent) }, onCancel = {
                    when (previousScreen) {
                        previousScreenMyZone -> {
                            activity?.finish()
                        }

                        else -> {
                            ExtractsDirections.navigateToBack()
                        }
                    }
                }, textContent = "Ir a $previousScreen"
            )
        }

        else -> {}
    }

    val lazyListState: LazyListState = rememberLazyListState()

    var topMenuVisible by remember { mutableStateOf(false) }
    // -1 marks that no card has been selected yet. Any value outside cardList.indices keeps the
    // list and the menu from being composed.
    var currentPage: Int by remember { mutableStateOf(-1) }

    // These hold the last LoadedState values, so a later LoadingState or UriState does not blank
    // the screen.
    var cardList by remember { mutableStateOf(listOf<Card2>()) }
    var extracts by remember { mutableStateOf(listOf<Extract>()) }
    var financialBanner by remember { mutableStateOf<FinancialBanner?>(null) }

    // Effects are one-off events collected apart from state. OpenUrlEffect opens the given url in
    // the web view screen.
    app.flow.CollectFlowEffect { uiEffect ->
        when (uiEffect) {
            is CardEffect.OpenUrlEffect -> {
                ExtractsDirections.navigateToWebView(uiEffect.url)
            }
        }
    }

    // The loading dialog is shown only while the state is LoadingState. Other variants fall
    // through without drawing anything here.
    when (viewModel.state) {
        is UiState.LoadingState -> MessageDialog()
        else -> {}
    }

    when (val uiState = viewModel.state) {
        is UiState.LoadedState -> {
            cardList = uiState.cards
            // The index comes from cardId only while currentPage is still -1, so a card picked in
            // the carousel survives reloads. For example, ids [a, b, c] with cardId b give 1. If
            // cardId is absent, indexOf returns -1, the screen stays empty, and the lookup runs
            // again on the next LoadedState.
            currentPage = currentPage.takeIf { it != -1 } ?: run {
                uiState.cards.map { item -> item.id }.indexOf(cardId)
            }
            extracts = uiState.extracts
            financialBanner = uiState.financialBanner
        }
        else -> {}
    }

    when (val uiState = viewModel.state) {
        is UiState.UriState -> {
            // The uri goes out through a system chooser, then RunInitialStateIntent is sent to the
            // view model.
            shareFile(LocalContext.current, uiState.uri)
            viewModel.onIntent(CardIntent.RunInitialStateIntent)
        }
        else -> {}
    }

    when (val uiState = viewModel.state) {
        is UiState.UrlState -> {
            // With write permission already granted, the statement is downloaded. Without it, an
            // open intent is sent instead and no permission is requested here.
            if (ContextCompat.checkSelfPermission(LocalContext.current, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                viewModel.onIntent(CardIntent.DownloadExtractIntent(uiState.url))
            } else {
                viewModel.onIntent(CardIntent.OpenExtractIntent(uiState.url))
            }
        }
        else -> {}
    }

    when (val uiState = viewModel.state) {
        is UiState.WebUrlState -> {
            // The launcher is registered only while the state is WebUrlState. A grant sends a
            // download intent, and a denial sends nothing.
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission()
            ) { isGranted ->
                if (isGranted) {
                    viewModel.onIntent(CardIntent.DownloadExtractIntent(uiState.url))
                }
            }
            // The launch goes in LaunchedEffect so it runs once after the composition is applied,
            // when the launcher is registered, not in the middle of composing.
            LaunchedEffect(uiState) {
                // Keyed on uiState, so a different WebUrlState value launches the request again,
                // while recompositions with an equal state do not.
                launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        else -> {}
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            AppTopBar.TopBar(title = stringResource(ResourceIds.extractsTitle)) {
                // The top bar action toggles the menu sheet, and the sheet's dismiss callback sets
                // the flag back to false.
                topMenuVisible = !topMenuVisible
            }
        }, backgroundColor = AppColors.screenBackground
    ) {
        // The list and the menu both index cardList with currentPage, so nothing is drawn until
        // currentPage is a valid index, which also means cards have arrived.
        if (currentPage in cardList.indices) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it), state = lazyListState
            ) {
                // The banner item exists only when the loaded state carried a banner. Tapping it
                // sends the banner back in a save intent.
                financialBanner?.let { banner ->
                    item {
                        Spacers.spacerHeight(16)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White), contentAlignment = Alignment.TopStart
                        ) {
                            Banner(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                                banner = banner,
                                onClickListener = { viewModel.onIntent(CardIntent.SaveFinancialBannerIntent(banner)) })
                        }
                    }
                }

                item {
                    // Choosing the card already shown does nothing. Choosing another card updates
                    // currentPage first, so the refresh intent reads the id of the new card.
                    cardDetails(
                        cardList = cardList,
                        currentPage = currentPage,
                        title = stringResource(ResourceIds.cardDetailsTitle),
                        backgroundColor = Color.White,
                        addBackgroundGradient = false,
                        editCardClickHandler = {
                            ExtractsDirections.navigateToCardSettingsScreen(cardList[currentPage])
                        }
                    ) { selectedPosition ->
                        if (selectedPosition != currentPage) {
                            currentPage = selectedPosition
                            viewModel.onIntent(CardIntent.RefreshExtractsIntent(cardList[currentPage].id))
                        }
                    }
                }

                // Zero statements show placeholder content. One statement shows the list without a
                // chart. Two or more add the spending chart above the list.
                if (extracts.isEmpty()) {
                    item(content = ExtractComposables.instance.itemContent)
                } else if (extracts.size == 1) {
                    item {
                        ExtractsList(
                            extracts = listOf(extracts[0]),
                            cardList = cardList,
                            currentPage = currentPage
                        ) { url ->
                            // API 29+ downloads the extract directly, older versions open the link
                            if (Build.VERSION.SDK_INT > 28) {
                                viewModel.onIntent(CardIntent.DownloadExtractIntent(url))
                            } else {
                                viewModel.onIntent(CardIntent.OpenUrlIntent(url))
                            }
                        }
                    }
                } else {
                    item {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                                .height(275.dp)
                                .background(Color.White),
                            shape = RoundedCornerShape(4.dp),
                            elevation = 5.dp
                        ) {
                            if (extracts.isNotEmpty()) {
                                // The list is reversed before amountsByDate builds the chart data
                                // from it.
                                ExpenseChart(amountsByDate(extracts.reversed()))
                            }
                        }
                    }
                    item {
                        // Each share tap uses the same version rule as the single-statement
                        // branch: newer versions download and older ones open the url.
                        ExtractsList(
                            extracts = extracts,
                            cardList = cardList,
                            currentPage = currentPage
                        ) { url ->
                            if (Build.VERSION.SDK_INT > 28) {
                                viewModel.onIntent(CardIntent.DownloadExtractIntent(url))
                            } else {
                                viewModel.onIntent(CardIntent.OpenUrlIntent(url))
                            }
                        }
                    }
                }
            }
        }
        if (currentPage in cardList.indices) {
            // The sheet is always composed once currentPage is a valid index into cardList. Its
            // visibility is driven only by isOpen.
            MenuScreen.MenuSheet(
                onDismissRequest = { topMenuVisible = false },
                isOpen = topMenuVisible,
                card = cardList[currentPage],
                category = "Extractos"
            )
        }
    }
}

/**
 * Entry point that gets the view model from Hilt by default. The detail screen's cardId sets the
 * first selected card, and previousScreen decides the dialog's cancel behaviour.
 */
@Composable
fun ExtractsScreen(
    cardId: String,
    previousScreen: String,
    viewModel: ExtractsViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the load runs once when this composable enters composition. A later change
    // of cardId does not reload.
    LaunchedEffect(Unit) {
        viewModel.onIntent(CardIntent.LoadExtractsIntent(cardId))
    }
    ExtractDetailScreen(viewModel, cardId, previousScreen)
}

/**
 * Sends the uri as EXTRA_STREAM in an ACTION_SEND intent with a wildcard MIME type. The intent is
 * wrapped in a chooser, so the user picks the receiving app.
 */
private fun shareFile(context: Context, uri: Uri) {
    Intent(Intent.ACTION_SEND).apply {
        type = "*/*"
        putExtra(Intent.EXTRA_STREAM, uri)
    }.also {
        context.startActivity(Intent.createChooser(it, "Compartir"))
    }
}

/**
 * Each amount box is drawn only when its string is non-empty. With both present, they split the
 * width equally, less the 16dp gap. With one present, it is the only weighted child and takes the
 * whole row.
 */
@Composable
private fun ExtractAmountsRow(extract: TransactionItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (extract.debitAmount.isNotEmpty()) {
            SummaryAmountRow(
                modifier = Modifier.weight(0.5f),
                backgroundColor = AppColors.debitBackground,
                quantity = extract.debitAmount,
                text = "Utilizado contado"
            )
        }
        if (extract.creditAmount.isNotEmpty()) {
            SummaryAmountRow(
                modifier = Modifier.weight(0.5f),
                backgroundColor = AppColors.creditBackground,
                quantity = extract.creditAmount,
                text = "Mensualidad crédito"
            )
        }
    }
}

/**
 * Stacks the amount above its label on the given background colour. The caller's modifier carries
 * the weight and the background.
 */
@Composable
private fun SummaryAmountRow(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    quantity: String,
    text: String
) {
    Column(modifier = modifier.background(backgroundColor)) {
        Text(
            text = quantity,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = AppColors.primaryText,
            style = AppTypography.titleStyle
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
            color = AppColors.secondaryText,
            style = AppTypography.captionSmallStyle
        )
    }
}

/**
 * Turns the statement into a summary item for its title, subtitle and amounts. The icon button
 * opens a bottom sheet with the statement's dates, total and card. The share action passes the
 * statement's link to onClickShare, which does nothing by default.
 */
@Composable
private fun ExtractCard(
    extract: Extract,
    card: Card2,
    onClickShare: (String) -> Unit = ::ignoreUrl
) {
    Surface(
        modifier = Modifier.padding(vertical = 8.dp),
        shape = RoundedCornerShape(4.dp)
    ) {
        C4Card(style = CornerStyle.DEFAULT) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Computed again on each recomposition of this card. Nothing is cached.
                val transactionWithAmounts = extract.toSummaryItem()
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(DrawableRes2.extractIcon),
                            contentDescription = "",
                            tint = AppColors.iconTint
                        )

                        Text(
                            modifier = Modifier.padding(start = 11.dp),
                            text = transactionWithAmounts.title,
                            color = AppColors.primaryText,
                            fontWeight = FontWeight.W600,
                            style = AppTypography.captionStyle
                        )

                        Spacer(modifier = Modifier.weight(1f))

                        IconButton(
                            onClick = {
                                var transactionType = when {
                                    extract.amountCredit.isNotEmpty() && extract.amountDebit.isEmpty() -> {
                                        "credit"
                                    }
                                    extract.amountCredit.isEmpty() && extract.amountDebit.isNotEmpty() -> {
                                        "debit"
                                    }
                                    else -> {
                                        ""
                                    }
                                }
                                ExtractsDirections.navigateToExtractsBottomSheet(
                                    hasMultipleAmounts = extract.amountCredit.isNotEmpty() && extract.amountDebit.isNotEmpty(),
                                    transactionType = transactionType,
                                    card = card,
                                    startDate = extract.startDate,
                                    endDate = extract.endDate,
                                    amount = extract.amountTotal
                                )
                            },
                            content = ExtractComposables.instance.iconContent
                        )
                    }

                    Text(
                        text = transactionWithAmounts.subtitle,
                        color = AppColors.secondaryText,
                        style = AppTypography.captionSmallStyle
                    )
                }

                ExtractAmountsRow(transactionWithAmounts)

                ActionItem(
                    action = ActionButton(
                        label = stringResource(ResourceIds.shareExtract),
                        icon = DrawableRes2.shareIcon,
                        selectionMode = SelectionMode.S
                    ) {
                        // Only the raw link is passed up. The caller decides whether to download
                        // it or open it.
                        onClickShare(extract.link)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Draws a header with a link to the period-change info, then one card per statement, then a
 * history button. The history button passes the whole card list and the selected index.
 */
@Composable
private fun ExtractsList(
    extracts: List<Extract>,
    cardList: List<Card2>,
    currentPage: Int,
    onClickShare: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = stringResource(ResourceIds.extractsHeader),
            color = AppColors.primaryText,
            fontWeight = FontWeight.W600,
            style = AppTypography.captionStyle
        )

        Text(
            text = stringResource(ResourceIds.periodChangeInfo),
            modifier = Modifier.clickable { ExtractsDirections.navigateToPeriodChangeInfo() },
            color = AppColors.linkText,
            style = AppTypography.overlineStyle
        )
    }
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        for (extractItem in extracts) {
            // Every statement is paired with the card at currentPage. Indexing throws if
            // currentPage is out of range, so callers compose this only inside the
            // cardList.indices check.
            ExtractCard(extractItem, cardList[currentPage], onClickShare)
        }
    }
    ActionItem(
        action = ActionButton(
            label = stringResource(ResourceIds.extractHistory),
            icon = DrawableRes2.historyIcon,
            selectionMode = SelectionMode.M
        ) { ExtractsDirections.navigateToExtractHistoryScreen(cardList, currentPage) },
        modifier = Modifier
            .padding(top = 26.dp, bottom = 34.dp)
            .fillMaxWidth()
    )
}

// Default share handler: does nothing
private fun ignoreUrl(@Suppress("UNUSED_PARAMETER") url: String) {

}
