package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme2.AppTypography.captionBoldStyle
import app.theme2.AppColors.color1
import app.theme2.AppColors.color22
import app.theme2.AppColors.color3
import movements.model.TypedValue2 as TypedValue

/**
 * Only the icon button reports a tap, passing back the same filter this chip was built from;
 * tapping the card or its text does nothing.
 */
@Composable
private fun FilterChip(
    filter: TypedValue,
    onClick: (TypedValue) -> Unit
) {
    Card(
        modifier = Modifier
            .height(36.dp)
            .padding(start = 8.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 4.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = filter.value,
                modifier = Modifier.padding(start = 12.dp),
                color = color3,
                style = captionBoldStyle
            )
            // Padding comes before size, so the icon gets 16dp plus 8dp on each side, 32dp in all,
            // which fits inside the 36dp card height.
            IconButton(
                onClick = { onClick(filter) },
                modifier = Modifier
                    .padding(8.dp)
                    .size(16.dp),
                content = {
                    ButtonLabels.clearFilterIcon()
                }
            )
        }
    }
}

@Composable
fun FilterChipList(
    filteredFields: List<TypedValue>,
    onChipClick: (TypedValue) -> Unit,
    onClearClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .background(color = color22)
            .fillMaxWidth()
        ,
        contentAlignment = Alignment.TopStart
    ) {
        // The 8dp item spacing adds to each card's own 8dp start padding, leaving 16dp between
        // cards and 8 + 8 = 16dp before the first card.
        LazyRow(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items(
                    items = filteredFields
                ) { filter -> FilterChip(filter, onChipClick) }
                if (filteredFields.isNotEmpty()) item {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Because clickable is applied before padding, the 8dp padding is part of
                        // the touch area.
                        Text(
                            text = "Borrar todo",
                            modifier = Modifier
                                .clickable { onClearClick() }
                                .padding(8.dp),
                            color = color1,
                            style = captionBoldStyle
                        )
                    }
                }
            })
    }
}
