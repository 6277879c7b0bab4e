/*
 * Builds the drop-down menu card inside AnimatedCard, which gets the enabled flag as its
 * visibility and also gets the outer onClick. Each text row starts navigation through
 * AppBarDirections. The urgent-operations and notifications rows depend on the optional card, and
 * previousScreen is passed only to the personal-information route. The last row ends the hosting
 * Activity with RESULT_OK instead of navigating. The only state held is a remembered interaction
 * source for the card.
 */
package app.ui.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.card2.Card as Card2
import resources.DrawableRes2 as DrawableRes
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.AnimatedCard
import app.ui3.Spacers.spacerWidth as HorizontalSpacer
import com.evverel.sfc.navigation.AppBarDirections

@Composable
fun MenuSheet(
    onClick: (() -> Unit)? = { },
    enabled: Boolean,
    card: Card2?,
    previousScreen: String,
    showUrgentOperations: Boolean = true,
) {


    val context = LocalContext.current
    // The cast yields null when the composition's context is not itself an Activity, such as a
    // wrapped context; in that case the sign-out row at the bottom does nothing.
    val activity: Activity? = context as? Activity
    // onClick may be null, so the lambda handed to AnimatedCard invokes it only when it is
    // present; the default empty lambda makes it a no-op.
    AnimatedCard(
        onClick = { onClick?.invoke() },
        visible = enabled
    ) {
        // Remembered so the same interaction source survives recompositions instead of a new one
        // being created on each pass.
        val source = remember { MutableInteractionSource() }
        // The empty clickable with no indication consumes taps on the card's own surface here
        // without a ripple, so those taps are not handled by any enclosing click target.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(
                    // This disables the ripple animation
                    interactionSource = source,
                    indication = null
                ) {
                },
            elevation = 10.dp
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Column(
                    Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header row: it sets no color, so its color comes from subtitleStyle or the
                    // surrounding content color, unlike the rows below, which use
                    // AppColors.color3.
                    Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                            },
                        text = "Mi área PASS",
                        style = AppTypography.subtitleStyle
                    )
                    // Información personal fila
                    Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                                AppBarDirections.navigateToPersonalInformationScreen(
                                    previousScreen
                                )
                            },
                        text = "Información Personal",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                    // Operativas Urgentes fila
                    if (showUrgentOperations) Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                                // The row is still shown when card is null, but tapping it then
                                // does nothing.
                                card?.let {
                                    AppBarDirections.navigateToUrgentOperationsScreen(it)
                                }
                            },
                        text = "Operativas Urgentes",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                    // Notificaciones fila: the card's notification settings
                    if (card != null) Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                                // This row is composed only when card is non-null, and because
                                // card is an immutable parameter Kotlin smart-casts it here, so
                                // card.id needs no null check.
                                AppBarDirections.navigateToNotificationsSettings(card.id)
                            },
                        text = "Notificaciones",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                    // Contacto fila
                    Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                                AppBarDirections.navigateToContact()
                            },
                        text = "Contacto Acme Finanzas",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                    // Documentación legal fila
                    Text(
                        modifier = Modifier
                            .padding(vertical = 9.dp)
                            .clickable {
                                AppBarDirections.navigateToLegalDocumentationScreen()
                            },
                        text = "Documentación Legal",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                }
                Divider()
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A null contentDescription marks the logo as decorative, so accessibility
                    // services skip it and read only the text beside it.
                    Icon(
                        painter = painterResource(id = DrawableRes.logoPass),
                        tint = Color.Unspecified,
                        contentDescription = null
                    )
                    HorizontalSpacer(6)
                    Text(
                        modifier = Modifier.clickable {
                            // The result must be set before finish so that the caller that started
                            // this Activity receives RESULT_OK; both calls are skipped when
                            // activity is null.
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        },
                        text = "Cerrar sesión PASS",
                        color = AppColors.color3,
                        style = AppTypography.subtitleStyle
                    )
                }
            }
        }
    }
}
