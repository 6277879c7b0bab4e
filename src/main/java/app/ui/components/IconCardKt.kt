/*
 * Wraps a centered icon and centered text in a flat-cornered StyledCard; the caller's modifier
 * goes to the card, while the inner column fills the card's width.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import app.theme2.AppColors
import app.ui3.CornerStyle
import app.ui3.StyledCard

/** A flat [StyledCard] with a centered icon above a centered text. */
@Composable
fun IconCard(
  @StringRes textRes: Int,
  @DrawableRes iconRes: Int,
  modifier: Modifier = Modifier,
  tint: Color = AppColors.getColor14(),
  size: Dp = 32.dp,
) {
  StyledCard(modifier, cornerStyle = CornerStyle.FLAT) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Each end spacer plus the adjacent 16.dp gap leaves 32.dp above the icon and 32.dp below
      // the text.
      Spacer(Modifier.height(16.dp))
      // The arguments fill painter, contentDescription, modifier and tint in order; a null
      // description hides the icon from accessibility services.
      Icon(painterResource(iconRes), null, Modifier.size(size), tint)
      // fillMaxWidth lets TextAlign.Center center lines across the card.
      Text(
        stringResource(textRes),
        Modifier.fillMaxWidth(),
        color = AppColors.getColor20(),
        textAlign = TextAlign.Center,
      )
      Spacer(Modifier.height(16.dp))
    }
  }
}
