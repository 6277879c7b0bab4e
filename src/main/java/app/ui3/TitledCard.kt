/*
 * Holds the data for a card with a title, an optional icon and composable content; onClick is the
 * only parameter without a default.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

class TitledCard(
    val titleText: String = "",
    val boldText: List<String> = listOf(),
    @DrawableRes val titleIcon: Int? = null,
    val content: (@Composable () -> Unit)? = null,
    private val backgroundColor: Color? = AppColors.color25,
    val titleColor: Color = AppColors.color20,
    val onClick: () -> Unit
)
