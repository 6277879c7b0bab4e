/*
 * Holds two composable lambdas as fields. One draws centred discount text inside a lazy list item.
 * The other renders MallListScreen with a state from FuelStationPreview.buildRefuelingState().
 */
package app.gasstation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.fuel.preview.FuelStationPreview
import app.theme.AppTheme
import com.vellarix.crfmobile.R

object GasStationComposables {

    @JvmField
    val discountItemContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.gas_station_discount_body),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = AppTheme.extendedTypography.body()
        )
    }

    /**
     * onIntent is an empty lambda, so any intent the screen raises here is ignored.
     */
    @JvmField
    val mallCardPreviewContent: @Composable () -> Unit = {
        MallListScreen(
            state = FuelStationPreview.buildRefuelingState(),
            onIntent = {}
        )
    }
}
