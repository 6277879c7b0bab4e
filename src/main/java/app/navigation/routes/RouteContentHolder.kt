package app.navigation.routes

import app.navigation.routes.RegisterRoutes as RegisterRoute
import androidx.compose.runtime.Composable
import app.consent6.WelcomeContent

/**
 * Content shown for the welcome route at the end of the registration flow.
 */
internal object RouteContentHolder {
    /**
     * Stored as a single lambda value so the welcome entry can pass it directly as its content.
     */
    val routeContent: @Composable (RegisterRoute.RegisterWelcomeClub) -> Unit =
        { route ->
            WelcomeContent(route.flow, route.user)
        }
}
