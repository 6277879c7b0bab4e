/*
 * Draws a flat card whose first row holds an optional drawable icon beside text passed to
 * BoldText, with any caller-supplied composable stacked beneath it. iconTextCard builds the card
 * from a Surface and a Column. outlinedIconTextCard adds no content of its own and forwards every
 * argument unchanged to iconTextCard inside a bordered Box. Neither function keeps state.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

/**
 * Creates a surface card with text and an optional leading icon.
 */
@Composable
fun iconTextCard(
    modifier: Modifier = Modifier,
    text: String = "",
    spans: List<String> = emptyList(),
    textStyle: TextStyle = AppTypography.bodyStyle(),
    fontWeight: FontWeight = FontWeight.W600,
    color: Color = AppColors.textColor(),
    @androidx.annotation.DrawableRes iconRes: Int? = null,
    iconSize: Dp = 18.dp,
    lineHeight: TextUnit = TextUnit.Unspecified,
    iconSpacing: Dp = 8.dp,
    extraContent: @Composable (() -> Unit)? = null,
    backgroundColor: Color = Color(0xFFE5EEF5),
    shape: Shape = RectangleShape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
) {

    // The Surface gets only the shape; the card's colour comes from the Column background, and
    // border and elevation are turned off so the card lies flat.
    Surface(
        shape = shape,
        border = null,
        elevation = 0.dp
    ) {
        // The caller's modifier is applied here, and background comes before padding, so with the
        // default contentPadding the colour also fills the 24.dp side insets and the 16.dp top and
        // bottom insets.
        Column(
            modifier = modifier.background(backgroundColor).padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // text with optional leading icon
            Row(
                horizontalArrangement = Arrangement.spacedBy(iconSpacing),
                verticalAlignment = Alignment.Top
            ) {
                // When iconRes is null the Row holds only the text, and spacedBy adds gaps only
                // between children that are present, so no stray iconSpacing appears.
                if (iconRes != null) {
                    // Because padding comes after size, the slot stays 18.dp square by default
                    // while the image is drawn in 18 by 17.dp, shifted down 1.dp to sit with the
                    // first text line.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(iconSize).padding(top = 1.dp)
                    )
                }

                // An empty string skips the text entirely, so a card can show only an icon or only
                // extraContent.
                if (text.isNotEmpty()) {
                    // spans and the styling arguments are handed unchanged to BoldText.
                    BoldText(
                        text = text,
                        boldText = spans,
                        color = color,
                        fontWeight = fontWeight,
                        style = textStyle,
                        lineHeight = lineHeight
                    )
                }
            }

            // extraContent goes below the Row, aligned to the start edge and inside the same
            // padding.
            if (extraContent != null) {
                extraContent()
            }
        }
    }
}

/**
 * Wraps [iconTextCard] in a box with a rounded border.
 */
@Composable
fun outlinedIconTextCard(
    modifier: Modifier = Modifier,
    text: String = "",
    spans: List<String> = emptyList(),
    textStyle: TextStyle = AppTypography.bodyStyle(),
    fontWeight: FontWeight = FontWeight.W600,
    color: Color = AppColors.textColor(),
    lineHeight: TextUnit = TextUnit.Unspecified,
    @androidx.annotation.DrawableRes iconRes: Int? = null,
    iconSize: Dp = 18.dp,
    iconSpacing: Dp = 8.dp,
    extraContent: @Composable (() -> Unit)? = null,
    backgroundColor: Color = AppColors.cardBackground(),
    borderStroke: BorderStroke = BorderStroke(1.dp, AppColors.borderColor()),
    shape: Shape = RectangleShape,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
) {
    // The border uses fixed 3.dp rounded corners whatever shape is passed, and it sits on a Box
    // that wraps the card, so it surrounds the padded area.
    Box(
        modifier = Modifier
            .border(
                border = borderStroke,
                shape = RoundedCornerShape(3.dp)
            )
    ) {
        // The caller's modifier goes to the inner card rather than to the bordered Box.
        iconTextCard(
            modifier = modifier,
            text = text,
            spans = spans,
            textStyle = textStyle,
            fontWeight = fontWeight,
            color = color,
            iconRes = iconRes,
            iconSize = iconSize,
            lineHeight = lineHeight,
            iconSpacing = iconSpacing,
            extraContent = extraContent,
            backgroundColor = backgroundColor,
            shape = shape,
            contentPadding = contentPadding
        )
    }
}
