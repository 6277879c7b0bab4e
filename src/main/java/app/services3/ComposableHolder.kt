/*
 * Exposes two composable lambdas as shared object properties, so callers can pass them as content
 * slots without building a new lambda each time. Each lambda delegates to a function in a private
 * object. serviceRow uses arrowIcon as the content of its trailing Surface. fuelCardLambda renders
 * a serviceRow with a fixed service configuration whose tap does nothing.
 */
package app.services3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import app.services2.ServiceConfiguration
import app.services2.ServiceDestination
import app.theme.AppTheme
import com.vellarix.crfmobile.R

object ComposableHolder {
    val arrowIcon: @Composable () -> Unit = {
        ArrowIconLambda.drawIcon()
    }

    val fuelCardLambda: @Composable () -> Unit = {
        FuelCardLambda.drawCard()
    }

    private object ArrowIconLambda {
        @Composable
        fun drawIcon() {
            // The Box centres the icon inside whatever container hosts it, such as the fixed-size
            // Surface in serviceRow. A null contentDescription leaves the icon without its own
            // accessibility label.
            Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
                Icon(
                    imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.size(AppTheme.spacing.iconSize),
                    tint = AppTheme.extendedColors.iconTint
                )
            }
        }
    }

    private object FuelCardLambda {
        @Composable
        fun drawCard() {
            // The ServiceConfiguration is built inline with constant values on every composition.
            // Its destination is GasStations.
            serviceRow(
                onClick = {
                    ignoreClick()
                },
                modifier = androidx.compose.ui.Modifier.padding(AppTheme.spacing.screenPadding),
                service = ServiceConfiguration(
                    id = "fuel",
                    title = "Estaciones Acme",
                    "",
                    active = true,
                    0,
                    destination = ServiceDestination.GasStations,
                    iconRes = R.drawable.ic_deco_logo_carrefour_travel
                )
            )
        }

        /**
         * This is passed as onClick. The row stays clickable, with its label and role, but a tap
         * has no effect.
         */
        private fun ignoreClick() {
            // Does nothing
        }
    }
}
