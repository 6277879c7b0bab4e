/*
 * Provides item bodies for the receipt list: a blank spacer, a centred loading spinner and an
 * actions label. The first two take a LazyItemScope receiver, so they can go straight into a lazy
 * list's item builder; the header has no receiver.
 */
package app.receipts2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.AppColors.background as listBackgroundColor
import app.theme2.AppColors.color1 as primaryColor

object ReceiptListItems {

    /**
     * Blank full-width row, 96 dp tall, painted in the list background colour.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit
        get() = {
            Spacer(
                modifier = Modifier
                    .height(96.dp)
                    .fillMaxWidth()
                    .background(listBackgroundColor)
            )
        }

    /**
     * Center places the spinner mid-row. The 20 dp vertical padding adds space above and below it.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit
        get() = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(listBackgroundColor)
                    .padding(vertical = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    color = primaryColor
                )
            }
        }

    /**
     * Literal text rather than a string resource, so unlike the app bar title it is not localized.
     */
    val actionsHeader: @Composable () -> Unit
        get() = {
            Text(
                text = "ACCIONES"
            )
        }
}
