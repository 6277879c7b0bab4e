/*
 * Shows the mindfulness screen. On first composition it asks the view model for data, then shows
 * either a loading animation or a scaffold with a header and a list of video rows, depending on
 * the state's loading flag. Error events from the view model open a dialog route. Clicking a row
 * logs analytics and opens the full video player, and the top bar action goes to the home route.
 * While the content is shown, each lifecycle resume sends a route analytics event.
 */
package app.mindfulness

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import analytics8.PelrevanAnalytics
import analytics8.PelrevanRoute
import app.content.MindfulnessItem
import app.history.historyItem
import app.navigation5.Route
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.peach
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import app.util.findActivity
import coil.compose.AsyncImage
import app.resources.AppStrings

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun MindfulnessScreen(
    viewModel: MindfulnessViewModel = hiltViewModel(),
    navigator: NavController,
) {
    val context = LocalContext.current
    val state = viewModel.state

    // Keyed on Unit, so GetData is sent once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(MindfulnessIntent.GetData(context))
    }

    AnimatedMindfulnessContent(
        loading = state.loading,
        head = state.head,
        items = state.items,
        onActionClick = { navigateToDefaultRoute(navigator) },
        onItemClick = { item -> onItemClick(context, navigator, item) },
    )

    // An Error event opens a dialog route built from its message. A null event does nothing.
    ViewModelEventHost(viewModel) { event ->
        when (event) {
            is MindfulnessEvent.Error -> navigator.navigate(
                Route.SimpleDialogRoute.createRoute(event.message)
            )

            null -> Unit
        }
    }
}

private fun navigateToDefaultRoute(navigator: NavController) {
    navigator.navigate(Route.HomeRoute.route)
}

private fun onItemClick(
    context: Context,
    navigator: NavController,
    item: MindfulnessItem
) {
    // A row with a null title does nothing when clicked: it sends no analytics and does not
    // navigate. Interest tracking runs before the route event, and both run before navigation.
    item.title?.let { title ->
        PelrevanAnalytics.apply {
            trackMindfulnessInterest(title)
            sendRouteEvent(context.findActivity(), PelrevanRoute.MINDFULNESS_VIDEO)
        }

        // A null urlMedia does not stop navigation. The player route is built with an empty url
        // argument instead.
        navigator.navigate(Route.FullVideoPlayerRoute.createRoute(
            cameFrom = "mindfulness",
            url = item.urlMedia ?: "",
            title = title
        ))
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AnimatedMindfulnessContent(
    loading: Boolean,
    head: MindfulnessItem?,
    items: List<MindfulnessItem>?,
    onActionClick: () -> Unit = {},
    onItemClick: (MindfulnessItem) -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // This block and the loading block below take opposite values of loading, so only one of them
    // is the visible target at a time. They may still overlap briefly while one fades in and the
    // other fades out.
    AnimatedVisibility(
        visible = loading.not(),
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut()
    ) {
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(AppStrings.sk_mindfulness_title),
                    onAction = onActionClick
                )
            }
        ) {
            // The Scaffold's content padding is not applied to this list, which is why the lint
            // warning is suppressed.
            LazyColumn(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                buildItems(items, head, onItemClick)
            }
        }

        // The observer exists only while the content block is in composition, so resumes during
        // loading send no event. Keying on lifecycleOwner re-registers the observer if the owner
        // changes, and onDispose removes it so a stale observer does not stay on the lifecycle.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    PelrevanAnalytics.sendRouteEvent(
                        context.findActivity(),
                        PelrevanRoute.MINDFULNESS,
                    )
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    AnimatedVisibility(
        visible = loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(),
        content = MindfulnessComposables.loadingContent
    )
}

/**
 * Adds one fixed header item, then one entry per list item. If head is null, AsyncImage gets a
 * null model.
 */
private fun LazyListScope.buildItems(
    items: List<MindfulnessItem>?,
    head: MindfulnessItem?,
    onItemClick: (MindfulnessItem) -> Unit
) {
    item {
        AsyncImage(
            model = head?.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(AppStrings.sk_mindfulness_title),
            style = AppTypography.titleStyle,
            color = gold,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        )

        Divider(
            color = peach,
            thickness = 1.dp,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // A null items list leaves only the header. An item whose title or image is null or blank
    // still takes a list slot but draws nothing.
    items(items.orEmpty()) { item ->
        item.takeUnless {
            it.title.isNullOrBlank() || it.image.isNullOrBlank()
        }?.let {
            historyItem(
                title = it.title!!,
                detailText = it.duration?.toInt()?.toString().orEmpty(),
                image = it.image!!,
                imageModifier = Modifier.padding(horizontal = 16.dp),
                onClick = { onItemClick(it) },
            )
        }
    }
}
