/*
 * Draws the savings section from a HomeSavingsUiModel: a full-width column holding a header and a
 * savings card, with the card's click handed straight through to the caller.
 */
package app.home5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.savings.SavingsCard
import app.ui.section.SectionHeader
import com.vellarix.crfmobile.R

/** The savings section as a list item of its own: its title and the club balance card. */
@Composable
internal fun renderSavingsSection(savings: HomeSavingsUiModel, onClick: () -> Unit) {
    // The background comes before the vertical padding, so the padded band above and below the
    // content is painted with the theme background too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(vertical = AppTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacingSmall),
    ) {
        SectionHeader(stringResource(R.string.savings_title), Modifier.padding(horizontal = AppTheme.dimensions.screenPadding))
        // The arguments are positional, so their order decides which SavingsCard parameter gets
        // each value.
        SavingsCard(
            Modifier.padding(horizontal = AppTheme.dimensions.screenPadding),
            savings.amount,
            savings.cardType,
            savings.availableUntil,
            onClick,
        )
    }
}
