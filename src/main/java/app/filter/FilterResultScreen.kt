/*
 * Shows a list of recipe filters, each with the checked options shown as removable chips, plus a
 * favorites toggle, and lets the user clear or apply them. FilterRoute reads state from
 * FilterViewModel, sends a GetData intent once when it enters composition, and routes
 * FilterPanel's callbacks to private helpers. Those helpers either send intents to the view model
 * or act on the NavController. Applying writes a ListFiltersRecipeModel into the previous back
 * stack entry's saved state under NavArgs2.resultFilterKey and then pops, so the calling screen
 * reads the result from there. FilterPanel fades between the content and a progress view based on
 * loading.
 */
package app.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import app.theme2.AppTypography
import app.theme3.blush
import app.theme3.gold
import app.theme3.gold2
import app.theme3.ivory
import app.theme3.peach
import app.theme3.steel

import app.navigation5.NavArgs2
import app.navigation5.Route

import app.ui5.ActionButton
import app.ui5.SingleChoiceList

import com.evverel.core.domain.model.pelrevan.FilterRecipeModel
import com.evverel.core.domain.model.pelrevan.ListFiltersRecipeModel

import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

import resources.DrawableRes2

/**
 * State is read again on every recomposition, so the lambdas below capture the current snapshot,
 * and applyFilters sends whatever recipes and showFav it held at the last recomposition. model is
 * null unless the caller passes one.
 */
@Composable
fun FilterRoute(
    viewModel: FilterViewModel = hiltViewModel(),
    navigator: NavController,
    model: FilterRecipeModel? = null,
) {
    val state = viewModel.getState()

    // Keyed on Unit, so it runs once per entry into composition and not on each recomposition.
    // Leaving and re-entering composition sends GetData again.
    LaunchedEffect(Unit) {
        viewModel.onIntent(FilterIntent.GetData(model))
    }

    FilterPanel(
        loading = state.loading,
        filters = state.recipes,
        showFav = state.showFav,
        onClickItem = { selectFilter(navigator, state, it) },
        onRemoveOption = { onFilterSelected(viewModel, it) },
        onSelectFav = { onFavoriteToggled(viewModel, it) },
        onClickClose = { navigateBack(navigator) },
        onClickApply = { applyFilters(navigator, state) },
        onClickClean = { onClearFilters(viewModel) }
    )
}

/**
 * Looks up the filter in state by id so navigation carries the state's copy rather than the one
 * the card captured. Example: tapping card "x" navigates with the state entry whose id is "x", or
 * with the tapped filter if no id matches.
 */
private fun selectFilter(
    navigator: NavController,
    state: FilterRecipesState,
    filter: FilterRecipeModel
) {
    val model = state.recipes.find { it.id == filter.id }

    navigator.navigate(
        route = Route.FilterSelectorRoute.createRoute(model ?: filter)
    )
}

/**
 * Removing a chip reuses the same GetData intent as the first load, passing the reduced model
 * built in _showFilterCardList.
 */
private fun onFilterSelected(viewModel: FilterViewModel, model: FilterRecipeModel) {
    viewModel.onIntent(FilterIntent.GetData(model))
}

private fun onFavoriteToggled(viewModel: FilterViewModel, selected: Boolean) {
    viewModel.onIntent(FilterIntent.FavSelected(selected))
}

private fun navigateBack(navigator: NavController) {
    navigator.popBackStack()
}

/**
 * The result must be set before popBackStack, while the previous entry still exists. When there is
 * no previous entry, the safe call skips the write and the screen still pops.
 */
private fun applyFilters(navigator: NavController, state: FilterRecipesState) {
    navigator.previousBackStackEntry
        ?.savedStateHandle
        ?.set(NavArgs2.resultFilterKey, ListFiltersRecipeModel(state.showFav, state.recipes))

    navigator.popBackStack()
}

private fun onClearFilters(viewModel: FilterViewModel) {
    viewModel.onIntent(FilterIntent.ClearSelection)
}

/**
 * Default action for ShowBottomSection's second button.
 */
private fun noOp() {}

@Composable
fun FilterPanel(
    loading: Boolean,
    filters: List<FilterRecipeModel>,
    showFav: Boolean,
    onClickItem: (FilterRecipeModel) -> Unit,
    onRemoveOption: (FilterRecipeModel) -> Unit,
    onSelectFav: (Boolean) -> Unit,
    onClickClose: () -> Unit,
    onClickApply: () -> Unit,
    onClickClean: () -> Unit,
) {
    // The two AnimatedVisibility blocks use opposite conditions, so the content and the progress
    // view fade into each other whenever loading flips.
    AnimatedVisibility(
        visible = !loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .verticalScroll(rememberScrollState())
        ) {
            showHeaderSection(stringResource(AppStrings.filterTitle), onClickClose)
            _showFilterCardList(filters, onClickItem, onRemoveOption)
            _showFavoriteToggle(showFav, onSelectFav)

            Spacer(Modifier.weight(1f))

            ShowBottomSection(
                textFirst = stringResource(AppStrings.cleanFilters),
                textSecond = stringResource(AppStrings.applyFilters),
                onClickFirst = onClickClean,
                onClickSecond = onClickApply
            )
        }
    }

    AnimatedVisibility(
        visible = loading,
        enter = fadeIn(initialAlpha = 0.3f),
        exit = fadeOut(targetAlpha = 0f)
    ) {
        // Passes the AnimatedVisibility scope on to the progress content.
        FilterComposables.progressContent(this)
    }
}

@Composable
fun showHeaderSection(title: String, onClickClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = gold,
            style = AppTypography.headingStyle,
        )

        // In FilterRoute this callback only pops the back stack and stores no result.
        IconButton(onClick = onClickClose) {
            FilterComposables.imageContent()
        }
    }
}

@Composable
private fun _showFavoriteToggle(
    showFav: Boolean,
    onSelectFav: (Boolean) -> Unit,
) {
    Text(
        text = stringResource(AppStrings.favoritesLabel),
        modifier = Modifier
            .padding(start = 40.dp, top = 40.dp),
        color = steel,
        style = AppTypography.labelStyle(),
    )

    // Index 0 is "off" and index 1 is "on". Any selected index other than 1 reports false.
    SingleChoiceList(
        items = listOf(stringResource(AppStrings.favoriteOff), stringResource(AppStrings.favoriteOn)),
        selectedIndex = if (showFav) 1 else 0,
        onSelect = { onSelectFav(it == 1) },
    )
}

/**
 * With a second label, the first button is gold2 with white text and the second button shares the
 * row. Without one, the first button is white with gold2 text, and a weighted spacer fills the
 * second slot so the button still takes half the width.
 */
@Composable
fun ShowBottomSection(
    textFirst: String,
    textSecond: String? = null,
    onClickFirst: () -> Unit,
    onClickSecond: () -> Unit = { noOp() }
) {
    Divider(color = peach, thickness = 1.dp)

    Row(
        modifier = Modifier
            .background(ivory)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ActionButton(
            text = textFirst,
            modifier = Modifier.weight(1f),
            backgroundColor = if (textSecond != null) gold2 else Color.White,
            textColor = if (textSecond != null) Color.White else gold2,
            onClick = onClickFirst
        )

        // Fixed gap between the two slots, kept even when only the first button is shown.
        Spacer(Modifier.size(16.dp))

        textSecond?.let {
            ActionButton(
                text = it,
                modifier = Modifier.weight(1f),
                onClick = onClickSecond
            )
        } ?: Spacer(Modifier.weight(1f))
    }
}

/**
 * The whole row is clickable, including the remove icon, and hands its own label back. The caller
 * uses that label to find which option to drop.
 */
@Composable
private fun SelectableChip(label: String, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 2.dp)
            .clickable { onClick(label) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(end = 2.dp),
            color = Color.Black,
            style = AppTypography.captionStyle,
        )

        Image(
            painter = painterResource(DrawableRes2.chipRemoveIcon),
            contentDescription = null,
            modifier = Modifier.size(12.dp)
        )
    }
}

@Composable
private fun _showFilterCardList(
    filters: List<FilterRecipeModel>,
    onClickItem: (FilterRecipeModel) -> Unit,
    onClickOption: (FilterRecipeModel) -> Unit,
) {
    // Each filter becomes a tappable card that opens the selector, followed by a flow row of
    // chips.
    filters.forEach { filter ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = horizontalPadding, top = 16.dp)
                    .background(
                        color = blush,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 12.dp
                        )
                    )
                    .clickable { onClickItem(filter) },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = filter.id,
                        color = gold,
                        style = AppTypography.bodyStyle(),
                    )

                    Image(
                        painter = painterResource(AppDrawables.filterCardIcon),
                        contentDescription = null
                    )
                }
            }

            FlowRow(
                modifier = Modifier
                    .padding(start = horizontalPadding)
            ) {
                // Only checked options get chips. Unchecked ones are kept in the list but not
                // shown.
                filter.options.filter { it.checked }.forEach { option ->
                    SelectableChip(option.label) { label ->
                        // Drops the tapped option and reports the filter without it
                        val list = filter.options.toMutableList()
                        // Matches on label and removes the first match. Example: options [A
                        // checked, B checked, C unchecked]; tapping B reports the same id with
                        // options [A, C].
                        val index = list.indexOfFirst { item -> item.label == label }
                        list.removeAt(index)

                        onClickOption(
                            FilterRecipeModel(
                                id = filter.id,
                                options = list.toList()
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shared start padding for the header, the filter cards and the chip rows, so their left edges
 * line up at 24dp.
 */
private val horizontalPadding = 24.dp
