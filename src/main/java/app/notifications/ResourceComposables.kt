/*
 * Holds a composable lambda that draws the shared top bar, with its title taken from a string
 * resource.
 */
package app.notifications

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppTopBar
import com.evverel.sfc.ResourceIds

object ResourceComposables {

    /**
     * The title comes from stringResource, so it resolves against the current locale and
     * configuration.
     */
    val content: @Composable () -> Unit = {
        AppTopBar.TopBar(
            title = stringResource(id = ResourceIds.notificationsTitle)
        )
    }

}
