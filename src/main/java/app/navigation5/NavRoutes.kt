package app.navigation5

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel
import app.feature.availability.HomeRoute as HobbiesScreen
import app.recipes.RecipesRoute as RecipesScreen

/** The hobbies destination of the wellness graph: the hobbies (pasatiempos) screen. */
@Composable
fun HomeRoute(navController: NavController) = HobbiesScreen(navigator = navController)

/**
 * The recipes destination: the filters chosen on the filter screen and whether a recipe's favourite
 * mark changed (the list then reloads) come back through the entry's saved state.
 */
@Composable
fun RecipesRoute(navController: NavController, filtersRecipeModel: ListFiltersRecipeModel?, showFavorites: Boolean?) =
    RecipesScreen(navigator = navController, model = filtersRecipeModel, reloadData = showFavorites)
