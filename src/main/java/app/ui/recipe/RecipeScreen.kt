/*
 * Shows a recipe's detail page and connects it to the view model and navigation. RecipeScreen
 * reads the current state and turns back taps into a saved-state write followed by a pop. It turns
 * favorite taps into add or remove intents, and error effects into a dialog route.
 * RecipeScreenContent uses only the recipe and callbacks: a scaffold whose scrollable column
 * stacks banner, ingredients and steps, separated by RecipeDivider, and registers
 * RecipeDisposableEffect for completion tracking.
 */
package app.ui.recipe

import analytics8.PelrevanAnalytics as AppAnalytics
import com.vellarix.crfmobile.R
import app.content.RecipeModel
import coil.compose.AsyncImage
import app.navigation5.NavArgs2
import app.navigation5.Route
import app.theme3.blush
import app.theme3.body2
import app.theme3.gold
import app.theme3.gold2
import app.theme3.h5
import app.theme3.lavender
import app.theme3.steel
import app.theme3.subTitle1
import app.ui5.TopBar
import app.ui5.ViewModelEventHost
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun RecipeScreen(
    viewModel: RecipeDetailViewModel = hiltViewModel(),
    navigator: NavController
) {
    val state = viewModel.state
    // The favorite-change flag is written into the previous entry's saved state before popping, so
    // that screen can read it under NavArgs2.showFavKey; with no previous entry the write is
    // skipped but the pop still runs.
    RecipeScreenContent(
        recipe = state.recipe,
        onBack = {
            navigator
                .previousBackStackEntry
                ?.savedStateHandle?.set(NavArgs2.showFavKey, state.hasChangeFavState)
            navigator.popBackStack()
        },
        onFavoriteClick = {
            if (state.recipe.isFav) {
                viewModel.handleIntent(RecipeDetailIntent.RemoveFavorite)
            } else {
                // Interest is tracked only when adding a favorite, never when removing, and before
                // the intent is handled.
                AppAnalytics.trackRecipeInterest(state.recipe.title, "favorite")
                viewModel.handleIntent(RecipeDetailIntent.AddFavorite)
            }
        }
    )
    // Each error effect opens a dialog route carrying its message; a null event is ignored.
    ViewModelEventHost(viewModel) { event ->
        when (event) {
            is RecipeDetailEffect.Error -> {
                navigator.navigate(Route.SimpleDialogRoute.createRoute(event.message))
            }

            null -> Unit
        }
    }
}

@Composable
fun RecipeScreenContent(
    recipe: RecipeModel,
    onBack: () -> Unit = {},
    onFavoriteClick: () -> Unit = {}
) {
    // The top bar icon follows recipe.isFav, so it swaps once state reports the new flag.
    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.recipe_screen_title),
                imageRes = if (recipe.isFav) R.drawable.ico_fav else R.drawable.ico_unfav,
                onNavigate = onFavoriteClick,
                onAction = onBack
            )
        },
        content = { innerPadding ->
            val localicationScrollState = rememberScrollState()
            val canMeasureTimeInScreen = localicationScrollState.canScrollForward
            if (canMeasureTimeInScreen) {
                // canScrollForward is Compose state, so reading it here recomposes this block when
                // it flips. While content extends below the viewport the effect stays in
                // composition; reaching the bottom makes it false, the effect leaves and dispose
                // reports completion. Leaving the screen while still scrollable also disposes it,
                // and content too short to scroll never registers it.
                DisposableEffect(Unit) {
                    RecipeDisposableEffect(recipe)
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(localicationScrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RecipeBanner(recipe)
                RecipeDivider()
                RecipeIngredients(recipe)
                RecipeDivider(Modifier.padding(top = 24.dp))
                RecipeSteps(recipe)
            }
        }
    )
}

@Composable
private fun RecipeBanner(recipe: RecipeModel) {
    // A fixed 180dp height with Crop fills the width and clips whatever overflows.
    AsyncImage(
        model = recipe.img,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
        contentScale = ContentScale.Crop
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 36.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = recipe.title,
            color = gold,
            style = subTitle1()
        )

        // The raw number is followed by a space and the localized minutes label, e.g. 25 gives 25
        // then the R.string.min text.
        Text(
            text = "${recipe.duration} ${stringResource(R.string.min)}",
            color = lavender,
            style = subTitle1()
        )
    }
}

@Composable
private fun RecipeIngredients(recipe: RecipeModel) {
    Text(
        text = stringResource(R.string.ingredients),
        modifier = Modifier.padding(start = 16.dp, top = 24.dp),
        color = gold,
        style = subTitle1()
    )
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_servings),
            contentDescription = null,
            modifier = Modifier.padding(end = 6.dp)
        )

        // Exactly one serving picks the singular resource; every other count, including 0, uses
        // the plural one, e.g. 4 selects R.string.servs with 4 as its argument.
        val string =
            if (recipe.servings == 1) {
                stringResource(
                    R.string.serv,
                    recipe.servings
                )
            } else {
                stringResource(
                    R.string.servs,
                    recipe.servings
                )
            }

        Text(
            text = string,
            color = gold2,
            style = body2()
        )
    }

    recipe.ingredients.forEachIndexed { index, item ->
        Text(
            text = item,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
            color = steel,
            style = body2()
        )

        // Dividers go only between items, so 3 ingredients get inset dividers after indexes 0 and
        // 1; an empty list adds none.
        if (index != recipe.ingredients.size - 1) {
            RecipeDivider(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
private fun RecipeSteps(recipe: RecipeModel) {
    Text(
        text = stringResource(R.string.steps),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        color = gold,
        style = h5()
    )

    RecipeDivider()

    // Step labels are one-based: index 0 is passed to R.string.step_format as 1.
    recipe.steps.forEachIndexed { index, item ->
        Text(
            text = stringResource(R.string.step_format, index + 1),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            color = gold,
            style = subTitle1()
        )

        Text(
            text = item,
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 24.dp),
            color = steel,
            style = body2()
        )

        // No divider follows the last step, and unlike ingredient dividers these span the full
        // width.
        if (index != recipe.steps.size - 1) {
            RecipeDivider()
        }
    }
}

@Composable
private fun RecipeDivider(modifier: Modifier = Modifier) {
    // Every section separator shares this 1dp blush line; callers supply only spacing through
    // modifier.
    Divider(
        modifier = modifier,
        color = blush,
        thickness = 1.dp
    )
}
