/*
 * Renders a training screen from a TrainingViewModel: ProfileContent wraps everything in a
 * Scaffold with a back-arrow top bar, and it turns each UiEffect the view model emits into a
 * navigation call. ProfileDetails draws the header image, cards, zone chips, a spinner, a
 * search/reset button and a content list. Every user action reaches the view model as a
 * TrainingEvent passed to handleIntent. Two remembered flags are shared by the composable and the
 * private helpers at the bottom: visibleFilter sets the button's mode, and applyFilter sets which
 * list is shown. toggleFilters always updates both flags together. The loading flag from the state
 * swaps the whole content for a centred progress indicator.
 */
package app.training

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import analytics8.PelrevanAnalytics as Analytics
import analytics8.PelrevanRoute as AnalyticsScreen
import coil.compose.AsyncImage
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.dropdown.Spinner
import app.history.ClickableImage
import components.TrainingContentItem
import app.dropdown.zoneFilterChip as ZoneFilterChip
import app.api.dto.ContentResponse
import app.api.dto.FiltersTrainingResponse
import app.content.FilterBody
import app.content.FilterMenu
import kotlinx.coroutines.launch
import app.navigation5.Route
import app.resources.AppStrings
import app.theme3.body as bodyStyle
import app.theme3.gold
import app.theme3.gold as primaryText
import app.theme3.blush as sectionBackground
import app.util.findActivity
import app.ui5.ActionButton
import app.ui5.TopBar
import app.ui5.ViewModelEventHost

/**
 * The Scaffold content lambda does not use its padding parameter, and this annotation silences the
 * lint warning about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfileContent(
    profileModel: ProfileModel,
    viewModel: TrainingViewModel = hiltViewModel(),
    navigator: NavController,
) {
    // The state's fields are handed to ProfileDetails one by one; loading becomes its visibility
    // argument.
    val uiState = viewModel.state

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(AppStrings.screenTitle),
                icon = Icons.Filled.ArrowBack
            ) {
                // The back arrow pops exactly one entry off the navigation stack.
                navigator.popBackStack()
            }
        },
    ) {
        ProfileDetails(
            viewModel, uiState.contentModel, profileModel,
            uiState.filterTrainingResponse,
            uiState.listFilterBody,
            uiState.listFirstFilter,
            uiState.listSecondFilter,
            uiState.loading
        )
    }

    ViewModelEventHost(viewModelEventDelegate = viewModel) { event ->
        // The host hands the last event again on each recomposition: each event navigates once.
        LaunchedEffect(event) { when (event) {
            is UiEffect.Error -> {
                // An Error effect carries a resource message, which is passed to the simple dialog
                // route so it can be shown there.
                navigator.navigate(
                    Route.SimpleDialogRoute.createRoute(
                        event.resourceMessage
                    )
                )
            }

            is UiEffect.NavigateToPlaylist -> {
                // The playlist route is built from both the current profile and the effect's
                // target, so the list screen receives the profile as well.
                navigator.navigate(
                    Route.TrainingListRoute.createRoute(
                        profileModel,
                        event.target
                    )
                )
            }

            is UiEffect.NavigateToVideo -> {
                // The video route gets the fixed first argument "training", plus the URL and title
                // the effect carries.
                navigator.navigate(
                    Route.FullVideoPlayerRoute.createRoute(
                        "training",
                        event.urlVideo,
                        event.title
                    )
                )
            }

            // A null event means nothing is pending, so nothing navigates.
            null -> Unit
        } }
    }
}

/**
 * The list parameters are plain snapshots taken from the view model state; visibility is the
 * loading flag and defaults to false, which shows the content.
 */
@Composable
fun ProfileDetails(
    viewModel: TrainingViewModel,
    contentModel: ContentResponse?,
    profileModel: ProfileModel,
    filterTrainingResponse: FiltersTrainingResponse?,
    listFilterBody: List<FilterBody>,
    listFirstFilter: List<FilterMenu>,
    listSecondFilter: List<FilterMenu>,
    visibility: Boolean = false
) {
    // True after the button has run a search. A chip or spinner change resets it to false, so the
    // next press searches again with the new selection instead of resetting.
    val visibleFilter = remember { mutableStateOf(false) }
    // Decides which list is drawn: filtered results when true, and the default content from
    // contentModel when false.
    val applyFilter = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so GetData is sent once when this composable enters composition and is not
    // sent again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(TrainingEvent.GetData(context))
    }
    // Content shows while not loading. For example, when loading becomes true the content fades
    // out and the indicator below fades in, starting at 0.3 alpha.
    AnimatedVisibility(
        visible = !visibility,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While contentModel is null the model is null and no image is loaded.
            AsyncImage(
                model = contentModel?.img,
                contentDescription = "header image",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
            // The trainings' cards: a tap hands the card's target to the view model, which opens
            // the playlist a "playlist?id=" link names.
            contentModel?.body?.cards?.forEach { card ->
                ClickableImage(url = card?.body?.img ?: "", target = card?.body?.target) { target ->
                    target?.let { viewModel.handleIntent(TrainingEvent.ErrorMessageEvent(it)) }
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // One fixed row makes this a horizontally scrolling strip of zone chips, 100dp
                // high.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(1),
                    modifier = Modifier.height(100.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = {
                        items(listFilterBody) { item ->
                            ZoneFilterChip(
                                item?.imageDrawableId,
                                item?.title ?: "",
                                item?.selected ?: false,
                            ) {
                                // The button is put back into search mode before the view model is
                                // told about the chip change.
                                setFilterVisible(visibleFilter, false)
                                viewModel.handleIntent(TrainingEvent.ChangeStateFilter(item))
                            }
                        }
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
                if (listSecondFilter.isNotEmpty()) {
                    // The second filter has no content yet.
                }
                Spacer(modifier = Modifier.height(24.dp))
                if (listFirstFilter.isNotEmpty()) {
                    // The spinner is only drawn once there are options for it.
                    Spinner(
                        Modifier.padding(horizontal = 16.dp),
                        listFirstFilter,
                        FilterMenu("Cualquier duración", true),
                    ) {
                        // The same reset to search mode happens when the spinner selection
                        // changes.
                        setFilterVisible(visibleFilter, false)
                        viewModel.handleIntent(TrainingEvent.ChangeFirstFilter(it))
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // enabled is read from viewModel.state directly, not from the values passed into
                // this function.
                ActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(if (isFilterVisible(visibleFilter)) AppStrings.resetFilters else AppStrings.searchFilters),
                    enabled = viewModel.state.enableBtnFilter,
                    backgroundColor = if (isFilterVisible(visibleFilter)) gold else Color.White,
                    textColor = if (isFilterVisible(visibleFilter)) Color.White else gold,
                    border = if (isFilterVisible(visibleFilter)) BorderStroke(
                        1.dp,
                        gold
                    ) else BorderStroke(
                        0.dp,
                        Color.Transparent
                    ),
                ) {
                    // Search or reset depends on the mode at the moment of the press; see
                    // toggleFilters.
                    toggleFilters(viewModel, context, visibleFilter, applyFilter)
                }
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(sectionBackground)
                ) {
                    // applyFilter is only changed by toggleFilters, so chip or spinner changes
                    // keep the current list until the button is pressed.
                    if (isApplied(applyFilter)) {
                        Text(
                            text = stringResource(AppStrings.resultsTitle),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
                            color = primaryText,
                            style = bodyStyle,
                        )
                        // A null response or a null contents list draws nothing under the results
                        // title.
                        filterTrainingResponse?.contents?.forEach {
                            val body = it?.title ?: ""
                            val categoryName = it?.idCategory ?: ""
                            // The item is marked as selected when the profile's contents hold an
                            // entry whose idContent equals this item's id. If the profile's
                            // contents are null, the item is not marked.
                            val isSelected = profileModel.contents?.any { item ->
                                item?.idContent == it?.id
                            } ?: false
                            TrainingContentItem(
                                body,
                                categoryName,
                                isSelected,
                                it?.filters?.zone ?: emptyList(),
                                it?.img ?: "",
                            ) {
                                // Here the interest event is sent synchronously with an empty
                                // second argument, while the default list launches it with
                                // "select_content".
                                Analytics.AnalyticsEvents.trackTrainingInterest(it?.title ?: "", "")
                                // Only items that have an id start the video intent; a missing URL
                                // or title is sent as "".
                                it?.id?.let { id ->
                                    viewModel.handleIntent(
                                        TrainingEvent.ViewedVideo(
                                            context,
                                            id,
                                            it.body?.url ?: "",
                                            it.title ?: ""
                                        )
                                    )
                                }
                            }
                            // A divider follows every item, including the last one.
                            Divider()
                        }
                    } else {
                        // The default list uses the same id match against the profile as the
                        // filtered list does.
                        contentModel?.body?.contents?.forEach { item ->
                            val body = item?.title ?: ""
                            val categoryName = item?.idCategory ?: ""
                            val isSelected = profileModel.contents?.any { content ->
                                content?.idContent == item?.id
                            } ?: false
                            TrainingContentItem(
                                body,
                                categoryName,
                                isSelected,
                                item?.filters?.zone ?: emptyList(),
                                item?.img ?: "",
                            ) {
                                // Each analytics call runs in its own coroutine in the
                                // composition's scope, so these calls are cancelled when the
                                // screen leaves composition.
                                coroutineScope.launch {
                                    Analytics.AnalyticsEvents.trackTrainingInterest(item?.title ?: "", "select_content")
                                }
                                coroutineScope.launch {
                                    Analytics.AnalyticsEvents.sendRouteEvent(
                                        activity = context.findActivity(),
                                        event = AnalyticsScreen.TRAINING_VIDEO
                                    )
                                }
                                // The ViewedVideo intent is sent right away, without waiting for
                                // the launched analytics calls.
                                item?.id?.let { id ->
                                    viewModel.handleIntent(
                                        TrainingEvent.ViewedVideo(
                                            context,
                                            id,
                                            item.body?.url ?: "",
                                            item.title ?: ""
                                        )
                                    )
                                }
                            }
                            Divider()
                        }
                    }
                }

            }
        }
        // The observer lives inside the visible content, so it is disposed when loading hides the
        // content and added again when the content returns. Every ON_RESUME while it is attached
        // sends the TRAINING route event.
        DisposableEffect(key1 = lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) Analytics.AnalyticsEvents.sendRouteEvent(
                    activity = context.findActivity(),
                    event = AnalyticsScreen.TRAINING
                )
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                // Removing the observer on dispose stops an old observer from firing after the
                // lifecycle owner changes or the content goes away.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
    // This is the mirror of the first AnimatedVisibility: it is shown only while loading.
    AnimatedVisibility(
        visible = visibility,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Worked example: with visibleFilter false, a press tracks "search", sends SearchTrainings, and
 * sets applyFilter and visibleFilter to true. A second press sends Initial and sets both flags
 * back to false.
 */
private fun toggleFilters(
    viewModel: TrainingViewModel,
    context: android.content.Context,
    visibleFilter: MutableState<Boolean>,
    applyFilter: MutableState<Boolean>
) {
    if (isFilterVisible(visibleFilter)) {
        viewModel.handleIntent(TrainingEvent.Initial)
        setFlagValue(applyFilter, false)
    } else {
        Analytics.AnalyticsEvents.trackTrainingInterest("search", "search")
        viewModel.handleIntent(TrainingEvent.SearchTrainings(context))
        setFlagValue(applyFilter, true)
    }
    // The branch above reads the old value first; only then is visibleFilter flipped, so the mode
    // changes after the matching intent has been sent.
    setFilterVisible(visibleFilter, !isFilterVisible(visibleFilter))
}

/**
 * This read and isApplied do the same thing; each one is paired with the state it is meant for.
 */
private fun isFilterVisible(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing to the MutableState recomposes every reader of it, such as the button's label, colours
 * and border.
 */
private fun setFilterVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Used only for applyFilter, which switches the list between filtered results and default content.
 */
private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * This is read while composing, so a change written by toggleFilters redraws the list section.
 */
private fun isApplied(state: MutableState<Boolean>): Boolean = state.value
