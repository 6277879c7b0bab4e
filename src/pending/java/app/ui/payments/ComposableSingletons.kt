/*
 * Holds shared composable lambdas: a top bar titled from a string resource, an empty lambda, and
 * an info row that shows an icon beside text with a tappable link. Tapping the link calls
 * onInfoClick, which calls the period change info navigation direction.
 */
package app.ui.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar.TopBar
import app.ui.text.linkText
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.ChangeMonthlyPaymentsDirections

object ComposableSingletons {
    /**
     * Calls the same navigation direction whatever tag string is passed in.
     */
    private fun onInfoClick(info: String) {
        ChangeMonthlyPaymentsDirections.navigateToPeriodChangeInfo()
    }

    val resourceTextLambda: @Composable () -> Unit = { TopBar(stringResource(ResourceIds.topBarTitle)) }
    val emptyLambda: @Composable () -> Unit = {}

    val periodChangeInfoLambda: @Composable () -> Unit = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Image(painter = painterResource(AppDrawables.infoIcon), contentDescription = "")
                val text =
                    stringResource(ResourceIds.periodChangeInfoText)
                val textLink = stringResource(ResourceIds.periodChangeInfoLink)
                // The link string is the only tag handed to linkText.
                val linkTextData =
                    listOf(textLink)

                val text2 =
                    stringResource(ResourceIds.periodChangeInfoTextEnd)

                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {

                    // linkText gets the leading text, the tag list and the ending text, and its
                    // trailing lambda receives a tag string that it passes on to onInfoClick.
                    linkText(
                        text = text,
                        tagsList = linkTextData,
                        text2 = text2,
                        quoteColor = Color.Black
                    ) {
                        onInfoClick(it)
                    }
                }
            }

        }
}
