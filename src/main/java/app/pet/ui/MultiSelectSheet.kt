package app.pet.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * The pet form's option sheet: several options can be ticked, and Save hands the ticked ones to
 * [onConfirm]. The form passes each field's [isMandatory]; the sheet shows the same either way.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MultiSelectSheet(
    sheetState: ModalBottomSheetState,
    isMandatory: Boolean,
    sheetName: String,
    list: List<String>,
    selectedValues: List<String>,
    onConfirm: (List<String>) -> Unit,
) {
    SelectionSheet(
        sheetState = sheetState,
        multiSelect = true,
        title = sheetName,
        dataList = list,
        selectedItemsStart = selectedValues,
        onDataSelected = onConfirm,
    )
}
