/*
 * Shows a list of store shortcuts as tappable cards. An empty list shows nothing, one item shows a
 * wide row card, and more items show a grid whose rows are sized by gridColumnCount. Grid cards
 * share one remembered height: each card reports its measured height, and the largest value
 * becomes the minimum height for every card, so all cards line up across rows. Each card merges
 * its children into one accessibility node, with a label from joinLabels and an optional connected
 * or disconnected state. Grid cards can also carry a notification badge and an item-count badge on
 * top.
 */
package app.ui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.colorpalette.BlueBackground
import app.ui.colorpalette.LightBlue
import app.ui.colorpalette.Rose
import app.ui.colorpalette.SkyBlue
import app.ui.colorpalette.White
import app.home5.HomeStoreShortcutUiModel
import app.home5.StoreShortcutType
import app.home5.joinLabels
import com.evverel.sfc.AppDrawables
import resources.StringRes2

/** Renders Home5 store shortcuts using either a single card or a fixed-order grid. */
@Composable
fun itemGrid(
    modifier: Modifier = Modifier,
    items: List<HomeStoreShortcutUiModel>,
    onItemClick: (StoreShortcutType) -> Unit,
) {
    // An empty list composes nothing at all, not even the background or padding.
    if (items.isEmpty()) return

    // A single item gets the full-width row layout on BlueBackground and returns early, so none of
    // the grid's height state is created.
    if (items.size == 1) {
        singleItemCard(
            item = items.single(),
            onClick = { onItemClick(items.single().type) },
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(BlueBackground)
                    .padding(AppTheme.spacing.padding),
        )
        return
    }

    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val fontScale = configuration.fontScale
    val screenWidthDp = configuration.screenWidthDp
    // The state is keyed on the items, screen width and font scale, so any change starts a fresh
    // state at 0. Without this the stored height could never shrink, because onSizeChanged below
    // only ever raises it.
    val tallestItemHeight = remember(items, screenWidthDp, fontScale) { mutableIntStateOf(0) }
    // The stored height is in pixels and is turned into dp here. For example, a density of 2 and a
    // tallest card of 300 px give 150 dp, which is used unless minItemHeight is larger.
    val rowHeight =
        maxOf(
            AppTheme.spacing.minItemHeight,
            with(density) { tallestItemHeight.intValue.toDp() },
        )

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(SkyBlue)
                .padding(AppTheme.spacing.padding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.gap),
    ) {
        // Rows come from chunking by the column count. For example, 5 items give 3 columns, so
        // there is a row of 3 and then a row of 2. IntrinsicSize.Max makes each row as tall as its
        // tallest card.
        items.chunked(gridColumnCount(items.size)).forEach { rowItems ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.gap),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) splits the row width equally, so in a short last row each card gets a
                // wider share. When a size is reported, the state changes and the view recomposes
                // with a larger rowHeight, which grows cards in other rows too. Because the value
                // only rises, it settles once every card reaches the tallest height.
                rowItems.forEach { item ->
                    gridItemCard(
                        item = item,
                        onClick = { onItemClick(item.type) },
                        modifier =
                            Modifier
                                .weight(1f)
                                .heightIn(min = rowHeight)
                                // Remember the tallest measured card so every card can grow to match it.
                                .onSizeChanged { size ->
                                    tallestItemHeight.intValue = maxOf(tallestItemHeight.intValue, size.height)
                                },
                    )
                }
            }
        }
    }
}

/**
 * Lays out one shortcut as a horizontal card: icon, title filling the middle, and a trailing
 * drawable.
 */
@Composable
private fun singleItemCard(
    item: HomeStoreShortcutUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // joinLabels receives two formatters that each turn a count into a localized string. The
    // result becomes the card's spoken label.
    val accessibilityLabel =
        item.joinLabels(
            { count -> context.getString(StringRes2.itemCountFormat, count) },
            { count -> context.getString(StringRes2.itemStateCountFormat, count) },
        )
    // A null isConnected gives no state description. true or false picks the connected or
    // disconnected label.
    val stateDescription =
        item.isConnected?.let { connected ->
            context.getString(if (connected) StringRes2.connectedLabel else StringRes2.disconnectedLabel)
        }

    // The clip comes before clickable so the touch ripple stays inside the rounded shape.
    // mergeDescendants makes the image, text and icon read as a single button.
    Card(
        modifier =
            modifier
                .clip(AppTheme.shapes.medium)
                .clickable(
                    role = Role.Button,
                    onClick = onClick,
                ).semantics(mergeDescendants = true) {
                    applyCardAccessibility(
                        accessibilityLabel = accessibilityLabel,
                        stateDescription = stateDescription,
                    )
                },
        shape = AppTheme.shapes.medium,
        backgroundColor = White,
        elevation = AppTheme.spacing.elevation,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = AppTheme.spacing.minHeight)
                    .padding(horizontal = AppTheme.spacing.padding, vertical = AppTheme.spacing.contentGap),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The image has no description of its own because the merged card label already
            // describes the item.
            Image(
                painter = painterResource(id = item.iconRes),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.spacing.imageSize),
            )
            // The weighted title takes all the leftover width, which pushes the trailing icon to
            // the end of the row.
            Text(
                text = item.title,
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(horizontal = AppTheme.spacing.gap),
                color = AppTheme.colors.onSurface,
                style = AppTheme.textStyles.body,
            )
            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            Icon(
                painter = painterResource(id = AppDrawables.placeholder),
                contentDescription = null,
                modifier = Modifier.size(AppTheme.spacing.iconSize),
                tint = Color.Unspecified,
            )
        }
    }
}

/**
 * Lays out one grid shortcut. A Box stacks the optional badge row over the card.
 */
@Composable
private fun gridItemCard(
    item: HomeStoreShortcutUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A notification count of zero or below is treated as absent, so no badge is shown for it.
    // itemCount has no such filter, so 0 still shows a badge.
    val notificationCount = item.notificationCount?.takeIf { it > 0 }
    val accessibilityLabel =
        item.joinLabels(
            { count -> context.getString(StringRes2.itemCountFormat, count) },
            { count -> context.getString(StringRes2.itemStateCountFormat, count) },
        )
    val stateDescription =
        item.isConnected?.let { connected ->
            context.getString(if (connected) StringRes2.connectedLabel else StringRes2.disconnectedLabel)
        }

    Box(modifier = modifier) {
        // fillMaxSize lets the card take the full box, whose height comes from the row and from
        // rowHeight in itemGrid.
        Card(
            modifier =
                Modifier
                    .fillMaxSize()
                    .clip(AppTheme.shapes.medium)
                    .clickable(
                        role = Role.Button,
                        onClick = onClick,
                    ).semantics(mergeDescendants = true) {
                        applyItemAccessibility(
                            accessibilityLabel = accessibilityLabel,
                            stateDescription = stateDescription,
                        )
                    },
            shape = AppTheme.shapes.medium,
            backgroundColor = White,
            elevation = AppTheme.spacing.gridElevation,
        ) {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.contentGap, vertical = AppTheme.spacing.padding),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.contentGap, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(id = item.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.spacing.largeImageSize),
                )
                Text(
                    text = item.title,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.textStyles.body,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // The badge row is composed after the card, so it is drawn on top. It exists only when at
        // least one badge has something to show.
        if (notificationCount != null || item.itemCount != null) {
            Row(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .padding(AppTheme.spacing.badgePadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.elevation),
            ) {
                // The notification badge is a rose pill with a bell-style icon and the count,
                // placed at the start of the badge row.
                if (notificationCount != null) {
                    Row(
                        modifier =
                            Modifier
                                .defaultMinSize(
                                    minHeight = AppTheme.spacing.badgeMinSize,
                                ).background(Rose, AppTheme.shapes.small)
                                .padding(horizontal = AppTheme.spacing.badgePadding),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.badgeGap),
                    ) {
                        Icon(
                            painter = painterResource(id = AppDrawables.notificationIcon),
                            contentDescription = null,
                            modifier = Modifier.size(AppTheme.spacing.padding),
                            tint = White,
                        )
                        Text(
                            text = notificationCount.toString(),
                            color = White,
                            style = AppTheme.materialTypography.subtitle2,
                        )
                    }
                }

                // The weighted spacer pushes the item-count badge to the far end even when there
                // is no notification badge.
                Spacer(modifier = Modifier.weight(1f))

                // Equal minimum width and height give short counts a square-ish badge, and
                // wrapContentSize centers the text inside that minimum.
                item.itemCount?.let { itemCount ->
                    Text(
                        text = itemCount.toString(),
                        modifier =
                            Modifier
                                .defaultMinSize(
                                    minWidth = AppTheme.spacing.badgeMinSize,
                                    minHeight = AppTheme.spacing.badgeMinSize,
                                ).background(LightBlue, AppTheme.shapes.small)
                                .wrapContentSize(Alignment.Center)
                                .padding(horizontal = AppTheme.spacing.badgePadding),
                        color = White,
                        style = AppTheme.materialTypography.subtitle2,
                    )
                }
            }
        }
    }
}

/** Four items form a two-by-two grid; otherwise rows hold up to three items. */
fun gridColumnCount(itemCount: Int): Int =
    when (itemCount) {
        // Some results: 1→1, 2→2, 3→3, 4→2, 5→3, 7→3. An input of 0 would give 0, which chunked
        // rejects, but itemGrid only calls this with two or more items.
        4 -> 2
        else -> minOf(itemCount, 3)
    }

/**
 * Applied inside the merged semantics of the single card. The role repeats what clickable sets,
 * and the label replaces the merged child text. The state description is set only when one exists,
 * so it stays unset otherwise.
 */
private fun SemanticsPropertyReceiver.applyCardAccessibility(
    accessibilityLabel: String,
    stateDescription: String?,
) {
    role = Role.Button
    contentDescription = accessibilityLabel
    stateDescription?.let { this.stateDescription = it }
}

/**
 * Sets the same button role, label and optional state for grid cards as applyCardAccessibility
 * does for the single card.
 */
private fun SemanticsPropertyReceiver.applyItemAccessibility(
    accessibilityLabel: String,
    stateDescription: String?,
) {
    role = Role.Button
    contentDescription = accessibilityLabel
    stateDescription?.let { this.stateDescription = it }
}
