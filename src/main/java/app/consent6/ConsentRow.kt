/*
 * The loading form of a consent row: shimmer blocks stand where the title and description go, in
 * the same column, row and spacing that ConsentToggleRow uses.
 */
package app.consent6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import shimmer.ShimmerBox

/**
 * A consent row while the consents load: a shimmering block where [textToShimmer] will stand, the
 * switch in [isSwitchState], and the "more info" [title] when [showMoreInfo].
 */
@Composable
fun ConsentRow(
    title: String,
    textToShimmer: String,
    isSwitchState: Boolean,
    showMoreInfo: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the shimmer the width the switch leaves, and the theme's height
            // sets how tall it is.
            ShimmerBox(modifier = Modifier.weight(1f).height(AppTheme.spacing.height))
            // A null callback together with enabled false makes the switch display-only, so taps
            // during loading change nothing.
            Switch(checked = isSwitchState, onCheckedChange = null, enabled = false)
        }
        ShimmerBox(modifier = Modifier.fillMaxWidth().height(AppTheme.spacing.height))
        // This is plain text only: unlike the loaded row's button, it takes no click.
        if (showMoreInfo) Text(text = title, style = AppTheme.typography.body2)
    }
}
