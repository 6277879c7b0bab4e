package app.toggles

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.SectionTitle
import com.evverel.sfc.ResourceIds

/**
 * Holds a replaceable composable for the link-accounts content; by default it shows a section
 * title built from a string resource.
 */
object LinkAccountsSingletons {
    /**
     * Declared as a var, so other code can swap the content before the screen composes it.
     */
    var contentLambda: @Composable () -> Unit = {
        SectionTitle(
            stringResource(ResourceIds.linkAccountsTitle),
            3,
            3,
        )
    }
}
