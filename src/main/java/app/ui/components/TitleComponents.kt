package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

/** Section titles and headings of the financial screens. */
object TitleComponents {

    /** A section's title; the paddings count 8dp steps above and below it. */
    @Composable
    fun SectionTitle(title: String, topPadding: Int = 0, bottomPadding: Int = 0) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = (topPadding * 8).dp, bottom = (bottomPadding * 8).dp),
            color = AppColors.getColor20(),
            fontWeight = FontWeight.W600,
            style = AppTypography.bodyMediumStyle
        )
    }

    /** A screen's heading. */
    @Composable
    fun Heading(text: String) {
        Text(text = text, color = AppColors.getColor20(), style = AppTypography.typography.h5)
    }
}

/** The thin line between rows and sections. */
@Composable
fun DefaultDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier.fillMaxWidth(), color = AppColors.color19, thickness = 1.dp)
}
