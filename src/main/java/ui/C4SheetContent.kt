/*
 * Provides a sheet body as a composable with a RowScope receiver: a full-width column, with
 * children start-aligned and spaced 8dp apart, holding only a title from string resources styled
 * with color3 and typography.h4.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors.color3
import app.theme2.AppTypography.typography
import com.evverel.sfc.R as SFCResources

object C4SheetContent {

    /**
     * As a RowScope extension lambda it fits row-scoped content slots, and the Column inside fills
     * the row's width.
     */
    val sheetContent: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(SFCResources.string.c4_sheet_title),
                color = color3,
                style = typography.h4
            )

        }
    }

}
