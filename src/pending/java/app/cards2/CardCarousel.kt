/*
 * Renders the extracts screen for a list of cards and drives it from the view model's state.
 * ExtractsScreen sends the starting position, then ExtractsContent reacts to each CardState
 * variant: it shows a dialog, keeps the loaded extracts, shares a ready file or routes a download
 * through a storage-permission check. The selected page lives in currentPage. Changing it, from
 * the card pager or from a SelectedPositionState, reloads that card's extracts through
 * LoadCardIntent. Extracts are grouped by year, one year is shown at a time through YearPicker,
 * and each period's share button asks the view model to download or open that period's link.
 */
package app.cards2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ExtractsHistoryDirections
import app.card2.Card as Card2
import resources.DrawableRes2
import app.ui.components.AppTopBar
import app.ui.components.MenuScreen
import app.ui.components.cardDetails
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ActionButton
import app.ui3.ActionItem
import app.ui3.DropdownProperties
import app.ui3.MessageDialog
import app.ui3.SelectDropdown
import app.ui3.Spacers
import dialog.GoToHomeDialog
import extract.ExtractHistoryByYear
import extract.ExtractPeriod

/**
 * index is the card position to show first and must be a valid index into cardList, because
 * ExtractsContent reads cardList[currentPage] to load extracts and to fill the menu sheet.
 */
@Composable
fun ExtractsScreen(
    cardList: List<Card2>,
    index: Int,
    cardViewModel: CardViewModel = hiltViewModel()
) {
    // Keyed on Unit, so the starting position is sent to the view model once when the screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        cardViewModel.processIntent(CardIntent.SelectPositionIntent(index))
    }
    ExtractsContent(cardList, index)
}

/**
 * Frames one period's summary row with 8dp of space above and below, and passes the row's link
 * straight through to onClickShare.
 */
@Composable
private fun CardItem(data: ExtractPeriod, onClickShare: (String) -> Unit) {
    Spacers.spacerHeight(8)
    MonthSummaryRow(link = data.link, month = data.currentMonth, rangeDate = data.rangeDate, onClickShare = {
        onClickShare.invoke(it)
    })
    Spacers.spacerHeight(8)
}

/**
 * Dropdown of year labels that keeps its own selected position, starting at 0, and reports each
 * newly picked position to onClickItem; the caller maps that position back to its own list.
 */
@Composable
private fun YearPicker(
    yearsList: List<String>,
    onClickItem: (position: Int) -> Unit
) {
    // Remembered without a key, so the chosen position survives recompositions of the picker.
    var yearPosition by remember { mutableStateOf(0) }
    Box(
        modifier = Modifier.padding(
            start = 12.dp, end = 12.dp, top = 0.dp,
            bottom = 8.dp
        )
    ) {
        SelectDropdown(
            Modifier
                .background(Color.White)
                .shadow(4.dp),
            DropdownProperties(),
            yearsList,
            yearPosition
        ) { position ->
            yearPosition = position
            onClickItem.invoke(yearPosition)
        }
    }
}

/**
 * White card with the month name and its date range on one line and a share button below; the
 * button passes link, not the month, to onClickShare.
 */
@Composable
private fun MonthSummaryRow(
    link: String,
    month: String,
    rangeDate: String,
    onClickShare: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Icon(
                painter = painterResource(id = DrawableRes2.iconMonth),
                contentDescription = "IconMonth",
                tint = Color.Black
            )
            Spacers.spacerWidth(8)
            // Weights 2f and 3f split the space left after the icon and spacers in a 2:3 ratio;
            // for example, 100dp left gives 40dp to the month and 60dp to the range. maxLines = 1
            // keeps the month on one line.
            Text(
                text = month,
                modifier = Modifier
                    .weight(2f),
                fontSize = 20.sp,
                maxLines = 1,
                style = AppTypography.getCaptionStyle()
            )
            Spacers.spacerWidth(6)
            Text(
                text = rangeDate,
                modifier = Modifier
                    .weight(3f),
                fontSize = 12.sp,
                textAlign = TextAlign.End, style = AppTypography.getBaseTextStyle()
            )
        }
        Spacers.spacerHeight(24)
        ActionItem(
            ActionButton(
                text = stringResource(ResourceIds.shareLabel),
                rightIcon = DrawableRes2.shareIcon,
                onClick = { onClickShare.invoke(link) }
            )
        )
    }
}

/**
 * Holds the screen's local state and checks cardViewModel.state on every recomposition, with one
 * branch per state variant it handles.
 */
@Composable
private fun ExtractsContent(
    cardList: List<Card2>,
    index: Int,
    cardViewModel: CardViewModel = hiltViewModel()
) {
    var topMenuVisible: Boolean by remember { mutableStateOf(false) }
    // Starts at the caller's index; it decides which card is loaded and which card the menu sheet
    // and the settings navigation receive.
    var currentPage: Int by remember { mutableStateOf(index) }
    // Remembered, so the loaded years stay on screen after the view model moves on from
    // ExtractsLoadedState, for example to LoadingState or FileReadyState.
    var yearList: List<ExtractHistoryByYear> by remember { mutableStateOf(emptyList()) }

    if (cardViewModel.state is CardState.SelectedPositionState) {
        val selectedState = cardViewModel.state as CardState.SelectedPositionState
        // Keyed on Unit, so the position is copied into currentPage once each time this branch
        // enters composition; later recompositions in the same state do not overwrite a page
        // picked in the pager.
        LaunchedEffect(Unit) {
            currentPage = selectedState.position
        }
    }
    // Restarts whenever currentPage changes: it records the position in the view model and loads
    // extracts for the card there. For example, moving from page 0 to page 1 loads cardList[1].id.
    // Throws if currentPage is outside cardList.
    LaunchedEffect(currentPage) {
        cardViewModel.processIntent(CardIntent.SelectPositionIntent(currentPage))
        cardViewModel.processIntent(CardIntent.LoadCardIntent(cardList[currentPage].id))
    }

    // Shown only while the state is LoadingState; it leaves composition on the first recomposition
    // with another state.
    if (cardViewModel.state is CardState.LoadingState) {
        MessageDialog(
        )
    }

    // The year item below reads yearList, not the view model state, which is why the extracts are
    // copied here.
    if (cardViewModel.state is CardState.ExtractsLoadedState) {
        yearList = (cardViewModel.state as CardState.ExtractsLoadedState).extracts
    }

    // Opens the share chooser with the file's Uri, then dispatches DismissIntent so the view model
    // can leave FileReadyState.
    if (cardViewModel.state is CardState.FileReadyState) {
        val context = LocalContext.current
        shareFile(context, (cardViewModel.state as CardState.FileReadyState).uri)
        cardViewModel.processIntent(CardIntent.DismissIntent)
    }
    if (cardViewModel.state is CardState.ErrorState) {
        val errorState = cardViewModel.state as CardState.ErrorState
        // The first button dispatches the intent stored in the error state again, repeating the
        // failed action; dismissing navigates back instead.
        GoToHomeDialog(
            textButtonFirst = "Ir a extractos",
            onClickGoToHome = {
                cardViewModel.processIntent(errorState.currentIntent)
            },
            onDismiss = { ExtractsHistoryDirections.navigateToBack() },
        )
    }
    // If the storage permission is already granted, the url is downloaded at once; otherwise it is
    // passed on as ViewExtractIntent, and if the view model answers with ViewExtractState, the
    // permission request below runs.
    if (cardViewModel.state is CardState.OpenUrlState) {
        if (ContextCompat.checkSelfPermission(
                LocalContext.current, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            cardViewModel.processIntent(CardIntent.DownloadExtractIntent((cardViewModel.state as CardState.OpenUrlState).url))
        } else cardViewModel.processIntent(CardIntent.ViewExtractIntent((cardViewModel.state as CardState.OpenUrlState).url))
    }

    if (cardViewModel.state is CardState.ViewExtractState) {
        val viewExtractState = cardViewModel.state as CardState.ViewExtractState
        // The launcher exists only while the state is ViewExtractState. The effect is keyed on the
        // url, so the permission request is launched once per extract. If the permission is
        // denied, nothing is dispatched.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                cardViewModel.processIntent(CardIntent.DownloadExtractIntent(viewExtractState.url))
            }
        }
        LaunchedEffect(viewExtractState.url) {
            launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
    // The top bar's action toggles topMenuVisible, which shows or hides the MenuSheet for the
    // current card.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar.TopBar(
                stringResource(ResourceIds.extractsTitle)
            ) { topMenuVisible = !topMenuVisible }
        },
        backgroundColor = AppColors.getColor13(),
        content = { paddingValue ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValue)
                    .background(AppColors.getColor22()),
                content = {
                    if (cardViewModel.state is CardState.IdleState)
                        item(content = AppRoutes.ButtonContent.itemContent())

                    item {
                        // A pager click only sets currentPage; the effect keyed on currentPage
                        // then reloads extracts for that card.
                        cardDetails(
                            cardList = cardList,
                            title = stringResource(ResourceIds.cardDetailsTitle),
                            backgroundColor = Color.White.value.toLong(),
                            showShadow = false,
                            onClickViewConfigCards = {
                                ExtractsHistoryDirections.navigateToCardSettingsScreen(
                                    cardList[currentPage]
                                )
                            },
                            onClickPagerItem = { position ->
                                currentPage = position
                            }
                        )
                        Spacers.spacerHeight(24)
                    }
                    if (yearList.isNotEmpty())
                        item {
                            // The initial year is captured when this item enters composition and
                            // again whenever yearList changes, which resets the selection.
                            var historyPerYear by remember(yearList) { mutableStateOf(yearList.first()) }
                            // The picker appears only with two or more years. The picked position
                            // indexes yearList directly, which works because getYearList keeps the
                            // order and size of yearList.
                            if (yearList.size != 1) {
                                YearPicker(
                                    getYearList(yearList)
                                ) { year ->
                                    historyPerYear = yearList[year]
                                }
                            }
                                Column(
                                    modifier = Modifier
                                        .background(AppColors.getColor22())
                                        .padding(8.dp),
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // One CardItem per period of the selected year, in the order
                                    // the year's extract list holds them.
                                    for (item in historyPerYear.extract)
                                        CardItem(data = item) { link ->
                                            // Above Android 9 the file is downloaded directly; older versions check the storage permission first
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                                cardViewModel.processIntent(
                                                    CardIntent.DownloadExtractIntent(
                                                        link
                                                    )
                                                )
                                            else
                                                cardViewModel.processIntent(
                                                    CardIntent.OpenUrlIntent(
                                                        link
                                                    )
                                                )
                                        }
                                }
                        }
                })
            MenuScreen.MenuSheet(
                onDismiss = { topMenuVisible = false },
                isVisible = topMenuVisible,
                card = cardList[currentPage],
                name = "Extractos"
            )
        }
    )
}

/**
 * Maps each year entry to its label in the same order and count, so a position in the result is
 * also a position in the input.
 */
fun getYearList(list: List<ExtractHistoryByYear>): List<String> {
    return list.map { it.year }
}

/**
 * Sends the Uri as EXTRA_STREAM of an ACTION_SEND intent wrapped in a chooser, so the user picks
 * the receiving app each time.
 */
private fun shareFile(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "*/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    context.startActivity(Intent.createChooser(intent, "Compartir"))
}
