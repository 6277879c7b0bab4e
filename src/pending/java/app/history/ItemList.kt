/*
 * Lays out cards top to bottom. Head cards get a full-width ClickableImage, and non-head cards get
 * ItemCard rows that can hold two cards. A local id list marks cards already drawn so the loop
 * skips them. Taps go through openHighlight or openItem to routeTarget, which turns the target
 * string into a ScreenIntent on the view model.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.AppAnalytics
import app.api.dto.ContentResponse.ContentBody.Card2
import app.home3.PathViewModel
import app.home3.ScreenIntent

@Composable
fun ItemList(
    items: List<Card2>?,
    viewModel: PathViewModel
) {
    // Ids already rendered; two consecutive non-head cards share one row.
    val out = ArrayList<Int?>()
    // With a null list the range 0..0 still runs once with current null, which draws one empty
    // ItemCard. An empty list draws nothing.
    for (i in items?.indices ?: 0..0) {
        val current = items?.get(i)
        // Besides paired cards, this also skips repeated ids, and every card with a null id after
        // the first.
        if (!out.contains(current?.id)) {
            val next = items?.getOrNull(i + 1)
            if (current?.body?.head == true) {
                ClickableImage(
                    url = current.body?.img ?: "",
                    target = current.body?.target ?: "",
                    click = { target -> openHighlight(viewModel, current, target) }
                )
                Spacer(Modifier.height(16.dp))
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ItemCard(
                        item = current,
                        nextItem = next,
                        modifier = Modifier.weight(0.5f),
                        click = { target -> openItem(viewModel, current, target) }
                    )
                }
                Spacer(Modifier.height(16.dp))
            }
            out.add(current?.id)
            // Example: with non-head ids 5 then 6, both ids are stored at 5, so index 6 is
            // skipped. If 6 were a head card it would get its own row.
            if (current?.body?.head == false && next?.body?.head == false) {
                out.add(next?.id)
            }
        }
    }
}

private fun openHighlight(
    viewModel: PathViewModel,
    current: Card2?,
    target: String?
) {
    // A head card is never null, so this path always has a card.
    val id = current!!.id
    routeTarget(viewModel, target, id)
}

private fun openItem(
    viewModel: PathViewModel,
    item: Card2?,
    target: String
) {
    routeTarget(viewModel, target, item?.id)
}

private fun routeTarget(viewModel: PathViewModel, target: String?, id: Int?) {
    when {
        // Any target containing "https" opens in the web view. Id 30 also opens externally and
        // logs an event.
        target?.contains("https") == true -> {
            viewModel.onIntent(ScreenIntent.NavigateToWebViewIntent(
                url = target,
                openExternal = id == 30
            ))
            if (id == 30) {
                AppAnalytics.events.logEvent("pelrevan-carresport")
            }
        }

        // The remaining paths map to fixed intents, and a null or unmatched target does nothing.
        target == "/pasatiempos" -> {
            viewModel.onIntent(ScreenIntent.Dismiss)
        }

        target == "/mindfulness" -> {
            viewModel.onIntent(ScreenIntent.Back)
        }

        target == "/recetas" -> {
            viewModel.onIntent(ScreenIntent.Retry)
        }

        target == "/entrenamientos" -> {
            viewModel.onIntent(ScreenIntent.Cancel)
        }
    }
}
