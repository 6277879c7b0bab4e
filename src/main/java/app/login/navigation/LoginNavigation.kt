package app.login.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.login3.ConsentScreen
import app.login3.LoginScreen
import app.login3.biometricBottomSheet
import app.login3.showWebPage
import app.navigation4.popIfNotRoot
import app.navigation4.pushScreen
import app.password2.RecoverPasswordScreen
import app.password2.recoverPasswordViewModel
import auth.state.RecoveryEvent
import biometric.BiometricActions

/**
 * The login's entries of the app's navigation host ([app.navigation4.NavigationContent]): the
 * sign-in screen and the routes it leads to. [onLogin] ends the login (home); [onAuthState] hands
 * the signed-in user on to the onboarding, with whether it is the user's first access.
 */
object LoginNavigation {

    fun addLoginEntries(
        scope: EntryProviderScope<NavKey>,
        backStack: NavBackStack<NavKey>,
        biometricActions: BiometricActions,
        onLogin: () -> Unit,
        onAuthState: (Boolean) -> Unit,
    ) = with(scope) {
        // After the policies and the consents the login goes on to the onboarding or home.
        val afterConsents: (Boolean, Boolean) -> Unit = { toOnboarding, firstAccess ->
            if (toOnboarding) onAuthState(firstAccess) else onLogin()
        }

        val toConsents: (Boolean, Boolean) -> Unit = { toOnboarding, firstAccess ->
            backStack.pushScreen(LoginRoutes.LoginConsents(toOnboarding, firstAccess))
        }
        val toPolicies: (String, Boolean, Boolean, Boolean, Boolean) -> Unit = { url, blocker, consents, toOnboarding, firstAccess ->
            backStack.pushScreen(LoginRoutes.PostLoginPolicies(url, blocker, consents, toOnboarding, firstAccess))
        }

        entry<LoginRoutes.SignIn> {
            LoginScreen(
                biometricActions = biometricActions,
                onBackClick = { backStack.popIfNotRoot() },
                onNavigateToTfa = { backStack.pushScreen(LoginRoutes.CheckDevice) },
                onNavigateToHome = onLogin,
                onNavigateToOnboarding = onAuthState,
                onNavigateToConsents = toConsents,
                onNavigateToPostLoginPolicies = toPolicies,
                onOpenPoliciesLink = { url -> backStack.pushScreen(LoginRoutes.PoliciesWebView(url)) },
                onForgotPasswordClick = { email -> backStack.pushScreen(LoginRoutes.RecoveryPassword(email)) },
            )
        }

        // A new device (or a second factor) confirms the login with a code first.
        entry<LoginRoutes.CheckDevice> {
            biometricBottomSheet(
                biometricActions = biometricActions,
                onNavigateToHome = onLogin,
                onNavigateToOnboarding = onAuthState,
                onNavigateToConsents = toConsents,
                onNavigatePostLogin = toPolicies,
            )
        }

        entry<LoginRoutes.RecoveryPassword> { route ->
            val viewModel = recoverPasswordViewModel()
            // The recovery starts on the e-mail the login form held.
            LaunchedEffect(route.email) {
                viewModel.handleIntent(RecoveryEvent.StartRecoveryFlow(route.email, false))
            }
            RecoverPasswordScreen(
                isFromLogin = true,
                navigateToLogin = { backStack.popIfNotRoot() },
                onBack = { backStack.popIfNotRoot() },
                viewModel = viewModel,
            )
        }

        entry<LoginRoutes.PoliciesWebView> { route ->
            showWebPage(url = route.url, onBackClick = { backStack.popIfNotRoot() })
        }

        // The consents still pending after the sign-in; saved or not, the login goes on.
        entry<LoginRoutes.LoginConsents> { route ->
            ConsentScreen.ConsentBottomSheet(
                onNavigateToWebview = { url -> backStack.pushScreen(LoginRoutes.PoliciesWebView(url)) },
                onContinue = { afterConsents(route.shouldNavigateToOnboarding, route.isFirstUserAccess) },
            )
        }

        // A blocking policies page cannot be left back; its button goes on with the login.
        entry<LoginRoutes.PostLoginPolicies> { route ->
            showWebPage(
                url = route.url,
                onBackClick = { backStack.popIfNotRoot() },
                backDisabled = route.blocker,
                onButtonClick = {
                    if (route.shouldNavigateToConsents) {
                        backStack.pushScreen(LoginRoutes.LoginConsents(route.shouldNavigateToOnboarding, route.isFirstUserAccess))
                    } else {
                        afterConsents(route.shouldNavigateToOnboarding, route.isFirstUserAccess)
                    }
                },
            )
        }
    }
}
