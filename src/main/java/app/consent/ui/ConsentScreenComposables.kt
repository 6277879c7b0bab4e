/*
 * Holds a composable lambda that draws one section title, taken from a string resource, with fixed
 * top and bottom padding.
 */
package app.consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.TitleComponents
import com.evverel.sfc.ResourceIds

object ConsentScreenComposables {

    /**
     * A stored composable lambda, so it can only be invoked from another composable.
     */
    val content: @Composable () -> Unit = {
        TitleComponents.SectionTitle(
            title = stringResource(ResourceIds.sectionTitle),
            topPadding = 2,
            bottomPadding = 3
        )
    }


}
