package routes

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/** The app's own keys of the navigation host ([app.navigation4.NavigationContent]): its root, the welcome. */
sealed interface CardType : NavKey {
    @Serializable
    data object Home : CardType
}
