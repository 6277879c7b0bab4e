/*
 * Draws one collapsible consent card: a header row with a checkbox, a title and a rotating arrow,
 * plus a body that slides open to show the description and an optional "more" button. The checked
 * value is owned by the caller, who gets each toggle through onConsentChanged and must pass the
 * new value back in. Whether the card is open is local state, so it resets when the card leaves
 * composition. Description text goes to fromHtml when html is true and to MarkdownText otherwise,
 * and links found in the HTML are reported through onLinkClick.
 */
package app.consent5

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme.ProvideAppTheme
import app.ui.colorpalette.ColorPalette
import app.ui7.TextButtonWithIcons
import resources.StringRes2
import app.countdown2.MarkdownText

/**
 * Renders from its parameters and keeps only the expanded flag itself. A tap on the checkbox calls
 * onConsentChanged with the negated value, for example true becomes false, and the box shows that
 * change only once the caller recomposes with checked = false.
 */
@Composable
fun ConsentItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    html: Boolean = false,
    onMoreClick: (() -> Unit)? = null,
    onConsentChanged: (Boolean) -> Unit,
    onLinkClick: (String) -> Unit = {}
) {
    // Every card starts collapsed, and the flag is remembered only while this call stays in
    // composition.
    var expanded by remember { mutableStateOf(false) }

    // Animates the arrow from 0 to 180 degrees over 300 ms, so it points down when collapsed and
    // up when expanded. This matches the 300 ms of the body animation below.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 300)
    )

    // animateContentSize lets the card's outer size follow the body as it opens and closes,
    // instead of jumping.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        shape = AppTheme.shapes.medium,
        backgroundColor = AppTheme.colors.background,
        border = BorderStroke(1.dp, AppTheme.extendedColors.border),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A tap anywhere in the header toggles expansion. The checkbox has its own clickable,
            // which takes taps on the box itself, so those change consent rather than open the
            // card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded = !expanded }
                    .padding(AppTheme.spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Remembered so the same interaction source is kept across recompositions of the
                // row.
                val interactionSource = remember { MutableInteractionSource() }
                // The checkbox reacts through its own clickable modifier, without a ripple
                Checkbox(
                    checked = checked,
                    onCheckedChange = null,
                    modifier =
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onConsentChanged(!checked)
                            }
                        ),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.extendedColors.primary,
                        uncheckedColor = AppTheme.extendedColors.secondary,
                    )
                )

                // weight(1f) makes the title take all width left after the checkbox and the icon,
                // which keeps the arrow at the far end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    color = AppTheme.extendedColors.textPrimary,
                    style = AppTheme.extendedTypography.body
                )

                // The content description switches with the state, so it names the action a tap
                // would perform next.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = if (expanded) "Colapsar" else "Expandir",
                    modifier = Modifier
                        .size(AppTheme.spacing.icon)
                        .rotate(rotation),
                    tint = AppTheme.extendedColors.primary
                )
            }

            // The bottom padding sits on the AnimatedVisibility itself, so it stays in the layout
            // even while the body is hidden.
            AnimatedVisibility(
                visible = expanded,
                modifier = Modifier.padding(
                    start = AppTheme.spacing.medium,
                    top = 0.dp,
                    end = AppTheme.spacing.medium,
                    bottom = AppTheme.spacing.large
                ),
                enter = expandVertically(animationSpec = tween(300)),
                exit = shrinkVertically(animationSpec = tween(300))
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The html flag picks the parser; both branches use the same padding, caption
                    // style and colour.
                    if (html) {
                        // fromHtml turns the description into an AnnotatedString with links in the
                        // primary colour. When a link is tapped, its URL string is handed to
                        // onLinkClick instead of being opened here.
                        Text(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = AppTheme.spacing.xSmall,
                                bottom = AppTheme.spacing.tiny,
                            ),
                            text = AnnotatedString.Companion.fromHtml(
                                description,
                                linkStyles = TextLinkStyles(
                                    style = SpanStyle(color = AppTheme.colors.primary)
                                ),
                                linkInteractionListener = { link ->
                                    onLinkClick((link as LinkAnnotation.Url).url)
                                }
                            ),
                            textAlign = TextAlign.Start,
                            style = AppTheme.typography.caption,
                            color = ColorPalette.textColor
                        )
                    } else {
                        // Non-HTML descriptions, such as the bold-marked sample in the preview,
                        // are passed unchanged to MarkdownText.
                        MarkdownText(
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = AppTheme.spacing.xSmall,
                                bottom = AppTheme.spacing.tiny,
                            ),
                            text = description,
                            textAlign = TextAlign.Start,
                            style = AppTheme.typography.caption,
                            color = ColorPalette.textColor
                        )
                    }

                    // When onMoreClick is null, neither the divider nor the button is drawn.
                    // Otherwise the divider separates the description from a full-width button
                    // that calls onMoreClick.
                    onMoreClick?.let { onClick ->
                        Divider(
                            modifier = Modifier.padding(top = AppTheme.spacing.xxSmall)
                        )
                        // The label comes from a string resource, not a literal.
                        TextButtonWithIcons(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(StringRes2.more_button),
                            color = AppTheme.extendedColors.primary,
                            textStyle = AppTheme.extendedTypography.button,
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview on a light grey background so the card's border and background are visible.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF5F5F5)
@Composable
fun ConsentItemPreview() {
    ProvideAppTheme {
        // Keeps the checked value in state so the preview acts as a real caller and feeds each
        // toggle back in.
        var checked by remember { mutableStateOf(true) }

        // Starts checked with html = false, so the description goes through MarkdownText;
        // onMoreClick is left out, so no "more" button is shown.
        ConsentItem(
            modifier = Modifier.padding(16.dp),
            title = "Consentimento para notificações",
            description = "**Atenção**: ao marcar essa opção, você indica ter permissão do titular dos dados para enviar notificações a este dispositivo",
            checked = checked,
            html = false,
            onConsentChanged = {
                checked = it
            }
        )
    }
}
