package routes

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.login.navigation.LoginRoutes
import app.navigation.routes.RegisterRoutes
import app.navigation4.pushScreen
import com.vellarix.crfmobile.welcome.view.WelcomeScreen

/**
 * The app's entries of the navigation host: the welcome at its root, whose buttons open the sign-in
 * and the registration's first question (new or existing club member).
 */
object AppRoutes {

    fun registerRoutes(scope: EntryProviderScope<NavKey>, backStack: NavBackStack<NavKey>) = with(scope) {
        entry<CardType.Home> {
            WelcomeScreen(
                onLoginClick = { backStack.pushScreen(LoginRoutes.SignIn) },
                onRegisterClick = { backStack.pushScreen(RegisterRoutes.NewRegisterClubQuestion) },
            )
        }
    }
}
