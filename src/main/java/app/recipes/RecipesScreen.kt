/*
 * Shows a recipe list screen in Jetpack Compose and connects it to RecipeListViewModel and the
 * navigation graph. RecipesRoute reads the view model's state, sends the optional filter and
 * reload intents once, and passes callbacks down to RecipesContent, which cross-fades between the
 * list and a loading view. buildList fills the lazy column with one header item followed by one
 * row per recipe, and each row's favourite toggle becomes an AddFav or RemoveFav intent. One-off
 * events from the view model lead to the filter screen or an error dialog, and screen views are
 * reported to analytics on resume, on opening a detail and on a filter click.
 */
package app.recipes

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import analytics3.AnalyticsScreen
import analytics2.AnalyticsTracker
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import app.content.RecipeModel
import app.content.RecipesModel
import app.history.historyItem
import app.navigation5.Route
import com.evverel.sfc.AppDrawables
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.peach
import app.ui.recipe.RecipeDetailViewModel.Companion.escapePercent
import app.util.findActivity
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RecipesRoute(
    viewModel: RecipeListViewModel = hiltViewModel(),
    navigator: NavController,
    model: ListFiltersRecipeModel? = null,
    reloadData: Boolean? = false
) {
    // state is read again on each recomposition, so changes to state.loading and state.recipes
    // decide which of the two animated views is visible.
    val state = viewModel.state
    val context = LocalContext.current

    // The Unit key makes this run only once while the route stays in composition, not on every
    // recomposition. ShowFilters is sent before ReloadData when both apply. reloadData is
    // nullable, so only an explicit true reloads, and both null and false skip it.
    LaunchedEffect(Unit) {
        model?.let { viewModel.handleIntent(RecipeAction.ShowFilters(context, it)) }
        if (reloadData == true) {
            viewModel.handleIntent(RecipeAction.ReloadData(context))
        }
    }

    RecipesContent(
        viewModel = viewModel,
        isLoading = state.loading,
        recipes = state.recipes,
        onRecipeClick = { navigateToDetail(context, navigator, it) },
        onBackClick = { navigateToStart(navigator) },
        onFilterClick = { onFilterClick(viewModel, context) },
    )
    // Only view-model events lead to navigation here; a null event does nothing.
    ViewModelEventHost(viewModel) { event ->
        when (event) {
            is UiEvent.NavigateToFilters -> navigator.navigate(
                Route.FiltersRecipesRoute.createRoute(event.filters)
            )
            is UiEvent.Error -> navigator.navigate(
                Route.SimpleDialogRoute.createRoute(event.message)
            )
            null -> { /* ignore */
            }
        }
    }
}

/**
 * Logs the selection and the detail screen view first, then passes the recipe to the detail route
 * as serialized JSON.
 */
private fun navigateToDetail(context: Context, navigator: NavController, item: RecipeModel) {
    AnalyticsTracker.trackRecipeInterest(item.title, "select_content")
    AnalyticsTracker.sendScreenView(
        context.findActivity(),
        AnalyticsScreen.RECIPES_DETAIL
    )

    // The image URL is percent-encoded so the JSON can travel inside a navigation route without
    // its slashes or query characters breaking the route pattern. The shared item holds the encoded
    // value only while it is serialized, then gets its original URL back.
    val originalImg = item.img
    item.img = URLEncoder.encode(item.img, StandardCharsets.UTF_8.toString())
    item.ingredients = item.ingredients.map { it.escapePercent() }
    val json = Gson().toJson(item)
    item.img = originalImg
    navigator.navigate(Route.RecipeDetailRoute.createRoute(json))
}

private fun navigateToStart(navigator: NavController) {
    navigator.navigate(Route.HomeRoute.route)
}

/**
 * Nothing is navigated here. The route moves only when the view model emits an event such as
 * NavigateToFilters, which RecipesRoute handles.
 */
private fun onFilterClick(viewModel: RecipeListViewModel, context: Context) {
    viewModel.handleIntent(RecipeAction.Refresh)
    AnalyticsTracker.sendScreenView(
        context.findActivity(),
        AnalyticsScreen.RECIPES_FILTER
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun RecipesContent(
    viewModel: RecipeListViewModel?,
    isLoading: Boolean,
    recipes: RecipesModel?,
    onRecipeClick: (RecipeModel) -> Unit = {},
    onBackClick: () -> Unit = {},
    onFilterClick: () -> Unit = {}
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // This block and the one below have opposite visible flags, so they cross-fade. For example,
    // when isLoading changes from true to false, the loading view fades out to alpha 0 while the
    // list fades in from alpha 0.3.
    AnimatedVisibility(
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0.0f),
        visible = !isLoading
    ) {
        // The Scaffold's inner padding is ignored, which is why the lint warning is suppressed.
        // The list sets its own padding of 16dp at the bottom only.
        Scaffold(
            topBar = {
                TopBar(
                    title = recipes?.title.orEmpty(),
                    onAction = { onBackClick() },
                )
            },
            content = { _ ->
                LazyColumn(
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 16.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier
                        .fillMaxHeight()
                ) {
                    buildList(
                        recipes = recipes,
                        onFilterClick = onFilterClick,
                        viewModel = viewModel,
                        onRecipeClick = onRecipeClick,
                    )
                }
            }
        )
    }
    AnimatedVisibility(
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0.0f),
        visible = isLoading,
        content = ScreenComposables.loadingLambda
    )

    // Keyed on lifecycleOwner, so a new owner gets a fresh observer and the old one is removed.
    // Every ON_RESUME, including a return from the detail screen, sends one RECIPES screen view.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                AnalyticsTracker.sendScreenView(
                    context.findActivity(),
                    AnalyticsScreen.RECIPES
                )
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops a lifecycle that outlives this composable from
        // sending screen views for a screen no longer shown.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private fun LazyListScope.buildList(
    recipes: RecipesModel?,
    onFilterClick: () -> Unit,
    viewModel: RecipeListViewModel?,
    onRecipeClick: (RecipeModel) -> Unit,
) {
    // The header is a single lazy item, so it scrolls away with the rows. When recipes is null it
    // shows an image with a null model and an empty title.
    item {
        AsyncImage(
            model = recipes?.img,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            contentScale = ContentScale.Crop
        )

        // Title and filter
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 2.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = recipes?.title.orEmpty(),
                modifier = Modifier.padding(16.dp),
                color = gold,
                textAlign = TextAlign.Start,
                style = AppTypography.titleStyle
            )
            IconButton(
                onClick = { onFilterClick() },
                content = ScreenComposables.iconLambda
            )
        }

        // Divider between header and list items
        Divider(
            color = peach,
            thickness = 1.dp,
            modifier = Modifier.fillMaxWidth()
        )
    }

    // A null recipes model or a null list both give zero rows, which leaves only the header.
    val itemsList = recipes?.recipesList.orEmpty()
    items(
        count = itemsList.size,
        contentType = { null },
        itemContent = { index ->
            val item = itemsList[index]
            historyItem(
                name = item.title,
                duration = item.duration.toString(),
                imageUrl = URLDecoder.decode(
                    item.img,
                    StandardCharsets.UTF_8.toString()
                ),
                logoResId = if (item.isFav) AppDrawables.favoriteSelected else AppDrawables.favoriteUnselected,
                onLogoClick = {
                    if (item.isFav) {
                        // viewModel is nullable, and when it is null, tapping the favourite icon
                        // does nothing.
                        viewModel?.handleIntent(RecipeAction.RemoveFav(item.id))
                    } else {
                        // Only adding a favourite is reported to analytics; removing one is not.
                        AnalyticsTracker.trackRecipeInterest(
                            item.title,
                            "favorite"
                        )
                        viewModel?.handleIntent(RecipeAction.AddFav(item.id))
                    }
                },
                onItemClick = { onRecipeClick(item) },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        })
}
