/*
 * Supplies ready-made composable lambdas for the PIN card screen. One draws the top bar with a
 * title from string resources, one fills a Row with a column holding an info row and a line of
 * text with a link, and one draws nothing.
 */
package app.card.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

internal object PinCardComposables {
    val labelLambda: @Composable () -> Unit = {
        AppTopBar.TopBar(title = stringResource(ResourceIds.topBarTitle))
    }

    /**
     * Runs inside the caller's Row through RowScope. The Column puts 8 dp between its two children
     * and aligns them to the start edge.
     */
    val rowContent: @Composable RowScope.() -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            InfoRowContent(
                text = stringResource(ResourceIds.infoRowLabel),
                iconRes = AppDrawables.infoRowIcon
            )
            TextWithLink(stringResource(ResourceIds.linkText), linkText = "") { }
        }
    }

    /**
     * Draws nothing, so it can fill a composable slot that should stay empty.
     */
    val emptyLambda: @Composable () -> Unit = {}
}
