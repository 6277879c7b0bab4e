/*
 * Holds prebuilt composable lambdas as shared values: a tinted close icon from a drawable
 * resource, and fixed placeholder text.
 */
package app.ui3

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import resources.DrawableRes2
import app.theme2.AppColors

object ComposableSingletons {
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes2.close), contentDescription = "Cerrar",
            tint = AppColors.icon
        )
    }

    val bodyText: @Composable () -> Unit = {
        Text("Body")
    }
}
