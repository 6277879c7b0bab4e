/*
 * Shows a list of filter options as checkboxes and returns the edited filter to the previous
 * screen. FilterScreen passes the model's id and options to FilterContent, which keeps its own
 * editable copy of the options. Each toggle replaces one entry in that copy. Accept builds a new
 * FilterRecipeModel from the title and the current copy, and FilterScreen stores it in the
 * previous back-stack entry under NavArgs.filterKey before popping. Close pops without storing
 * anything.
 */
package app.filter

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.evverel.core.domain.model.pelrevan.FilterOption
import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import app.resources.AppStrings
import app.theme3.gold
import app.theme3.gold2
import app.theme3.optionTextStyle
import app.navigation5.NavArgs2 as NavArgs

/**
 * Stateless row: the box shows option.checked and only reports clicks, so it flips only when the
 * caller supplies an updated option.
 */
@Composable
fun FilterOptionItem(
    option: FilterOption,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.padding(start = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            checked = option.checked,
            colors = CheckboxDefaults.colors(checkedColor = gold2),
            onCheckedChange = onCheckedChange,
        )
        Text(
            text = option.label,
            color = gold,
            fontSize = 16.sp,
            style = optionTextStyle
        )
    }
}

@Composable
fun FilterScreen(
    filterArgs: FilterRecipeModel,
    navigator: NavController
) {
    fun nav() = navigator.popBackStack()
    fun naviWithResult(filter: FilterRecipeModel) {
        // Hand the chosen filter back to the previous screen before leaving
        navigator.previousBackStackEntry?.savedStateHandle?.set(NavArgs.filterKey, filter)
        // The pop happens after the set, so the value is already on the entry that becomes
        // current; with no previous entry the set is skipped but the pop still runs.
        navigator.popBackStack()
    }

    FilterContent(
        title = filterArgs.id,
        options = filterArgs.options,
        onClickClose = ::nav,
        onClickAccept = ::naviWithResult
    )
}


@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun FilterContent(
    title: String,
    options: List<FilterOption>,
    onClickClose: () -> Unit,
    onClickAccept: (FilterRecipeModel) -> Unit,

) {
    // remember has no key, so options is copied once; new options passed on recomposition are
    // ignored while this stays composed.
    val stateOptions = remember { options.toMutableStateList() }

    Scaffold(
        topBar = { CloseTopBar(title, onClickClose) },
        bottomBar = {
            PrimaryBottomButton(
                stringResource(id = AppStrings.accept),
                onClickAccept = {
                    onClickAccept(FilterRecipeModel(title, stateOptions.toList()))
                }
            )
        },

        ) { pad ->
        LazyColumn(
            modifier = Modifier
                .padding(bottom = pad.calculateBottomPadding())
                .fillMaxWidth()
        ) {
            items(stateOptions.size) {
                val option = stateOptions[it]
                // The state list only sees whole-element replacement, so copy is needed; toggling
                // index 2 writes a new object there and recomposes that row.
                FilterOptionItem(option = option) { newValue ->
                    stateOptions[it] = option.copy(checked = newValue)
                }
            }

        }
    }
}
