package app.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.HtmlLinkText
import app.ui3.Size2
import app.ui3.Tier

// Composable helpers of the card screen: the header with an action button and the summary row.
// invokeClickHandler(onClick, text) is declared elsewhere in this file.
@Composable
private fun HeaderWithActionButton(headerText: String, subHeaderText: String, buttonText: String, state: String, onClick: () -> Unit) {
    // Two columns spaced 32.dp apart; the text column takes weight 1.5 against the button's 0.9,
    // so with both present the text gets 1.5/2.4 of the width left after spacing (about 62%).
    // Without the button, the text column takes the whole row.
    return Row(
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val style = AppTypography.getBodySmallStyle
            Text(headerText, color = AppColors.getColor20, style = style)
            Text(subHeaderText, style = AppTypography.getRegularStyle16)
            // An empty state draws neither the spacer nor the badge, so the header keeps its
            // two-line height.
            if (state.isNotEmpty()) {
                Spacer(Modifier.padding(top = 8.dp))
                Column(
                    modifier = Modifier.background(AppColors.getColor26, shape = RoundedCornerShape(4.dp)).padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val style = AppTypography.getCaptionBoldStyle
                    Text(state, color = AppColors.getColor3, style = style)
                }
            }
        }
        // An empty buttonText drops the button and its weight from the row.
        if (buttonText.isNotEmpty()) {
            // isEnabled is passed as false while onClickAction still forwards to onClick.
            CustomButton(
                ButtonProperties(
                    text = buttonText,
                    level = Tier.L1,
                    size = Size2.SMALL,
                    fontSize = 14.sp,
                    isEnabled = false,
                    onClickAction = { onClick() }
                ),
                modifier = Modifier.weight(0.9f),
                PaddingValues(0.dp)
            )
        }
    }
}

/**
 * The text column has weight 3 and the spacer weight 1, so they split the width left over by the
 * link 3:1.
 */
@Composable
private fun SummaryRow(headerText: String, subHeaderText: String, linkText: String, onClick: () -> Unit) {
    return Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(3.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val style = AppTypography.getBodySmallStyle
            Text(headerText, color = AppColors.getColor20, style = style)
            Text(subHeaderText, style = AppTypography.getRegularStyle16)
        }
        // This weighted spacer pushes the link to the end of the row.
        Spacer(Modifier.weight(1f))
        // An empty linkText leaves only the text column and the spacer.
        if (linkText.isNotEmpty()) {
            // The same linkText serves as the HTML source, the content description and the test
            // tag. Each click on a link passes its text to invokeClickHandler together with
            // onClick.
            HtmlLinkText.clickableHtml(
                htmlText = linkText,
                contentDescription = linkText,
                testTag = linkText,
                onClickLinkableText = { text -> invokeClickHandler(onClick, text) },
                style = SpanStyle(
                    color = AppColors.getColor1,
                    fontSize = AppTypography.linkStyle().fontSize,
                    fontWeight = FontWeight.W600,
                    fontFamily = AppTypography.linkStyle().fontFamily
                )
            )
        }
    }
}
