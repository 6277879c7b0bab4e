/*
 * Lays out one list row of up to two pet cards side by side, each taking 0.4 of the row's width.
 * The first card stands for the first pet and the second card for the second pet. Tapping a card
 * opens that pet's profile, or the registration flow when the list has no pet at that position.
 * With no pets at all, only one card is drawn.
 */
package app.pet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evverel.core.data.repository.pets.PetData

class PetCardsRow (
    private val petList: List<PetData>,
    private val goRegister: () -> Unit,
    private val goProfile: (petId: String) -> Unit
){
    @Composable
    fun content(item: LazyItemScope) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PetCard(
                text = petList.getOrNull(0)?.name,
                imageBase64 = if (petList.isNotEmpty()) petList[0].image ?: "" else null,
                modifier = Modifier
                    .weight(0.4f)
                    .clickable { openFirstPetOrRegister(petList, goRegister, goProfile) }
            )

            Spacer(modifier = Modifier.padding(8.dp))

            if (petList.isNotEmpty()) {
                PetCard(
                    text = petList.getOrNull(1)?.name,
                    imageBase64 = if (petList.size > 1) petList[1].image ?: "" else null,
                    modifier = Modifier
                        .weight(0.4f)
                        .clickable { openSecondPetOrRegister(petList, goRegister, goProfile) }
                )
            } else {
                // The spacer takes the second card's 0.4 weight, so a lone first card keeps the
                // same width it has when two cards are shown.
                Spacer(modifier = Modifier.weight(0.4f))
            }
        }
    }
}

private fun openFirstPetOrRegister(
    petList: List<PetData>,
    goRegister: () -> Unit,
    goProfile: (String) -> Unit
) {
    // A pet with no idPet is still sent to the profile route, with an empty string as its id.
    if (petList.isEmpty()) goRegister() else goProfile(petList[0].idPet ?: "")
}

private fun openSecondPetOrRegister(
    petList: List<PetData>,
    goRegister: () -> Unit,
    goProfile: (String) -> Unit
) {
    // For example, a list of one pet gives size 1 < 2, so its second card opens registration.
    if (petList.size < 2) goRegister() else goProfile(petList[1].idPet ?: "")
}
