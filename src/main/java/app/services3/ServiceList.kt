/*
 * Shows the "my services" section: a header above a single row that holds one equal-width card for
 * each MoreItem. Tapping a card calls onServiceClick with that card's item. Every service goes
 * into the one row and nothing wraps, so each card gets narrower as the list grows.
 */
package app.services3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.screens2.HeaderRow
import app.services2.MoreItem
import app.theme.AppTheme
import com.vellarix.crfmobile.R

@Composable
fun ServiceList(
    topPadding: Dp,
    services: List<MoreItem>,
    onServiceClick: (MoreItem) -> Unit,
) {
    // The two padding calls stack: first the horizontal content padding, then the caller's
    // topPadding and a bottom content padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.contentPadding())
            .padding(top = topPadding, bottom = AppTheme.spacing.contentPadding()),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing()),
        horizontalAlignment = Alignment.Start,
    ) {
        HeaderRow(
            stringResource(R.string.more_my_services_title),
        )
        // Row with items of variable height: IntrinsicSize.Min makes children match the tallest.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.cardSpacing()),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) splits the remaining width equally. For example, three services with two
            // cardSpacing gaps each get (width − 2·spacing)/3. fillMaxHeight then stretches each
            // card to the row's intrinsic height. An empty list leaves the header above an empty
            // row.
            services.forEach { service ->
                ServiceCard(
                    service = service,
                    onClick = { onServiceClick(service) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                )
            }
        }
    }
}
