package app.payout.config

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography.regularStyle16
import app.ui.components.AppTopBar.TopBar
import app.ui3.BoldText
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds

/**
 * Content lambdas for the inline information sheet.
 */
object InlineSheetContent {
    
    //region Titles
    /**
     * Top bar showing the localized sheet title.
     */
    val titleLambda: @Composable () -> Unit = {
        TopBar(title = stringResource(ResourceIds.inlineSheetTitle))
    }
    //endregion
    
    //region Rows
    /**
     * Information icon next to a text in which the term "inmediato" is emphasized.
     */
    val infoRowLambda: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The content description is a fixed English literal rather than a string resource, so
            // screen readers announce "Information" whatever the app locale.
            Image(
                painter = painterResource(AppDrawables.infoIcon),
                contentDescription = "Information",
            )
            
            // The entry in list must match the spelling in immediateInfoText exactly, since it
            // names the span shown in bold; a localized string lacking "inmediato" would show no
            // bold part.
            BoldText(
                text = stringResource(ResourceIds.immediateInfoText),
                boldText = listOf("inmediato"),
                style = regularStyle16
            )
        }
    }
    //endregion
    
}
