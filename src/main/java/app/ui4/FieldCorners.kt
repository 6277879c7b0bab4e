package app.ui4

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SentimentDissatisfied
import androidx.compose.material.icons.filled.SentimentVeryDissatisfied
import androidx.compose.material.icons.filled.SentimentVerySatisfied
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.ColorIds
import app.resourceids.StringIds

/**
 * Stateless rating scale: the caller owns the selection and passes it back in, and a click only
 * reports the tapped option through onOptionSelected; a null selectedOption leaves every item
 * unselected.
 */
@Composable
fun RatingBar(
	selectedOption: CsatOption?,
	onOptionSelected: (CsatOption) -> Unit,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier
			.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// ROW: визуальная шкала с подписями выбранной оценки
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween, // ✅ равные промежутки
			verticalAlignment = Alignment.CenterVertically
		) {
			// Items are laid out left to right in CsatOption declaration order, so reordering the
			// enum reorders the scale.
			CsatOption.values().forEach { option ->

				val isSelected = selectedOption == option

				// Each option supplies its own colour pair, and both colours are resolved on every
				// recomposition, not only when selected.
				val activeColor = colorResource(option.activeColorRes)
				val inactiveColor = colorResource(option.inactiveColorRes)

				// Fades between the inactive and active colour over 200 ms whenever the selection
				// moves onto or off this option.
				val backgroundColor by animateColorAsState(
					targetValue = if (isSelected) activeColor else inactiveColor,
					animationSpec = tween(200),
					label = "RatingBackgroundColor"
				)

				// Inverts the look: a selected item shows a white icon on its active colour, while
				// an unselected one shows an active-coloured icon on the inactive background.
				val iconTint by animateColorAsState(
					targetValue = if (isSelected) Color.White else activeColor,
					animationSpec = tween(200),
					label = "RatingIconTintColor"
				)

				// weight(1f) gives all cells the same width, so the SpaceBetween arrangement above
				// leaves no extra gaps.
				Column(
					modifier = Modifier.weight(1f), // каждая ячейка равна по ширине
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					RatingItem(
						selected = isSelected,
						backgroundColor = backgroundColor,
						iconTint = iconTint,
						option = option,
						onClick = { onOptionSelected(option) }
					)

					Spacer(modifier = Modifier.height(6.dp))

					// Only the selected cell shows its label; softWrap false and maxLines 1 keep a
					// long label on one line instead of wrapping inside the narrow cell.
					Text(
						text = if (isSelected) stringResource(option.labelRes) else "",
						color = colorResource(ColorIds.ratingLabelText),
						fontSize = 11.sp,
						fontWeight = FontWeight.Bold,
						softWrap = false,
						maxLines = 1
					)
				}
			}
		}

		Spacer(modifier = Modifier.height(8.dp))

		// ROW с подписями краёв шкалы
		Row(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 4.dp, vertical = 0.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.Top
		) {
			// SpaceBetween pushes this label to the left end and the next one to the right end,
			// under the first and last items.
			Text(
				text = stringResource(id = StringIds.ratingMinLabel),
				color = colorResource(ColorIds.ratingHintText),
				fontSize = 10.sp
			)
			Text(
				text = stringResource(id = StringIds.ratingMaxLabel),
				color = colorResource(ColorIds.ratingHintText),
				fontSize = 10.sp
			)
		}
	}
}

@Composable
private fun RatingItem(
	selected: Boolean,
	backgroundColor: Color,
	iconTint: Color,
	option: CsatOption,
	onClick: () -> Unit
) {
	// The selected item grows to 1.12 times its size over 150 ms, so the 44 dp circle is drawn at
	// about 49 dp; scale changes drawing only, so neighbouring cells keep their positions.
	val scale by animateFloatAsState(
		targetValue = if (selected) 1.12f else 1f,
		animationSpec = tween(150),
		label = "RatingScale"
	)

	Box(
		modifier = Modifier
			.size(44.dp)
			.scale(scale)
			.shadow(
				elevation = if (selected) 6.dp else 0.dp,
				shape = CircleShape,
				clip = false
			)
			.background(
				color = backgroundColor,
				shape = CircleShape
			)
			.clip(CircleShape)
			.clickable(onClick = onClick),
		contentAlignment = Alignment.Center
	) {
		Icon(
			imageVector = iconForOption(option),
			contentDescription = stringResource(option.labelRes),
			modifier = Modifier.size(30.dp),
			tint = iconTint
		)
	}
}

/**
 * Two pairs of options share an icon, so colour is what tells them apart; the when has no else
 * branch, so a new CsatOption constant needs a branch here before it compiles.
 */
private fun iconForOption(option: CsatOption): ImageVector {
	return when (option) {
		CsatOption.VERY_BAD -> Icons.Default.SentimentVeryDissatisfied
		CsatOption.BAD -> Icons.Default.SentimentDissatisfied
		CsatOption.REGULAR -> Icons.Default.SentimentDissatisfied
		CsatOption.GOOD -> Icons.Default.SentimentVerySatisfied
		CsatOption.VERY_GOOD -> Icons.Default.SentimentVerySatisfied
	}
}
