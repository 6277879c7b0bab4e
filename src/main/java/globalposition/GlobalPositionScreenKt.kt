/*
 * Renders the global position screen from the view model's state. A loading view, an error dialog
 * or a blocked error screen is shown for the matching state, and otherwise a scrolling list shows
 * the greeting, financial banners, the card carousel, the credit lines of the selected card, loans
 * and financing. Remembered locals `currentPage`, `cards` and `cardSelected` are shared by the
 * carousel callback, the FAB callback, the menu parcel and the redirect bundle. View model effects
 * and the redirect state become navigation bundles passed to `onBundle`. On first composition the
 * screen sends the setup intent and starts token expiration collection.
 */
package globalposition

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import com.evverel.sfc.R
import com.evverel.sfc.navigation.Destination
import app.ui3.CornerStyle
import app.ui3.IconFab
import app.ui3.PageIndicator
import app.ui3.LoadingScreen as PaymentScreenLoading
import app.ui3.ResultStatus
import app.ui3.showBanner as StatusBanner
import app.ui3.StyledCard
import app.ui3.TitledCard
import app.ui3.Spacers.spacerHeight
import dialogs.ErrorDialog
import app.card2.Card
import app.card2.FinancialBanner
import app.card2.FunnelsProductsUrls
import app.card2.LineOfCredit
import app.card2.LoansFinancing
import app.flow.CollectFlowEffect as RestartableEffect
import mappers.toCardView
import mappers.toLoanFinancingView
import app.parcel.cardToParcel as toCardParcel
import resources.Drawables
import theme.GreetingColor
import theme.GreetingStyle
import theme.LinesBackground
import theme.LinesTitleColor
import theme.SectionTitleStyle
import app.ui.components.AppTopBar
import app.ui.components.Banner as FinancialBannerView
import globalposition.PaymentIntent as UiIntent
import globalposition.PaymentScreenState.CurrentIntentState as OfflineState
import globalposition.PaymentScreenState.GlobalPositionBlockedState as ErrorState
import globalposition.PaymentScreenState.RedirectState as AccessToken
import globalposition.ProfileMenu as TopMenuSheet
import widgets.FinancialBannerDialog
import java.util.Locale

/**
 * Callers supply navigation: `previousScreen` for going back or logging out, `onBundle` for
 * destination bundles, and `onCard`, which gets the current page index, the card list, the action
 * options and the funnel URLs when the FAB is tapped.
 */
@Composable
fun GlobalPositionScreen(
    modifier: Modifier = Modifier,
    viewModel: GlobalPositionViewModel = hiltViewModel(),
    previousScreen: () -> Unit = {},
    onBundle: (Bundle) -> Unit = {},
    onCard: (Int, List<Card>, List<C4OptionDialogItem>, FunnelsProductsUrls) -> Unit = { _, _, _, _ -> }
) {
    // A bound method reference, so child composables can send intents without holding the view
    // model.
    val sendIntent = viewModel::onIntent
    // Kept in a local val so that each `is` check below smart-casts it and the branch can read
    // that state's fields.
    val uiState = viewModel.state2
    // Changed only through the carousel's `onPageChange`. Every lookup uses `getOrNull`, so an
    // index past the end of a shorter new list yields null rather than throwing.
    var currentPage by remember { mutableIntStateOf(0) }
    // Holds an empty default instance until a content state arrives, so `onCard` never receives
    // null.
    var funnelsProductsUrls by remember { mutableStateOf(FunnelsProductsUrls()) }

    // Keyed on `Unit`, so the setup intent is sent once when the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        sendIntent(UiIntent.SetupGlobalPositionIntent)
    }

    val listState = rememberLazyListState()
    // `derivedStateOf` makes readers recompose only when this boolean flips, not on every scroll
    // offset change. Index 0 is always the greeting item, because that item is emitted
    // unconditionally first.
    val isAtTop = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    var cards by remember { mutableStateOf(emptyList<Card>()) }
    var cardSelected by remember { mutableStateOf<Card?>(null) }
    var actionOptions by remember { mutableStateOf(emptyList<C4OptionDialogItem>()) }
    var topMenuVisible by remember { mutableStateOf(false) }
    // Starts true so the popup banner appears the first time one arrives. Once dismissed, it stays
    // false for the life of this composition, even if a later content state brings a new popup
    // banner.
    var bannerDialogVisible by remember { mutableStateOf(true) }
    // Set during composition of the state branches: false for the blocked state, true for content.
    // Loading and the other states leave the last value in place.
    var fabVisible by remember { mutableStateOf(true) }

    // Resolved here because `stringResource` is composable and cannot be called inside the effect
    // lambdas that build bundles.
    val previousScreenMyZone = stringResource(R.string.previous_screen_my_zone)

    var firstFinancialBanner by remember { mutableStateOf<FinancialBanner?>(null) }
    var secondFinancialBanner by remember { mutableStateOf<FinancialBanner?>(null) }
    // Filled from the content state's `thirdFinancialBanner`. It drives the popup dialog rather
    // than an inline list item.
    var popupFinancialBanner by remember { mutableStateOf<FinancialBanner?>(null) }

    // Each effect from `getEffects` is handled in this lambda. `OpenUrl` becomes a bundle for the
    // web view route, carrying the my-zone previous-screen label and the URL. `LogOut` calls
    // `previousScreen`.
    RestartableEffect(viewModel.getEffects()) { uiEffect ->
        when (uiEffect) {
            is SessionEvent.OpenUrl -> onBundle(
                bundleOf(
                    "DESTINATION" to Destination.SfcWebViewScreen.route,
                    "PREVIOUS_SCREEN" to previousScreenMyZone,
                    "URL" to uiEffect.url
                )
            )
            is SessionEvent.LogOut -> previousScreen()
        }
    }

    // The system bar insets are applied to the whole scaffold, and the content lambda also
    // receives the scaffold's own padding.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            AppTopBar.TopBar(
                title = stringResource(R.string.global_position_title),
                onClick = { topMenuVisible = !topMenuVisible }
            )
        },
        floatingActionButton = {
            if (fabVisible) {
                // The FAB is extended only while the list is at its first item. It collapses once
                // the greeting scrolls out of view.
                IconFab(
                    extended = isAtTop.value,
                    icon = { Text(text = stringResource(R.string.global_position_fab_text)) },
                    iconRes = Drawables.optionsIcon,
                    onClick = { onCard(currentPage, cards, actionOptions, funnelsProductsUrls) }
                )
            }
        },
        backgroundColor = Color.White
    ) { contentPadding ->
        if (uiState is OfflineState) {
            // The dialog takes its arguments by position in the order retry callback, dismiss
            // callback, message, button, title. The title is passed last.
            val title = stringResource(R.string.error_dialog_title)
            val message = stringResource(R.string.error_dialog_message)
            val button = stringResource(R.string.error_dialog_button)
            // Retrying resends the intent stored in the offline state. Dismissing goes back to the
            // previous screen.
            ErrorDialog(
                { sendIntent(uiState.currentIntent) },
                { previousScreen() },
                message,
                button,
                title
            )
        }
        if (uiState is PaymentScreenState.LoadingState) {
            PaymentScreenLoading()
        }
        if (uiState is ErrorState) {
            // Hides the FAB for the blocked state. It stays hidden until a content state sets it
            // back.
            fabVisible = false
            GlobalPositionErrorScreen()
        }
        if (uiState is PaymentScreenState.ContentState) {
            fabVisible = true
            // These assignments copy content into remembered state. The copies outlive the content
            // state, so during a later loading state the FAB callback and the menu still see the
            // last cards, options and URLs. A null URL set falls back to a default instance.
            funnelsProductsUrls = uiState.funnelsProductsUrls ?: FunnelsProductsUrls()
            firstFinancialBanner = uiState.firstFinancialBanner
            secondFinancialBanner = uiState.secondFinancialBanner
            popupFinancialBanner = uiState.thirdFinancialBanner
            actionOptions = uiState.options
            val globalPosition = uiState.globalPosition
            // Selection follows the pager through onPageChange and is refreshed from the card at
            // the current page whenever new content arrives.
            if (cardSelected != globalPosition.cards.getOrNull(currentPage)) {
                // If the current page has no card, selection falls back to the first card. For
                // example, with `currentPage` 2 and a new list of two cards, `getOrNull(2)` is
                // null, so the first card is chosen. With an empty list, it becomes null and the
                // lines section is skipped.
                cardSelected = globalPosition.cards.getOrNull(currentPage) ?: globalPosition.cards.firstOrNull()
            }
            // The card list is replaced whenever a content state brings a different card list, so
            // cards, currentPage and the FAB callback use the latest list.
            if (cards != globalPosition.cards) {
                cards = globalPosition.cards
            }

            // Copied to a local val because a delegated `var` cannot be smart-cast to non-null
            // inside the dialog lambdas.
            val popupBanner = popupFinancialBanner
            if (popupBanner != null) {
                if (bannerDialogVisible) {
                    // Both dismiss paths only hide the dialog. `onClick` sends the banner intent
                    // but leaves the dialog visible.
                    FinancialBannerDialog(
                        banner = popupBanner,
                        onDismiss = {
                            bannerDialogVisible = false
                            println("Close banner")
                        },
                        onClick = { viewModel.onIntent(UiIntent.FinancialBannerIntent(popupBanner)) },
                        onClose = { _ ->
                            bannerDialogVisible = false
                            println("Close banner")
                        }
                    )
                }
            }

            // The bottom 80dp stay clear of the list so the floating action button covers no row.
            LazyColumn(
                modifier = Modifier.padding(contentPadding).padding(bottom = 80.dp),
                state = listState
            ) {
                // The greeting and the optional returned-amount banner share one item, so
                // `isAtTop` stays tied to this item whether or not the banner is present.
                item {
                    Greeting(globalPosition.name)
                    globalPosition.returnedAmount?.let { ReturnedAmountBanner(it) }
                }
                // The item is emitted only when the banner exists, which shifts the indices of the
                // items after it.
                firstFinancialBanner?.let { banner ->
                    item {
                        FinancialBannerView(banner = banner) {
                            viewModel.onIntent(UiIntent.FinancialBannerIntent(banner))
                        }
                    }
                }
                item {
                    // `onPageChange` updates the page and the selection together, so the lines
                    // section below follows the card in view.
                    CardsCarousel(
                        globalPosition = globalPosition,
                        onBundle = onBundle,
                        previousScreen = previousScreenMyZone,
                        currentPage = currentPage,
                        onPageChange = { page ->
                            currentPage = page
                            cardSelected = cards.getOrNull(page)
                        }
                    )
                }
                item {
                    // The pager state lives inside this item, and its page count comes from the
                    // selected card's line count.
                    cardSelected?.let { card ->
                        LinesSection(
                            lines = card.lines,
                            state = rememberPagerState { card.lines.size },
                            sendIntent = sendIntent
                        )
                    }
                }
                secondFinancialBanner?.let { banner ->
                    item {
                        FinancialBannerView(banner = banner) {
                            viewModel.onIntent(UiIntent.FinancialBannerIntent(banner))
                        }
                    }
                }
                // Pager state is remembered even for an empty list. `ReceiptsSection` then draws
                // nothing.
                item {
                    ReceiptsSection(
                        loans = globalPosition.loans,
                        state = rememberPagerState { globalPosition.loans.size }
                    )
                }
                item {
                    FinancingListContent(
                        financingList = globalPosition.financing,
                        state = rememberPagerState { globalPosition.financing.size }
                    )
                }
                // This spacer comes on top of the 80dp bottom padding on the list.
                item { spacerHeight(80) }
            }

            val menuVisible = topMenuVisible
            // The menu gets a parcel of the card at the current page, or null when the list is
            // empty or the page index is out of range.
            val cardParcel = cards.getOrNull(currentPage)?.toCardParcel()
            // The second callback navigates back first and then stops token expiration on the view
            // model.
            TopMenuSheet(
                { topMenuVisible = false },
                {
                    previousScreen()
                    viewModel.stopTokenExpiration()
                },
                onBundle,
                menuVisible,
                cardParcel
            )
        }
        // onBundle is called from an effect keyed on the state, so it runs once per AccessToken
        // state rather than on every recomposition.
        if (uiState is AccessToken) {
            // `CARD_ID` is null when no card is selected. `LOGGED` is always true here, unlike the
            // `OpenUrl` bundle, which has neither key.
            LaunchedEffect(uiState) {
                onBundle(
                    bundleOf(
                        "DESTINATION" to Destination.SfcWebViewScreen.route,
                        "PREVIOUS_SCREEN" to previousScreenMyZone,
                        "URL" to uiState.url,
                        "CARD_ID" to cardSelected?.id,
                        "LOGGED" to true
                    )
                )
            }
        }
    }

    // Runs once when the screen enters composition. Its coroutine is cancelled when the screen
    // leaves composition.
    LaunchedEffect(true) {
        viewModel.collectTokenExpiration()
    }
}

/**
 * Lays out credit lines as a horizontal pager with a page indicator below it. A single line fills
 * the width. With several lines, each card is capped at the screen width minus 70dp, and negative
 * page spacing pulls the next page closer by 50dp.
 */
@Composable private fun CardsPager(
    lines: List<LineOfCredit>,
    state: PagerState,
    sendIntent: (UiIntent) -> Unit
) {
    // Negative spacing is applied only when there is more than one page. A single page uses no
    // spacing.
    val pageSpacing = if (lines.size > 1) (-50).dp else 0.dp
    HorizontalPager(
        state = state,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        pageSpacing = pageSpacing,
        verticalAlignment = Alignment.Top
    ) { page ->
        val pageOffset: Dp = when {
            lines.size == 1 -> 0.dp
            page == lines.size - 1 -> 0.dp   // last card
            else -> 60.dp                    // all other cards
        }
        val line = lines[page]
        val cardView = line.toCardView()
        // `screenWidthDp` is the current configuration's width in dp as an integer, so it changes
        // on rotation.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val cardWidthModifier = if (lines.size == 1) {
            Modifier.fillMaxWidth()
        } else {
            // For example, a 360dp-wide screen caps each card at 290dp.
            Modifier.widthIn(max = (screenWidth - 70).dp)
        }
        Row(
            modifier = Modifier
                .padding(end = pageOffset)
                .then(cardWidthModifier),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            StyledCard(cornerStyle = CornerStyle.TOP_RIGHT) {
                CardContent(cardView, line, sendIntent)
            }
        }
    }

    // `currentPage` is zero-based and the indicator is one-based, so page 0 shows as 1. Unlike the
    // financing pager, this indicator is drawn even for a single line.
    PageIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        count = lines.size,
        current = state.currentPage + 1
    )
}

/**
 * Wraps the lines pager in a column with the lines background and a fixed title. It is drawn even
 * for an empty line list, in which case the pager has zero pages.
 */
@Composable private fun LinesSection(
    lines: List<LineOfCredit>,
    state: PagerState,
    sendIntent: (UiIntent) -> Unit
) {
    Column(
        Modifier.background(LinesBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        spacerHeight(8)
        Text(
            text = "Tus líneas",
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            color = LinesTitleColor,
            style = SectionTitleStyle
        )
        spacerHeight(20)
        CardsPager(lines = lines, state = state, sendIntent = sendIntent)
        spacerHeight(20)
    }
}

/**
 * Emits nothing when there are no loans, so the section takes no space in the list.
 */
@Composable private fun ReceiptsSection(
    loans: List<LoansFinancing>,
    state: PagerState
) {
    if (loans.isNotEmpty()) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            spacerHeight(30)
            Text(
                text = stringResource(R.string.loans_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = SectionTitleStyle
            )
            spacerHeight(18)
            ReceiptsPager(loans = loans, state = state)
            spacerHeight(20)
        }
    }
}

/**
 * Uses the same sizing and overlap rules as `CardsPager`, but fills the card through its header
 * and body slots from the mapped loan view. The indicator is always drawn.
 */
@Composable private fun ReceiptsPager(loans: List<LoansFinancing>, state: PagerState) {
    val pageSpacing = if (loans.size > 1) (-50).dp else 0.dp
    HorizontalPager(
        state = state,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        pageSpacing = pageSpacing
    ) { page ->
        val pageOffset: Dp = when {
            loans.size == 1 -> 0.dp
            page == loans.size - 1 -> 0.dp   // last card
            else -> 60.dp                    // all other cards
        }
        val payment = loans[page].toLoanFinancingView()
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val cardWidthModifier = if (loans.size == 1) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.widthIn(max = (screenWidth - 70).dp)
        }
        Row(
            modifier = Modifier
                .padding(end = pageOffset)
                .then(cardWidthModifier),
            horizontalArrangement = Arrangement.Start,
        ) {
            StyledCard(
                cornerStyle = CornerStyle.TOP_RIGHT,
                header = { CardTitleContent(payment) },
                body = { CardDetailContent(payment) }
            )
        }
    }

    PageIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        count = loans.size,
        current = state.currentPage + 1
    )
}

/**
 * The name passes through `capitalizeWords` first, so "hello WORLD" is shown as "Hello World"
 * inside the greeting template.
 */
@Composable private fun Greeting(name: String) {
    Text(
        text = "Hola ${capitalizeWords(name)},",
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        color = GreetingColor,
        style = GreetingStyle
    )
}

/**
 * The amount appears in the title and is also listed as the text to bold. Tapping does nothing,
 * and the close control is hidden.
 */
@Composable private fun ReturnedAmountBanner(amount: String) {
    StatusBanner(
        properties = TitledCard(
            titleText = "Tienes recibos devueltos por un importe de $amount",
            boldText = listOf(amount),
            titleIcon = Drawables.infoIcon,
            onClick = {}
        ),
        showClose = false,
        status = ResultStatus.INFO
    )
}

/**
 * Emits nothing for an empty list. Otherwise it shows a title and the financing pager, with
 * tighter spacing than the loans section.
 */
@Composable private fun FinancingListContent(
    financingList: List<LoansFinancing>,
    state: PagerState
) {
    if (financingList.isNotEmpty()) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            spacerHeight(10)
            Text(
                text = stringResource(R.string.financing_title),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                style = SectionTitleStyle
            )
            spacerHeight(10)
            FinancingListPager(financingList = financingList, state = state)
            spacerHeight(8)
        }
    }
}

/**
 * Shares the sizing and overlap rules of the other two pagers. Each page maps its entry to a view
 * for the header and body slots.
 */
@Composable private fun FinancingListPager(financingList: List<LoansFinancing>, state: PagerState) {
    val pageSpacing = if (financingList.size > 1) (-50).dp else 0.dp
    HorizontalPager(
        state = state,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp),
        pageSpacing = pageSpacing
    ) { page ->
        val pageOffset: Dp = when {
            financingList.size == 1 -> 0.dp
            page == financingList.size - 1 -> 0.dp   // last card
            else -> 60.dp                            // all other cards
        }
        val payment = financingList[page].toLoanFinancingView()
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val cardWidthModifier = if (financingList.size == 1) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.widthIn(max = (screenWidth - 70).dp)
        }
        Row(
            modifier = Modifier
                .padding(end = pageOffset)
                .then(cardWidthModifier),
            horizontalArrangement = Arrangement.Start,
        ) {
            StyledCard(
                cornerStyle = CornerStyle.TOP_RIGHT,
                header = { CardTitleContent(payment) },
                body = { CardDetailContent(payment) }
            )
        }
    }

    // The indicator is only shown when there is more than one page
    if (financingList.size > 1) {
        PageIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            count = financingList.size,
            current = state.currentPage + 1
        )
    }
}

/**
 * Lowercases the whole string with the root locale, so case mapping does not depend on the device
 * language. It then uppercases the first character of each space-separated word. A space is
 * appended after every token, including empty ones, so runs of inner spaces are kept, and `trim`
 * removes only the ends. For example, "a  B" splits into "a", "", "b" and returns "A  B". An empty
 * input returns an empty string.
 */
fun capitalizeWords(str: String): String {
    val builder = StringBuilder()
    for (word in str.lowercase(Locale.ROOT).split(" ")) {
        if (word != "") {
            // `uppercase` on a one-character string can return more than one character, so this
            // may lengthen the word.
            builder.append(word[0].toString().uppercase(Locale.ROOT))
            builder.append(word.substring(1))
        }
        builder.append(" ")
    }
    return builder.toString().trim()
}
