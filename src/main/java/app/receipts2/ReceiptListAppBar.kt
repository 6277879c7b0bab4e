/*
 * Supplies the receipt list's top-bar pieces as composable lambdas for a host bar to place: a
 * close icon that navigates back, a localized title, a credit payment section and actions content.
 * Each is a getter, so every read builds a fresh lambda.
 */
package app.receipts2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ReceiptListDirections
import resources.DrawableRes2
import app.ui.quota.PaymentMethod
import app.theme2.AppColors.color7 as titleTextColor
import app.theme2.AppTypography.typography as appTypography

object ReceiptListAppBar {

    /**
     * Keeps the navigation call in one place for the icon's click handler.
     */
    private fun navigateBack() {
        ReceiptListDirections.navigateToBack()
    }

    /**
     * Width and height share one 24 dp value. Clickable comes after sizing, so the tap area
     * matches the drawn icon.
     */
    val navigationIcon: @Composable BoxScope.() -> Unit
        get() = {
            val size = 24.dp
            Image(
                painter = painterResource(DrawableRes2.icClose),
                contentDescription = "Close",
                modifier = Modifier
                    .width(size)
                    .height(size)
                    .clickable(
                        onClick = { navigateBack() }
                    )
            )
        }

    /**
     * Text comes from a string resource, so it follows the device locale. Colour and h5 style come
     * from the aliased theme imports.
     */
    val titleContent: @Composable RowScope.() -> Unit
        get() = {
            Text(
                text = stringResource(ResourceIds.receiptListTitle),
                color = titleTextColor,
                style = appTypography.h5
            )
        }

    /**
     * The payment screen is always shown with the CREDIT method here.
     */
    val creditContent: @Composable () -> Unit
        get() = {
            PaymentScreen(PaymentMethod.CREDIT)
        }

    val emptyActions: @Composable () -> Unit
        get() = {
            AppBarWithInsets()
        }
}
