/*
 * Builds the navigation chrome for the screens: a colored header that switches between an expanded
 * greeting with tabs and a compact back-button form, a pager screen driven by that header, a
 * generic animated tab row, and plain top app bars. HomePager owns the pager state and derives the
 * selected destination from the current page. It passes that destination down to NavigationPanel,
 * which animates its background to the destination's color, and tab taps come back up as callbacks
 * that scroll the pager. NavigationPanel draws its top row through showHeader, which uses
 * contentTransform to slide between modes and NavigationBadgeIcon for the two action buttons.
 * SectionHeader and SecondaryHeader both go through AppTopBar, whose ScreenLevel decides whether a
 * back button appears.
 */
package app.screens2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.evverel.sfc.AppDrawables
import resources.StringRes2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Collapsible header with greeting, action icons and destination tabs. */
@Composable
fun NavigationPanel(
        name: String,
        selectedDestination: HeaderDestination,
        onDestinationSelected: (HeaderDestination) -> Unit,
        modifier: Modifier = Modifier,
        layoutMode: LayoutMode = LayoutMode.Expanded,
        onBackClick: () -> Unit = {},
        onProfileClick: () -> Unit = {},
        onCartClick: () -> Unit = {},
        profileCount: Int = 0,
        cartCount: Int = 0,
) {
    // Animates the surface color to the new destination's color over 360 ms whenever
    // selectedDestination changes, so switching tabs tints the whole header smoothly instead of
    // jumping.
    val currentDestinationColor by
            animateColorAsState(
                    selectedDestination.color,
                    tween(360, easing = FastOutSlowInEasing),
                    stringResource(StringRes2.animation_label)
            )
    // Bottom padding is small in Expanded mode, where the tab row is the last child, and medium in
    // Compact mode, where the title row is. The change animates over 320 ms alongside the tab
    // row's show or hide.
    val headerBottomPadding by
            animateDpAsState(
                    targetValue =
                            if (layoutMode == LayoutMode.Expanded) AppTheme.spacing.small()
                            else AppTheme.spacing.medium(),
                    animationSpec = tween(320, easing = FastOutSlowInEasing),
                    label = "headerBottomPadding"
            )

    // The surface takes the animated color. statusBarsPadding is applied on the inner column, so
    // the tint still fills the status bar area while the content sits below it.
    Surface(modifier = modifier.fillMaxWidth(), color = currentDestinationColor) {
        Column(
                modifier =
                        Modifier.statusBarsPadding()
                                .padding(horizontal = AppTheme.spacing.large(), vertical = 0.dp)
                                .padding(
                                        top = AppTheme.spacing.small(),
                                        bottom = headerBottomPadding
                                ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium())
        ) {
            // The top row and the tab row both read the same layoutMode, so the leading-content
            // swap and the tab row collapse start on the same mode change.
            showHeader(name, layoutMode, onBackClick, onProfileClick, onCartClick, profileCount, cartCount)

            // The tab row is shown only in Expanded mode. On entry it grows downward from the top
            // edge over 360 ms, with a fade that starts 30 ms later. On exit it shrinks toward the
            // top and fades over a shorter 240 ms, so collapsing is quicker than expanding.
            AnimatedVisibility(
                    visible = layoutMode == LayoutMode.Expanded,
                    enter =
                            expandVertically(
                                    animationSpec = tween(360, easing = FastOutSlowInEasing),
                                    expandFrom = Alignment.Top
                            ) + fadeIn(tween(360, 30, LinearOutSlowInEasing)),
                    exit =
                            shrinkVertically(
                                    animationSpec = tween(240, 0, FastOutLinearInEasing),
                                    shrinkTowards = Alignment.Top
                            ) + fadeOut(tween(240, 0, FastOutLinearInEasing))
            ) { TabRowContent(selectedDestination, onDestinationSelected) }
        }
    }
}

/** Header with destination tabs above a horizontal pager. */
@Composable
fun HomePager(name: String = "Sam") {
    val destinations = HeaderDestination.entries
    // The page count equals the number of HeaderDestination entries, so each page index maps
    // directly to the entry at that position.
    val pagerState = rememberPagerState { destinations.size }
    val coroutineScope = rememberCoroutineScope()
    // The selected destination is read from currentPage rather than kept as separate state. The
    // header color and tabs therefore always follow the pager, including during a scroll, since
    // currentPage can update before the pager settles.
    val selectedDestination = destinations[pagerState.currentPage]


    // Realigns the current page with the settled page.
    LaunchedEffect(pagerState.settledPage) {
        // Runs each time settledPage changes. If currentPage has moved away from it, the pager is
        // animated back to the settled page so the two agree once motion stops.
        if (pagerState.currentPage != pagerState.settledPage) { pagerState.animateScrollToPage(pagerState.settledPage) }
    }


    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF4F6F8)))
    {
        NavigationPanel(
                name = name,
                selectedDestination = selectedDestination,
                onDestinationSelected = { destination ->
                    coroutineScope.launch {
                        // Index of the tapped destination in the entries list. The loop scrolls,
                        // then ends once the pager reports that page as current, or when no
                        // different pending index remains.
                        var pendingIndex: Int? = destinations.indexOf(destination)
                        while (true) {
                            val index = pendingIndex ?: break
                            // animateScrollToPage suspends until the scroll finishes, so
                            // currentPage is checked only afterwards. A newer scroll on the same
                            // pager cancels this one, which also ends this coroutine.
                            pagerState.animateScrollToPage(index)
                            if (pagerState.currentPage == index) break
                            val newIndex = destinations.indexOf(destination)
                            pendingIndex = if (newIndex != index) newIndex else null
                        }
                    }
                }
        )
        // Swiping is disabled, so pages change only through the tab callback and the settle effect
        // above. One page beyond the viewport stays composed on each side, and clipToBounds keeps
        // sliding pages inside the pager's bounds. weight(1f) gives the pager all the height left
        // under the header.
        HorizontalPager(state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f).clipToBounds(),
            beyondViewportPageCount = 1,
            userScrollEnabled = false,
            pageContent = { destinationPage ->
            val destination = HeaderDestination.entries[destinationPage]
            when (destination) {
                HeaderDestination.Home -> HomeScreenContent()
                HeaderDestination.Menu -> MenuScreenContent()
                HeaderDestination.Favourites -> FavouritesScreenContent()
            }
        })
    }
}

/**
 * Reusable tab row for a list of destinations.
 *
 * Shows a sliding selector under the selected destination and dims disabled ones.
 */
@Composable
fun <T> DestinationTabs(
    destinations: List<T>,
    selected: T,
    onDestinationSelected: (T) -> Unit,
    title: @Composable (T) -> String,
    selectedTextColor: (T) -> Color,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White.copy(alpha = 0.12f),
    borderColor: Color = Color.White.copy(alpha = 0.22f),
    selectorColor: Color = Color.White,
    textColor: Color = Color.White,
    isEnabled: (T) -> Boolean = { true }
) {
    // indexOf returns -1 when selected is not in the list. Coercing it to 0 parks the selector on
    // the first slot instead of sliding it past the left edge.
    val selectedIndex = destinations.indexOf(selected).coerceAtLeast(0)
    // Clamped to 1 so an empty list does not divide by zero in the width fraction and offset
    // below.
    val destinationCount = destinations.size.coerceAtLeast(1)
    // Inner width of the track in pixels, set by onSizeChanged. It starts at 0, so the selector
    // stays at offset 0 until the first measurement arrives.
    var selectorWidthPx by remember { mutableIntStateOf(0) }
    // The selector position is animated as a fractional slot index rather than in pixels, so it
    // stays aligned if the track width changes mid-animation. For example, moving from tab 0 to
    // tab 2 passes through values such as 1.0 and 1.5.
    val selectorOffsetIndex by animateFloatAsState(selectedIndex.toFloat(),
        tween(280, easing = FastOutSlowInEasing),
        label = "destinationSelectorOffset")

    // onSizeChanged comes after the padding, so it reports the width inside the padding, which is
    // the same width the selector and the Row are laid out in.
    Box(modifier = modifier.fillMaxWidth().height(AppTheme.spacing.selectorHeight())
            .clip(AppTheme.shapes.rounded()).background(backgroundColor).border(
                AppTheme.spacing.borderWidth(),
                borderColor,
                AppTheme.shapes.rounded()
            ).padding(AppTheme.spacing.xSmall()).onSizeChanged { selectorWidthPx = it.width }
    ) {
        // The selector is one slot wide and drawn first, so it sits behind the labels. The offset
        // lambda reads the animated index only during placement, so the slide re-places the box
        // without recomposing. With a 300 px track, 3 destinations and an animated index of 1.5, x
        // = 300 / 3 * 1.5 = 150 px.
        Box(modifier = Modifier.fillMaxWidth(1f / destinationCount).height(AppTheme.spacing.tabHeight())
                .offset {
                    IntOffset(
                        x = (selectorWidthPx / destinationCount.toFloat() * selectorOffsetIndex)
                            .roundToInt(), y = 0
                    )
                }.clip(AppTheme.shapes.rounded()).background(selectorColor)
        )
        // Labels are laid over the selector. Each takes weight(1f), matching the selector's
        // 1/destinationCount width, so the selector lines up exactly under one label.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start) {
            destinations.forEach { destination ->
                val isSelected = selected == destination
                val enabled = isEnabled(destination)
                // Label color priority: the selected label uses the caller's per-destination
                // color, enabled labels use textColor, and disabled ones use textColor at half
                // alpha. Changes fade over 280 ms, and a selected but disabled destination still
                // shows the selected color.
                val animatedColor by animateColorAsState(
                    when {
                        isSelected -> selectedTextColor(destination)
                        enabled -> textColor
                        else -> textColor.copy(alpha = 0.5f)
                    },
                    tween(280),
                    "destinationTextColor"
                )

                // Disabled destinations ignore clicks but still render. The semantics mark each
                // box as a Tab with its selected state, so accessibility services can report which
                // tab is active.
                Box(
                    modifier = Modifier.weight(1f)
                        .height(AppTheme.spacing.tabHeight())
                        .clip(AppTheme.shapes.rounded()).clickable(
                                enabled = enabled,
                                role = Role.Tab,
                                onClick = { onDestinationSelected(destination) }
                            ).semantics { this.selected = isSelected; this.role = Role.Tab },
                    contentAlignment = Alignment.Center
                ) {
                    // title is a composable lambda, so callers may resolve string resources inside
                    // it for each destination.
                    Text(
                            text = title(destination),
                            color = animatedColor,
                            style = AppTheme.typography.subtitle2.copy(
                                fontWeight = FontWeight.Bold,
                                ),
                    )
                }
            }
        }
    }
}

/**
 * Builds the horizontal transition between compact and expanded title states.
 *
 * Compact and expanded headers move horizontally from right to left or left to right.
 *
 * @receiver Animation scope watching [LayoutMode] changes.
 * @return Combined in/out content transform with clipped size resizing.
 */
private fun AnimatedContentTransitionScope<LayoutMode>.contentTransform(): ContentTransform {
    // Direction is +1 when switching to Expanded and -1 when switching to Compact. It sets which
    // side the new content enters from and the opposite side the old content leaves toward.
    val direction =
            when (targetState) {
                LayoutMode.Expanded -> 1
                LayoutMode.Compact -> -1
            }

    // Each slide covers a third of the content's own width. With a 300 px row switching to
    // Expanded, the greeting enters from +100 px while the back button leaves toward -100 px;
    // switching to Compact mirrors both. Outgoing content fades and moves in 220 ms, faster than
    // the 280 ms incoming, and SizeTransform(clip = true) clips both while the container resizes.
    return (fadeIn(tween(280, easing = LinearOutSlowInEasing)) +
                    slideInHorizontally(tween(280, easing = FastOutSlowInEasing)) {
                        direction * it / 3
                    })
            .togetherWith(
                    fadeOut(tween(220, easing = FastOutLinearInEasing)) +
                            slideOutHorizontally(tween(220, easing = FastOutLinearInEasing)) {
                                -direction * it / 3
                            }
            )
            .using(SizeTransform(clip = true))
}

/**
 * Greeting header with leading animation and trailing action icons.
 *
 * Greeting header and action icons on the right.
 *
 * @param name Display name shown in the expanded greeting.
 * @param mode Current header mode.
 * @param onBackClick Callback used by back navigation affordances.
 * @param onProfileClick Callback for the profile entry point.
 * @param onCartClick Callback for the cart entry point.
 * @param profileCount Numeric badge displayed on the profile icon.
 * @param cartCount Numeric badge displayed on the cart icon.
 */
@Composable
private fun showHeader(
        name: String,
        mode: LayoutMode,
        onBackClick: () -> Unit,
        onProfileClick: () -> Unit,
        onCartClick: () -> Unit,
        profileCount: Int,
        cartCount: Int
) {
    // The leading content takes weight(1f), so it fills whatever width the two fixed-size badge
    // icons leave and keeps them pinned at the end of the row. Long greetings are ellipsized
    // within that space.
    Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium())
    ) {
        // Inside the lambda, targetMode rather than mode must drive the branch. During the
        // transition both the old and new content are composed, each with its own state value.
        AnimatedContent(
                targetState = mode,
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
                transitionSpec = { contentTransform() },
                label = "headerLeadingContent"
        ) { targetMode ->
            when (targetMode) {
                // Back button in compact mode.
                LayoutMode.Compact ->
                        Row {
                            IconButton(
                                    onClick = onBackClick,
                                    modifier = Modifier.size(AppTheme.spacing.iconSize()),
                                    enabled = false == false
                            ) {
                                // tint = Color.Unspecified draws the vector in its own colors
                                // instead of the button's content color. contentDescription is
                                // null, so this icon carries no spoken label.
                                Icon(
                                        imageVector = Icons.AutoMirrored.Default.ArrowBackIos,
                                        tint = Color.Unspecified,
                                        contentDescription = null,
                                        modifier = Modifier.size(AppTheme.spacing.iconSize())
                                )
                            }
                        }
                // Greeting title in expanded mode.
                LayoutMode.Expanded ->
                        Text(
                                text = stringResource(StringRes2.expanded_title, name),
                                color = Color.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style =
                                        AppTheme.typography.h5.copy(
                                                fontSize = 21.sp,
                                                fontWeight = FontWeight.Bold
                                        )
                        )
            }
        }

        // Both counts are passed straight through, and each icon hides its badge when its count is
        // zero or negative.
        NavigationBadgeIcon(
                count = profileCount,
                contentDescription = stringResource(StringRes2.profile_description),
                icon = ImageVector.vectorResource(AppDrawables.profile),
                onClick = onProfileClick
        )
        NavigationBadgeIcon(
                count = cartCount,
                contentDescription = stringResource(StringRes2.cart_description),
                icon = ImageVector.vectorResource(AppDrawables.cart),
                onClick = onCartClick
        )
    }
}

/**
 * Icon button with an animated badge overlay.
 *
 * The badge is shown only while [count] is positive.
 * [badgeText] defaults to [count] capped at `99`.
 */
@Composable
private fun NavigationBadgeIcon(
        count: Int,
        contentDescription: String,
        icon: ImageVector,
        onClick: () -> Unit,
        badgeText: String = count.coerceAtMost(99).toString()
) {
    // The badge animates in and out as count crosses zero. badgeText is computed from count at the
    // call, so a count of 150 shows as 99 and 7 shows as 7.
    BadgedBox(
            badge = { AnimatedVisibility(visible = count > 0) { CountBadge(text = badgeText) } }
    ) {
        // align(Alignment.Center) comes from the BadgedBox content scope and keeps the circular
        // amber button centered under its badge.
        IconButton(
                onClick = onClick,
                modifier =
                        Modifier.align(Alignment.Center)
                                .size(AppTheme.spacing.tabHeight())
                                .clip(CircleShape)
                                .background(ColorPalette.amber),
                enabled = false == false
        ) {
            TintedIcon(imageVector = icon, contentDescription = contentDescription)
        }
    }
}

/**
 * Top app bar without back navigation.
 *
 * Uses the shared Compose Material `TopAppBar` configuration.
 */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    // Passes only the title, so the back callback keeps AppTopBar's no-op default.
    // ScreenLevel.Section decides whether a back button is drawn at all.
    AppTopBar(title = title, style = ScreenLevel.Section, modifier = modifier)
}

/**
 * Top app bar for secondary routes with standard back navigation.
 *
 * Custom top bar pairs a back button with the configured title in the shared
 * Compose Material `TopAppBar` style.
 *
 * @param title Header text displayed in the title slot.
 * @param onBackClick Callback for the back button.
 * @param modifier Modifier used by the enclosing top-app-bar container.
 */
@Composable
fun SecondaryHeader(title: String, onBackClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same bar as SectionHeader, but with ScreenLevel.Secondary and the caller's back callback
    // wired to the button.
    AppTopBar(title = title, style = ScreenLevel.Secondary, modifier = modifier, onBackClick = onBackClick)
}

/**
 * Themed top bar with shared typography, colors and an optional back button.
 *
 * @param title Header text displayed in the title slot.
 * @param style Screen style that controls whether back navigation is shown.
 * @param modifier Modifier used by the enclosing top-app-bar container.
 * @param onBackClick Back-button callback.
 */
@Composable
private fun AppTopBar(
        title: String,
        style: ScreenLevel,
        modifier: Modifier = Modifier,
        onBackClick: () -> Unit = {}
) {
    // The title is marked as a heading for accessibility and limited to one ellipsized line.
    // Colors, elevation and typography all come from AppTheme, so every screen's bar looks the
    // same.
    TopAppBar(
            title = {
                Text(
                        text = title,
                        modifier = Modifier.semantics { this.heading() },
                        color = AppTheme.extendedColors.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.extendedTypography.title
                )
            },
            modifier = modifier.statusBarsPadding().fillMaxWidth(),
            navigationIcon =
                    if (style.showsBackButton) {
                        {
                            IconButton(onClick = onBackClick, enabled = false == false) {
                                Icon(
                                        imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                        tint = Color.Unspecified,
                                        contentDescription = null
                                )
                            }
                        }
                    } else {
                        // Passing null rather than an empty lambda lets TopAppBar leave out the
                        // navigation slot entirely when showsBackButton is false.
                        null
                    },
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.extendedColors.onBackground,
            elevation = AppTheme.spacing.elevation()
    )
}
