/*
 * Lays out the profile menu body as a padded column of section titles, then a divider, then a
 * logout row. Each title except the first sends its tap to a private navigate function. That
 * function packs a Bundle with a DESTINATION route and, for some targets, PREVIOUS_SCREEN or CARD,
 * then hands it to onNavigate. The logout text calls onLogout directly. The class keeps only its
 * constructor values and holds no state of its own.
 */
package globalposition

import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.Spacers
import com.evverel.core.view.util.parcel.CardParcel
import com.evverel.sfc.navigation.Destination

internal class ProfileMenuContent(
    private val onNavigate: (bundle: Bundle) -> Unit,
    private val previousScreen: String,
    private val card: CardParcel?,
    private val onLogout: () -> Unit
) {

    /**
     * The outer Column stacks the link list, the divider and the logout row from top to bottom,
     * aligned to the start edge.
     */
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading has an empty clickable, so it reacts to taps but goes nowhere.
                Text(
                    "Mi área PASS",
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier
                        .padding(vertical = 9.dp)
                        .clickable {}
                )

                // Function references pass the private navigate methods as click handlers, and
                // each tap builds a fresh Bundle.
                Text(
                    "Información Personal",
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier
                        .padding(vertical = 9.dp)
                        .clickable(onClick = ::navigatePersonalInformation)
                )

                Text(
                    "Operativas Urgentes",
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier
                        .padding(vertical = 9.dp)
                        .clickable(onClick = ::navigateUrgentOperations)
                )

                Text(
                    "Contacto Banco Ejemplo",
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier
                        .padding(vertical = 9.dp)
                        .clickable(onClick = ::navigateContact)
                )

                Text(
                    "Documentación Legal",
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier
                        .padding(vertical = 9.dp)
                        .clickable(onClick = ::navigateLegalDocumentation)
                )
            }
            Divider()
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The unspecified tint keeps the drawable's own colors, and the description is
                // null because the text beside the icon carries the meaning.
                Icon(
                    painter = painterResource(id = DrawableRes2.logoutIcon),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
                Spacers.spacerWidth(6)
                // Only the text is clickable, so taps on the icon or on the row padding do
                // nothing.
                Text(
                    "Cerrar sesión PASS",
                    color = AppColors.color3,
                    style = AppTypography.subtitleStyle,
                    modifier = Modifier.clickable(onClick = onLogout)
                )
            }
        }
    }

    /**
     * Sends the route with PREVIOUS_SCREEN set to the label resolved in ProfileMenu, so the target
     * receives it under that key.
     */
    private fun navigatePersonalInformation() {
        onNavigate(
            bundleOf(
                "DESTINATION" to Destination.PersonalInformationScreen.route,
                "PREVIOUS_SCREEN" to previousScreen
            )
        )
    }

    /**
     * CARD may be null, and bundleOf still stores the key, with a null value.
     */
    private fun navigateUrgentOperations() {
        onNavigate(
            bundleOf(
                "DESTINATION" to Destination.UrgentOperationsScreen.route,
                "CARD" to card
            )
        )
    }

    /**
     * This is the only destination sent with no key besides DESTINATION.
     */
    private fun navigateContact() {
        onNavigate(
            bundleOf(
                "DESTINATION" to Destination.ContactScreen.route
            )
        )
    }

    /**
     * Has the same shape as navigateUrgentOperations, the route plus the possibly null card.
     */
    private fun navigateLegalDocumentation() {
        onNavigate(
            bundleOf(
                "DESTINATION" to Destination.LegalDocumentationScreen.route,
                "CARD" to card
            )
        )
    }
}
