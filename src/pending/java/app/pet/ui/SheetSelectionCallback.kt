/*
 * Bundles the state and callbacks of a bottom-sheet selection into a function object that takes a
 * pet id.
 */
package app.pet.ui

import androidx.compose.material.ModalBottomSheetState
import coroutine.SheetScope
import kotlin.jvm.internal.Ref

class SheetSelectionCallback(
    val onDismiss: (Any?) -> Unit,
    val options: List<PetBusiness>,
    val selection: Ref.ObjectRef<PetBusiness?>,
    val onSelected: (PetBusiness?) -> Unit,
    val title: String,
    val message: String,
    val sheetData: SheetScope,
    val sheetState: ModalBottomSheetState
) : (String) -> Unit {
    /**
     * Passes every stored field and the petId to onPetSelectedAction. The selection ObjectRef is
     * one mutable holder that the caller and the action share.
     */
    override fun invoke(petId: String) {
        onPetSelectedAction(onDismiss, options, selection, onSelected, title, message, sheetData, sheetState, petId)
    }
}
