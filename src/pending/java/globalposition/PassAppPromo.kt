/*
 * Shows a promotional dialog whose single button sends the user to a companion app. The composable
 * resolves the hosting activity and captures it in the button's click handler. The private helper
 * then launches the app if it is installed, or otherwise opens its store listing through a market
 * link.
 */
package globalposition

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ButtonProperties
import app.ui3.DialogSurface
import app.ui3.Size2
import app.ui3.Tier
import app.util.findActivity
import com.evverel.sfc.ResourceIds

@Composable
fun PassPromo() {
    // The click handler needs an Activity to start other activities, so the context is resolved to
    // one here.
    val activity = LocalContext.current.findActivity()

    DialogSurface(
        title = stringResource(ResourceIds.passPromoTitle),
        modifierRoot = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            .windowInsetsPadding(WindowInsets.systemBars),
        "",
        description = stringResource(ResourceIds.passPromoDescription),
        buttonsProperties = listOf(
            ButtonProperties(
                text = stringResource(ResourceIds.passPromoButton),
                level = Tier.L1,
                size = Size2.MEDIUM,
                onClick = { openPassApp(activity) }
            )
        ),
        emptyList()
    )
}

private fun openPassApp(activity: Activity) {
    val pm = activity.packageManager
    val packageName = "com.carrefour.carrefourPass"

    // Launch the installed app, otherwise open its store page
    val launchIntent = pm.getLaunchIntentForPackage(packageName)
    // A null launch intent means the package is either not installed or has no launcher entry.
    if (launchIntent != null) {
        activity.startActivity(launchIntent)
    } else {
        val storeIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        // This fails when the device has no store app to handle market links, and the button then
        // does nothing.
        try {
            activity.startActivity(storeIntent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles the market link; nothing to open.
        }
    }
}
