/*
 * Renders a sheet from an ExitBottomSheetModel: the title fills the header row, and the body text
 * goes below it with 16dp padding at each side. Two buttons follow. The first-tier button calls
 * onContinue and the second-tier button calls onExitWithoutSaving. Closing the sheet goes to
 * onClose, and the composable holds no state of its own.
 */
package app.ui.payments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.Sheet
import app.ui3.Tier

@Composable
internal fun showSheet(
    model: ExitBottomSheetModel,
    onContinue: () -> Unit,
    onExitWithoutSaving: () -> Unit,
    onClose: () -> Unit
) {
    // The title spans the full width in semibold caption style. The body uses a smaller style and
    // has no vertical padding.
    Sheet(
        rowContent = {
            Text(
                text = model.title,
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.color3,
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )
        },
        content = {
            Text(
                text = model.body,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                color = AppColors.color20,
                style = AppTypography.bodySmallStyle
            )
        },
        items = listOf(
            ButtonProperties(
                text = model.buttonLevelTop,
                level = Tier.L1,
                onClick = onContinue
            ),
            ButtonProperties(
                text = model.buttonLevelBelow,
                level = Tier.L2,
                onClick = onExitWithoutSaving
            )
        ),
        onClose = onClose
    )
}
