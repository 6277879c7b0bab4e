/*
 * Shows a card that asks the user to turn on geolocation, with localized title, description and
 * action text. The enabled flag only switches the card to its stacked layout, and onActivate does
 * nothing by default.
 */
package app.gasstation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.balance.ActionCard
import com.vellarix.crfmobile.R

@Composable
fun GeolocationPrompt(
    enabled: Boolean,
    onActivate: () -> Unit = {}
) {
    ActionCard(
        title = stringResource(R.string.tab_shop_geo_title),
        description = stringResource(R.string.gas_station_geolocation_description),
        actionText = stringResource(R.string.gas_station_activate_geolocation),
        onClick = onActivate,
        stacked = enabled
    )
}
