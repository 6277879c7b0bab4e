/*
 * Looks up a destination's title string resource; works only during composition.
 */
package app.screens2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object TitleResolver {

    @Composable
    fun resolveTitle(it: HeaderDestination): String = stringResource(it.title)

}
