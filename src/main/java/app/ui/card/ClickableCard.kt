/*
 * Renders a full-width tappable card with a leading icon, a one-line title, an optional one-line
 * subtitle and a trailing icon, all on a white inner panel. The outer Card supplies the themed
 * primary background, shape and elevation and takes the click. The inner Row uses a padding,
 * background, padding chain to inset that white panel inside the card. A private semantics
 * extension gives the whole card the button role, while both icons are decorative.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import com.evverel.sfc.AppDrawables
import app.theme.AppTheme

@Composable
fun clickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
) {
    // The button role is set through semantics so accessibility services announce the card as a
    // button. The clickable modifier then makes the whole card surface respond to taps, including
    // the primary-colored margin around the white panel.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .semantics { buttonRoleSemantics() }
            .clickable(onClick = onClick),
        shape = AppTheme.shapes.card,
        backgroundColor = AppTheme.colors.primary,
        elevation = AppTheme.spacing.small
    ) {
        // Height is limited to the children's minimum intrinsic height, so the row is only as tall
        // as its content needs.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Modifier order matters here. The first padding sits outside the background and
            // leaves a strip of the card's color visible. The background then paints the white
            // panel in the card shape, and the second padding insets the content inside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.large,
                        top = AppTheme.spacing.medium,
                        end = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.medium
                    )
                    .background(
                        Color.White,
                        AppTheme.shapes.card
                    )
                    .padding(
                        start = AppTheme.spacing.extraLarge,
                        top = AppTheme.spacing.regular,
                        end = AppTheme.spacing.extraLarge,
                        bottom = AppTheme.spacing.regular
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    space = AppTheme.spacing.small
                )
            ) {
                // Color.Unspecified keeps the drawable's own colors, and the null description
                // marks the icon as decorative.
                Icon(
                    painter = painterResource(AppDrawables.leadingIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.spacing.iconSize),
                    tint = Color.Unspecified,
                )

                // The weight gives the text column whatever width the two icons and spacing leave,
                // so long text ellipsizes instead of pushing the trailing icon out.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(
                        space = AppTheme.spacing.tiny
                    ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = title,
                        color = AppTheme.extendedColors.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.extendedTypography.title
                    )

                    // A null, empty or whitespace-only subtitle such as "  " is skipped, so a
                    // title-only card has no blank second line.
                    if (subtitle != null && subtitle.isNotBlank()) {
                        Text(
                            text = subtitle,
                            color = AppTheme.extendedColors.text,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.extendedTypography.subtitle
                        )
                    }
                }

                // The icon has no size modifier, so it takes the painter's intrinsic size. Unlike
                // the leading icon, it is tinted with the theme icon color.
                Icon(
                    painter = painterResource(AppDrawables.trailingIcon),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = AppTheme.extendedColors.icon,
                )
            }
        }
    }
}

/**
 * Used inside the semantics block of the Card.
 */
private fun SemanticsPropertyReceiver.buttonRoleSemantics() {
    role = Role.Button
}
