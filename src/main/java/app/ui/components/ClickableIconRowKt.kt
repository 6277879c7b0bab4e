/*
 * Builds a white, vertically padded column that stacks an icon, a centered message and an action
 * row of text plus a fixed trailing icon; only the action row reacts to taps, calling onClick.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import resources.DrawableRes2

/** Displays an icon above a centered text, followed by a clickable action row. */
@Composable
fun ClickableIconRow(
  @StringRes textRes: Int,
  @DrawableRes iconRes: Int,
  iconSize: Dp = 32.dp,
  @StringRes actionRes: Int,
  onClick: () -> Unit,
) {
  // Children are 16.dp apart inside 24.dp top and bottom padding; with no horizontal padding, the
  // full-width text reaches the column's edges.
  Column(
    modifier =
      Modifier.background(Color.White).padding(horizontal = 0.dp, vertical = 24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // With a null contentDescription, accessibility services skip this icon; iconSize sets both
    // width and height.
    Icon(
      painter = painterResource(iconRes),
      contentDescription = null,
      modifier = Modifier.size(iconSize),
      tint = AppColors.getColor14(),
    )

    // The 16.dp padding adds to the 16.dp spacing, giving 32.dp between icon and text;
    // fillMaxWidth lets TextAlign.Center center lines across the column.
    Text(
      stringResource(textRes),
      modifier = Modifier.fillMaxWidth().padding(16.dp),
      color = AppColors.getColor20(),
      textAlign = TextAlign.Center,
      fontSize = 16.sp,
    )

    // The Row wraps its content, so the text and the icon share one touch target only as wide as
    // both.
    Row(
      modifier = Modifier.clickable(onClick = onClick),
      horizontalArrangement = Arrangement.spacedBy(16.dp),
      verticalAlignment = Alignment.Top,
    ) {
      Text(
        stringResource(actionRes),
        color = AppColors.getColor1(),
        style = AppTypography.getTypography().button,
      )

      Icon(
        painter = painterResource(DrawableRes2.actionIcon),
        contentDescription = null,
        tint = AppColors.getColor1(),
      )
    }
  }
}
