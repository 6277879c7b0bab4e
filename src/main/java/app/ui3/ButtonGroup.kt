/*
 * Lays out a list of buttons below optional caller content, on a full-width padded background with
 * a line drawn along its top edge. ButtonGroup builds the outer Column and renders content first.
 * It then hands the list to ButtonItems inside a Column or Row, chosen by orientation, and
 * ButtonItems draws one CustomButton per entry.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors

@Composable
fun ButtonGroup(
    buttonProperties: List<ButtonProperties>,
    orientation: Orientation2,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(16.dp),
    spacing: Dp = 8.dp,
    backgroundColor: Color = AppColors.background,
    dividerColor: Color = AppColors.divider,
    content: @Composable () -> Unit = {}
) {
    // Padding comes after background and fillMaxWidth, so the background covers the padded area
    // and only the children are inset.
    Column(
        modifier = modifier
            .dividerModifier(dividerColor)
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Caller content sits directly above the buttons, with no spacing between them unless the
        // content adds its own.
        content()
        when(orientation){
            Orientation2.VERTICAL -> Column(
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.Start
            ){
                ButtonItems(
                    buttonProperties = buttonProperties,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Orientation2.HORIZONTAL -> Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {
                // Weights are relative, so each button gets an equal share of the row after
                // spacing; with 4 buttons each weight is 0.25. With an empty list, no button uses
                // the modifier.
                ButtonItems(
                    buttonProperties = buttonProperties,
                    modifier = Modifier.weight(1f / buttonProperties.size)
                )
            }
        }
    }
}

@Composable
private fun ButtonItems( buttonProperties: List<ButtonProperties>, modifier: Modifier) {
    // Every item receives the same modifier, so all buttons follow one sizing rule.
    buttonProperties.forEach { buttonProperty ->
        CustomButton(
            properties = buttonProperty,
            modifier = modifier
        )
    }
}


// Draws a 1dp line along the top edge behind the content.
private fun Modifier.dividerModifier(dividerColor: Color): Modifier {
    return this.drawBehind {
        drawDivider(dividerColor, this)
    }
}

private fun drawDivider(dividerColor: Color, scope: DrawScope) {
    // The stroke is centred on y, so at 0 half its 1dp width lies above the bounds.
    val y : Float = 0f
    scope.drawLine(
        color = dividerColor,
        start = Offset(0f, y),
        end = Offset(scope.size.width, y),
        strokeWidth = with(scope) { 1.dp.toPx() }
    )
}
