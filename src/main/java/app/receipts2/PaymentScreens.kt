/*
 * Renders payment information screens in Compose: PaymentScreen hands a PaymentMethod to a private
 * scaffold, which picks a scrollable column for that method and fills it with a heading and
 * icon-plus-text rows. The public functions AppBarWithInsets and InfoRow only forward to private
 * versions, so each layout is defined in one place. The app bar takes its title and navigation
 * icon from the shared ReceiptListAppBar object and pads itself by the system bar insets. Text
 * colors and styles come from AppColors and AppTypography, and strings and icons come from
 * resource ids.
 */
package app.receipts2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import res.ColorRes
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui.quota.PaymentMethod
import app.ui3.TopBar
import com.evverel.sfc.ResourceIds

/**
 * Public entry point for the inset-padded top bar, because AppBar itself is private to this file.
 */
@Composable
fun AppBarWithInsets() {
    AppBar()
}

/**
 * Public pass-through so other screens can reuse the row; its description parameter becomes the
 * body parameter of InfoRowContent.
 */
@Composable
fun InfoRow(
    @DrawableRes icon: Int,
    title: String,
    description: String,
    tint: Color? = null,
) {
    InfoRowContent(icon, title, description, tint)
}

@Composable
fun PaymentScreen(type: PaymentMethod) {
    PaymentScaffold(type)
}

@Composable
private fun AppBar() {
    // The title and navigation icon are read from the shared ReceiptListAppBar object rather than
    // passed in, so every caller gets the same bar.
    val controller = ReceiptListAppBar
    // windowInsetsPadding(WindowInsets.systemBars) keeps the bar clear of the status and
    // navigation bars.
    TopBar(
        modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
        title = controller.titleContent,
        navigationIcon = controller.navigationIcon,
    )
}

@Composable
private fun InfoRowContent(
    @DrawableRes icon: Int,
    title: String,
    body: String,
    tint: Color? = null,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(19.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The empty contentDescription gives the icon no label of its own, so the title and body
        // text carry its meaning. A null tint falls back to Color.Unspecified, which draws the
        // drawable in its own colors.
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            tint = tint ?: Color.Unspecified,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and body use the same color3 and differ only in text style.
            Text(text = title, color = AppColors.color3, style = AppTypography.headingStyle)
            Text(text = body, color = AppColors.color3, style = AppTypography.bodySmallStyle)
        }
    }
}

@Composable
private fun PaymentScaffold(type: PaymentMethod) {
    // The Scaffold's top bar slot takes emptyActions from the shared ReceiptListAppBar controller,
    // not the full TopBar that AppBar builds.
    Scaffold(
        topBar = ReceiptListAppBar.emptyActions,
    ) { innerPadding ->
        when (type) {
            // The modifier order puts both paddings inside the scrolling area, so they scroll with
            // the content, and the top insets add up. For example, an innerPadding top of 56 dp
            // plus the fixed 24 dp places the heading 80 dp down.
            PaymentMethod.CASH -> Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 48.dp, bottom = 32.dp)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Both branches use this heading, and the W600 weight is applied on top of
                // captionStyle.
                Text(
                    text = stringResource(ResourceIds.paymentInfoHeading),
                    style = AppTypography.captionStyle,
                    color = AppColors.color3,
                    fontWeight = FontWeight.W600,
                )
                InfoRow(
                    icon = DrawableRes2.infoIconPrimary,
                    title = stringResource(ResourceIds.cashInfoFirstTitle),
                    description = stringResource(ResourceIds.cashInfoFirstBody),
                )
                InfoRow(
                    icon = DrawableRes2.infoIconSecondary,
                    title = stringResource(ResourceIds.cashInfoSecondTitle),
                    description = stringResource(ResourceIds.cashInfoSecondBody),
                )
                InfoRow(
                    icon = DrawableRes2.infoIconTertiary,
                    title = stringResource(ResourceIds.cashInfoThirdTitle),
                    description = stringResource(ResourceIds.cashInfoThirdBody),
                )
            }

            // Same layout as the cash branch but with two rows. Both credit rows pass the credit
            // tint, while the cash rows leave tint null and keep the drawables' own colors.
            PaymentMethod.CREDIT -> Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 48.dp, bottom = 32.dp)
                    .padding(innerPadding),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(ResourceIds.paymentInfoHeading),
                    style = AppTypography.captionStyle,
                    color = AppColors.color3,
                    fontWeight = FontWeight.W600,
                )
                InfoRow(
                    icon = DrawableRes2.infoIconPrimary,
                    title = stringResource(ResourceIds.creditInfoFirstTitle),
                    description = stringResource(ResourceIds.creditInfoFirstBody),
                    tint = colorResource(ColorRes.creditIconTint),
                )
                InfoRow(
                    icon = DrawableRes2.infoIconSecondary,
                    title = stringResource(ResourceIds.creditInfoSecondTitle),
                    description = stringResource(ResourceIds.creditInfoSecondBody),
                    tint = colorResource(ColorRes.creditIconTint),
                )
            }
        }
    }
}
