package app.cardpin

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.cards.card
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.GetCardPinSuccessDirections

@Composable
fun CardPinScreen(cardNumber: String, pin: String) {
    // Null when the composition is not hosted by an Activity; the close button then does nothing.
    val activity = LocalContext.current as? Activity
    // Shows the PIN in a card, with the card number in the subtitle.
    Scaffold(
        content = { paddingValues ->
            card(
                title = stringResource(ResourceIds.cardPinTitle),
                subtitle = stringResource(ResourceIds.cardPinSubtitle, cardNumber),
                paddingValues = paddingValues,
                content = {
                    Text(
                        text = pin,
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = AppTypography.headingStyle
                    )
                },
                buttons = listOf(
                    ButtonProperties(
                        text = stringResource(ResourceIds.cardPinCloseButton),
                        level = Tier.L1,
                        size = Size2.MEDIUM,
                        onClick = {
                            activity?.finish()
                        }
                    ),
                    ButtonProperties(
                        text = stringResource(ResourceIds.cardPinSettingsButton),
                        level = Tier.L2,
                        size = Size2.MEDIUM,
                        onClick = {
                            GetCardPinSuccessDirections.navigateToCardSettings()
                        }
                    )

                )
            )
        }

    )
}
