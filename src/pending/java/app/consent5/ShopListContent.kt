/*
 * Exposes the shop list screen as a stored composable lambda.
 */
package app.consent5

import androidx.compose.runtime.Composable

object ShopListContent {

    val getShopLambda : @Composable () -> Unit = {
        ShopListContentLambda.Content()
    }
}
