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
 * holder, so writes made by the section stay visible to whoever owns the same Ref across
 * recompositions.
 */
private class PetCardItemContent(
    private val pets: List<PetData>,
    private val eligibility: PetEligibility?,
    private val selectedUrl: Ref.ObjectRef<String?>,
    private val urls: PetsPassUrlsResponse?,
    private val petIndex: Int,
    private val onOpenUrl: (String) -> Unit,
    private val onOpenLink: (String) -> Unit,
    private val qrLabel: String,
    private val sosLabel: String,
    private val scope: CoroutineScope,
    private val qrSheetState: ModalBottomSheetState,
    private val sosSheetState: ModalBottomSheetState,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(6.dp),
            elevation = 0.dp,
        ) {
            // Both sheet states and the scope are passed through so the section can open the QR
            // and SOS sheets itself.
            PetPassSection(
                pets = pets,
                eligibility = eligibility,
                selectedUrl = selectedUrl,
                urls = urls,
                petIndex = petIndex,
                onOpenUrl = onOpenUrl,
                onOpenLink = onOpenLink,
                qrLabel = qrLabel,
                sosLabel = sosLabel,
                scope = scope,
                qrSheetState = qrSheetState,
                sosSheetState = sosSheetState,
            )
        }
    }
}
