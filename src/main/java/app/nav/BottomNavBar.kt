/*
 * Draws a bottom navigation bar made of a thin gradient shade line above an elevated surface that
 * holds one tab per Destination entry, each tab showing an icon and a label. The caller owns the
 * selection. Taps only report the tapped entry through onDestinationSelected, so the highlight
 * moves only when the caller passes a new selectedDestination. Tab colors animate between the
 * selected color and slate grey whenever that value changes.
 */
package app.nav

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.colorpalette.ColorPalette
import app.theme.AppTheme

/**
 * Stateless composable. The compact flag only changes the shade line's height: 0.6 dp instead of
 * the theme's horizontal bar padding.
 */
@Composable
fun BottomNavBar(
    selectedDestination: Destination,
    onDestinationSelected: (Destination) -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches paint the same transparent-to-dark gradient from gradientColors, so the
        // shade darkens toward the bar's top edge.
        if (compact) {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(0.6.dp)
                        .background(Brush.verticalGradient(colors = gradientColors())),
            )
        } else {
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(AppTheme.spacing.barHorizontalPadding())
                        .background(Brush.verticalGradient(colors = gradientColors())),
            )
        }

        // The shade line is a sibling above this Surface rather than inside it, so the Surface
        // background does not cover it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.background,
            elevation = AppTheme.spacing.barElevation(),
        ) {
            // navigationBarsPadding sits inside the Surface, so the background extends under the
            // system navigation bar while the tabs stay clear of it.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            horizontal = AppTheme.spacing.barHorizontalPadding(),
                            vertical = AppTheme.spacing.barVerticalPadding(),
                        ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tabs appear in enum declaration order, so reordering Destination entries
                // reorders the bar.
                val destinations = Destination.entries
                // animateColorAsState runs once per entry in a fixed order, which keeps each tab's
                // animation state paired with the same tab across recompositions.
                destinations.forEach { destination ->
                    val animatedColor by animateColorAsState(
                        targetValue =
                            if (selectedDestination == destination) {
                                AppTheme.extendedColors.navigationSelected()
                            } else {
                                ColorPalette.slateGrey
                            },
                        label = "bottomNavigationItemColor",
                    )
                    // weight(1f) gives every tab an equal share of the row; with four entries each
                    // gets a quarter. The semantics selected flag and Role.Tab let accessibility
                    // services announce the tab and its state. Clip comes before clickable so the
                    // ripple follows the item shape, and padding comes after it so the padded area
                    // is also tappable.
                    Column(
                        modifier =
                            Modifier
                                .weight(1f)
                                .semantics { selected = selectedDestination == destination }
                                .clip(AppTheme.shapes.navigationItem())
                                .clickable(role = Role.Tab) { onDestinationSelected(destination) }
                                .padding(AppTheme.spacing.itemPadding()),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The description is null because the Text below already names the tab.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = destination.iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(AppTheme.spacing.iconSize()),
                            tint = animatedColor,
                        )
                        // Shares animatedColor with the icon, so the label and the icon fade
                        // together.
                        Text(
                            text = stringResource(id = destination.label),
                            color = animatedColor,
                            style = AppTheme.extendedTypography.navigationLabel(),
                        )
                    }
                }
            }
        }
    }
}

// Colors of the thin shade line drawn above the bar.
fun gradientColors(): List<Color> =
    listOf(
        Color.Transparent,
        ColorPalette.black.copy(alpha = 0.1f),
    )
