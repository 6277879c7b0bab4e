/*
 * Renders a card that shows progress toward a target amount: a header, a milestone track drawn on
 * a Canvas with labels under it, and a footer with the update text. For the error state it renders
 * an error card instead. progressIndicator picks the renderer from the state, and both renderers
 * wrap their content in ProgressCard and share ProgressBadgeHeader. Blank strings in the state are
 * replaced by string resources or by labels built with formatLabel. MilestoneBar computes the
 * origin and milestone x positions once and hands them to both the Canvas and PositionedLabels, so
 * dots and labels line up, while isMilestoneReached decides the colour of both.
 */
package app.progress.milestone

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import coil.compose.AsyncImage
import java.util.Locale
import kotlin.math.roundToInt
import com.vellarix.crfmobile.R
import app.progress.milestone.MarcelProgressMilestone as ProgressMilestone

/**
 * The default state is an empty Progress, so a call with no arguments still draws the progress
 * card. A null onClick leaves the card without click handling or button role.
 */
@Composable
fun progressIndicator(
    state: ProgressBarState = ProgressBarState.Progress(),
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    colors: ProgressBarColors = ProgressDefaults.colors(),
) {
    when (state) {
        // Hidden emits no composable at all, so the indicator takes no space in the parent layout.
        ProgressBarState.Hidden -> Unit
        is ProgressBarState.Progress -> RenderDetailsState(
            state = state,
            modifier = modifier,
            onClick = onClick,
            colors = colors,
        )
        is ProgressBarState.Error -> RenderAlertState(
            state = state,
            modifier = modifier,
            onClick = onClick,
            colors = colors,
        )
    }
}

@Composable
private fun RenderDetailsState(
    state: ProgressBarState.Progress,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    colors: ProgressBarColors,
) {
    // ifBlank also catches whitespace-only titles, so "  " falls back to the default resource
    // title as well.
    val title = state.titleProgressBar.ifBlank { stringResource(R.string.progress_default_title_order) }
    // Only Amount badges are rewritten; Achieved and Hidden pass through unchanged. Once the
    // target is reached the Amount badge is swapped for Achieved whatever its text, e.g.
    // currentAmount 40 with targetAmount 40 shows the achieved badge.
    val badge = state.badge.let { badge ->
        if (badge is BadgeState.Amount) {
            val text = badge.text.ifBlank {
                // A blank badge text is filled with the formatted current amount, e.g. 12.5 with
                // unit "kg" becomes "12,50kg" because formatLabel uses the es-ES decimal comma.
                formatLabel(state.currentAmount, state.unit, stringResource(R.string.progress_default_unit))
            }
            // takeUnless yields null when the target is reached, and the elvis then substitutes
            // Achieved.
            BadgeState.Amount(text).takeUnless { isTargetReached(state.currentAmount, state.targetAmount) }
                ?: BadgeState.Achieved
        } else {
            badge
        }
    }
    // An explicit contentDescription from the state wins. Otherwise the spoken text is the title,
    // the optional description, the amounts and the update text, joined with ". ".
    val description = state.contentDescription ?: buildString {
        append(title)
        if (state.description != null) {
            append(". ")
            append(state.description)
        }
        append(". ")
        append(stringResource(R.string.progress_amount_description, state.currentAmount, state.targetAmount))
        append(". ")
        append(state.updatedText.ifBlank { stringResource(R.string.progress_default_updated) })
    }

    // mergeDescendants makes the whole card one accessibility node carrying this description
    // instead of reading each Text separately.
    ProgressCard(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = description
        },
        onClick = onClick,
        colors = colors,
    ) {
        ProgressBadgeHeader(
            imageProgressBar = state.imageProgressBar,
            titleProgressBar = title,
            description = state.description,
            badge = badge,
            colors = colors,
        )

        // Resolved once here and passed both to getMilestones and to formatLabel for milestone and
        // origin labels.
        val defaultUnit = stringResource(R.string.progress_default_unit)

        // An empty milestone list falls back to the four defaults from getMilestones. Any
        // milestone with a blank label gets its value formatted with the state unit, and a blank
        // originLabel becomes the formatted minValue.
        MilestoneBar(
            currentAmount = state.currentAmount,
            currentPercentage = state.currentPercentage,
            minValue = state.minValue,
            targetAmount = state.targetAmount,
            milestones = state.milestones.ifEmpty { getMilestones(state.unit, defaultUnit) }
                .map { milestone ->
                    milestone.copy(
                        label = milestone.label.ifBlank { formatLabel(milestone.value, state.unit, defaultUnit) },
                    )
                },
            originLabel = state.originLabel.ifBlank { formatLabel(state.minValue, state.unit, defaultUnit) },
            colors = colors,
            modifier = Modifier.fillMaxWidth(),
        )

        // Uses the same fallback as the spoken description, so the visible footer and the
        // announced text agree.
        Text(
            text = state.updatedText.ifBlank { stringResource(R.string.progress_default_updated) },
            modifier = Modifier.fillMaxWidth(),
            color = colors.footer,
            textAlign = TextAlign.End,
            style = AppTheme.extendedTypography.captionStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

/**
 * The error card shows the title and optional description but no badge. The body texts come only
 * from resources, so the amounts, milestones and updatedText of the state are not used here.
 */
@Composable
private fun RenderAlertState(
    state: ProgressBarState.Error,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    colors: ProgressBarColors,
) {
    val title = state.titleProgressBar.ifBlank { stringResource(R.string.progress_default_title_order) }
    // The default spoken text joins with spaces the same three resource strings that are shown
    // below.
    val description = state.contentDescription ?: listOf(
        stringResource(R.string.progress_error_message),
        stringResource(R.string.progress_error_guidance),
        stringResource(R.string.progress_error_help),
    ).joinToString(" ")

    ProgressCard(
        modifier = modifier.semantics(mergeDescendants = true) {
            contentDescription = description
        },
        onClick = onClick,
        colors = colors,
    ) {
        ProgressBadgeHeader(
            imageProgressBar = state.imageProgressBar,
            titleProgressBar = title,
            description = state.description,
            badge = BadgeState.Hidden,
            colors = colors,
        )

        // Order matters: padding before clip keeps the vertical spacing outside the panel, and
        // clip before background gives the highlight the rounded card shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.spacing.medium)
                .clip(AppTheme.shapes.card)
                .background(ProgressDefaults.getDefaultHighlightColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.progress_error_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.inner,
                        top = AppTheme.spacing.inner,
                        end = AppTheme.spacing.inner,
                    ),
                color = ProgressDefaults.defaultContentColor,
                style = AppTheme.extendedTypography.bodyStyle,
            )

            Text(
                text = stringResource(R.string.progress_error_guidance),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacing.inner,
                        top = AppTheme.spacing.large,
                        end = AppTheme.spacing.inner,
                        bottom = AppTheme.spacing.inner,
                    ),
                color = ProgressDefaults.defaultContentColor,
                style = AppTheme.extendedTypography.captionStyle,
            )
        }

        // This line uses a fixed black instead of a value from colors, so it ignores the colour
        // scheme passed in.
        Text(
            text = stringResource(R.string.progress_error_help),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black,
            style = AppTheme.extendedTypography.footerStyle,
        )
    }
}

/**
 * Shared frame for both states. It owns the card styling and the inner padding, and stacks the
 * caller's content in a Column.
 */
@Composable
private fun ProgressCard(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    colors: ProgressBarColors,
    content: @Composable ColumnScope.() -> Unit,
) {
    // clickable is attached only when a handler exists, so a non-interactive card has no ripple
    // and is not announced as a button.
    val clickableModifier = if (onClick != null) {
        Modifier.clickable(
            role = Role.Button,
            onClick = onClick,
        )
    } else {
        Modifier
    }

    // The caller's modifier comes first, then full width, then the click handling chained with
    // then.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .then(clickableModifier),
        shape = AppTheme.shapes.card,
        backgroundColor = colors.background,
        border = BorderStroke(AppTheme.spacing.extraSmall, colors.border),
        elevation = AppTheme.spacing.thin,
    ) {
        // spacedBy puts the same small gap between every child the caller supplies.
        Column(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.horizontalPadding,
                vertical = AppTheme.spacing.vertical,
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * Chooses between a single row (image, one-line title, badge) and a stacked layout (image and
 * badge on top, titles below). The single row is only kept when there is no description and the
 * title fits on one line.
 */
@Composable
private fun ProgressBadgeHeader(
    imageProgressBar: String,
    titleProgressBar: String,
    description: String?,
    badge: BadgeState,
    colors: ProgressBarColors,
) {
    val rowSpacing = AppTheme.spacing.small
    val hasDescription = !description.isNullOrBlank()
    val density = LocalDensity.current

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // Set once the single-line title overflows; the header then switches to the stacked layout.
        val titleHasOverflow = remember(
            titleProgressBar,
            description,
            maxWidth,
            density.fontScale,
        ) {
            mutableStateOf(false)
        }

        // With a description the layout is always stacked. Without one the row is composed first;
        // if its title overflows, onTextLayout sets the flag and the next recomposition switches
        // here. The flag only goes back to false through the remember keys, so the layout does not
        // flip back and forth.
        if (hasDescription || titleHasOverflow.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // In the stacked layout SpaceBetween pins the image to the left edge and the badge
                // to the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    ProgressImage(imageProgressBar = imageProgressBar)
                    ProgressBadge(
                        badge = badge,
                        colors = colors,
                    )
                }

                ProgressTitles(
                    title = titleProgressBar,
                    description = description,
                    colors = colors,
                )
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(rowSpacing),
                verticalAlignment = Alignment.Top,
            ) {
                ProgressImage(imageProgressBar = imageProgressBar)
                // weight(1f) gives the title whatever width the image and badge leave. maxLines =
                // 1 is what makes hasVisualOverflow report a title that would need a second line.
                ProgressTitles(
                    modifier = Modifier.weight(1f),
                    title = titleProgressBar,
                    description = null,
                    colors = colors,
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            titleHasOverflow.value = true
                        }
                    },
                )
                ProgressBadge(
                    badge = badge,
                    colors = colors,
                )
            }
        }
    }
}

@Composable
private fun ProgressImage(imageProgressBar: String) {
    // The model is typed Any because it is either the URL string or, when the string is blank, the
    // drawable resource id of the placeholder.
    val imageModel: Any = imageProgressBar.ifBlank { R.drawable.ic_image_placeholder_24 }

    // The same placeholder painter covers loading, failed and null-model cases, so the slot never
    // renders empty.
    AsyncImage(
        model = imageModel,
        contentDescription = null,
        modifier = Modifier
            .padding(top = AppTheme.spacing.extraSmall)
            .height(ProgressDefaults.smallIconSize),
        placeholder = painterResource(R.drawable.ic_image_placeholder_24),
        error = painterResource(R.drawable.ic_image_placeholder_24),
        fallback = painterResource(R.drawable.ic_image_placeholder_24),
    )
}

/**
 * maxLines and onTextLayout apply only to the title. The description, when present and not blank,
 * has no line limit.
 */
@Composable
private fun ProgressTitles(
    modifier: Modifier = Modifier,
    title: String,
    description: String?,
    colors: ProgressBarColors,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            color = colors.title,
            style = AppTheme.extendedTypography.titleStyle,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
        )

        if (!description.isNullOrBlank()) {
            Text(
                text = description,
                color = colors.body,
                style = AppTheme.extendedTypography.bodyStyle,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@Composable
private fun ProgressBadge(
    badge: BadgeState,
    colors: ProgressBarColors,
) {
    // Hidden maps to null and the elvis returns early, so no badge and no pill background are
    // drawn.
    val text = when (badge) {
        is BadgeState.Amount -> badge.text
        BadgeState.Achieved -> stringResource(R.string.progress_badge_achieved)
        BadgeState.Hidden -> null
    } ?: return

    Text(
        text = text,
        modifier = Modifier
            .widthIn(min = AppTheme.spacing.badgeMinWidth)
            .clip(AppTheme.shapes.pill)
            .background(colors.badgeBackground)
            .padding(
                horizontal = AppTheme.spacing.badgeHorizontal,
                vertical = AppTheme.spacing.medium,
            ),
        color = colors.badgeText,
        style = AppTheme.extendedTypography.captionStyle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Draws a track with the filled part up to the current progress and a dot per milestone, with the
 * origin and milestone labels in a row underneath. Progress and milestone positions come from
 * percentages when given, otherwise from values between minValue and targetAmount.
 */
@Composable
private fun MilestoneBar(
    currentAmount: Float,
    currentPercentage: Float?,
    minValue: Float,
    targetAmount: Float,
    milestones: List<ProgressMilestone>,
    originLabel: String,
    colors: ProgressBarColors,
    modifier: Modifier = Modifier,
) {
    val progressBarContentDescription = stringResource(
        R.string.progress_bar_content_description,
        currentAmount,
        targetAmount,
    )
    // Negative milestone values are dropped. Milestones with order of zero or less sort after all
    // ordered ones, and ties are broken by value. Example: orders 2, 0, 1 end up as 1, 2, then the
    // one with order 0.
    val sortedMilestones = milestones
        .filter { it.value >= 0f }
        .sortedWith(
            compareBy<ProgressMilestone> { milestone ->
                milestone.order.takeIf { it > 0 } ?: Int.MAX_VALUE
            }.thenBy { milestone -> milestone.value },
        )

    // With no usable milestones nothing is drawn at all, not even the track or the origin label.
    if (sortedMilestones.isEmpty()) return

    BoxWithConstraints(
        modifier = modifier
            .height(ProgressDefaults.largeIconSize)
            .semantics {
                contentDescription = progressBarContentDescription
            },
    ) {
        val density = LocalDensity.current
        with(density) {
            val trackWidth = AppTheme.spacing.thin.toPx()
            val pointRadius = AppTheme.spacing.small.toPx() / 2f
            val trackInset = AppTheme.spacing.vertical.toPx() / 2f
            val trackY = 9.dp.toPx()
            val totalWidth = maxWidth.toPx()
            // A supplied percentage takes priority, e.g. 60 becomes 0.6. Otherwise the amount is
            // placed between minValue and targetAmount.
            val progressFraction = currentPercentage?.percentToFraction()
                ?: fractionOf(currentAmount, minValue, targetAmount)
            // The track is inset on both sides by half the vertical spacing, e.g. a width of 300px
            // with a 10px inset leaves 280px of track; a row narrower than both insets gives 0.
            val trackContentWidth = (totalWidth - (trackInset * 2f)).coerceAtLeast(0f)
            // Each centre is the left inset plus the milestone fraction of the track, e.g.
            // endPercent 50 on a 280px track with a 10px inset gives x = 10 + 0.5 * 280 = 150.
            val milestoneCenters = sortedMilestones.map { milestone ->
                trackInset + (milestone.endPercent?.percentToFraction()
                    ?: fractionOf(milestone.value, minValue, targetAmount)) * trackContentWidth
            }

            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppTheme.spacing.vertical),
            ) {
                val trackStart = Offset(trackInset, trackY)
                val trackEnd = Offset(size.width - trackInset, trackY)
                val progressEnd = Offset(
                    x = trackInset + (trackContentWidth * progressFraction),
                    y = trackY,
                )

                drawLine(
                    color = colors.track,
                    start = trackStart,
                    end = trackEnd,
                    strokeWidth = trackWidth,
                    cap = StrokeCap.Round,
                )

                // At a fraction of zero only the grey track is drawn, with no progress stroke on
                // top.
                if (isPositive(progressFraction)) {
                    drawLine(
                        color = colors.progress,
                        start = trackStart,
                        end = progressEnd,
                        strokeWidth = trackWidth,
                        cap = StrokeCap.Round,
                    )
                }

                sortedMilestones.forEachIndexed { index, milestone ->
                    val center = Offset(milestoneCenters[index], trackY)
                    // The last milestone is drawn with a radius equal to the inset, so a milestone
                    // at 100 percent, centred at width minus inset, reaches exactly to the right
                    // edge.
                    val radius = if (index == sortedMilestones.lastIndex) trackInset else pointRadius

                    drawCircle(
                        color = if (isMilestoneReached(currentAmount, currentPercentage, milestone)) {
                            colors.milestoneCompleted
                        } else {
                            colors.milestonePending
                        },
                        radius = radius,
                        center = center,
                    )
                }
            }

            // The origin position is prepended so that positions line up index by index with the
            // children below: origin label first, then one label per sorted milestone.
            PositionedLabels(
                positions = listOf(trackInset) + milestoneCenters,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.gap),
            ) {
                CenteredText(
                    text = originLabel,
                    color = if (isPositive(progressFraction)) colors.title else colors.body,
                )

                sortedMilestones.forEach { milestone ->
                    CenteredText(
                        text = milestone.label,
                        color = if (isMilestoneReached(currentAmount, currentPercentage, milestone)) {
                            colors.title
                        } else {
                            colors.body
                        },
                    )
                }
            }
        }
    }
}

/**
 * Custom layout that centres each child on its x position. It then shifts labels so they keep a
 * 2dp gap and stay inside the row width.
 */
@Composable
private fun PositionedLabels(
    positions: List<Float>,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
    ) { measurables, constraints ->
        val placeables = measurables.map { measurable ->
            measurable.measure(Constraints(maxWidth = constraints.maxWidth))
        }
        // The row is as tall as the tallest label, or 0 when there are no children.
        val height = placeables.maxOfOrNull { it.height } ?: 0
        val gap = 2.dp.roundToPx()
        val xPositions = placeables.mapIndexed { index, placeable ->
            val centeredX = positions.getOrElse(index) { 0f } - (placeable.width / 2f)
            centeredX.roundToInt().coerceIn(0, (constraints.maxWidth - placeable.width).coerceAtLeast(0))
        }.toMutableList()

        // Push each label right so it does not overlap the previous one.
        for (index in 1 until xPositions.size) {
            // Example: a previous label at 130 with width 40 and a 2px gap forces this label to
            // start at 172 or later.
            val minX = xPositions[index - 1] + placeables[index - 1].width + gap
            if (xPositions[index] < minX) {
                xPositions[index] = minX
            }
        }

        // Pull labels back left where they run past the right edge, shifting earlier ones as needed.
        for (index in xPositions.lastIndex downTo 0) {
            // Walking from the last label backwards, any label that ends past the row edge is
            // moved left by its overflow. Earlier labels are then pushed left to keep the gap, but
            // never below 0, so labels can still overlap when they do not fit in the width.
            val rightOverflow = (xPositions[index] + placeables[index].width) - constraints.maxWidth
            if (rightOverflow > 0) {
                xPositions[index] -= rightOverflow
                for (previousIndex in index - 1 downTo 0) {
                    // The limit is taken from the already-adjusted position of the next label, so
                    // each shift carries on down the row.
                    val rightLimit = xPositions[previousIndex + 1] - placeables[previousIndex].width - gap
                    if (xPositions[previousIndex] > rightLimit) {
                        xPositions[previousIndex] = rightLimit.coerceAtLeast(0)
                    }
                }
            }
        }

        // The layout always takes the full available width, so the positions match the pixel
        // centres computed against maxWidth.
        layout(constraints.maxWidth, height) {
            placeables.forEachIndexed { index, placeable ->
                placeable.placeRelative(xPositions[index], 0)
            }
        }
    }
}

/**
 * One-line caption that ellipsizes. Its text is centred within its own measured width, and
 * PositionedLabels does the placement.
 */
@Composable
internal fun CenteredText(
    text: String,
    color: Color,
) {
    Text(
        text = text,
        color = color,
        style = AppTheme.extendedTypography.captionStyle,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Maps a value to 0..1 within the range. Example: min 0, max 40, value 10 gives 0.25; value 50
 * clamps to 1. An empty or inverted range gives 0.
 */
private fun fractionOf(currentValue: Float, minValue: Float, maxValue: Float): Float {
    val range = maxValue - minValue
    if (range <= 0f) return 0f
    return ((currentValue - minValue) / range).coerceIn(0f, 1f)
}

/**
 * Four evenly spaced defaults at 25, 50, 75 and 100 percent. Their labels come from the values,
 * e.g. 10 with an empty unit becomes "10" followed by the default unit.
 */
private fun getMilestones(unit: String, defaultUnit: String): List<ProgressMilestone> = listOf(
    ProgressMilestone(value = 10f, label = "", endPercent = 25f, order = 1),
    ProgressMilestone(value = 20f, label = "", endPercent = 50f, order = 2),
    ProgressMilestone(value = 30f, label = "", endPercent = 75f, order = 3),
    ProgressMilestone(value = 40f, label = "", endPercent = 100f, order = 4),
).map { milestone ->
    milestone.copy(
        label = milestone.label.ifBlank { formatLabel(milestone.value, unit, defaultUnit) },
    )
}

/**
 * Whole numbers print without decimals, e.g. 20f gives "20" plus the unit. Others print two
 * decimals with the es-ES comma, e.g. 12.5 gives "12,50". A blank unit falls back to defaultUnit.
 */
private fun formatLabel(value: Float, unit: String, defaultUnit: String): String {
    val resolvedUnit = unit.ifBlank { defaultUnit }
    return if (value % 1f == 0f) {
        "${value.roundToInt()}$resolvedUnit"
    } else {
        "${String.format(Locale.forLanguageTag("es-ES"), "%.2f", value)}$resolvedUnit"
    }
}

/**
 * Strictly greater than zero, so 0 and NaN both count as no progress.
 */
fun isPositive(progressRatio: Float): Boolean = progressRatio > 0f

/**
 * A target of zero or less is never treated as reached, so the badge keeps showing the amount.
 */
private fun isTargetReached(currentAmount: Float, targetAmount: Float): Boolean =
    targetAmount > 0f && currentAmount >= targetAmount

/**
 * Percent to a clamped fraction, e.g. 150 becomes 1 and -10 becomes 0.
 */
private fun Float.percentToFraction(): Float =
    (this / 100.0f).coerceIn(0f, 1f)

/**
 * Percentages are compared only when both the current percentage and the milestone's endPercent
 * exist; otherwise the raw amount is compared with the milestone value. Example: a current
 * percentage of 50 reaches a milestone with endPercent 50.
 */
internal fun isMilestoneReached(
    currentValue: Float,
    currentPercentage: Float?,
    milestone: ProgressMilestone,
): Boolean = if (currentPercentage != null && milestone.endPercent != null) {
    currentPercentage >= milestone.endPercent
} else {
    currentValue >= milestone.value
}
