/*
 * Shows a coupon promotion as a bottom sheet that opens expanded over a half-transparent black
 * backdrop, with a countdown ring, a title, a close icon, the coupon image and two buttons. The
 * countdown ending, the close icon, the close button and the see-coupons button all go through
 * collapseSheet, which animates the sheet down and then runs the matching callback. A shared
 * closeHandled flag lets only the first of these, or a drag of the sheet down to collapsed, take
 * effect, and later ones are ignored. computeImageWidth sizes the image from the space the sheet
 * can use.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.ui.countdown.CountdownRing
import coil.compose.AsyncImage

import com.vellarix.crfmobile.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Callers must supply onSeeCoupons and onClose. onShown fires when the layer enters composition,
 * and onCloseExtra runs before onClose only when the user taps the close icon or the close button,
 * never on timeout or drag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponLayer(
    couponImageUrl: String,
    title: String = stringResource(R.string.promotion_coupon_layer_title),
    timeoutSeconds: Long = 5,
    seeCouponsText: String = stringResource(R.string.promotion_coupon_layer_see_coupons),
    closeText: String = stringResource(R.string.promotion_coupon_layer_close),
    modifier: Modifier = Modifier,
    onShown: () -> Unit = {},
    onCloseExtra: () -> Unit = {},
    onSeeCoupons: () -> Unit,
    onClose: () -> Unit,
) {
        val coroutineScope = rememberCoroutineScope()
        // Remembered across recompositions and never set back to false, so once any close path has
        // run, every other path, including a later drag, does nothing.
        val closeHandled = remember { mutableStateOf(false) }
        // Starting Expanded makes the layer appear open at once; a later move to Collapsed is what
        // the drag check below reacts to.
        val scaffoldState = rememberBottomSheetScaffoldState(
            bottomSheetState = rememberBottomSheetState(
                initialValue = BottomSheetValue.Expanded,
            ),
        )

        // Keyed on Unit so onShown runs once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            onShown()
        }

        BottomSheetScaffold(
            scaffoldState = scaffoldState,
            modifier = modifier.fillMaxSize(),
            backgroundColor = Color.Black.copy(alpha = 0.5f),
            sheetGesturesEnabled = true,
            sheetShape = RoundedCornerShape(
                topStart = AppTheme.spacing.screenPadding(),
                topEnd = AppTheme.spacing.screenPadding(),
                bottomStart = 0.dp,
                bottomEnd = 0.dp,
            ),
            sheetPeekHeight = AppTheme.spacing.sheetPeekHeight(),
            sheetContent = {
                CouponContent(
                    couponImageUrl = couponImageUrl,
                    title = title,
                    timeoutSeconds = timeoutSeconds,
                    seeCouponsText = seeCouponsText,
                    closeText = closeText,
                    onSeeCoupons = {
                        collapseSheet(coroutineScope, closeHandled, scaffoldState, onSeeCoupons)
                    },
                    onTimeout = {
                        collapseSheet(coroutineScope, closeHandled, scaffoldState, onClose)
                    },
                    onClose = {
                        collapseSheet(coroutineScope, closeHandled, scaffoldState) {
                            // On this path onCloseExtra runs first, then onClose, both after the
                            // sheet has finished collapsing.
                            onCloseExtra()
                            onClose()
                        }
                    },
                )
            },
        ) {
            // A sheet dragged down counts as closing the layer.
            LaunchedEffect(scaffoldState.bottomSheetState.currentValue) {
                // collapseSheet sets closeHandled before it starts collapsing, so the collapse it
                // animates arrives here with the flag already true and onClose is not called
                // twice. Only a collapse that no button or timeout asked for, such as a drag,
                // passes this check.
                if (
                    scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Collapsed &&
                    !closeHandled.value
                ) {
                    // Set before calling onClose so that a later tap or timeout finds the flag and
                    // returns early in collapseSheet.
                    closeHandled.value = true
                    onClose()
                }
            }
        }
}

/**
 * Builds the sheet body. It never reads closeHandled and only forwards taps and the countdown end
 * to the wrapped callbacks CouponLayer passes in.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun CouponContent(
    couponImageUrl: String,
    title: String,
    timeoutSeconds: Long,
    seeCouponsText: String,
    closeText: String,
    onSeeCoupons: () -> Unit,
    onTimeout: () -> Unit,
    onClose: () -> Unit,
) {
    // Capping the height at the screen height keeps maxHeight finite, so computeImageWidth takes
    // its reserve-and-clamp path, and the scrolling Column below handles content taller than that.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp),
    ) {
        // The result is used as the image height. For a 360dp by 700dp box the width passed is
        // 328dp, 700 - 248 gives 452dp, and min(452, 328) gives 328dp, so the image is as tall as
        // it is wide.
        val imageHeight = computeImageWidth(
            maxHeight = maxHeight,
            imageWidth = maxWidth - 32.dp,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .clip(
                    RoundedCornerShape(
                        topStart = AppTheme.spacing.screenPadding(),
                        topEnd = AppTheme.spacing.screenPadding(),
                    ),
                )
                .background(AppTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.screenPadding(), vertical = 0.dp)
                    .padding(top = AppTheme.spacing.screenPadding()),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.headerSpacing()),
                horizontalAlignment = Alignment.Start,
            ) {
                // The countdown sits at the start, the title takes all remaining width through
                // weight(1f), and the close icon sits at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = AppTheme.spacing.screenPadding(),
                            vertical = AppTheme.spacing.headerPadding(),
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onTimeout here leads to collapseSheet with onClose alone, so onCloseExtra is
                    // not called when the countdown path closes the layer.
                    CountdownRing(
                        totalSeconds = timeoutSeconds,
                        onTimeout = onTimeout,
                    )
                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        style = AppTheme.typography.h3.copy(
                            color = AppTheme.extendedColors.titleColor(),
                            lineHeight = AppTheme.spacing.iconSize().value.sp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                    // The box reserves iconButtonSize, so the row keeps that slot even though the
                    // clickable icon inside is only iconSize.
                    Box(
                        modifier = Modifier.size(AppTheme.spacing.iconButtonSize()),
                        contentAlignment = Alignment.Center,
                    ) {
                        val interactionSource = remember { MutableInteractionSource() }
                        // The unbounded ripple with radius iconSize lets the touch feedback spread
                        // past the icon's own bounds.
                        Icon(
                            modifier = Modifier
                                .size(AppTheme.spacing.iconSize())
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = ripple(
                                        bounded = false,
                                        radius = AppTheme.spacing.iconSize(),
                                    ),
                                    onClick = onClose,
                                ),
                            painter = painterResource(R.drawable.c4_ic_close),
                            contentDescription = closeText,
                            tint = AppTheme.extendedColors.iconTint(),
                        )
                    }
                }

                // The image fills the column's width, and its height comes from computeImageWidth
                // above.
                CouponImage(
                    couponImageUrl = couponImageUrl,
                    contentDescription = stringResource(R.string.promotion_coupon_layer_image),
                    imageHeight = imageHeight,
                )
            }

                Spacer(modifier = Modifier.height(AppTheme.spacing.screenPadding()))

                Divider(color = Color(0xFFE4E7EB))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.screenPadding())
                        .padding(
                            top = AppTheme.spacing.buttonSpacing(),
                            bottom = AppTheme.spacing.screenPadding(),
                        ),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.buttonSpacing()),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This leads to onSeeCoupons through collapseSheet. onClose is not called on
                    // this path, because the drag check later finds the flag already set.
                    AppButton(
                        text = seeCouponsText,
                        onClick = onSeeCoupons,
                        variant = ButtonVariant.PRIMARY,
                        icon = R.drawable.c4_ic_arrow_right,
                    )
                    // Same callback as the close icon, so onCloseExtra runs and then onClose.
                    AppButton(
                        text = closeText,
                        onClick = onClose,
                        variant = ButtonVariant.SECONDARY,
                    )
                }
            }
    }
}

/**
 * Draws the coupon at full width and a fixed height with rounded corners, loading it with Coil.
 */
@Composable
private fun CouponImage(
    couponImageUrl: String,
    contentDescription: String,
    imageHeight: Dp,
) {
    val imageModifier = Modifier
        .fillMaxWidth()
        .height(imageHeight)
        .clip(RoundedCornerShape(AppTheme.spacing.imageCornerRadius()))

    // In a preview, a grey box of the same size is drawn instead, so no image is loaded.
    if (LocalInspectionMode.current) {
        Box(modifier = imageModifier.background(Color(0xFFE4E7EB)))
    } else {
        // A blank URL becomes a null model, which Coil answers with the fallback painter, and a
        // failed load shows the same drawable through error. FillWidth scales the image to the
        // width, and the clip trims anything taller than imageHeight.
        AsyncImage(
            model = couponImageUrl.takeIf { it.isNotBlank() },
            contentDescription = contentDescription,
            modifier = imageModifier,
            contentScale = ContentScale.FillWidth,
            error = painterResource(R.drawable.promotion_coupons_fallback),
            fallback = painterResource(R.drawable.promotion_coupons_fallback),
        )
    }
}

// Keeps 248dp of the available height for the rest of the layer, but never goes below 160dp
// or above the given width.
fun computeImageWidth(
    maxHeight: Dp,
    imageWidth: Dp,
): Dp {
    // An unbounded height leaves nothing to subtract from, so the result equals the width.
    if (maxHeight == Dp.Infinity) return imageWidth
    val reservedHeight = 248.dp
    // Example: a maxHeight of 360dp gives 112dp, which is raised to the 160dp floor.
    val maxAvailable = maxOf(maxHeight - reservedHeight, 160.dp)
    // Continuing the example, a width of 328dp gives min(160, 328) = 160dp.
    return minOf(maxAvailable, imageWidth)
}

/**
 * Shared by all buttons and the timeout. The flag is checked and set synchronously, before
 * anything suspends, so a second call returns at once even if the first collapse is still
 * animating.
 */
@OptIn(ExperimentalMaterialApi::class)
private fun collapseSheet(
    coroutineScope: CoroutineScope,
    closeHandled: MutableState<Boolean>,
    scaffoldState: BottomSheetScaffoldState,
    onClose: () -> Unit,
) {
    if (closeHandled.value) return
    closeHandled.value = true
    coroutineScope.launch {
        // collapse suspends until the animation ends, so onClose runs with the sheet already down.
        // If the composition's scope is cancelled first, the callback does not run.
        scaffoldState.bottomSheetState.collapse()
        onClose()
    }
}
