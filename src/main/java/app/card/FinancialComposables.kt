/*
 * Composable lambdas for UI slots: two that draw nothing, a full-width empty box, an info icon,
 * and a small info button. The button takes the icon lambda as its content and, when tapped, calls
 * the private navigation helper. Holding them as vals in an object means each slot gets the same
 * lambda instance on every read.
 */
package app.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.DrawableRes2
import app.theme2.AppColors
import com.evverel.sfc.navigation.CardSettingsDirections

object FinancialComposables {
    private fun navigateToSchedulePurchasesInfo() {
        CardSettingsDirections.navigateToSchedulePurchasesInfoBottomSheet()
    }

    /**
     * Draws nothing; it gives a slot a composable with no content.
     */
    val emptyLambda: @Composable () -> Unit = {}

    /**
     * An empty box stretched to the full available width, with no children.
     */
    val boxLambda: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth())
    }

    /**
     * The content description lets accessibility services announce the icon as Information.
     */
    val infoIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes2.infoIcon),
            contentDescription = "Information",
            tint = AppColors.iconTint
        )
    }

    /**
     * The icon is passed in as the button's content slot, so it is laid out inside the 16dp
     * button.
     */
    val infoButtonLambda: @Composable () -> Unit = {
        IconButton(
            content = infoIconLambda,
            onClick = {
                navigateToSchedulePurchasesInfo()
            },
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp)
        )
    }

    val noOpLambda: @Composable () -> Unit = {}
}
