/*
 * Shows a Material modal bottom sheet where the user picks one or several strings from a list, and
 * hands the choice back only when "Guardar" is pressed. SelectionSheet keeps a working selection
 * in Compose state, which row and checkbox taps edit. It also keeps a separate snapshot of the
 * last saved selection. Whenever the sheet settles at Hidden, a launched effect copies that
 * snapshot back into the working state, so any dismissal without saving drops the unsaved edits.
 * All reads and writes of the working state go through the two private helpers at the end.
 */
package app.pet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.theme3.gold
import app.ui3.ButtonProperties
import app.ui3.ShowClose as CloseButton
import app.ui3.CustomButton
import app.ui3.SheetThumb
import app.ui3.Spacers as SpacingUtils
import app.ui3.Tier
import kotlinx.coroutines.launch

/**
 * Nothing here ever shows the sheet; it is only hidden from the close and save paths, so the
 * caller owns sheetState and opening it. selectedItemsStart is read only on first composition,
 * because both remember calls take no keys, so later changes from the caller are ignored while
 * this stays composed.
 */
@Composable
@ExperimentalMaterialApi
fun SelectionSheet(
    sheetState: ModalBottomSheetState,
    multiSelect: Boolean,
    title: String,
    dataList: List<String>,
    selectedItemsStart: List<String>, // Esta es la lista de items preseleccionados
    onDataSelected: (selectedItems: List<String>) -> Unit
) {
    // hide() is a suspend function and click handlers are not coroutines, so every hide is
    // launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // state para la lista de items seleccionados.
    // se inicializa con una copia de selectedItemsStart para evitar modificar la lista original externa
    val selectedItems = remember { mutableStateOf<List<String>>(selectedItemsStart.toMutableList()) }
    // mantiene una copia de la selección original al abrir el sheet para poder resetear si se cierra sin guardar.
    val originalSelectedItems = remember { selectedItemsStart.toMutableList() }

    // Keyed on currentValue, so it reruns each time the sheet settles at a new value, and once on
    // first composition, where a Hidden start just reassigns the same items. Example: saved [A],
    // the user also checks B giving [A,B], then closes; on Hidden the state goes back to [A].
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // resetea a los items originales si el sheet se cierra
            setSelectedItems(selectedItems, originalSelectedItems.toMutableList())
        }
        // para aplicar en el boton "guardar"
        // estan manejados en el onclick del CustomButton
    }

    // Only the top corners are rounded.
    val shape = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp
    )

    ModalBottomSheetLayout(

        sheetState = sheetState,
        sheetShape = shape,
        sheetContent = {
            Box(
                Modifier
                    .wrapContentHeight(),

                ) {

                // Contador solo se muestra en modo multiselect
                if (multiSelect) {

                    // Texto flotante (contador seleccionados/total)
                    Card(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 110.dp, end = 30.dp),
                        shape = CircleShape,
                        backgroundColor = Color.White
                    ) {
                        // Reads the working state, so it updates on every tap; with 2 of 5 items
                        // checked it shows "2/5".
                        Text(
                            text = "${getSelectedItems(selectedItems).size}/${dataList.size}",
                            modifier = Modifier.padding(12.dp),
                            style = AppTypography.bodySmallStyle
                        )
                    }
                }

                // The bottom padding reserves room for the button column, which the Box draws over
                // this same area aligned to the bottom.
                Column(modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(bottom = 120.dp)
                ) {

                    Column(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Thumb y botón Cerrar
                        Box(modifier = Modifier.fillMaxWidth()) {
                            SheetThumb(AppColors.color19)
                            // Hides without saving; discarding the edits is left to the Hidden
                            // effect above.
                            CloseButton(onClick = { coroutineScope.launch { sheetState.hide() } })
                        }
                    }

                    Column(modifier = Modifier.padding(16.dp)) {

                    // Título
                    Text(
                        text = title,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = AppTypography.bodyMediumStyle
                    )

                    SpacingUtils.spacerHeight(8)

                    // Lista de opciones para seleccionar (aqui es donde se implementa el boton para checar)
                    LazyColumn {
                        // Items are matched by string equality, so duplicate strings in dataList
                        // show as checked or unchecked together, and remove drops only the first
                        // equal entry.
                        itemsIndexed(dataList) { index, currentItemDataState ->
                            val isLastItem = index == dataList.size - 1
                            // One interaction source per row, remembered so it survives
                            // recomposition; with indication null the row shows no ripple when
                            // tapped.
                            val interactionSource = remember { MutableInteractionSource() }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null
                                    ) {
                                        // Builds a new list from a copy instead of changing the
                                        // held one, because mutating the list inside the state in
                                        // place would not notify Compose to recompose.
                                        val updatedList = getSelectedItems(selectedItems).toMutableList()
                                        // Multi-select toggles the tapped item: from [A], tapping
                                        // B gives [A,B], and tapping A then gives [B].
                                        if (multiSelect) {
                                            // logica de seleccion multiple (si esta activo)
                                            if (updatedList.contains(currentItemDataState)) {
                                                updatedList.remove(currentItemDataState)
                                            } else {
                                                updatedList.add(currentItemDataState)
                                            }
                                        } else {
                                            // logica de seleccion de uno solo
                                            updatedList.clear()
                                            // Single-select always leaves exactly one item, so
                                            // tapping the already selected row keeps it selected
                                            // and the selection can't be emptied in this mode.
                                            updatedList.add(currentItemDataState)
                                        }
                                        setSelectedItems(selectedItems, updatedList) // Actualiza el estado selectedItems

                                    }
                                    .padding(top = 4.dp, bottom = if (isLastItem) 40.dp else 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {

                                // Recomputed from the current state on each recomposition of the
                                // row, so the checkbox and font weight follow every change.
                                val isSelected = getSelectedItems(selectedItems).contains(currentItemDataState)
                                // misma logica que el click en la fila; el nuevo valor del checkbox no se usa
                                val onSelectionChange = { _: Boolean ->
                                    val updatedList = getSelectedItems(selectedItems).toMutableList()
                                    if (multiSelect) {
                                        // Same toggle as the row click: [A] with B tapped becomes
                                        // [A,B].
                                        if (updatedList.contains(currentItemDataState)) {
                                            updatedList.remove(currentItemDataState)
                                        } else {
                                            updatedList.add(currentItemDataState)
                                        }
                                    } else {
                                        // As in the row click, single-select replaces the whole
                                        // selection with this one item.
                                        updatedList.clear()
                                        updatedList.add(currentItemDataState)
                                    }
                                    setSelectedItems(selectedItems, updatedList)
                                }

                                Checkbox(
                                    checked = isSelected,
                                    onCheckedChange = onSelectionChange,
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = AppColors.color1,
                                        uncheckedColor = AppColors.color1,
                                        checkmarkColor = Color.White
                                    )
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // Bold weight marks selected items in addition to the checkbox.
                                Text(
                                    text = currentItemDataState,
                                    color = gold,
                                    fontWeight = if (isSelected) FontWeight.W600 else FontWeight.W400,
                                    style = AppTypography.regularStyle16
                                )
                            }
                        }
                        item { }
                    }

                }

            }

                SpacingUtils.spacerHeight(16)

                // Botones inferiores (Guardar / Cerrar)
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                ) {
                    // onDataSelected receives the working list first. The snapshot is then
                    // replaced before hide is launched, so when the Hidden effect runs it restores
                    // what was just saved rather than the earlier selection.
                    CustomButton(
                        properties = ButtonProperties(
                            text = "Guardar",
                            level = Tier.L1,
                            onClick = {
                             onDataSelected(getSelectedItems(selectedItems))
                             // una vez guardado se actualiza la "seleccion original" para que al volver a abrirse el sheet muestre lo del ultimo save

                             originalSelectedItems.clear()
                             originalSelectedItems.addAll(getSelectedItems(selectedItems))
                             coroutineScope.launch { sheetState.hide() }
                            }
                        )
                    )

                    SpacingUtils.spacerHeight(4)

                    // Only hides, so onDataSelected is not called and the edits are undone by the
                    // Hidden effect.
                    CustomButton(
                        properties = ButtonProperties(
                            text = "Cerrar",
                            level = Tier.L3,
                            onClick = {
                                coroutineScope.launch { sheetState.hide() }
                            }
                        )
                    )

                }

            }

        }

    ) {
        // esto es lo que esta por debajo del sheet.
    }
}

/**
 * Plain read of the state value; reading it inside composition subscribes that scope to later
 * writes.
 */
private fun getSelectedItems(selectedItems: MutableState<List<String>>): List<String> {
    return selectedItems.value
}

/**
 * Plain write; mutableStateOf uses structural equality by default, so assigning a list equal to
 * the current one does not trigger recomposition.
 */
private fun setSelectedItems(selectedItems: MutableState<List<String>>, newSelectedItemsList: List<String>) {
    selectedItems.value = newSelectedItemsList
}
