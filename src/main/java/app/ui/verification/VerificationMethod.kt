/*
 * Draws a selectable, radio-style option card with a title and subtitle, plus a preview that links
 * two such cards to one choice. OptionCard keeps no state: the caller passes selected and onClick,
 * so the choice lives with the caller. Indicator and border colors animate between two theme
 * accents whenever selected changes, while the inner dot's size switches at once.
 */
package app.ui.verification

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
fun OptionCard(title : String, subtitle : String, selected : Boolean, onClick: () -> Unit) {
    // Fills and outlines the round indicator, easing toward its new accent color over several
    // frames rather than jumping.
    val cardColor by
    animateColorAsState(targetValue = if (selected)
        AppTheme.extendedColors.selectedAccent
    else
        AppTheme.extendedColors.unselectedAccent
    )
    // Has the same targets as cardColor and is used only for the outer card outline.
    val borderColor by
    animateColorAsState(targetValue = if (selected)
        AppTheme.extendedColors.selectedAccent
    else
        AppTheme.extendedColors.unselectedAccent
    )
    // The inner dot is larger while the option is selected
    val circleSize =
        if (selected)
            // The dot is painted in the background color over the filled indicator, so the visible
            // accent ring is the gap between indicatorSize and circleSize; a larger dot leaves a
            // thinner ring.
            AppTheme.spacing.indicatorDotSize
        else
            AppTheme.spacing.indicatorDotSizeSmall
    // Modifier order matters: clip comes before clickable, so the press ripple keeps the card
    // shape. Clickable comes before both paddings, so the whole card takes taps. The background
    // comes after cardPadding, leaving an unfilled band of that width inside the border.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(AppTheme.shapes.card)
            .border(1.dp, borderColor,AppTheme.shapes.card)
            .clickable { onClick() }.padding(AppTheme.spacing.cardPadding)
            .background(AppTheme.colors.background)
            .padding(horizontal =AppTheme.spacing.horizontalPadding,vertical = AppTheme.spacing.verticalPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing)
    ) {
            Box(
                modifier = Modifier.size(AppTheme.spacing.indicatorSize)
                    .background(cardColor, CircleShape)
                    .border(1.dp, cardColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier =
                        Modifier.size(circleSize)
                            .background(AppTheme.colors.background,CircleShape),
                    )
            }

        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing), horizontalAlignment = Alignment.Start) {
            Text(modifier = Modifier,text = title, style = AppTheme.extendedTypography.titleStyle)
            Text(text = subtitle, style = AppTheme.extendedTypography.subtitleStyle)
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun OptionCardPreview(){
    // The choice is one string key; each card compares it with its own key, so only the last
    // clicked card shows as selected.
    var selected by remember {
        mutableStateOf("EMAIL")
    }
    MaterialTheme {
        Column(modifier = Modifier
            .background(AppTheme.colors.background,RoundedCornerShape(6.dp))
            .padding(AppTheme.spacing.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.indicatorDotSize),
            horizontalAlignment = Alignment.Start
        ) {
            // Masked address and message are sample text for the preview only.
            OptionCard(
                title = "us****ple@ex****",
                subtitle = "Recibirás el código a tu correo",
                selected = selected == "EMAIL",
                onClick = {
                    selected = "EMAIL"
                }
            )
            // Same pattern as the email card, keyed on "SMS".
            OptionCard(
                title = "*12****345**",
                subtitle = "Recibirás el código por SMS",
                selected = selected == "SMS",
                onClick = {
                    selected = "SMS"
                }
            )
        }
    }
}
