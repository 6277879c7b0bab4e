/*
 * Renders a full-width, padded, centered block: a formatted label and value line sits above a row
 * that pairs a formatted detail line with a tappable "more info" link. The class keeps its four
 * strings and the callback as constructor values. Content must be called from composable code, and
 * a tap on the link calls onClickMoreInfo.
 */
package app.challenge.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings
import app.theme2.AppTypography
import app.theme3.gold2

/**
 * The references are read-only, so changing the shown text takes a new instance, whose Content
 * then reads the new values on composition.
 */
class MoreInfoItem(private val label:String, private val value:String, private val detail:String, private val detailValue:String, private val onClickMoreInfo:()->Unit) {
    @Composable
    fun Content(){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // label fills the first format argument of moreInfoFormat and value the second, so
            // swapping them swaps their places in the shown text.
            Text(
                text = stringResource(AppStrings.moreInfoFormat, label,value),
                modifier = Modifier
                    .padding(bottom = 10.dp),
                style = AppTypography.bodyStyle() )
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // detail and detailValue follow the same order, as the first and second arguments
                // to detailFormat.
                Text(
                    text = stringResource(AppStrings.detailFormat, detail,detailValue),
                    style = AppTypography.bodyStyle()
                )
                // The "more info" link sits in the same row, right of the detail text
                Row(
                        modifier = Modifier
                        .padding(start = 10.dp)
                        .clickable { onClickMoreInfo() },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The clickable modifier is on this inner Row, so only the link text and icon
                    // respond to taps, not the detail text beside them.
                    Text(stringResource(AppStrings.moreInfoLabel),
                        color = gold2,
                        style = AppTypography.labelStyle())
                    // The icon uses the same gold2 tint as the label text, so both read as one
                    // link.
                    Icon(painter = painterResource(AppDrawables.info),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 4.dp),
                        tint = gold2)
                }
            }
        }
    }
}
