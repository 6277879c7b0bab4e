/*
 * Shows a list of training videos for a profile, with a loading state and navigation driven by
 * view model events. ProfileScreen asks the view model once for the data belonging to target, then
 * passes the loading flag, header item and list from its state to ProfileContent. ProfileContent
 * fades between the list and a loading animation, and buildList fills the lazy column with a
 * header image and one VideoItem per training item. Clicking an item sends a ViewedVideo intent
 * and records an analytics click. Error and NavigateToVideo events from the view model are turned
 * into navigation to a dialog or the full video player.
 */
package app.profile

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import analytics2.AnalyticsTracker
import app.content.TrainingItem
import app.dropdown.VideoItem
import app.navigation5.Route
import app.theme3.blush
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import coil.compose.AsyncImage
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.resources.AppStrings

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfileScreen(
    profileModel: ProfileModel,
    target: String,
    viewModel: TrainingListViewModel = hiltViewModel(),
    navigator: NavController
) {
    val context = LocalContext.current
    val state = viewModel.state
    // Keyed on Unit, this runs once when the screen enters composition, not on every
    // recomposition, so a later change of target does not trigger a new request.
    LaunchedEffect(Unit) {
        viewModel.handleIntent(intent = VideoAction.GetData(context, target))
    }
    // The trailing positional lambda binds to onBack, so the top bar action pops the back stack.
    ProfileContent(
        loading = state.loading,
        viewModel = viewModel,
        profileModel = profileModel,
        head = state.head,
        trainingList = state.trainingList,
        { popBackStack(navigator) }
    )
    // An Error event opens a dialog route carrying its message. NavigateToVideo opens the full
    // player with "training" as the first route argument, followed by the event's URL and title. A
    // null event is ignored.
    ViewModelEventHost(viewModelEventDelegate = viewModel) {
        when (it) {
            is VideoEvent.Error -> navigator.navigate(Route.SimpleDialogRoute.createRoute(it.message))
            is VideoEvent.NavigateToVideo -> navigator.navigate(
                Route.FullVideoPlayerRoute.createRoute(
                    "training",
                    it.urlVideo,
                    it.title
                )
            )

            null -> Unit
        }
    }
}

/**
 * The Boolean result of popBackStack is discarded.
 */
private fun popBackStack(navigator: NavController) {
    navigator.popBackStack()
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ProfileContent(
    loading: Boolean,
    viewModel: TrainingListViewModel,
    profileModel: ProfileModel,
    head: TrainingItem?,
    trainingList: List<TrainingItem>?,
    onBack: () -> Unit = {},
) {
    val context = LocalContext.current
    // This block and the one below use the same flag in opposite senses, so only one is visible
    // once the transition ends. While switching, each fades in from alpha 0.3 and out to alpha 0.
    AnimatedVisibility(
        visible = loading.not(),
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f)
    ) {
        Scaffold(
            topBar = {
                TopBar(
                    title = stringResource(AppStrings.trainingListTitle),
                    onAction = onBack
                )
            }
        ) { contentPadding ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                contentPadding = PaddingValues(bottom = 16.dp)
            ) {
                // The LazyColumn receiver is passed in as scope so that buildList can add rows to
                // it.
                buildList(
                    list = trainingList,
                    head = head,
                    profileModel = profileModel,
                    viewModel = viewModel,
                    context = context,
                    this
                )
            }
        }
    }
    AnimatedVisibility(
        visible = loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f),
        content = LoadingAnimation.content
    )
}

/**
 * scope.run makes item and items add their rows to the given LazyListScope. With a null list, only
 * the header row is added.
 */
private fun buildList(
    list: List<TrainingItem>?,
    head: TrainingItem?,
    profileModel: ProfileModel,
    viewModel: TrainingListViewModel,
    context: Context,
    scope: LazyListScope
) = scope.run {
    // The header row is added even when head is null; in that case the image model is null.
    item {
        AsyncImage(
            model = head?.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            contentScale = ContentScale.Crop
        )
    }
    // A null list is treated as empty. A missing duration is shown as an empty string.
    items(list.orEmpty()) { item ->
        val duration = item.duration.orEmpty()
        // An item counts as viewed when the profile lists a content with the same id
        val viewed = profileModel.contents.orEmpty().any { it?.idContent == item.id }
        // If urlMedia is null, an empty URL is passed in the intent. The analytics call receives
        // the title and an empty second argument.
        VideoItem(
            title = item.title,
            duration = duration,
            viewed = viewed,
            tags = item.tags.orEmpty(),
            image = item.image,
            onClickItem = {
                viewModel.handleIntent(
                    intent = VideoAction.ViewedVideo(
                        context = context,
                        idContent = item.id,
                        urlVideo = item.urlMedia.orEmpty(),
                        title = item.title
                    )
                )
                AnalyticsTracker.trackVideoClick(item.title, "")
            }
        )
        // The comparison uses equals, so every item equal to the last one, not just the final row,
        // is drawn without a divider. For a list [a, b, a], neither a gets a divider.
        if (item != list?.last()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = blush,
                thickness = 1.dp
            )
        }
    }
}
