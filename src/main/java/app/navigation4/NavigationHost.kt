/*
 * Builds the app's navigation host: a back stack seeded with one key, screen entries registered
 * from three sources, and a display that slides screens horizontally on push and pop. Every back
 * event goes through popIfNotRoot, so the first screen is never popped. The whole display runs
 * inside its own navigation-event dispatcher owner, created here with no parent.
 */
package app.navigation4

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner
import androidx.navigationevent.compose.rememberNavigationEventDispatcherOwner
import app.login.navigation.LoginNavigation
import app.navigation.routes.registerEntries
import app.util.findActivity
import routes.AppRoutes
import biometric.rememberBiometricActions
import routes.CardType
import kotlin.collections.listOf

@Composable
fun NavigationContent(
    key: NavKey = CardType.Home,
    onLogin: () -> Unit = {},
    onAuthState: (Boolean) -> Unit = { },
) {
    // The key only seeds the first entry. The stack is remembered and saved, so passing a
    // different key on a later recomposition does not replace it.
    val backStack = rememberNavBackStack(key)

    // With parent = null, this owner starts a new root for navigation events instead of joining
    // one provided higher in the tree.
    CompositionLocalProvider(
        LocalNavigationEventDispatcherOwner provides
                rememberNavigationEventDispatcherOwner(parent = null)
    ) {
        // Each entry gets its own saveable state and its own ViewModel store, both scoped to the
        // time that entry stays on the back stack.
        val entryDecorators: List<NavEntryDecorator<NavKey>> = listOf(
            rememberSaveableStateHolderNavEntryDecorator(),
            rememberViewModelStoreNavEntryDecorator()
        )
        // All three registrations share the same backStack, so any screen they add can push or pop
        // the others.
        val entries = entryProvider {

            AppRoutes.registerRoutes(this, backStack)

            // The cast throws ClassCastException unless the activity that hosts this composition
            // is a FragmentActivity. onLogin and onAuthState are passed through unchanged.
            LoginNavigation.addLoginEntries(
                this,
                backStack,
                rememberBiometricActions(
                    LocalContext.current.findActivity() as FragmentActivity
                ),
                onLogin,
                onAuthState
            )

            registerEntries(backStack)
        }

        // On push, the new screen enters from the right edge (offset = full width) while the old
        // one leaves to the left. Pop and predictive pop reverse the direction. Each slide takes
        // 250 ms.
        NavDisplay(
            backStack = backStack,
            onBack = { backStack.popIfNotRoot() },
            entryDecorators = entryDecorators,
            transitionSpec = {
                slideInHorizontally(animationSpec = tween(250), initialOffsetX = { it }) togetherWith
                        slideOutHorizontally(animationSpec = tween(250), targetOffsetX = { -it })
            },
            popTransitionSpec = {
                slideInHorizontally(animationSpec = tween(250), initialOffsetX = { -it }) togetherWith
                        slideOutHorizontally(animationSpec = tween(250), targetOffsetX = { it })
            },
            predictivePopTransitionSpec = {
                slideInHorizontally(animationSpec = tween(250), initialOffsetX = { -it }) togetherWith
                        slideOutHorizontally(animationSpec = tween(250), targetOffsetX = { it })
            },
            entryProvider = entries
        )
    }
}
