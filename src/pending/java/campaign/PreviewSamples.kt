/*
 * Builds one composable that stacks five labeled CampaignContent samples in a single column: image
 * only, image plus text and text only, with the first two kinds shown both without and with a url
 * argument. Each sample follows a bold caption that has 8 dp vertical padding. All but the last
 * sample add 24 dp bottom padding to separate them from the next caption.
 */
package campaign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

object PreviewSamples {

    /**
     * Held as a lambda value, so callers invoke content() instead of calling a named function.
     */
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(AppTheme.spacing.screenPadding()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = "ONLY IMAGE", fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
            CampaignContent(
                model = ImageOnly(),
                modifier = Modifier.padding(bottom = 24.dp),
            )
            Text(text = "ONLY IMAGE (url)", fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
            CampaignContent(
                model = ImageOnly(url = "https://"),
                modifier = Modifier.padding(bottom = 24.dp),
            )
            Text(text = "IMAGE + TEXT", fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
            // The "\n" in this text puts an explicit line break inside the sample's string.
            CampaignContent(
                model = ImageWithText(
                    text = "Al crear tu cuenta\n" +
                            "en Mercado Sol",
                    textColor = Color(0xFFDF1116),
                ),
                modifier = Modifier.padding(bottom = 24.dp),
            )
            Text(text = "IMAGE + TEXT (url)", fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
            // Same colour as the sample above, but with url set and the text on one line with no
            // "\n".
            CampaignContent(
                model = ImageWithText(
                    url = "https://",
                    text = "Al crear tu cuenta en Mercado Sol",
                    textColor = Color(0xFFDF1116),
                ),
                modifier = Modifier.padding(bottom = 24.dp),
            )
            Text(text = "ONLY TEXT", fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 8.dp))
            // No modifier is passed here, so the last sample has no trailing 24 dp gap.
            CampaignContent(
                model = TextOnly(
                    text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
                    textColor = Color(0xFF1F1F1F),
                ),
            )
        }
    }
}
