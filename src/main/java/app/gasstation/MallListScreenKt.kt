/*
 * Builds a scrolling gas-station screen from one UI state: a card from renderCard, a mall card,
 * optional pump-price and savings rows, a discount item and mall details. Each tap becomes a
 * GasStationEvent2 sent through the single onIntent callback. All rows except the first and the
 * discount row use PaddedBox for the same horizontal inset. state.mall must be non-null, because
 * three rows call requireNotNull on it.
 */
package app.gasstation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.fuel.GasStationEvent2
import app.ui.fuel.GasStationUiState

@Composable
fun MallListScreen(
    state: GasStationUiState,
    modifier: Modifier = Modifier,
    onIntent: (GasStationEvent2) -> Unit,
) {
    // Rows are spaced by spacing.p, and a bottom content padding of the same size keeps the last
    // row off the list's end.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = AppTheme.spacing.p * 1),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.p),
    ) {
        item {
            // requireNotNull throws IllegalArgumentException when state.mall is null, so
            // composition fails instead of drawing a card without a mall.
            renderCard(
                mode = state.mode,
                mall = requireNotNull(state.mall),
                onSearch = { onIntent(GasStationEvent2.SearchClicked) }
            )
        }

        item {
            PaddedBox {
                MallCard(
                    mode = state.mode,
                    mall = requireNotNull(state.mall),
                    onSearch = { onIntent(GasStationEvent2.SearchClicked) },
                    onDirections = { onIntent(GasStationEvent2.DirectionsClicked) },
                )
            }
        }

        // This row is added only when hasPumpsAndPrices is true; otherwise the list goes straight
        // from the mall card to the savings check.
        if (state.hasPumpsAndPrices) {
            item {
                PaddedBox {
                    FuelPriceSection(
                        numberOfPumps = state.totalPumps,
                        prices = state.prices,
                    )
                }
            }
        }

        // Only shown when the savings data actually contains savings
        state.savings
            ?.takeIf { it.hasSavings() }
            ?.let { savings ->
                item {
                    PaddedBox {
                        SavingsSection(savings = savings)
                    }
                }
            }

        item {
            // This row skips PaddedBox because it needs vertical padding as well, and it passes
            // the item scope on through this@item.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.p * 1,
                        vertical = AppTheme.spacing.p * 1),
            ) { GasStationComposables.discountItemContent(this@item) }
        }

        item {
            PaddedBox {
                MallDetailSection(
                    mall = requireNotNull(state.mall),
                    onPhone = { onIntent(GasStationEvent2.PhoneClicked) },
                    onDirections = { onIntent(GasStationEvent2.DirectionsClicked) },
                )
            }
        }
    }
}

/**
 * Gives each wrapped row the shared horizontal inset of spacing.p and pins its content to the
 * top-start corner.
 */
@Composable
private fun PaddedBox(
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.padding(horizontal = AppTheme.spacing.p * 1),
        contentAlignment = Alignment.TopStart
    ) { content() }
}
