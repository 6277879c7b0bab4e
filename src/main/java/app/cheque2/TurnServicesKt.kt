package app.cheque2

import android.app.Activity
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.RoundedCard as C4Card
import app.ui3.CustomButton
import app.ui3.MessageDialog
import app.ui3.Tier
import app.ui5.ViewModelEventHost
import analytics2.AnalyticsTracker
import analytics3.StoreTurnEvent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.turn.Service
import app.dorrelor.MallEvent
import app.dorrelor.ShopState
import app.dorrelor.TurnServicePresenter
import com.vellarix.crfmobile.store.presenters.UiIntent
import app.cheque2.TurnState as TurnSituation

/**
 * ShopTurnsScreen is the main Composable for displaying and managing the services and turns
 * in a shopping mall. This function also handles location updates and analytics events.
 *
 * @param presenter Injected `TurnServicePresenter` for handling business logic and state.
 * @param serviceId Optional service ID. If present, handles a specific service and its page type.
 * @param mallName Optional mall name to display.
 * @param showInfo A callback lambda triggered when the "show info" action is clicked.
 */
@Composable
fun ShopTurnsScreen(
    presenter: TurnServicePresenter = hiltViewModel(),
    serviceId: String? = null,
    mallName: String? = null,
    showInfo: () -> Unit
) {
    val state = presenter.state2
    val activity = LocalContext.current as? Activity

    // This block runs once per composition of the screen. When a serviceId is given, it requests
    // that page type and skips location updates. Ready is always sent last, after the page type or
    // the location registration has been issued.
    LaunchedEffect(Unit) {
        if (serviceId != null) {
            presenter.onIntent(UiIntent.PageType(serviceId))
        } else {
            presenter.registerLocationUpdates()
        }
        presenter.onIntent(UiIntent.Ready)
    }

    ViewModelEventHost(presenter) { event: MallEvent? ->
        if (event != null && activity != null) {
            when (event) {
                is MallEvent.SendAnalyticMallEvent -> {
                    AnalyticsTracker.sendTurnomaticScreenEvent(
                        activity,
                        StoreTurnEvent.TURNO,
                        "${event.mal.name}${event.mal.mallId}"
                    )
                }

                is MallEvent.SendAnalyticAdviceEvent -> {
                    AnalyticsTracker.sendTurnomaticScreenEvent(
                        activity,
                        StoreTurnEvent.TURNO_ERROR,
                        "${state.mall?.name.orEmpty()}${state.mall?.mallId.orEmpty()}"
                    )
                }
            }
        }
    }

    // While loading, only the dialog is composed, so ShopContent and its reload button are absent.
    if (state.isLoading) {
        MessageDialog()
    } else {
        ShopContent(
            state = state,
            sendIntent = presenter::onIntent,
            mallName = mallName,
            showInfo = showInfo
        )
    }
}

/**
 * ShopContent displays the content of the shop's services and turns, including
 * error handling, mall details, and service listing.
 *
 * @param state The current state of the shop, including mall and services data.
 * @param sendIntent A callback to handle intents like requesting reloads or updating service turns.
 * @param mallName Optional mall name to display.
 * @param showInfo Callback triggered when the "info" icon is clicked.
 */
@Composable
fun ShopContent(
    state: ShopState,
    sendIntent: (UiIntent) -> Unit,
    mallName: String?,
    showInfo: () -> Unit,
) {
    val activity = LocalContext.current as? Activity

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        if (state.hasError) {
            // Error content
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 8.dp),
            ) {
                Text(
                    text = stringResource(id = R.string.shop_services_turn_error),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    fontSize = 22.sp,
                    style = AppTypography.bodyMediumStyle
                )
                Image(
                    painterResource(id = R.drawable.ic_error_ko_gsm),
                    contentDescription = "Store location icon",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        } else {
            // Success content
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 8.dp, bottom = 70.dp),
            ) {
                // Mall header with location and info icons
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 16.dp)
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_gps_on_pos_black),
                        contentDescription = "Store location icon",
                        modifier = Modifier.padding(start = 16.dp)
                    )
                    Column(Modifier.padding(start = 16.dp)) {
                        Text(
                            text = stringResource(id = R.string.pide_turno_shop_title),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Start,
                        )
                        Text(
                            text = mallName?.replace("Acme ", "")?.replace("acme ", "")
                                ?: state.mall?.name?.replace("Acme ", "")
                                    ?.replace("acme ", "") ?: "Acme",
                            fontSize = 16.sp,
                            textAlign = TextAlign.Start,
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    Image(
                        painterResource(id = R.drawable.ic_info_redesign),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .clickable(
                                onClick = {
                                    onInfoClicked(showInfo, activity, state)
                                }
                            )
                    )
                }
                // list services to require turn
                LazyColumn(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(top = 16.dp, bottom = 48.dp)
                ) {
                    // Items are keyed by serviceId alone, so two services with the same id in
                    // state.services would trigger the LazyColumn duplicate-key exception.
                    addServiceItems(state = state, sendIntent = sendIntent)
                }
            }

            // Reload button
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .background(AppColors.reloadBarBackground)
                    .padding(16.dp)
            ) {
                CustomButton(
                    properties = ButtonProperties(
                        text = "Actualizar",
                        leftIcon = R.drawable.ic_reload_blue,
                        level = Tier.L2,
                        onClick = { requestReload(sendIntent) }
                    ),
                    modifier = Modifier.padding(16.dp),
                )
            }
        }
    }
}

/**
 * Sends an intent to request an update of data.
 * This function is called when the user clicks the "reload" button.
 *
 * @param sendIntent A callback function that accepts a `UiIntent` intent.
 *                  The intent is used to trigger an update in the presenter
 *                  or relevant component responsible for managing data.
 */
fun requestReload(sendIntent: (UiIntent) -> Unit) {
    // A reload is sent as a PageType intent with isReload set and no serviceId argument.
    sendIntent(UiIntent.PageType(isReload = true))
}

/**
 * Handles the event when the info button is clicked.
 *
 * @param showInfo A callback function that triggers the display of additional information.
 * @param activity An optional [Activity] instance used for sending analytics events.
 * @param state The current state of the shop, containing mall details for analytics.
 */
fun onInfoClicked(showInfo: () -> Unit, activity: Activity?, state: ShopState) {
    // Show additional information about the service.
    showInfo()
    // If an activity is provided, send an analytics event.
    if (activity != null) {
        AnalyticsTracker.sendTurnomaticScreenEvent(
            activity,
            StoreTurnEvent.TURNO_INFORMACION,
            "${state.mall?.name.orEmpty()}${state.mall?.mallId.orEmpty()}"
        )
    }
}

/**
 * Adds service items to the LazyColumn.
 * This function populates the list with service items and uses ServiceCards to render them.
 */
fun LazyListScope.addServiceItems(
    state: ShopState,
    sendIntent: (UiIntent) -> Unit,
) {
    // Define the services to be displayed in the LazyColumn.
    val services = state.services

    // Use LazyColumn's items to display each service dynamically.
    items(
        count = services.size, // Number of services to display.
        key = { index -> serviceKey(index, services[index]) } // Unique key for each service.
    ) { index ->
        // Delegate the rendering of each service card to ServiceCards.
        ServiceCards(
            service = services[index],
            canceledTurns = state.turnEntries,
            sendIntent = sendIntent
        )
    }
}

/**
 * Generates a unique key for each service in the LazyColumn.
 * Ensures that each item has a stable identity for better performance and recomposition.
 * @param index The index of the service in the list.
 * @param service The service object.
 * @return A unique key for the service.
 */
private fun serviceKey(index: Int, service: Service): Any = service.serviceId

/**
 * Renders individual service card with much information.
 *
 * @param service The Service instance containing service details.
 * @param canceledTurns List of canceled turns as pairs of service ID and turn.
 * @param sendIntent A lambda function to send a `UiIntent` intent.
 */
@Composable
fun ServiceCards(
    service: Service,
    canceledTurns: List<Pair<String, String>>,
    sendIntent: (UiIntent) -> Unit,
) {

    // The situation is recomputed on every recomposition from canceledTurns and the service
    // fields. It is not stored anywhere.
    val turnSituation = computeTurnSituation(canceledTurns, service)
    val isTurnVisible = turnSituation.isTurnVisible()
    val isNoTurn = turnSituation.isNoTurn()

    C4Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp),
        elevation = 4.dp
    ) {
        // Column Layout for each service card
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Row for service icon, details and turn cards
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Display service logo
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(service.urlIcon)
                        .placeholder(R.drawable.ic_turno)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .height(32.dp)
                        .width(32.dp),
                    contentScale = ContentScale.Fit
                )
                // Service details column
                Column(Modifier
                    .padding(start = 16.dp)
                    .weight(1f)) {

                    Text(
                        text = service.serviceName,
                        modifier = Modifier.width(140.dp),
                        textAlign = TextAlign.Start,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.bodyMediumStyle
                    )
                    // Display turns information
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // This when matches on the enum's toString(), which means each string must
                        // match a constant name exactly. If a constant is renamed, it falls
                        // through to the empty else branch silently.
                        Text(
                            text = when (turnSituation.toString()) {
                                "NO_TURN" -> service.turnsOnQueue
                                "YOUR_TURN" -> stringResource(id = R.string.shop_its_your_turn)
                                "WAITING_TURN" -> service.turnsOnQueue
                                "TURN_CANCELED" -> stringResource(id = R.string.shop_its_your_turn_canceled)
                                "PAST_TURN" -> service.turnsOnQueue
                                else -> ""
                            },
                            textAlign = TextAlign.Start,
                            fontSize = if (turnSituation == TurnSituation.TURN_CANCELED) 14.sp else 18.sp,
                            style = AppTypography.bodyMediumStyle
                        )
                        // The "people ahead" caption is hidden whenever the first line already
                        // shows a your-turn or cancelled message instead of a queue count.
                        if (turnSituation != TurnSituation.TURN_CANCELED && turnSituation != TurnSituation.YOUR_TURN) {
                            Text(
                                text = "Personas por delante",
                                modifier = Modifier.padding(start = 4.dp),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Start,
                                maxLines = 2
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Card showing the current turn of the service
                if (turnSituation != TurnSituation.NO_TURN && turnSituation != TurnSituation.YOUR_TURN
                    && turnSituation != TurnSituation.TURN_CANCELED) {
                    Card(
                        modifier = Modifier
                            .height(70.dp)
                            .width(86.dp),
                        backgroundColor = AppColors.turnCardBackground
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            Text(
                                text = when {
                                    // PAST_TURN always shows the current turn, even though
                                    // currentTurn is known to be non-empty here only because it
                                    // was parsed in computeTurnSituation.
                                    turnSituation == TurnSituation.PAST_TURN -> stringResource(
                                        id = R.string.shop_turn_of
                                    ) + service.currentTurn

                                    // In WAITING_TURN with no current turn yet, this shows the
                                    // empty-queue message instead of a bare prefix.
                                    service.currentTurn.isNotEmpty() -> stringResource(
                                        id = R.string.shop_turn_of
                                    ) + service.currentTurn

                                    else -> stringResource(id = R.string.shop_services_turn_empty)
                                },
                                textAlign = TextAlign.Center, // Always center the text
                                color = AppColors.turnCardText,
                                fontSize = 18.sp,

                                style = AppTypography.captionStyle,
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Card to take a new turn or show the user's turn
                Card(modifier = Modifier
                    .height(70.dp)
                    .width(86.dp)
                    .clickable(enabled = isTurnVisible && isNoTurn) {
                        onServiceClick(sendIntent, service)
                    },
                    backgroundColor = if (turnSituation == TurnSituation.NO_TURN)
                        colorResource(R.color.blue_00529C) else Color.Black) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = when (turnSituation.toString()) {
                                "NO_TURN" -> stringResource(id = R.string.shop_turn)
                                "YOUR_TURN" -> stringResource(id = R.string.shop_its_your_turn)
                                "WAITING_TURN" -> stringResource(id = R.string.shop_your_turn) +
                                            service.youTurn
                                "TURN_CANCELED" ->
                                    canceledTurns.find { it.first == service.serviceId }?.second
                                        ?.let { stringResource(id = R.string.shop_your_turn) + it }
                                        ?: stringResource(
                                            id = R.string.shop_turn
                                        )

                                "PAST_TURN" ->
                                    stringResource(id = R.string.shop_missed_turn) + service.youTurn

                                else -> ""
                            },
                            textAlign = TextAlign.Center,
                            color = Color.White,
                            fontSize = 18.sp,
                            style = AppTypography.captionStyle
                        )
                    }
                }
            }
            // The action link appears only in WAITING_TURN (cancel) and TURN_CANCELED (take
            // again). onTurnButtonClick passes the situation along, so the presenter can tell
            // which of the two was tapped.
            if (turnSituation == TurnSituation.WAITING_TURN || turnSituation == TurnSituation.TURN_CANCELED) {
                // Text to cancel the turn or take it again
                Text(
                    text = if (turnSituation == TurnSituation.WAITING_TURN)
                        stringResource(id = R.string.shop_services_cancel)
                    else stringResource(id = R.string.shop_services_turn_again)
                    ,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 16.dp)
                        .clickable {
                            onTurnButtonClick(sendIntent, service, turnSituation)
                        },
                    color = colorResource(R.color.blue_00529C),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Start,
                    style = AppTypography.bodyLargeStyle
                )
            }
        }
    }
}

/**
 * Returns true if the `TurnSituation` represents a situation where no turn
 * has been assigned yet.
 */
fun TurnSituation.isNoTurn(): Boolean {
    return this == TurnSituation.NO_TURN
}

/**
 * Determines if the turn is currently visible in the UI based on its situation.
 *
 * @receiver The `TurnSituation` describing the turn status.
 */
fun TurnSituation.isTurnVisible(): Boolean {
    // PAST_TURN is the only situation left out of this list.
    return this in listOf(
        TurnSituation.NO_TURN,
        TurnSituation.WAITING_TURN,
        TurnSituation.YOUR_TURN,
        TurnSituation.TURN_CANCELED
    )
}

/**
 * Determines the situation of the turn based on service data and canceled turn.
 *
 * @param canceledTurns A list of pairs representing service IDs and their canceled turn info.
 * @param service The Service object to evaluate.
 * @return The computed TurnSituation for the service.
 */
private fun computeTurnSituation(
    canceledTurns: List<Pair<String, String>>,
    service: Service
): TurnSituation {
    // A cancelled entry for this service takes priority over any queue data, so a service in
    // canceledTurns reads as TURN_CANCELED even when youTurn is still set.
    if (canceledTurns.any { it.first == service.serviceId }) {
        return TurnSituation.TURN_CANCELED
    }
    // A null or empty youTurn means the user holds no turn, giving NO_TURN. A non-empty youTurn
    // with an empty currentTurn is treated as WAITING_TURN, because there is nothing to compare
    // against yet.
    return service.youTurn?.takeIf { it.isNotEmpty() }?.let { userTurn ->
        if (service.currentTurn.isNotEmpty()) {
            // Only the digits are kept before parsing, so a prefixed value like "A12" compares as
            // 12. A turn with no digits parses to null, and a long digit run is still compared
            // by its full value.
            val currentTurnNumber = service.currentTurn.filter { it.isDigit() }.toBigIntegerOrNull()
            // The user's turn is parsed in the same way as the current one, so the prefix letters
            // never take part in the comparison. For example, "B07" against a current "A05" gives
            // 7 > 5, which is WAITING_TURN.
            val youTurnNumber = userTurn.filter { it.isDigit() }.toBigIntegerOrNull()
            // When either turn has no number there is nothing to compare against, as with an
            // empty currentTurn. The three comparisons cover every ordering of two numbers, so
            // the else branch can never be reached with parsed values.
            when {
                currentTurnNumber == null || youTurnNumber == null -> TurnSituation.WAITING_TURN
                currentTurnNumber < youTurnNumber -> TurnSituation.WAITING_TURN
                currentTurnNumber == youTurnNumber -> TurnSituation.YOUR_TURN
                currentTurnNumber > youTurnNumber -> TurnSituation.PAST_TURN
                else -> TurnSituation.NO_TURN
            }
        } else TurnSituation.WAITING_TURN
    } ?: TurnSituation.NO_TURN
}

/**
 * Sends an intent when a service card is clicked.
 */
private fun onServiceClick(sendIntent: (UiIntent) -> Unit, service: Service) {
    sendIntent(UiIntent.ServiceClicked(service.serviceId))
}

/**
 * Sends an intent when a turn button is clicked.
 */
private fun onTurnButtonClick(
    sendIntent: (UiIntent) -> Unit,
    service: Service,
    turnSituation: TurnSituation
) {
    sendIntent(
        UiIntent.TurnButtonClicked(
            serviceId = service.serviceId,
            situation = turnSituation,
            youTurn = service.youTurn,
        )
    )
}
