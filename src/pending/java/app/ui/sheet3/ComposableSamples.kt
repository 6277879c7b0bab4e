/*
 * Supplies ready-made composable lambdas as sample content for sheet components: empty
 * placeholders, text blocks, a long title and complete modal sheets. Each sheet sample remembers a
 * bottom sheet state that starts Expanded, so it renders open at once. The sheet samples pass
 * other lambdas from this object as their content and modifier arguments. Their dismiss callbacks
 * are empty.
 */
package app.ui.sheet3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import resources.DrawableRes2
import app.theme.AppTheme

/**
 * Holding the samples as vals in an object creates each lambda once and shares it with every
 * caller.
 */
object ComposableSamples {

    // Composables vacíos
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Does the same as emptyContent and emits nothing; the space between the braces changes
     * nothing.
     */
    val blankContent: @Composable () -> Unit = { }

    /**
     * Fills whatever constraints its parent gives but draws nothing, so it only takes up space.
     */
    val boxPlaceholderContent: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxSize())
    }


    // Composable mínimo con un solo componente
    val minimalTextContent: @Composable () -> Unit = {
        Text(
            text = "Contenido mínimo pasado como lambda",
            modifier = Modifier.padding(AppTheme.spacing.contentPadding),
            style = AppTheme.typography.body
        )
    }

    // Composable para scroll automático
    val scrollableContent: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Emits twenty rows numbered 0 to 19 from the repeat index, each full width with
            // vertical item padding.
            repeat(20) {
                Text(
                    text = "Elemento de lista $it - Este contenido excede la altura máxima",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.itemPadding),
                    style = AppTheme.typography.body
                )
            }
        }
    }

    // Composable con título muy largo
    val errorMessageContent: @Composable () -> Unit = {
        val longTitle =
            "Algo interrumpio la comunicacion con MercaNova y necesitamos reintentarlo"
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.fillMaxWidth()) {
            // The Box fills the width and pins the long title with its icon to the top-start
            // corner.
            SheetTitle(
                text = longTitle,
                iconRes = DrawableRes2.icon
            )
        }
    }

    /**
     * Identical to the other empty full-size boxes; the base sheet sample uses it as content.
     */
    val spacerBoxContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize())
    }

    // BottomSheet básico
    val baseBottomSheetContent: @Composable () -> Unit = {
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )
        ModalSheet(
            sheetState = sheetState,
            title = "BottomSheet Base",
            onDismiss = { },
            onCloseIconResId = DrawableRes2.icon,
            content = spacerBoxContent,
            modifier = minimalTextContent
        )
    }

    // BottomSheet edge cases
    val noIconBottomSheetContent: @Composable () -> Unit = {
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )
        DynamicModalSheet(
            sheetState = sheetState,
            title = "BottomSheet sin icono",
            onDismiss = { },
            content = boxPlaceholderContent,
            modifier = noCloseButtonSheetContent
        )
    }

    /**
     * This is declared after noIconBottomSheetContent, which refers to it. That works because the
     * reference is read only when that lambda runs, after the object has been fully initialized.
     */
    val noCloseButtonSheetContent: @Composable () -> Unit = {
        Text(
            text = "Este BottomSheet no tiene botón de cierre",
            modifier = Modifier.padding(vertical = AppTheme.spacing.contentPadding),
            style = AppTheme.typography.body
        )
    }

    /**
     * Serves as the content of scrollableSheetContent, and scrollableContent goes in as its
     * modifier argument.
     */
    val fullSizeBoxContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize())
    }

    /**
     * The onDismiss lambda is empty, so dismissing runs no extra code.
     */
    val scrollableSheetContent: @Composable () -> Unit = {
        val sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded
        )
        DynamicModalSheet(
            sheetState = sheetState,
            title = "Lista con scroll automático",
            onDismiss = { },
            onCloseIconResId = DrawableRes2.icon,
            content = fullSizeBoxContent,
            modifier = scrollableContent
        )
    }

    /**
     * Another empty full-size Box, the same as the placeholders above.
     */
    val placeholderBoxContent: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize())
    }

    /**
     * Emits a Spacer and a Text with no wrapping layout, so the caller's parent decides how the
     * two are arranged.
     */
    val additionalTextContent: @Composable () -> Unit = {
        Spacer(Modifier.height(AppTheme.spacing.contentPadding))
        Text(
            text = "Contenido adicional después del Markdown",
            modifier = Modifier.padding(vertical = AppTheme.spacing.titlePadding),
            fontWeight = FontWeight.W600,
            style = AppTheme.typography.body
        )
    }
}
