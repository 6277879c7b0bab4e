package app.pet.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * The pet form's option sheet: several options can be ticked (one where [multiSelect] is false), and Save hands the ticked ones to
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
    multiSelect: Boolean = true,
) {
    SelectionSheet(
        sheetState = sheetState,
        multiSelect = multiSelect,
        title = sheetName,
        dataList = list,
        selectedItemsStart = selectedValues,
        onDataSelected = onConfirm,
    )
}
