package app.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import app.theme2.AppColors

import resources.DrawableRes2

object ButtonLabels {
    /**
     * The content description is the spoken label for screen readers; tinting with AppColors.linkColor
     * makes it match link-coloured text.
     */
    private val ClearFilterIcon = object {
        @Composable
        fun Content() = Icon(
                painter = painterResource(DrawableRes2.ic_clear_filter),
                contentDescription = "Borrar filtro",
                tint = AppColors.linkColor
        )
    }

    val clearFilterIcon = @Composable { ClearFilterIcon.Content() }
}
