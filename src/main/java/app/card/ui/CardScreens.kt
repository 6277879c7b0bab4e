/*
 * Builds the card screen in Compose. CardScreen reads the view model's state2, sends it an initial
 * intent, and shows a MessageDialog while loading or CardContent once loading ends. CardContent
 * lays out a scaffold with a description block and a column of StyledCard sections: an optional
 * get-PIN card, a phone card and a footer. Clicks travel upward as lambdas. The phone card reports
 * the tapped number, which CardContent turns into a dial intent, while the PIN and turn-off links
 * call UrgentOperationsDirections.navigateToCardSettings with the same card.
 */
package app.card.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Card as Card2
import resources.DrawableRes2
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.clickableHtml
import app.ui3.clickableHtmlPair
import app.ui3.MessageDialog
import app.ui3.StyledCard
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.UrgentOperationsDirections

@Composable
internal fun CardScreen(card: Card2, viewModel: PinCardViewModel = hiltViewModel()) {
    // state2 is read on every recomposition, and both loading and isPinCardVisible come from it,
    // so the screen follows whatever the view model publishes there.
    val state = viewModel.state2

    // The Unit key makes this effect run once when CardScreen enters composition and not on later
    // recompositions, so the initial intent is sent one time per entry; leaving and returning to
    // the screen sends it again.
    LaunchedEffect(Unit) { viewModel.handleIntent(UiIntent.InitialIntent) }

    when {
        // While loading is true the content is not composed at all, so its string lookups and
        // click lambdas only come into being after loading ends.
        state.loading -> MessageDialog()
        else -> CardContent(card, state.isPinCardVisible)
    }
}

@Composable
private fun PhoneCardContent(
    onClickPhone: (String) -> Unit,
    onClickTurnOffCard: () -> Unit
) {
    // Resolved here but not shown on the card.
    val descText: String = androidx.compose.ui.res.stringResource(ResourceIds.phoneCardDescription)
    val disableText: String = androidx.compose.ui.res.stringResource(ResourceIds.phoneCardDisable)
    StyledCard(
        body = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This header string sits beside the phone icon at the top of the card, above the
                // numbers.
                val header = androidx.compose.ui.res.stringResource(ResourceIds.phoneCardHeader)
                InfoRowContent(header, DrawableRes2.phoneInfoIcon)

                val phoneText: String = androidx.compose.ui.res.stringResource(ResourceIds.phoneCardPhones)

                val normalTextStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(
                    color = AppColors.color20,
                    fontSize = AppTypography.bodyMediumStyle.fontSize,
                    fontFamily = AppTypography.bodyMediumStyle.fontFamily
                )
                val linkTextStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(
                    color = AppColors.color1,
                    fontWeight = FontWeight.W600,
                    fontSize = AppTypography.bodyMediumStyle.fontSize,
                    fontFamily = AppTypography.bodyMediumStyle.fontFamily
                )

                // Each number is passed as both the clickable span and its link value, so the
                // string handed to the callback is the text shown, for example 555 010 202, which
                // CardContent turns into tel:555 010 202.
                clickableHtmlPair(
                    text = phoneText,
                    clickable1 = "555 010 101",
                    style = normalTextStyle,
                    link1 = "555 010 101",
                    clickable2 = "555 010 202",
                    link2 = "555 010 202",
                    clickableStyle = linkTextStyle
                ) { onClickPhone(it) }

                val turnOffText: String = androidx.compose.ui.res.stringResource(ResourceIds.turnOffCardText)
                val turnOffLink: String = androidx.compose.ui.res.stringResource(ResourceIds.turnOffCardLink)
                // The lambda drops any value from the link and only signals that the turn-off link
                // was pressed.
                TextWithLink(turnOffText, turnOffLink) { onClickTurnOffCard() }
            }
        }
    )
}

@Composable
private fun GetPinContent(onClickGetPin: () -> Unit) {
    StyledCard(
        body = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Despite the local name, the getPinHeader string is the one shown next to the PIN
                // icon, while getPinText below becomes the small text above the link.
                val desc = androidx.compose.ui.res.stringResource(ResourceIds.getPinHeader)
                InfoRowContent(desc, DrawableRes2.pinInfoIcon)

                val header: String = androidx.compose.ui.res.stringResource(ResourceIds.getPinText)
                val subtitle = androidx.compose.ui.res.stringResource(ResourceIds.getPinLink)

                HeaderWithLink(header, subtitle, onClickGetPin)
            }
        }
    )
}

@Composable
internal fun InfoRowContent(text: String, iconRes: Int) {
    androidx.compose.foundation.layout.Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        androidx.compose.material.Icon(
            painter = androidx.compose.ui.res.painterResource(iconRes),
            contentDescription = "Information",
            modifier = Modifier.size(16.dp),
            tint = Color.Black
        )
        // Only this child is weighted, so it takes all width left after the 16 dp icon and its 8
        // dp gap; the factor 2 would only matter against other weighted siblings, and there are
        // none.
        androidx.compose.material.Text(
            text = text,
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(2f),
            color = AppColors.color3,
            style = AppTypography.headingStyle
        )
    }
}

/**
 * The phone card uses this for its turn-off line. linkText serves as both the highlighted span and
 * the value given to clickableHtml, and onClick receives none of it.
 */
@Composable
internal fun TextWithLink(text: String, linkText: String, onClick: () -> Unit) {
    val normalTextStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(
        color = AppColors.color20,
        fontSize = AppTypography.bodyMediumStyle.fontSize,
        fontFamily = AppTypography.bodyMediumStyle.fontFamily
    )
    val linkTextStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(
        color = AppColors.color1,
        fontWeight = FontWeight.W600,
        fontSize = AppTypography.bodyMediumStyle.fontSize,
        fontFamily = AppTypography.bodyMediumStyle.fontFamily
    )

    clickableHtml(
        text = text,
        style = normalTextStyle,
        clickable = linkText,
        link = linkText,
        clickableStyle = linkTextStyle
    ) { onClick() }
}

@Composable
private fun HeaderWithLink(
    headerText: String,
    linkText: String,
    onClick: () -> Unit
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        androidx.compose.material.Text(
            text = headerText,
            color = AppColors.color20,
            style = AppTypography.bodySmallStyle
        )
        // The weighted spacer only takes height the column has to spare, so when the column wraps
        // its content the link sits directly under the header.
        androidx.compose.foundation.layout.Spacer(
            Modifier.weight(1f)
        )

        // An empty link string skips the link and its style, leaving just the header text.
        if (linkText.isNotEmpty()) {
            val linkStyle: androidx.compose.ui.text.SpanStyle = SpanStyle(
                color = AppColors.color1,
                fontWeight = FontWeight.W600,
                fontSize = AppTypography.bodyMediumStyle.fontSize,
                fontFamily = AppTypography.bodyMediumStyle.fontFamily
            )
            // Unlike TextWithLink, this call passes no base style, so only the link span is given
            // explicit styling.
            clickableHtml(
                text = linkText,
                clickable = linkText,
                link = linkText,
                clickableStyle = linkStyle,
                onClick = { onClick() }
            )
        }
    }
}

/**
 * The footer's contents come entirely from PinCardComposables.rowContent, wrapped in the same card
 * frame as the other sections.
 */
@Composable
private fun Footer() {
    StyledCard(
        body = PinCardComposables.rowContent
    )
}

@Composable
fun CardContent(card: Card2, pinCardVisible: Boolean) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The outer column's modifiers apply from the outside in. The grey background fills behind the
    // scaffold padding, the scroll sits inside that padding, and the system-bar insets are added
    // inside the scroll, so they scroll with the content rather than staying fixed.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = PinCardComposables.labelLambda,
        floatingActionButton = PinCardComposables.emptyLambda,
        backgroundColor = Color.White
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(AppColors.color22)
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.systemBars),
            Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(16.dp),
                Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The white top block holds only the screen description, and the 16 dp spacing
                // separates it from the cards below.
                val scanSubtitle = androidx.compose.ui.res.stringResource(ResourceIds.cardScreenDescription)
                androidx.compose.material.Text(scanSubtitle, style = AppTypography.bodyMediumStyle)
            }
            Column(
                modifier = Modifier.padding(16.dp),
                Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The PIN card appears only when pinCardVisible, which comes from the view model's
                // isPinCardVisible, is true; otherwise the phone card comes first.
                if (pinCardVisible) {
                    GetPinContent { UrgentOperationsDirections.navigateToCardSettings(card) }
                }
                // The first lambda receives the tapped number and starts ACTION_DIAL with a tel:
                // URI from the local context, which opens the dialer with the number filled in
                // rather than placing the call. The trailing lambda handles the turn-off link with
                // the same card-settings call as the PIN link.
                PhoneCardContent(
                    { phone ->
                        context.startActivity(
                            android.content.Intent(
                                android.content.Intent.ACTION_DIAL,
                                Uri.parse("tel:$phone")
                            )
                        )
                    }
                ) { UrgentOperationsDirections.navigateToCardSettings(card) }
                // The footer always comes last, after the optional PIN card and the phone card.
                Footer()
            }
        }
    }
}
