package app.cheque2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dorrelor.BaseFuelPresenter
import logging.Logger2

/**
 * [chequeStateCard] renders a card on the cheque state based on the provided [RewardStatus].
 *
 * @param stateCA The current state of the cheque.
 * @param showDefaultCard A boolean to determine whether to show the default card or a custom one.
 * @param clickOnChequeAhorro Callback invoked when the card is clicked.
 * @param customChequeCard Custom composable for rendering a cheque savings card.
 * @param customChequeTypeCard Custom composable for rendering a delivered or gifted card.
 * @param customMallCard Custom composable for rendering a UI for [RewardStatus.DiscoverClubPerks]
 */
@Composable
private fun chequeStateCard(
    stateCA: RewardStatus,
    showDefaultCard: Boolean,
    clickOnChequeAhorro: (RewardStatus) -> Unit,
    customChequeCard: @Composable (Modifier, ChequeSavingsCardModel) -> Unit = { m, model ->
        ChequeCard(m, model)
    },
    customChequeTypeCard: @Composable (Modifier, ChequeType) -> Unit = { m, chequeType ->
        ShowTypeCard(m, chequeType)
    },
    customMallCard: @Composable (Modifier) -> Unit = { m ->
        ShopRowCard(m)
    },
) {
    // One clickable modifier is shared by every branch, so any card reports the same stateCA it
    // was drawn for.
    val cardModifier = Modifier.clickable { clickOnChequeAhorro(stateCA) }
    when (stateCA) {
        is RewardStatus.Available,
        is RewardStatus.Accumulated,
        is RewardStatus.Preparing,
        is RewardStatus.ComingSoon,
        -> {
            // The model is built once and used by both the default and the custom card.
            val model = savingsCheckCard(stateCA)
            if (showDefaultCard) {
                ChequeCard(cardModifier, model)
            } else {
                customChequeCard(cardModifier, model)
            }
        }

        /**
         * [ChequeType.ENVIADO]
         */
        is RewardStatus.Shipped -> {
            if (showDefaultCard) {
                // The default path calls chequeTypeCard directly, not the customChequeTypeCard
                // default, so the two can render differently.
                chequeTypeCard(cardModifier, ChequeType.ENVIADO)
            } else {
                customChequeTypeCard(cardModifier, ChequeType.ENVIADO)
            }
        }

        /**
         * [ChequeType.REGALADO]
         */
        is RewardStatus.Gifted -> {
            if (showDefaultCard) {
                chequeTypeCard(cardModifier, ChequeType.REGALADO)
            } else {
                customChequeTypeCard(cardModifier, ChequeType.REGALADO)
            }
        }

        /**
         * [RewardStatus.DiscoverClubPerks]
         */
        is RewardStatus.DiscoverClubPerks -> {
            if (showDefaultCard) {
                MallCard(cardModifier)
            } else {
                customMallCard(cardModifier)
            }
        }
    }
}

/**
 * Composable function that displays the triple cards section:
 * - A main cheque-related card in the column.
 * - A horizontal [Row] with `SquareCard`s for coupons and brochures.
 * Displays the layout based on whether both coupons and brochures are present
 * or entirely absent; otherwise, it shows the cheque card and a square card for the available item.
 *
 * @param tripleCardsShopData Data model for the triple cards section.
 * @param onClickInSquareCard Callback for when the user taps on a square card.
 * @param clickOnChequeAhorro Callback invoked when the user taps on the cheque card.
 */
@Composable
fun ColumnScope.TripeBlockChequeCuponesFolletos(
    tripleCardsShopData: BaseFuelPresenter.TripleCardsShopData,
    onClickInSquareCard: (SquareCardType) -> Unit,
    clickOnChequeAhorro: (RewardStatus) -> Unit,
) {
    val couponsCount = tripleCardsShopData.couponsSize
    val brochuresCount = tripleCardsShopData.catalogsSize
    // A null state falls back to DiscoverClubPerks, so a mall card is always shown
    // instead of no card.
    val stateChequeAhorro: RewardStatus = tripleCardsShopData.stateChequeAhorro
        ?: RewardStatus.DiscoverClubPerks

    // Keyed on the state, so this logs once per distinct state rather than on every recomposition.
    LaunchedEffect(stateChequeAhorro) {
        Logger2.e("TripeBlockChequeCuponesFolletos", "stateCA: " + stateChequeAhorro)
    }
    // In this branch the square-card row shows cards only when both counts are positive; when
    // neither is, the row stays empty but still takes its 4.dp padding.
    if (tripleCardsShopData.bothOrNeitherPresent()) {
        Spacer(modifier = Modifier.height(4.dp))
        /**
         * Render the default Savings Card (Cheque) for [stateChequeAhorro]
         */
        chequeStateCard(
            stateCA = stateChequeAhorro,
            showDefaultCard = true,
            clickOnChequeAhorro = clickOnChequeAhorro,
        )

        Spacer(modifier = Modifier.height(8.dp))
        // Coupons and Brochures Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Needed because this branch is also taken when neither coupons nor brochures are
            // present.
            if (couponsCount > 0 && brochuresCount > 0) {
                SquareCard(
                    couponsCount,
                    SquareCardType.CUPONES,
                    onCategoryProductClick = onClickInSquareCard,
                )
                SquareCard(
                    brochuresCount,
                    SquareCardType.FOLLETOS,
                    onCategoryProductClick = onClickInSquareCard,
                )
            }
        }
    } else {
        // Here the cheque card shares one row with a single square card, so the Row* variants are
        // passed and the default cards are turned off.
        Spacer(modifier = Modifier.height(6.dp))
        // Custom layout with ChequeCard and one CategorySquareCard
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Cheque Card, rendered with the row-scoped card variants
            chequeStateCard(
                stateCA = stateChequeAhorro,
                showDefaultCard = false,
                clickOnChequeAhorro = clickOnChequeAhorro,
                customChequeCard = { modifier, model -> RowChequeCard(modifier, model) },
                customChequeTypeCard = { modifier, type -> RowChequeTypeCard(modifier, type) },
                customMallCard = { modifier -> RowMallCard(modifier) },
            )
            // SquareCard: Display based on available items
            if (couponsCount > 0) {
                // Coupons take precedence when positive; brochures show only when there are no
                // coupons; with neither positive only the cheque card is drawn.
                SquareCard(
                    couponsCount,
                    SquareCardType.CUPONES,
                    onCategoryProductClick = onClickInSquareCard,
                )
            } else if (brochuresCount > 0) {
                SquareCard(
                    brochuresCount,
                    SquareCardType.FOLLETOS,
                    onCategoryProductClick = onClickInSquareCard,
                )
            }
        }
    }
}
