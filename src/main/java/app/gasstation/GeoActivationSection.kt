/*
 * Lays out the screen shown before location is enabled: a scrolling column with a heading, the gas
 * station header and the geolocation prompt, spaced and padded by the theme's content spacing. The
 * caller's onActivateGeo goes straight to the prompt, and largeFont is passed to both child
 * sections.
 */
package app.gasstation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import com.vellarix.crfmobile.R

@Composable
fun GeoActivationSection(
    onActivateGeo: () -> Unit,
    largeFont: Boolean = LocalDensity.current.fontScale.isLargeFontScale()
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.spacing.contentSpacing()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentSpacing()),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.gas_station_header_text_1),
            modifier = Modifier.semantics { heading() },
            style = AppTheme.extendedTypography.headerText()
        )
        GasStationHeader(largeFont)
        GeolocationPrompt(largeFont, onActivateGeo)
    }
}
