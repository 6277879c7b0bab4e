/*
 * Builds an information bottom sheet on the shared sheet component. The header row holds a close
 * icon and the title, the given buttons become the sheet's items, and the description has chosen
 * parts set in bold. Closing is reported through onCloseClicked, which the sheet receives as
 * onClose; the icon itself has no click handler here. Null button or bold lists are treated as
 * empty through orEmpty.
 */
package app.ui.quota

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.BoldText
import app.ui3.ButtonProperties
import app.ui3.Sheet as C4Sheet

@Composable
fun InfoBottomSheet(
    onCloseClicked: () -> Unit,
    title: String,
    description: String,
    buttons: List<ButtonProperties>? = emptyList(),
    boldParts: List<String>? = emptyList()
) {
    C4Sheet(
        rowContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    modifier = Modifier.padding(end = 8.dp),
                    painter = painterResource(DrawableRes2.icClose),
                    contentDescription = "Cerrar"
                )
                // weight(1f) gives the title all the row width left after the icon and its 8 dp
                // end padding, so a long title cannot push the icon out of the row.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.W600,
                    style = AppTypography.getCaptionStyle()
                )
            }
        },
        items = buttons.orEmpty(),
        onClose = onCloseClicked,
        content = {
            Row(verticalAlignment = Alignment.Top) {
                // weight(1f) fills the row width. The 48 dp start and 24 dp end padding inset the
                // description from the sheet edges rather than aligning it with the icon.
                BoldText(
                    text = description,
                    boldText = boldParts.orEmpty(),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 48.dp, end = 24.dp),
                    color = AppColors.getColor20()
                )
            }
        }
    )
}
