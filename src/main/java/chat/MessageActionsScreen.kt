/*
 * Shows a vertically scrollable screen with a remote image, a bold message and one clickable row
 * per action string, and passes the tapped action's string back to the caller. It reports the
 * WELCOME analytics screen when it enters composition, and a vertical drag past the touch slop
 * clears focus and hides the keyboard.
 */
package chat

import analytics3.AnalyticsScreen
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui3.clickableMessage
import app.ui4.RemoteImage
import resources.DrawableIds

@Composable
fun showMessageWithActions(
    image: String?,
    message: String,
    actions: List<String>,
    modifier: Modifier = Modifier,
    onActionClick: (String) -> Unit,
    onSendScreenAnalytic: (AnalyticsScreen) -> Unit
) {
    // Keyed on Unit, so the analytic fires once per entry into composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        onSendScreenAnalytic(AnalyticsScreen.WELCOME)
    }
    // focusClearable sits outside verticalScroll, so its Initial-pass listener sees drags before
    // the scroll handles them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .focusClearable()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after size, so it eats into the 177dp box and leaves the image about 145dp
        // wide by 153dp tall.
        RemoteImage(
            url = image,
            imageRes = DrawableIds.placeholder,
            modifier = Modifier
                .size(177.dp)
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp),
            contentDescription = ""
        )

        Text(
            text = message,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 18.dp),
            fontWeight = FontWeight.Bold
        )
        // An empty list shows no rows, and duplicate strings each get their own row.
        actions.forEach { action ->
            clickableMessage(
                message = action,
                onClick = { onActionClick(action) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}
