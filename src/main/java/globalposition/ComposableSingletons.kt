/*
 * Holds composable lambdas built once as fields of a singleton object, so every reference shares
 * one instance: a screen title, a spacer list item, the global position screen, and an empty slot.
 */
package globalposition

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.ResourceIds

object ComposableSingletons {
    val textLambda: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.screenTitle))
    }
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = {
        spacerHeight(100)
    }
    val contentLambda: @Composable () -> Unit = {
        GlobalPositionScreen()
    }
    /**
     * Renders nothing, for slots that must be filled but show no content.
     */
    val emptyLambda: @Composable () -> Unit = {
    }
}
