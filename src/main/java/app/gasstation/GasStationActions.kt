/*
 * Shows the gas station's action buttons inside a shared full-width white panel. The panel has a
 * light grey divider on top, and its content gets medium padding with small spacing between
 * buttons. ActionButtons picks between two layouts: a refuel button above a secondary QR checkout
 * button, or a single primary QR checkout button. IconActionButton puts one button in the same
 * panel. No state is kept here, and every click goes straight to the handlers the caller passes
 * in.
 */
package app.gasstation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R

// Botones de acción de la gasolinera
@Composable
fun ActionButtons(
    onRefuel: () -> Unit,
    onCheckout: () -> Unit,
    showRefuel: Boolean,
    refuelEnabled: Boolean
) {
    WhiteColumn {
        // When showRefuel is false, refuelEnabled has no effect and checkout becomes the only
        // button, in the default variant.
        if (showRefuel) {
            // Mostrar ambos botones: Repostar y Checkout
            AppButton(
                text = stringResource(R.string.gas_station_action_refuel),
                onClick = onRefuel,
                enabled = refuelEnabled
            )

            // Checkout is set to SECONDARY here so refuel stays the main action, and no enabled
            // flag is passed, so AppButton's default applies.
            AppButton(
                text = stringResource(R.string.gas_station_action_checkout),
                icon = R.drawable.ic_qr_new,
                variant = ButtonVariant.SECONDARY,
                onClick = onCheckout
            )
        } else {
            // Solo mostrar el botón de checkout con el icono QR
            AppButton(
                text = stringResource(R.string.gas_station_action_checkout),
                icon = R.drawable.ic_qr_new,
                onClick = onCheckout
            )
        }
    }
}

@Composable
private fun WhiteColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top
    ) {
        // The divider sits outside the padded inner column, so it runs across the full width above
        // the buttons.
        Divider(
            color = Color(0xFFD9D9D9)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // Content goes into the inner column, so each button gets the medium padding and small
            // spacing between siblings.
            content()
        }
    }
}
/**
 * Botón de acción con icono
 */
@Composable
fun IconActionButton(
    text: String,
    icon: Int? = null,
    onClick: () -> Unit
) {
    // The icon defaults to null and is passed on to AppButton as it is.
    WhiteColumn {
        AppButton(
            text = text,
            icon = icon,
            onClick = onClick
        )
    }
}
