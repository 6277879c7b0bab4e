/*
 * Builds a purchase summary as label and value rows. showSummary stacks two rows, for scheduled
 * purchases and for scheduled ATM purchases, and showSummaryRow draws each one. showScaffold
 * places topLevelSheetContent in a Material Scaffold.
 */
package app.payout.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.AppColors.color20
import app.theme2.AppColors.color3
import app.theme2.AppTypography.headingStyle
import app.theme2.AppTypography.regularStyle16
import com.evverel.sfc.ResourceIds

@Composable
private fun showSummary(
    schedulePurchases : String,
    schedulePurchasesAtm: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Labels come from string resources, but the value strings are shown unchanged, so callers
        // must pass text ready to display.
        showSummaryRow(stringResource(ResourceIds.schedulePurchasesLabel), schedulePurchases)
        showSummaryRow(stringResource(ResourceIds.schedulePurchasesAtmLabel), schedulePurchasesAtm)
    }
}

@Composable
private fun showSummaryRow(
    title: String,
    value: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title, color = color20, style = regularStyle16
        )
        // The weighted spacer fills the row's leftover width. This keeps the title at the start
        // and pushes the value to the far end.
        Spacer(Modifier.weight(1f))
        Text(
            text = value, color = color3, style = headingStyle
        )
    }
}


@Composable
fun showScaffold() {
    // Only content is set, so every other Scaffold slot keeps its default.
    Scaffold(
        content = topLevelSheetContent
    )
}
