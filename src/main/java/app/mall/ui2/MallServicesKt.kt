/*
 * Shows a collapsible card of a shop's services. Tapping the header flips a remembered boolean,
 * and only while it is true does the body build up to two titled lists, each row led by the small
 * arrow from the private RowScope helper. Both lists are shown exactly as the caller passes them.
 * An empty list drops its title, its rows and its trailing gap, so with both lists empty the
 * expanded body holds only its top spacer.
 */
package app.mall.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.Spacers.spacerHeight
import app.ui3.Spacers.spacerWidth
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.MallService

@Composable
fun ShopServiceSections(
    serviceList: List<MallService>,
    otherServiceList: List<MallService>
) {
    // Starts collapsed. remember keeps the flag across recompositions, but it resets to false once
    // this composable leaves the composition.
    var expandedComponent by remember { mutableStateOf(false) }
    // The interaction source is remembered once so the clickable modifier keeps the same instance.
    // Together with indication = null, the header gives no visual feedback when pressed.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            elevation = 4.dp
        ) {
            Column {
                // Header row toggles the service lists
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 12.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Each tap inverts the flag. The state write triggers recomposition,
                            // which swaps the trailing arrow and adds or removes the whole list
                            // body below.
                            expandedComponent = !expandedComponent
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_redesign),
                        contentDescription = "",
                        modifier = Modifier.padding(end = 8.dp),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = stringResource(R.string.shop_info_button),
                        style = AppTypography.getSubtitleStyle()
                    )
                    // The weighted spacer takes all leftover row width, which pushes the arrow
                    // icon to the card's right edge whatever the title length.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = if (expandedComponent) {
                            painterResource(R.drawable.ic_arrow_up)
                        } else {
                            painterResource(R.drawable.ic_arrow_down_redesign)
                        },
                        contentDescription = "",
                        modifier = Modifier,
                        tint = Color.Unspecified
                    )
                }
                // The body is built only while expanded. When collapsed, nothing below the header
                // is in the composition.
                if (expandedComponent) {
                    spacerHeight(12)
                    // The 40 dp horizontal padding indents both lists well beyond the header's 8
                    // dp.
                    Column(
                        modifier = Modifier.padding(horizontal = 40.dp)
                    ) {
                        // If serviceList is empty, its title, rows and 24 dp gap are all skipped,
                        // and the other-services section starts right after the 12 dp spacer.
                        if (serviceList.isNotEmpty()) {
                            Text(
                                text = stringResource(R.string.shop_detail_services_title),
                                style = AppTypography.getSubtitleStyle()
                            )
                            spacerHeight(4)
                            // Adds one row per entry, in list order; duplicate entries appear
                            // twice. Each row shows only serviceText.
                            serviceList.forEach {
                                Row(
                                    modifier = Modifier
                                        .padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    ArrowRight()
                                    Text(
                                        text = it.serviceText,
                                        color = AppColors.color20,
                                        style = AppTypography.getCaptionBoldStyle()
                                    )
                                }
                            }
                            // This 24 dp gap separates the two sections. When otherServiceList is
                            // empty, it instead becomes the bottom spacing of the card body.
                            spacerHeight(24)
                        }
                        if (otherServiceList.isNotEmpty()) {
                            Text(
                                text = stringResource(R.string.shop_detail_other_services_title),
                                style = AppTypography.getSubtitleStyle()
                            )
                            spacerHeight(4)
                            otherServiceList.forEach {
                                Row(
                                    modifier = Modifier
                                        .padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    ArrowRight()
                                    Text(
                                        text = it.serviceText,
                                        color = AppColors.color20,
                                        style = AppTypography.getCaptionBoldStyle()
                                    )
                                }
                            }
                            // The smaller 8 dp gap closes the card body after the last section.
                            spacerHeight(8)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Declared on RowScope, so it can only be called inside a Row. There it places a spaced 12 dp
 * arrow before the text.
 */
@Composable
private fun RowScope.ArrowRight() {
    spacerWidth(2)
    // Tinted with AppColors.color16, whereas the header icons use Color.Unspecified and keep their
    // drawable's own colours.
    Icon(
        painter = painterResource(R.drawable.icon_detail_right_mark),
        contentDescription = "",
        modifier = Modifier.size(12.dp),
        tint = AppColors.color16
    )
    // The wider trailing gap separates the arrow from the service text that follows in the same
    // row.
    spacerWidth(6)
}
