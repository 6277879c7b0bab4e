package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.TitledCard
import app.ui3.ResultStatus
import app.ui3.showBanner

/**
 * Builds a TitledCard from the title, a body text and the click callback, then passes it to
 * showBanner with the close control enabled and ResultStatus.INFO; the function returns nothing
 * and keeps no state.
 */
@Composable
fun InfoDialog(title: String, body: String, onClick: () -> Unit) {
    // Shown as a status banner with the info style.
    showBanner(
        properties = TitledCard(
            titleText = title,
            content = {
                Text(
                    text = body,
                    color = AppColors.getColor20(),
                    style = AppTypography.getBodySmallStyle()
                )
            },
            onClick = onClick
        ),
        showClose = true,
        status = ResultStatus.INFO
    )
}
