/*
 * Builds the app's whole navigation graph in Compose around one remembered NavController, which
 * every destination captures and receives so that screens navigate by calling it directly. Each
 * destination declares its typed route arguments, reads them back from the back stack entry's
 * argument bundle, and shows its screen only when the values it needs are present. Models such as
 * filter and profile data travel as JSON strings inside the route and are rebuilt with Gson.
 * Values that other screens hand back are read from the entry's saved state handle instead. The
 * graph starts at the onboarding route, whose arguments all have defaults.
 */
package app.navigation5

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.challenge.ui.ChallengeRoute
import app.navigation5.HomeRoute
import app.filter.FilterRoute as FilterResultScreen
import app.filter.FilterScreen
import app.mindfulness.MindfulnessScreen
import app.onboarding4.OnBoardingPage
import app.onboarding4.OnboardingScreen
import app.profile.ProfileScreen
import app.navigation5.RecipesRoute
import app.terms.TermsWebScreen.WebReaderScreen
import app.training.ProfileContent
import app.ui.buttons.HealthPermissionScreen
import app.ui.buttons.HealthDataPermissionsScreen as SettingsScreen
import app.ui.recipe.RecipeScreen as recipeScreen
import app.ui5.PrivacyConsentDialog
import agreements.AgreementScreen
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel

@Composable
fun AppNavHost() {
    // Remembered so the same controller and back stack survive recomposition; every destination
    // lambda below closes over this one instance.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Route.OnBoardingRoute.route
    ) {

        // Tutorial
        composable(
            route = Route.OnBoardingRoute.route,
            arguments = listOf(
                // Defaults as an absent argument reads, so the start destination can be built
                // (navigation 2.8 refuses a start route with required arguments).
                navArgument(NavArgs2.onboardingTypeKey) {
                    type = NavType.StringType
                    nullable = true; defaultValue = null
                },
                navArgument(NavArgs2.profileIdKey) {
                    type = NavType.IntType
                    defaultValue = 0
                },
                navArgument(NavArgs2.idChallengeKey) {
                    type = NavType.StringType
                    nullable = true; defaultValue = null
                },
                navArgument(NavArgs2.homeStringKey) {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument(NavArgs2.askPermissionKey) {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            val dataString = backStackEntry.arguments?.getString(NavArgs2.onboardingTypeKey)
            val profileId = backStackEntry.arguments?.getInt(NavArgs2.profileIdKey)
            val idChallenge = backStackEntry.arguments?.getString(NavArgs2.idChallengeKey)
            val showHomeString = backStackEntry.arguments?.getBoolean(NavArgs2.homeStringKey)
            val askPermission =
                backStackEntry.arguments?.getBoolean(NavArgs2.askPermissionKey)

            // valueOf needs the exact name of an OnBoardingPage constant and throws on anything
            // else; the declared null default maps to the constant named OnBoarding.
            val data = OnBoardingPage.valueOf(dataString ?: "OnBoarding")

            // showHomeOnNext falls back to true only when there is no bundle; otherwise the
            // declared default of false reaches the screen.
            OnboardingScreen(
                type = data,
                requestCode = profileId,
                extraText = idChallenge,
                skipAfter = askPermission ?: false,
                showHomeOnNext = showHomeString ?: true,
                navigator = navController
            )
        }

        // Privacy and Terms & Conditions
        composable(
            route = Route.PrivacyTermsRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.buttonVisibleKey) { type = NavType.BoolType },
                navArgument(NavArgs2.closeModuleKey) { type = NavType.BoolType },
            )
        ) { navBackStackEntry ->
            val hideButton =
                navBackStackEntry.arguments?.getBoolean(NavArgs2.buttonVisibleKey)
            // getBoolean returns a primitive, so these values are non-null whenever the entry
            // carries arguments.
            val closeModule =
                navBackStackEntry.arguments?.getBoolean(NavArgs2.closeModuleKey)

            // Both arguments are required with no default, so the agreement screen renders only
            // when both have been read.
            hideButton?.also { buttonHide ->
                closeModule?.also { closeModule ->
                    AgreementScreen(
                        isPrivacyFlow = buttonHide,
                        allowBack = closeModule,
                        navigator = navController
                    )
                }
            }
        }

        // Static Webs
        composable(
            route = Route.SimpleWebReaderRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.urlKey) { type = NavType.StringType },
                navArgument(NavArgs2.idChallengeKey) { type = NavType.StringType },
                navArgument(NavArgs2.buttonVisibleKey) { type = NavType.BoolType },
                navArgument(NavArgs2.homeStringKey) { type = NavType.BoolType }
            )
        ) { navBackStackEntry ->

            val url = navBackStackEntry.arguments?.getString(NavArgs2.urlKey)
            // The value stored under the challenge-id key is passed on as idChallenge, and the
            // button-visible flag becomes showAcceptButton.
            val title = navBackStackEntry.arguments?.getString(NavArgs2.idChallengeKey)
            val showTopBar = navBackStackEntry.arguments?.getBoolean(NavArgs2.buttonVisibleKey)
            val showHomeString =
                navBackStackEntry.arguments?.getBoolean(NavArgs2.homeStringKey)


            // Nothing is drawn unless both the url and the challenge-id value are present.
            if (url != null) {
                title?.also { title ->
                    WebReaderScreen(
                        url = url,
                        showAcceptButton = showTopBar ?: true,
                        idChallenge = title,
                        returnHome = showHomeString ?: false,
                        navigator = navController
                    )
                }
            }
        }

        // Global web
        composable(
            route = Route.GlobalWbRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.urlKey) { type = NavType.StringType },
                navArgument(NavArgs2.showFavKey) { type = NavType.BoolType }
            ),
            content = NavComposables.globalWbComposable
        )

        // App Screens
        composable(route = Route.HomeRoute.route) {
            // Fully qualified because the imported ChallengeRoute is the one from
            // app.challenge.ui, which the step challenge destination uses; the home route shows
            // the app.home3 version.
            app.home3.ChallengeRoute(
                navController = navController
            )
        }

        composable(route = Route.MindfulnessRoute.route) {
            MindfulnessScreen(
                navigator = navController
            )
        }

        composable(route = Route.HobbiesRoute.route) {
            // The hobbies route shows the HomeRoute composable from this package.
            HomeRoute(navController = navController)
        }

        composable(route = Route.RecipesRoute.route) { navBackStackEntry ->

            val showFavoritesRecipes =
                navBackStackEntry.savedStateHandle.get<Boolean>(NavArgs2.showFavKey)

            val filterList =
                navBackStackEntry.savedStateHandle.get<ListFiltersRecipeModel>(NavArgs2.resultFilterKey)


            RecipesRoute(
                navController = navController,
                filtersRecipeModel = filterList,
                showFavorites = showFavoritesRecipes
            )
        }

        composable(
            route = Route.StepChallengeRoute.route,
        ) {
            ChallengeRoute(navigator = navController)
        }

        // Recipes Pages
        composable(
            route = Route.FilterSelectorRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.filterKey) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val jsonRecipe = backStackEntry.arguments?.getString(NavArgs2.filterKey)
            // The filter travels as JSON in the route; without it nothing is drawn, and Gson
            // throws a JsonSyntaxException on malformed text.
            if (jsonRecipe != null) {
                val filterModel =
                    Gson().fromJson(jsonRecipe, FilterRecipeModel::class.java)

                FilterScreen(
                    filterArgs = filterModel,
                    navigator = navController
                )
            }
        }

        composable(
            route = Route.RecipeDetailRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.recipeKey) {
                    type = NavType.StringType
                }
            )
        ) {
            // Only the controller is passed; the recipe argument is declared so that the route
            // pattern matches, and it stays in the entry's arguments.
            recipeScreen(
                navigator = navController
            )
        }

        composable(
            route = Route.FiltersRecipesRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.filterKey) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->

            // The handle holds the route's JSON string (read by the view model) until the filter
            // selector hands back the chosen FilterRecipeModel under the same key.
            val filterRecipeModel =
                backStackEntry.savedStateHandle.get<Any>(NavArgs2.filterKey) as? FilterRecipeModel

            // On first display the handle still holds the route's JSON String, so the safe cast
            // gives null and the screen gets a null model; once a FilterRecipeModel is stored
            // under that key, it is passed through instead.
            FilterResultScreen(
                navigator = navController,
                model = filterRecipeModel,
            )
        }

        composable(
            route = Route.TrainingRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.profileKey) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->

            val streamJson =
                backStackEntry.arguments?.getString(NavArgs2.profileKey)

            // The profile JSON is rebuilt into a ProfileModel before the screen is shown; if the
            // argument is absent, nothing is drawn.
            if (streamJson != null) {
                val streamModel =
                    Gson().fromJson(streamJson, ProfileModel::class.java)
                ProfileContent(
                    profileModel = streamModel,
                    navigator = navController
                )
            }
        }

        composable(
            route = Route.TrainingListRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.profileKey) {
                    // The profile as JSON in the route, as the training route carries it.
                    type = NavType.StringType
                },
                navArgument(NavArgs2.targetKey) {
                    type = NavType.StringType
                }
            )
        ) { navBackStackEntry ->
            val streamModel = navBackStackEntry.arguments?.getString(NavArgs2.profileKey)
                ?.let { Gson().fromJson(it, ProfileModel::class.java) }

            // The target string is passed to ProfileScreen unchanged.
            val targetKeyString =
                navBackStackEntry.arguments?.getString(NavArgs2.targetKey)

            // ProfileScreen renders only when the profile parsed and the target is present; a
            // missing profile argument skips Gson entirely through the safe call.
            streamModel?.also { model ->
                targetKeyString?.also { targetKeyString ->
                    ProfileScreen(
                        profileModel = model,
                        target = targetKeyString,
                        navigator = navController
                    )
                }
            }
        }

        composable(
            route = Route.FullVideoPlayerRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.cameFromKey) { type = NavType.StringType },
                navArgument(NavArgs2.urlKey) { type = NavType.StringType },
                navArgument(NavArgs2.titleKey) { type = NavType.StringType }
            ),
            content = NavComposables.fullVideoPlayerComposable
        )

        // Declared with dialog rather than composable, so this destination shows in a dialog
        // window above the current screen instead of replacing it.
        dialog(
            route = Route.SimpleDialogRoute.route,
            arguments = listOf(
                navArgument(NavArgs2.messageDialogKey) {
                    type = NavType.StringType
                },
                navArgument(NavArgs2.googleUrlKey) {
                    type = NavType.BoolType
                }
            )
        ) { bEntry ->
            val type = bEntry.arguments?.getString(NavArgs2.messageDialogKey)
            // The Boolean is passed on as showLinks; it can be null only when the entry has no
            // argument bundle.
            val navigateUrl = bEntry.arguments?.getBoolean(NavArgs2.googleUrlKey)

            // The consent dialog is drawn only when a message string was supplied.
            type?.also {
                PrivacyConsentDialog(
                    text = it,
                    navController = navController,
                    showLinks = navigateUrl
                )
            }
        }

        // These routes take no arguments, so each screen gets only the shared controller.
        composable(Route.HealthDataPermissionRoute.route) {
            HealthPermissionScreen(
                navigator = navController
            )
        }

        composable(Route.HealthDiscardPermissionRoute.route) {
            SettingsScreen(
                navigator = navController
            )
        }
    }
}
