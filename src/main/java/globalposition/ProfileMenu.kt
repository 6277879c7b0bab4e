/*
 * Shows the profile menu as a card inside AnimatedCard, which gets the visibility flag and the
 * outer onClick. The menu body comes from ProfileMenuContent, which receives the navigation and
 * logout callbacks, the card and a resolved previous-screen label.
 */
package globalposition

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.AnimatedCard
import com.evverel.core.view.util.parcel.CardParcel
import com.evverel.sfc.ResourceIds

@Composable
fun ProfileMenu(
    onClick: () -> Unit = {},
    onLogout: () -> Unit = {},
    onNavigate: (bundle: Bundle) -> Unit = {},
    visible: Boolean = false,
    card: CardParcel? = null
) {
    // Resolved here, during composition, because ProfileMenuContent takes a plain String rather
    // than a resource id.
    val previousScreen = stringResource(ResourceIds.previousScreenMyZone)
    AnimatedCard(
        visible = visible,
        onClick = onClick
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The empty clickable with a null indication takes taps on the card surface without a
        // ripple, and the card itself does nothing on tap.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {},
            elevation = 10.dp
        ) {
            ProfileMenuContent(onNavigate, previousScreen, card, onLogout).Content()
        }
    }
}
