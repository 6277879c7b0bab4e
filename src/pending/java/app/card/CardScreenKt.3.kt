package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.StyledCard as C4Card
import com.evverel.sfc.ResourceIds

/**
 * Stacks three sections top to bottom: the number and status, a divider, the holder details, then
 * the activation switch. The switch reports back through onSwitchCardActivationClicked with this
 * cardId and the requested state.
 */
@Composable
private fun showCardDetailsCard(
    cardId: String,
    fidelity: String,
    cardNumber: String?,
    fullCardNumber: String,
    cardHolder: String,
    cardAuthorized: String,
    flag: Boolean,
    active: Boolean,
    switchEnabled: Boolean,
    previousScreen: String,
    onSwitchCardActivationClicked: (cardId: String, activate: Boolean) -> Unit
) {
    // Zero elevation keeps the card flat, without a shadow.
    C4Card(elevation = 0.dp) {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {

            // Only the last four digits are shown
            val maskedNumber = "..." + cardNumber?.removeRange(0,cardNumber.length - 4)
            // The status label follows flag, not active; active is only forwarded to the
            // activation row.
            val statusText = if(flag) stringResource(ResourceIds.statusEnabled) else stringResource(ResourceIds.statusDisabled)
            showCardDetails(maskedNumber,
                            fullCardNumber,
                            statusText,
                            flag,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp))

            Divider(modifier = Modifier
                .fillMaxWidth()
                .width(2.dp))

            showCardHeader(cardHolder, cardAuthorized,Modifier
                .fillMaxWidth()
                .padding(16.dp))

            // A null card number reaches the activation row as an empty string, while the masked
            // text above is built from the nullable value directly.
            showCardActivation(cardId,
                cardNumber?:"",
                fidelity,
                flag,
                active,
                switchEnabled,
                previousScreen,
                onSwitchCardActivationClicked)
        }
    }
}

/**
 * Returns the current value held by the state; callers pass the state object itself rather than a
 * snapshot.
 */
private fun readFlagState(
    flag: MutableState<Boolean>
): Boolean = flag.value

private fun readActiveState(
    active: MutableState<Boolean>
): Boolean = active.value
