package app.pet.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pet.model.PetEligibility
import app.pet.model.PetsPassUrlsResponse
import kotlinx.coroutines.CoroutineScope
import com.evverel.core.data.repository.pets.PetData
import kotlin.jvm.internal.Ref

/**
 * Lazy list item that wraps the pet pass section in a card. The selected URL is a shared mutable
 * holder, so writes made by the section stay visible to whoever owns the same Ref.
 */
class PetCardItemContent(
    private val petList: List<PetData>,
    private val eligibility: PetEligibility?,
    private val urlPetPassToLoad: Ref.ObjectRef<String?>,
    private val petPassUrls: PetsPassUrlsResponse?,
    private val petCount: Int,
    private val changePetSelectedId: (String) -> Unit,
    private val goWebview: (String) -> Unit,
    private val ownerCardNumber: String?,
    private val ownerEmail: String?,
    private val coroutineScope: CoroutineScope,
    private val petpassRegisterBottomSheet: ModalBottomSheetState,
    private val petSelectBottomSheet: ModalBottomSheetState,
) {

    @Composable
    fun content(lazyItemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            elevation = 0.dp,
        ) {
            // Both sheet states and the scope are passed through so the section can open the
            // register and pet selection sheets itself.
            PetPassSection(
                petList, eligibility, urlPetPassToLoad, petPassUrls, petCount, changePetSelectedId,
                goWebview, ownerCardNumber, ownerEmail, coroutineScope, petpassRegisterBottomSheet,
                petSelectBottomSheet,
            ).Content()
        }
    }
}
