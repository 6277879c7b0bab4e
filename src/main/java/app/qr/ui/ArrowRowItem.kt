/*
 * Draws a full-width white row that reacts to clicks, with a leading image, a title and a trailing
 * forward arrow. The image, title and arrow sit left to right, vertically centred. All spacing,
 * shape, type and tint values come from AppTheme, so the row's look follows the theme.
 */
package app.qr.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.evverel.sfc.AppDrawables
import app.theme.AppTheme
import app.ui.colorpalette.StrongGrey as TextPrimary
import app.ui.colorpalette.White

@Composable
fun ArrowRow(
	modifier: Modifier = Modifier,
	painter: Painter? = null,
	title: String,
	onClick: () -> Unit = {}
) {
	val padding = AppTheme.spacing

	// Order matters here: clip comes before clickable so the press ripple stays inside the item
	// shape, and clip comes before background so the white fill is drawn inside that shape.
	// Padding comes last so the click area and background cover the padded margin.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.clip(AppTheme.shapes.itemShape())
			.clickable(onClick = onClick)
			.background(White)
			.padding(horizontal = padding.horizontalPadding(), vertical = padding.contentPadding()),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.Start
	) {
		// Falls back to the placeholder drawable when no painter is given
		Image(
			painter = painter ?: painterResource(AppDrawables.placeholder),
			contentDescription = title,
			modifier = Modifier
				.padding(end = padding.itemGap())
				.size(padding.iconSize())
		)

		// weight(1f) gives the title all width left over after the image and arrow, so the arrow
		// stays pinned to the end edge however short or long the title is.
		Text(
			text = title,
			style = AppTheme.typography.h5,
			color = TextPrimary,
			modifier = Modifier.weight(1f)
		)

		// A null contentDescription makes the arrow decorative; screen readers get the title
		// through the image instead. The auto-mirrored icon flips to point the other way in
		// right-to-left layouts.
		Icon(
			imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos,
			contentDescription = null,
			tint = AppTheme.extendedColors.iconTint(),
			modifier = Modifier.padding(start = padding.itemGap())
		)
	}
}
