/*
 * Ready-made composable content slots (texts, an icon, title rows and body paragraphs) for
 * building sample sheets. Each one is stored as a lambda typed with the scope it must run in
 * (RowScope, ColumnScope or none), so a caller passes it straight into a matching slot parameter.
 * Nothing is shared or changed. When composed, the lambdas only read theme colors, typography and
 * drawable ids.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableRes2

/**
 * Every member is a val, so each lambda is created once with the object and the same instance is
 * returned on every read.
 */
object SheetSamples {

    /**
     * Empty RowScope slot; composing it emits nothing.
     */
    val rowEmptyLambda: @Composable RowScope.() -> Unit = {}

    /**
     * Empty slot with no receiver, for parameters that take plain composable content.
     */
    val placeholderLambda: @Composable () -> Unit = {}

    val rowConfirmLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text("Confirmar la acción")
    }

    /**
     * Color.Unspecified as the tint makes Icon draw the drawable in its own colors instead of
     * tinting it.
     */
    val closeIconLambda: @Composable () -> Unit = {
        androidx.compose.material.Icon(painter = androidx.compose.ui.res.painterResource(id = DrawableRes2.closeIcon), contentDescription = "Cerrar", tint = androidx.compose.ui.graphics.Color.Unspecified)
    }

    val pruebaLambda: @Composable () -> Unit = {
        androidx.compose.material.Text("Prueba")
    }

    val columnSeguroLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.material.Text("¿Está seguro de que Compose es superior a XML?")
    }

    /**
     * Same content as rowConfirmLambda but a separate instance, so two parameters can receive
     * distinct lambdas.
     */
    val rowConfirmAltLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text("Confirmar la acción")
    }

    val columnSeguroAltLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.material.Text("¿Está seguro de que Compose es superior a XML?")
    }

    /**
     * The two Text calls stack vertically in the caller's column, with the subtitle-styled line
     * above the body-styled line.
     */
    val columnTwoTitlesLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.material.Text(
            text = "Soy un sheet sin título",
            style = AppTypography.subtitleStyle
        )
        androidx.compose.material.Text(
            text = "¡Además tengo el fondo y el thumb de otro color!",
            style = AppTypography.bodyLargeStyle
        )
    }

    val rowUpsLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text("Ups!")
    }

    val columnNoButtonsLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.material.Text("Soy un sheet sin botones")
    }

    /**
     * The RowScope receiver is not used directly. An inner Row places the image and then the
     * title, so the title's weight refers to that inner Row.
     */
    val rowCloseTitleLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            // The 8.dp end padding keeps a gap between the image and the title.
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = DrawableRes2.closeImage),
                contentDescription = "Cerrar",
                modifier = androidx.compose.ui.Modifier.padding(end = 8.dp)
            )
            // weight(1f) gives the title all the width left after the image, so long text wraps
            // instead of squeezing the image.
            androidx.compose.material.Text(
                text = "Título con icono y Close",
                modifier = androidx.compose.ui.Modifier.weight(1f),
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )
        }
    }

    /**
     * Wrapping the text in a Row is what makes weight(1f) available inside a ColumnScope lambda.
     * The text then fills the width, inset 48.dp at the start and 16.dp at the end.
     */
    val columnLoremLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            androidx.compose.material.Text(
                text = "There are many variations of passages of Lorem Ipsum available, but the majority have suffered alteration in some form, by injected humour.",
                modifier = androidx.compose.ui.Modifier
                    .weight(1f)
                    .padding(start = 48.dp, end = 16.dp),
                color = AppColors.color20
            )
        }
    }


    /**
     * Same layout as rowCloseTitleLambda, differing only in the title text.
     */
    val rowCloseEjemploLambda: @Composable RowScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            androidx.compose.foundation.Image(
                painter = androidx.compose.ui.res.painterResource(id = DrawableRes2.closeImage),
                contentDescription = "Cerrar",
                modifier = androidx.compose.ui.Modifier.padding(end = 8.dp)
            )
            androidx.compose.material.Text(
                text = "Ejemplo sin botón",
                modifier = androidx.compose.ui.Modifier.weight(1f),
                fontWeight = FontWeight.W600,
                style = AppTypography.captionStyle
            )
        }
    }

    /**
     * Same structure as columnLoremLambda, but the text is inset 32.dp at the start only, with no
     * end padding.
     */
    val columnPendingLambda: @Composable ColumnScope.() -> Unit = {
        androidx.compose.foundation.layout.Row(
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            androidx.compose.material.Text(
                text = "Un movimiento pendiente es una compra no consolidada que se resta de tu disponible.",
                modifier = androidx.compose.ui.Modifier
                    .weight(1f)
                    .padding(start = 32.dp),
                color = AppColors.color20
            )
        }
    }

}
