/*
 * Wraps the Material modal bottom sheet in a themed sheet whose top is a centered title row with
 * an optional close icon. ModalSheet builds the layout: it pads the sheet for vertical
 * safe-drawing insets, stacks the title row above the caller's sheet body, and adds bottom
 * spacing. The close icon hides the sheet and then calls onDismiss. DynamicModalSheet delegates to
 * ModalSheet and wraps its body in a padded, vertically scrollable column. The software keyboard
 * is hidden each time the sheet becomes visible.
 */
package app.ui.sheet3

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import kotlinx.coroutines.launch
import resources.StringRes2

/**
 * The content parameter is the screen behind the sheet and sheetContent is the sheet body. The
 * caller owns sheetState, so showing the sheet is left to the caller.
 */
@Composable
fun ModalSheet(
    sheetState: ModalBottomSheetState,
    title: String,
    @DrawableRes icon: Int? = null,
    onDismiss: () -> Unit = {},
    style: TextStyle? = null,
    content: @Composable () -> Unit,
    sheetContent: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Hide the software keyboard whenever the sheet becomes visible
    LaunchedEffect(sheetState.isVisible) {
        // The effect is keyed on visibility, so it restarts on each change but acts only on the
        // visible case. A null controller makes this a no-op.
        if (sheetState.isVisible) keyboardController?.hide()
    }

    // Only the top corners are rounded, because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(
        topStart = AppTheme.spacing.cornerRadius,
        topEnd = AppTheme.spacing.cornerRadius,
    )

    val backgroundColor = AppTheme.colors.background
    // Half-opaque black dims the content behind the sheet.
    val scrimColor = Color.Black.copy(alpha = 0.5f)

    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                Modifier
                    .windowInsetsPadding(
                        WindowInsets.safeDrawing.only(WindowInsetsSides.Vertical)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // hide() is a suspend call, so it runs in the remembered scope. onDismiss runs
                // only after hide returns, which means a hide cancelled by the scope never reaches
                // it.
                SheetTitleRow(
                    title = title,
                    icon = icon,
                    style = style,
                    onClose = {
                        coroutineScope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    }
                )
                sheetContent()
                // Gives the last item some space above the bottom inset.
                Spacer(modifier = Modifier.height(AppTheme.spacing.contentPadding))
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        sheetBackgroundColor = backgroundColor,
        scrimColor = scrimColor,
        content = content,
    )
}

/**
 * Suits bodies of unknown height: the scroll keeps tall content reachable inside the sheet. The
 * default empty content lets the sheet be used with nothing drawn behind it.
 */
@Composable
fun DynamicModalSheet(
    sheetState: ModalBottomSheetState,
    title: String = "",
    @DrawableRes icon: Int? = null,
    onDismiss: () -> Unit = {},
    style: TextStyle? = null,
    content: @Composable () -> Unit = {},
    dynamicContent: @Composable () -> Unit,
) {
    ModalSheet(
        sheetState = sheetState,
        title = title,
        icon = icon,
        onDismiss = onDismiss,
        style = style,
        content = content,
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppTheme.spacing.contentPadding)
            ) {
                dynamicContent()
            }
        }
    )
}

/**
 * Lays out the row as a leading slot of iconSize width, the title, and a trailing slot of the same
 * width.
 */
@Composable
private fun SheetTitleRow(
    title: String,
    @DrawableRes icon: Int? = null,
    style: TextStyle? = null,
    onClose: () -> Unit = {},
) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.contentPadding, vertical = AppTheme.spacing.titlePadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Balances the close button so the title stays centered
        Spacer(Modifier.width(AppTheme.spacing.iconSize))

        // weight(1f) gives the title all the width left between the two iconSize slots, and
        // wrapContentWidth centers it there. A null style falls back to the theme's sheet title
        // style.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .wrapContentWidth(align = Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = style ?: AppTheme.extendedTypography.sheetTitle
        )

        // Only a given icon yields a close button. With icon null, the row is spacer, title,
        // spacer, so the title is still centered but the row offers no close action.
        if (icon != null) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(AppTheme.spacing.iconSize)
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = stringResource(id = StringRes2.close)
                )
            }
        } else {
            Spacer(Modifier.width(AppTheme.spacing.iconSize))
        }
    }
}
