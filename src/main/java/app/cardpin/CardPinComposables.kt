/*
 * Holds a reusable composable lambda that draws the app top bar with the card PIN toolbar title.
 */
package app.cardpin

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppTopBar
import com.evverel.sfc.ResourceIds

object CardPinComposables {
    val contentLambda: @Composable () -> Unit = {
        AppTopBar.TopBar(stringResource(ResourceIds.cardPinToolbarTitle))
    }
}
