/*
 * Builds the Compose navigation graph for the pet flows. Content picks the start route and passes
 * the controller and the hosting Activity to buildGraph, which registers each string route with
 * its screen. Screens do not navigate directly; they get lambdas that build route strings, with
 * pet ids and Boolean flags carried as path segments and URLs percent-encoded. Screen failures go
 * to a petError dialog whose "from" segment decides whether retry goes home, opens a profile or
 * finishes the Activity. The registeredDeleted and petError routes each exist in two forms, with
 * and without a petId segment.
 */
package app.pet.ui

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.enums.OnboardingScreen
import app.onboarding2.WizardScreen
import app.util.findActivity
import talnolin.showPetPassScreen

/**
 * @param onboarding determina la pantalla inicial: el wizard si es true, sino el home
 */
@Composable
fun Content(
    onboarding: Boolean
) {
    val navController = rememberNavController()
    val startDestination = if (onboarding) "onBoarding" else "home"
    // Resolves the Activity behind the Compose context so the error dialogs can finish it.
    val act = LocalContext.current.findActivity()

    NavHost(navController = navController, startDestination = startDestination) {
        buildGraph(navController = navController, activity = act, navGraphBuilder = this)
    }
}

/**
 * Every callback captures the same navController, so each navigate call pushes onto one shared
 * back stack.
 */
private fun buildGraph(
    navController: NavHostController,
    activity: Activity,
    navGraphBuilder: androidx.navigation.NavGraphBuilder
) {
    // HOME
    navGraphBuilder.composable(route = "home") {
        // The URL is encoded because its raw slashes would split it across segments, and it would
        // then fail to match the single {url} segment of the webView route.
        showPetPassScreen(
            goProfile = { petId -> navController.navigate("profile/$petId") },
            goRegister = { navController.navigate("register") },
            goOnboardingPets = { navController.navigate("onBoarding") },
            goWebview = { url ->
                val encodeUrl = Uri.encode(url)
                navController.navigate("webView/$encodeUrl")
            },
            goError = {
                navController.navigate("petError/home")
            }
        )
    }

    //  ONBOARDING
    navGraphBuilder.composable("onBoarding") {
        WizardScreen(
            wizardType = OnboardingScreen.PETS,
            onFinish = { navController.navigate("home") },
            onError = {
                navController.navigate("petError/home")
            }
        )
    }

    // REGISTER
    navGraphBuilder.composable(route = "register") {
        PetFormScreen(
            onFinishNavPetDetail = { _isDeleted, petId ->
                if (petId != null) {
                    // A null petId cannot be an empty path segment, so the call goes to the route
                    // without one. For example, true with "7" gives "registeredDeleted/true/7",
                    // and false with null gives "registeredDeleted/false". The interpolated
                    // Boolean prints as text that BoolType parses back.
                    navController.navigate("registeredDeleted/$_isDeleted/$petId")
                } else {
                    navController.navigate("registeredDeleted/$_isDeleted")
                }
            },
            onBackNavHome = {
                navController.navigate("home")
            },
            onError = {
                navController.navigate("petError/register")
            }
        )
    }

    // WEBVIEW
    navGraphBuilder.composable(
        route = "webView/{url}",
        arguments = listOf(navArgument("url") {
            type = NavType.StringType
        }),
        content = UrlRouteItems.urlRouteLambda
    )

    //   PROFILE
    navGraphBuilder.composable(
        route = "profile/{petId}",
        arguments = listOf(navArgument("petId") {
            type = NavType.StringType
        })
    ) { _backStack ->
        val petId = _backStack.arguments?.getString("petId") ?: ""

        // petId becomes "" if the argument is missing. On error the id is wrapped in literal
        // braces, so "7" becomes "petError/profile/{7}", which matches the two-segment error
        // route.
        PetDetailScreen(
            petId = petId,
            goEdit = { navController.navigate("editProfile/$petId") },
            goWebView = { url ->
                val encodeUrl = Uri.encode(url)
                navController.navigate("webView/$encodeUrl")
            },
            goHome = { navController.navigate("home") },
            goError = {
                navController.navigate("petError/profile/{$petId}")
            }
        )
    }

    // EDIT_PROFILE
    navGraphBuilder.composable(
        route = "editProfile/{petId}",
        arguments = listOf(navArgument("petId") {
            type = NavType.StringType
        })
    ) { _backStack ->
        val petId = _backStack.arguments?.getString("petId") ?: ""

        // Completion uses the same split as register. Errors carry the id as
        // "petError/register/{7}", which the error dialog turns back into a profile navigation.
        PetRegisterScreen(
            goRegisterDone = { _isDeleted, petIdParam ->
                if (petIdParam != null) {
                    navController.navigate("registeredDeleted/$_isDeleted/$petIdParam")
                } else {
                    navController.navigate("registeredDeleted/$_isDeleted")
                }
            },
            goToProfile = { petId -> navController.navigate("profile/$petId") },
            petId = petId,
            goError = {
                navController.navigate("petError/register/{$petId}")
            }
        )
    }

    // REGISTERED_DELETED CON PETID
    navGraphBuilder.composable(
        route = "registeredDeleted/{isDeleted}/{petId}",
        arguments = listOf(navArgument("isDeleted") {
            type = NavType.BoolType
        }, navArgument("petId") {
            type = NavType.StringType
        })
    ) { _backStack ->
        val isDeleted = _backStack.arguments?.getBoolean("isDeleted") ?: false
        // petId stays nullable here, even though this route only matches when the segment is
        // present.
        val petId = _backStack.arguments?.getString("petId")

        PetsClubScreen(
            isDeleted = isDeleted,
            idPet = petId,
            goProfile = { petId -> navController.navigate("profile/$petId") },
            goRegister = { navController.navigate("register") },
            goHome = { navController.navigate("home") },
            goError = {
                navController.navigate("petError/registeredDeleted")
            }
        )
    }

    // REGISTERED_DELETED SIN PETID
    navGraphBuilder.composable(
        route = "registeredDeleted/{isDeleted}",
        arguments = listOf(navArgument("isDeleted") {
            type = NavType.BoolType
        })
    ) { _backStack ->
        val isDeleted = _backStack.arguments?.getBoolean("isDeleted") ?: false

        // This route has no id segment, so PetsClubScreen always gets a null pet here.
        PetsClubScreen(
            isDeleted = isDeleted,
            idPet = null,
            goProfile = { petId -> navController.navigate("profile/$petId") },
            goRegister = { navController.navigate("register") },
            goHome = { navController.navigate("home") },
            goError = {
                navController.navigate("petError/registeredDeleted")
            }
        )
    }

    // error Dialog
    navGraphBuilder.composable(
        route = "petError/{from}/{petId}",
        arguments = listOf(
            navArgument("from") { type = NavType.StringType },
            navArgument("petId") { type = NavType.StringType },
        )
    ) { backStack ->
        val from = backStack.arguments?.getString("from").orEmpty()
        // petId is set whenever this two-segment route matched. It still holds the literal braces
        // added by the caller.
        val petId = backStack.arguments?.getString("petId")

        // Retry rules: a failure on home, or an unknown origin, finishes the Activity, because
        // navigating back to home would only repeat the failing screen. Failures from
        // registeredDeleted or profile go home, and a register failure goes back to the pet's
        // profile.
        ServiceErrorDialog(
            onRetry = {
                when (from) {
                    "home" -> activity.finish()

                    "registeredDeleted" -> {
                        navController.navigate("home")
                    }

                    "register" -> {
                        if (petId != null) {
                            // Strips the braces the callers added. For example, "{7}" becomes "7",
                            // so the next route is "profile/7".
                            petId.replace("{", "").replace("}", "").also {
                                navController.navigate("profile/$it")
                            }
                        } else navController.navigate("home")
                    }

                    "profile" -> {
                        navController.navigate("home")
                    }

                    else -> activity.finish()
                }
            })
    }

    // Single-segment variant for errors raised without an id, such as "petError/home" from home or
    // onboarding, "petError/register" from the register form, and "petError/registeredDeleted".
    navGraphBuilder.composable(
        route = "petError/{from}",
        arguments = listOf(
            navArgument("from") { type = NavType.StringType }
        )
    ) { backStack ->
        val from = backStack.arguments?.getString("from").orEmpty()

        ServiceErrorDialog(
            onRetry = {
                when (from) {
                    "home" -> activity.finish()
                    "registeredDeleted" -> {
                        navController.navigate("home")
                    }

                    "register" -> {
                        // With no id to return to, a register failure here goes home rather than
                        // to a profile.
                        navController.navigate("home")
                    }

                    "profile" -> {
                        navController.navigate("home")
                    }

                    else -> activity.finish()
                }
            })
    }
}
