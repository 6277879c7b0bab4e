package app.payout.config

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cards.card
import app.ui3.ButtonProperties
import app.ui3.Size2
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.SchedulePurchasesDirections

/**
 * UI content for the schedule purchases screen: a toggle label and the screen body
 * with two navigation buttons.
 */
object PurchasesScreenContent {

    // ==================== TOGGLE CONTENT ====================

    /**
     * Toggle label showing the "Activado" / "Desactivado" states.
     */
    val toggleLabelLambda: @Composable () -> Unit = {
        PurchaseSummary
            .displaySummary(
                valueFirst = "Activado",
                valueLast = "Desactivado"
            )
    }

    //region Surface Components

    /**
     * Screen body: a card with the toggle label and buttons leading to the
     * global position or back.
     */
    val bodyLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
        val button1 = ButtonProperties(
            text = stringResource(ResourceIds.globalPositionButton),
            level = Tier.L1,
            size = Size2.M,
            onClick = { SchedulePurchasesDirections.navigateToGlobalPosition() }
        )

        val button2 = ButtonProperties(
            text = stringResource(ResourceIds.backButton),
            level = Tier.L2,
            size = Size2.M,
            onClick = { SchedulePurchasesDirections.navigateToBack() }
        )

        card(
            title = stringResource(ResourceIds.purchasesCardTitle),
            description = "",
            padding = paddingValues,
            toggleLabel = toggleLabelLambda,
            buttons = listOf(button1, button2),
        )
    }

    //endregion
}
