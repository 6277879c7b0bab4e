/*
 * Draws two equal-width tabs in a row for switching between the first and second section, driven
 * by a shared selected index of 0 or 1. A tap writes the new index to that state and tells the
 * view model which card type was chosen: debit for index 0 and credit for index 1.
 */
package app.ui.quota

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.ResourceIds

internal class SectionTabsItem(
    private val sectionSelected: MutableIntState,
    private val viewModel: ListViewModel
) {

    @Composable
    fun renderSectionTabs(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            SelectableOption(
                modifier = Modifier.weight(0.5f),
                text = stringResource(ResourceIds.firstSectionTitle),
                isSelected = sectionSelected.intValue == 0,
                onClick = { onFirstSectionSelected(viewModel, sectionSelected) }
            )

            SelectableOption(
                modifier = Modifier.weight(0.5f),
                text = stringResource(ResourceIds.secondSectionTitle),
                isSelected = sectionSelected.intValue == 1,
                onClick = { onSecondSectionSelected(viewModel, sectionSelected) }
            )
        }
    }

    private fun onFirstSectionSelected(viewModel: ListViewModel, sectionSelected: MutableIntState) {
        // Both the tab highlight and the view model must be updated here: the highlight reads only
        // sectionSelected, so skipping this line would leave the old tab marked.
        sectionSelected.intValue = 0
        viewModel.processIntent(MovementIntent.DebitCardClickedIntent)
    }

    private fun onSecondSectionSelected(viewModel: ListViewModel, sectionSelected: MutableIntState) {
        sectionSelected.intValue = 1
        viewModel.processIntent(MovementIntent.CreditCardClickedIntent)
    }
}
