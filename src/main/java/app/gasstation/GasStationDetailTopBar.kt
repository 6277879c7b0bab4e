/*
 * Shows the gas station detail header with its localized main title and passes back presses to
 * onBack through the billing TitledTopBar.
 */
package app.gasstation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.billing.ui.TitledTopBar as SecondaryHeader
import com.vellarix.crfmobile.R

@Composable
fun DetailTopBar(onBack: () -> Unit) {
    SecondaryHeader(
        title = stringResource(R.string.gas_station_detail_main_title),
        onBack = onBack
    )
}
