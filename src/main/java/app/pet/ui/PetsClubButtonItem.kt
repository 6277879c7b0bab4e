/*
 * Draws one tappable card with the pets-club icon and the advantages label inside a lazy list
 * item, and calls the onboarding callback when the card is tapped.
 */
package app.pet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui3.IconTextCard
import com.vellarix.crfmobile.R

class PetsClubButtonItem(
    private val goOnboardingPets: () -> Unit,
){
    @Composable
    fun content(item: LazyItemScope) {
        IconTextCard(
            iconRes = R.drawable.ic_pets_club,
            iconColor = null,
            text = stringResource(R.string.pets_club_advantages_button),
            textColor = null,
            backgroundColor = null,
            onClick = { goOnboardingPets() },
            modifier = Modifier
        )
    }
}
