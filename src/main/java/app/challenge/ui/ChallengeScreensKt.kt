/*
 * Renders the step-counting challenge screen and connects its buttons and bottom sheets to a
 * Hilt-provided PathViewModel. ChallengeRoute sends four intents once on entry and shows a loading
 * dialog while the state says loading. Otherwise it passes the state fields down to
 * ChallengeScreenContent, which shares them among a status card, an exchange card, a profile card
 * and a clickable info card. Taps travel back up as callbacks that become view-model intents. The
 * view model replies with one-off RedeemEvents that ChallengeRoute turns into bottom-sheet shows,
 * navigation or analytics calls. Eight hidden sheet states live in ChallengeRoute, and each sheet
 * composable at its end is bound to exactly one of them.
 */
package app.challenge.ui

import analytics8.PelrevanRoute as AlertType
import analytics8.PelrevanAnalytics
import android.annotation.SuppressLint
import android.text.Html
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import app.ui3.CustomButton as AppButton
import app.ui3.Tier as ButtonLevel
import app.ui3.ButtonProperties
import app.ui3.Spacers.spacerWidth as HorizontalSpacer
import app.ui3.MessageDialog
import app.ui3.Toggle as SideToggle
import app.ui3.Spacers.spacerHeight as VerticalSpacer
import com.vellarix.crfmobile.R
import ui.toAnnotatedString
import kotlinx.coroutines.launch
import app.content.InfoCard
import app.navigation5.Route
import app.lanririo.ShowChallengeSheet
import app.lanririo.ShowLanriRioSheet as ShowChequePasoSheet
import app.lanririo.ShowChequeSheet
import app.lanririo.showRedeemSheet
import app.lanririo.showSheet
import com.vellarix.crfmobile.R as SharedR
import app.theme2.AppTypography.bodyLarge
import app.theme2.AppTypography.bodyMedium
import app.theme2.AppTypography.bodySmall
import app.theme3.gold2
import app.theme3.ivory
import app.theme2.AppTypography.titleMedium
import app.progress.milestone.ProgressDefaults
import app.util.findActivity

/**
 * Entry composable for the challenge destination: owns every sheet state and the two remembered
 * values the sheets display, and is the only place where callbacks become ChallengeIntents and
 * RedeemEvents become UI actions.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun ChallengeRoute(navigator: NavController, viewModel: PathViewModel = hiltViewModel()) {
    // Every field handed to the content and the sheets below is read from this snapshot each time
    // the route recomposes.
    val uiState = viewModel.state
    // Click callbacks and event handlers are not coroutines, so the suspending show() calls on the
    // sheet states are launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // All eight sheet states start hidden and skip the half-expanded stop, so show() opens them
    // fully. This one backs the redeem-failure sheet, which is filled from itemToDisplay.
    val redeemSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    // Backs the instructions sheet, opened by RedeemEvent.ShowInstructionsModal.
    val challengeSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the start sheet, opened only when startPathIfNew returns false; that sheet's start
    // button sends StartCountStepsClickedIntent.
    val lanriRioSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the sheet with the generic error message, built further down.
    val lanriRioErrorState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the finish-success sheet, opened by ShowSuccessFinishModal, which shows the steps and
    // time done from the state.
    val lanriRioSuccessState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the error sheet for a failed start of counting, opened by ShowErrorInitModal.
    val errorInitSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the error sheet for a failed finish of counting, opened by ShowErrorFinishModal.
    val errorFinishSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Backs the redeem-success sheet, which shows stringToDisplay rather than a state field.
    val redeemSuccessState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // The Unit key makes this block run once when the route enters composition, not on
    // recompositions; the four intents are dispatched one after another in this order from the
    // same coroutine.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(ChallengeIntent.GetGeofence)
        viewModel.handleIntent(ChallengeIntent.GetProfileIntent)
        viewModel.handleIntent(ChallengeIntent.GetChallengeIntent)
        viewModel.handleIntent(ChallengeIntent.HasTimeLimitExceededChallengeIntent)
    }

    // System back always navigates to the home route instead of popping the back stack, the same
    // target as the top bar's back arrow.
    BackHandler(enabled = true) { navigator.navigate(Route.HomeRoute.route) }

    // While loading, only the dialog is composed in place of the content; the sheets further down
    // are composed either way, so events can still open them.
    if (uiState.loading) {
        MessageDialog()
    } else {
        // Arguments are positional and must follow ChallengeScreenContent's parameter order: for
        // example uiState.geolocation fills isGeolocation and uiState.monthLimit fills
        // isMonthLimit, so adding a field means changing both lists in the same place.
        ChallengeScreenContent(
            uiState.imageHeader,
            uiState.geolocation,
            uiState.store,
            uiState.isTimeOverpassed,
            uiState.isCountingSteps,
            uiState.stepsForExchange,
            uiState.steps,
            uiState.moneyExchange,
            uiState.moneyForExchange,
            uiState.equivalenceSteps,
            uiState.equivalenceMoney,
            uiState.weeklySpent,
            uiState.monthLimit,
            uiState.todaySteps,
            uiState.todayMinutes,
            uiState.limitTodayMinutes,
            uiState.totalSteps,
            uiState.totalKms,
            uiState.position,
            uiState.totalUsers,
            uiState.buttonStartCountEnabled,
            uiState.buttonExchangeStepsEnabled,
            onBackClick = { navigator.navigate(Route.HomeRoute.route) },
            onClickStartCounting = {
                if (!viewModel.startPathIfNew()) {
                    // Only a false result from startPathIfNew opens the start sheet; on true this
                    // click does nothing more here.
                    coroutineScope.launch {
                        lanriRioSheetState.show()
                    }
                }
            },
            onClickStopCounting = { viewModel.handleIntent(ChallengeIntent.FinishCountStepsClickedIntent) },
            onClickMoreInfo = { viewModel.handleIntent(ChallengeIntent.GetCheckStepInstructionsIntent) },
            onClickExchangeSteps = { viewModel.handleIntent(ChallengeIntent.ExchangeStepsClickedIntent) },
            onClickCard = { viewModel.handleIntent(ChallengeIntent.GetOnboardingInfoIntent) }
        )
    }

    // Steps text for the redeem-success sheet; stays "0" until the first ShowSuccessRedeemModal
    // and is remembered across recompositions.
    var stringToDisplay by remember { mutableStateOf("0") }
    // Replaced on each ShowFailureRedeemModal with the event's title, subtitle list and image.
    var itemToDisplay by remember { mutableStateOf(InfoCard("", listOf(""), "")) }

    // Null events are ignored. Each remaining event type leads to exactly one action: a sheet
    // show, a navigation, or an analytics call.
    ViewModelEventHost(viewModel) { event ->
        if (event == null) return@ViewModelEventHost
        // Sheet events launch coroutines because show() suspends; navigation and the analytics
        // call run directly in the handler.
        when (event) {
            is RedeemEvent.ShowInstructionsModal -> coroutineScope.launch { challengeSheetState.show() }
            is RedeemEvent.ShowSuccessFinishModal -> coroutineScope.launch { lanriRioSuccessState.show() }
            is RedeemEvent.ShowErrorInitModal -> coroutineScope.launch { errorInitSheetState.show() }
            is RedeemEvent.ShowErrorFinishModal -> coroutineScope.launch { errorFinishSheetState.show() }
            is RedeemEvent.ShowSuccessRedeemModal -> coroutineScope.launch {
                // The value is set before show() suspends, so the sheet recomposes with the new
                // steps and does not open showing the previous value.
                stringToDisplay = event.steps
                redeemSuccessState.show()
            }
            is RedeemEvent.NavigateToOnboarding -> navigator.navigate(
                Route.OnBoardingRoute.createRoute(
                    type = "Challenge",
                    idUser = event.profileId,
                    idChallenge = event.challengeId,
                    navHomeScreen = false,
                    addChallenge = event.addChallenge
                )
            )
            is RedeemEvent.ShowErrorCodeAnalytics -> ShowErrorCode(event.code)
            is RedeemEvent.ShowFailureRedeemModal -> coroutineScope.launch {
                // As with the success sheet, the item is replaced before showing, so the sheet
                // opens with this event's texts and not the previous failure.
                itemToDisplay = InfoCard(event.title, event.subtitle, event.image)
                redeemSheetState.show()
            }
        }
    }

    // Always composed but stays hidden until challengeSheetState is shown; its title and list of
    // texts come from the instruction fields of the state.
    ShowChallengeSheet(
        sheetState = challengeSheetState,
        challengeName = "Lanririo",
        title = uiState.instructionsTitle,
        subtitleTextList = uiState.instructions
    )

    // The subtitle is the store field, which can be null; the start button hands control back to
    // the view model with StartCountStepsClickedIntent.
    ShowChequePasoSheet(
        sheetState = lanriRioSheetState,
        title = "LanriRio",
        image = uiState.imageInitPath,
        subtitle = uiState.store,
        onClickStart = { viewModel.handleIntent(ChallengeIntent.StartCountStepsClickedIntent) }
    )

    // Shows the steps and minutes done for the finished path together with the finish image from
    // the state.
    ShowChequeSheet(
        sheetState = lanriRioSuccessState,
        steps = uiState.challengeStepsDone,
        minutes = uiState.challengeTimeDone,
        image = uiState.imageFinishPath
    )

    // The three error sheets share the same title and button texts and differ only in their
    // message resource.
    showSheet(
        sheetState = lanriRioErrorState,
        title = stringResource(R.string.error_title),
        text = stringResource(R.string.error_generic_message),
        buttonText = stringResource(R.string.error_button),
    )

    // Message for a failure while starting to count.
    showSheet(
        sheetState = errorInitSheetState,
        title = stringResource(R.string.error_title),
        text = stringResource(R.string.error_start_counting_message),
        buttonText = stringResource(R.string.error_button),
    )

    // Message for a failure while finishing the count.
    showSheet(
        sheetState = errorFinishSheetState,
        title = stringResource(R.string.error_title),
        text = stringResource(R.string.error_finish_counting_message),
        buttonText = stringResource(R.string.error_button)
    )

    // The failure sheet shows the item's title, first text and image. texts[0] throws if the
    // item carries an empty list, so itemToDisplay starts with a one-element list.
    showSheet(
        sheetState = redeemSheetState,
        imageUrl = itemToDisplay.image,
        text = itemToDisplay.texts[0],
        title = itemToDisplay.title,
        useAltImage = true
    )

    // Steps come from stringToDisplay, set by the last ShowSuccessRedeemModal, while the image is
    // read from the state.
    showRedeemSheet(
        sheetState = redeemSuccessState,
        steps = stringToDisplay,
        image = uiState.imageSwap
    )
}

/**
 * Stateless layout for the screen apart from the scroll and toggle state kept below. The header
 * image and the status card sit outside the scrolling column, so they stay fixed while the
 * exchange, profile and info cards scroll.
 */
@Composable
private fun ChallengeScreenContent(
    imageHeader: String,
    isGeolocation: Boolean = false,
    store: String? = null,
    isTimeOverpassed: Boolean = false,
    isCountingSteps: Boolean = false,
    stepsForExchange: String,
    steps: String,
    moneyExchange: String,
    moneyForExchange: String,
    equivalenceSteps: String,
    equivalenceMoney: String,
    weeklySpent: Boolean = false,
    isMonthLimit: Boolean = false,
    todaySteps: String,
    todayMinutes: String,
    limitTodayMinutes: String,
    totalSteps: String,
    totalKms: String,
    position: Int,
    totalUsers: Int,
    isButtonStartCountEnabled: Boolean,
    isButtonExchangeStepsEnabled: Boolean,
    onBackClick: () -> Unit = {},
    onClickStartCounting: () -> Unit = {},
    onClickStopCounting: () -> Unit = {},
    onClickMoreInfo: () -> Unit = {},
    onClickExchangeSteps: () -> Unit = {},
    onClickCard: () -> Unit = {}
) {
    Scaffold(
        topBar = {
            TopBar(
                stringResource(R.string.challenge_title),
                Icons.Filled.ArrowBack,
                onNavigate = { onBackClick() }
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // The header is cropped to fill a 120 dp strip across the full width, whatever the
            // image's own proportions.
            AsyncImage(
                model = imageHeader,
                contentDescription = "header",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
                contentScale = ContentScale.Crop
            )
            Column {
                // Kept above the scroll container, so the start and stop button stays visible
                // however far the cards below are scrolled.
                ShowStatusCard(
                    isGeolocation,
                    store,
                    isTimeOverpassed,
                    isCountingSteps,
                    isButtonStartCountEnabled,
                    onClickStartCounting,
                    onClickStopCounting
                )
                // Only this inner column scrolls. The 10 dp top padding separates it from the
                // status card's rounded bottom.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = 10.dp)
                ) {
                    ShowExchangeCard(
                        stepsForExchange,
                        moneyForExchange,
                        steps,
                        moneyExchange,
                        equivalenceSteps,
                        equivalenceMoney,
                        weeklySpent,
                        isMonthLimit,
                        todaySteps,
                        todayMinutes,
                        limitTodayMinutes,
                        totalSteps,
                        totalKms,
                        isButtonExchangeStepsEnabled,
                        onClickMoreInfo,
                        onClickExchangeSteps
                    )
                    // Ranking line built from the user's position and the total number of users,
                    // both passed straight through from the state.
                    ProfileCard(
                        position,
                        totalUsers,
                        null,
                        Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    )
                    // Tapping the card reaches ChallengeRoute, which turns it into
                    // GetOnboardingInfoIntent and may then navigate to onboarding through
                    // NavigateToOnboarding.
                    ShowClickableCard(onClickCard = { onClickCard() })
                }
            }
        }
    }
}

/**
 * Full-width card with a single title row; the whole card surface, padding excluded, reacts to
 * taps.
 */
@Composable
private fun ShowClickableCard(onClickCard: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .background(Color.White)
            .clickable { onClickCard() },
        shape = RoundedCornerShape(4.dp),
        elevation = 8.dp,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.onboarding_info_card), style = titleMedium)
        }
    }
}

/**
 * Top status card: a location or time indicator, and one button that either starts or stops
 * counting.
 */
@Composable
private fun ShowStatusCard(
    isGeolocation: Boolean = false,
    store: String? = null,
    isTimeOverpassed: Boolean = false,
    isCountingSteps: Boolean = false,
    isButtonStartCountEnabled: Boolean = false,
    onClickStartCounting: () -> Unit,
    onClickStopCounting: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 16.dp,
            bottomStart = 16.dp
        ),
        elevation = 8.dp
    ) {
        Column {
            VerticalSpacer(20)
            // The location row with the store text appears only when the user is geolocated and
            // the time is not over. For example, geolocated true with isTimeOverpassed true falls
            // to the else branch and shows the time icon.
            if (isGeolocation && !isTimeOverpassed) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(R.drawable.ic_location),
                        contentDescription = "",
                        tint = gold2
                    )
                    HorizontalSpacer(4)
                    // A null store becomes an empty string before formatting; the formatted
                    // resource is parsed as HTML and converted to an AnnotatedString so Compose
                    // Text can render its styling.
                    val explanationText = Html.fromHtml(
                        stringResource(R.string.geolocated_store_text, store ?: ""),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    Text(
                        explanationText.toAnnotatedString(),
                        modifier = Modifier.padding(start = 4.dp),
                        // Ivory on the card's white could not be read: the icon's gold.
                        color = gold2,
                        style = bodyLarge,
                    )
                }
            } else {
                // Reached when the user is not geolocated or the time is over; the icon's own
                // colors are kept because the tint is Unspecified.
                Card(
                    modifier = Modifier.padding(horizontal = 60.dp),
                    shape = CircleShape,
                ) {
                    // Shows whether the counting time is over or the location is still missing
                    Icon(
                        painterResource(
                            if (isTimeOverpassed) R.drawable.ic_time_overpassed else R.drawable.ic_location
                        ),
                        "",
                        tint = Color.Unspecified
                    )
                }
            }
            VerticalSpacer(12)
            // One button serves both actions: isCountingSteps picks the label, the icon and the
            // callback, while enabled is a separate flag that disables start and stop alike.
            val buttonText = if (isCountingSteps) {
                stringResource(R.string.stop_counting)
            } else {
                stringResource(R.string.start_counting)
            }
            AppButton(
                ButtonProperties(
                    text = buttonText,
                    rightIcon = if (isCountingSteps) R.drawable.ic_stop else R.drawable.ic_play,
                    level = ButtonLevel.L1,
                    enabled = isButtonStartCountEnabled,
                    onClick = {
                        if (isCountingSteps) {
                            onClickStopCounting()
                        } else {
                            onClickStartCounting()
                        }
                    }
                ),
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
            )
            VerticalSpacer(12)
        }
    }
}

/**
 * Card for exchanging steps for money, followed by a Today and Total toggle that switches which
 * daily or overall figures appear below it.
 */
@Composable
private fun ShowExchangeCard(
    stepsForExchange: String,
    moneyForExchange: String,
    steps: String,
    moneyExchanged: String,
    equivalenceSteps: String,
    equivalenceMoney: String,
    weeklySpent: Boolean,
    isMonthLimit: Boolean,
    todaySteps: String,
    todayMinutes: String,
    limitTodayMinutes: String,
    totalSteps: String,
    totalKms: String,
    isButtonExchangeStepsEnabled: Boolean,
    onClickMoreInfo: () -> Unit,
    onClickExchangeSteps: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(Color.White),
        shape = RoundedCornerShape(4.dp),
        elevation = 8.dp
    ) {
        Column {
            VerticalSpacer(20)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp)
                    .background(ProgressDefaults.getLightBackgroundColor()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VerticalSpacer(8)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.ic_steps), "", tint = gold2)
                    HorizontalSpacer(8)
                    Text(stringResource(R.string.exchange_title), style = titleMedium)
                }
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 10.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(stepsForExchange, color = gold2, style = titleMedium)
                        Text(stringResource(R.string.steps_label), style = bodySmall)
                    }
                    Spacer(Modifier.weight(1f))
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The euro sign is appended after the money value. For example, steps
                        // "3000" and moneyExchanged "1.50" give "3000 / 1.50 €".
                        Text("$steps / $moneyExchanged \u20ac", color = gold2, style = titleMedium)
                        Text(stringResource(R.string.money_label), style = bodySmall)
                    }
                }
                Card(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, bottom = 4.dp)
                        .fillMaxWidth()
                        .background(Color.White),
                    shape = RoundedCornerShape(5.dp)
                ) {
                    // The whole row is clickable and calls onClickMoreInfo, which ChallengeRoute
                    // maps to GetCheckStepInstructionsIntent.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClickMoreInfo() }
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            // Shows the exchange rate on the first line and the equivalence on the
                            // second. For example, "1000" and "0.50" render as "1000 = 0.50 €".
                            Text("$stepsForExchange = $moneyForExchange \u20ac", style = bodyMedium)
                            Text("$equivalenceSteps = $equivalenceMoney \u20ac", style = bodySmall)
                        }
                    }
                }
                VerticalSpacer(12)
                // The warning appears when either limit is reached. If both are true, the weekly
                // title wins, and only the weekly case adds a description line.
                if (weeklySpent || isMonthLimit) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Row {
                            Icon(
                                painterResource(SharedR.drawable.ds_warning),
                                "",
                                modifier = Modifier.padding(start = 4.dp),
                                tint = Color.Unspecified
                            )
                            HorizontalSpacer(4)
                            val limitText = if (weeklySpent) {
                                stringResource(R.string.weekly_limit_title)
                            } else {
                                stringResource(R.string.monthly_limit_title)
                            }
                            Text(limitText, style = bodyMedium)
                        }
                        if (weeklySpent) {
                            Text(
                                stringResource(R.string.weekly_limit_description),
                                modifier = Modifier.padding(horizontal = 20.dp),
                                textAlign = TextAlign.Center,
                                style = bodySmall
                            )
                        }
                    }
                }
                VerticalSpacer(12)
                AppButton(
                    ButtonProperties(
                        text = stringResource(R.string.exchange_steps),
                        level = ButtonLevel.L1,
                        enabled = isButtonExchangeStepsEnabled,
                        onClick = { onClickExchangeSteps() }
                    ),
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp)
                )
                VerticalSpacer(16)
            }
            // Local tab selection: "left" shows today's figures and "right" the totals. It is
            // remembered only while this card stays in composition and starts as "left".
            var dataSideSelected by remember { mutableStateOf("left") }
            VerticalSpacer(8)
            SideToggle(
                Modifier
                    .padding(horizontal = 40.dp)
                    .fillMaxWidth(),
                stringResource(R.string.today_tab),
                stringResource(R.string.total_tab),
                { dataSideSelected = "left" },
                { dataSideSelected = "right" }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 70.dp, vertical = 16.dp)
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Left shows todaySteps and right shows totalSteps, with the matching label
                    // below the number.
                    Text(
                        if (dataSideSelected == "left") todaySteps else totalSteps,
                        style = titleMedium
                    )
                    val stepsLabel = if (dataSideSelected == "left") {
                        stringResource(R.string.today_steps_label)
                    } else {
                        stringResource(R.string.total_steps_label)
                    }
                    Text(stepsLabel, style = bodySmall)
                }
                Spacer(Modifier.weight(1f))
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Left combines minutes with their daily limit, for example "12" and "30" give
                    // "12 / 30", while right shows totalKms alone.
                    Text(
                        if (dataSideSelected == "left") "$todayMinutes / $limitTodayMinutes" else totalKms,
                        style = titleMedium
                    )
                    val secondLabel = if (dataSideSelected == "left") {
                        stringResource(R.string.today_minutes_label)
                    } else {
                        stringResource(R.string.total_kms_label)
                    }
                    Text(secondLabel, style = bodySmall)
                }
            }
        }
    }
}

/**
 * Composable only because it reads LocalContext to reach the hosting activity, which it then
 * passes to the analytics route event.
 */
@Composable
fun ShowErrorCode(errorCode: String) {
    val activity = LocalContext.current.findActivity()
    // Matches exact strings. 491 and 493 both send LIMIT_EXCEEDED, and 494 and 495 both send
    // CHALLENGE_NOT_FOUND. Any code outside 491 to 497 sends nothing.
    when (errorCode) {
        "491" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.LIMIT_EXCEEDED)
        "492" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.INSUFFICIENT_POINTS)
        "493" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.LIMIT_EXCEEDED)
        "494" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.CHALLENGE_NOT_FOUND)
        "495" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.CHALLENGE_NOT_FOUND)
        "496" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.ERROR_WITHOUT_STEPS)
        "497" -> PelrevanAnalytics.sendRouteEvent(activity, AlertType.TECHNICAL_ERROR)
    }
}
