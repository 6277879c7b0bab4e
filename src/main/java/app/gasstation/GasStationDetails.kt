/*
 * Builds the Compose detail section for a fuel station held in a Mall record: a heading, a
 * clickable map preview, optional address and phone cards, and an opening-hours card.
 * MallDetailSection assembles everything, with ActionRow and HoursCard drawing the cards.
 * HoursCard reaches LabelValueRow through showLabelValue, which stacks label over value when
 * isLargeFont is true. formatAddress and hasTimetable decide which cards appear, so a record whose
 * fields are all blank shows only the heading and the map. isValidCoordinate is a standalone range
 * check that none of the composables here use.
 */
package app.gasstation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

/**
 * isLargeFont defaults to the result of isLargeFontScale on the current density's font scale, and
 * a caller can pass its own value to force either layout.
 */
@Composable
fun MallDetailSection(
    mall: Mall,
    onPhone: () -> Unit,
    onDirections: () -> Unit,
    isLargeFont: Boolean = LocalDensity.current.fontScale.isLargeFontScale()
) {
    // Computed once per composition and used both for the blank check and as the row text.
    val address = formatAddress(mall)
    // The map slot holds GasStationHeader, which also calls onDirections, so tapping the map or
    // the address card leads to the same action.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.gap),
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(R.string.gas_station_location_and_hours),
            modifier = Modifier.semantics { heading() },
            style = AppTheme.extendedTypography.heading
        )

        // Map preview
        MallMapSection(
            mall = mall, onClick = onDirections, modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.07f)
                .border(
                    width = AppTheme.spacing.borderWidth,
                    color = Color(0xFFD9D9D9),
                    shape = AppTheme.shapes.medium
                )
                .clip(AppTheme.shapes.medium)
        ) { GasStationHeader(mall, onDirections) }

        // formatAddress drops blank parts, so this card appears only when at least one of address,
        // postal code or city has text.
        if (address.isNotBlank()) {
            ActionRow(
                iconRes = R.drawable.ic_deco_itinerary,
                text = address,
                onClick = onDirections,
                contentDescription = stringResource(R.string.gas_station_open_in_maps)
            )
        }

        // A blank phone hides the card entirely, so onPhone is never reachable without a number to
        // show.
        if (mall.phone.isNotBlank()) {
            ActionRow(
                iconRes = R.drawable.c4_ic_phone,
                text = mall.phone,
                onClick = onPhone,
                contentDescription = stringResource(R.string.gas_station_open_dialer)
            )
        }

        // hasTimetable keeps the card from rendering with only its title when both timetables are
        // blank.
        if (hasTimetable(mall)) {
            HoursCard(mall, isLargeFont)
        }
    }
}


@Composable
private fun HoursCard(mall: Mall, isLargeFont: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        backgroundColor = Color.White,
        border = null,
        elevation = AppTheme.spacing.elevation
    ) {
        Row(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    stringResource(R.string.gas_station_opening_title),
                    style = AppTheme.extendedTypography.title
                )

                // Each row is checked on its own. With a blank timetable and a filled
                // festiveTimetable, only the weekend row shows under the title.
                if (mall.timetable.isNotBlank()) {
                    showLabelValue(
                        stringResource(R.string.shop_detail_schedule_opening_weekdays),
                        mall.timetable,
                        isLargeFont
                    )
                }

                if (mall.festiveTimetable.isNotBlank()) {
                    showLabelValue(
                        stringResource(R.string.shop_detail_opening_weekends),
                        mall.festiveTimetable,
                        isLargeFont
                    )
                }
            }
            // The null content description leaves this icon decorative, so accessibility services
            // skip it.
            Icon(
                painterResource(R.drawable.c4_ic_time),
                null,
                modifier = Modifier.size(AppTheme.spacing.iconSize),
                tint = ColorPalette.lightBlue,
            )
        }
    }
}


@Composable
private fun ActionRow(
    iconRes: Int,
    text: String,
    onClick: (() -> Unit)?,
    contentDescription: String? = null
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        backgroundColor = Color.White,
        border = null,
        elevation = AppTheme.spacing.elevation
    ) {
        // The row is clickable only when onClick is non-null, and onClickLabel reuses
        // contentDescription as the spoken action.
        val mod = if (onClick != null) {
            Modifier.clickable(
                role = Role.Button,
                onClickLabel = contentDescription,
                onClick = onClick
            )
        } else Modifier

        // Because clickable comes before heightIn and padding, the touch target and ripple cover
        // the whole padded row, not just the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(mod)
                .heightIn(min = AppTheme.spacing.minHeight)
                .padding(AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all width left after the icon, so long addresses wrap
            // while the icon stays at the end.
            Text(text, modifier = Modifier.weight(1f))
            // The icon has no description because the row's click label already describes the
            // action.
            Icon(
                painterResource(iconRes),
                null,
                modifier = Modifier.size(AppTheme.spacing.iconSize),
                tint = ColorPalette.lightBlue
            )
        }
    }
}

/**
 * Fills the map slot and acts as a second directions button.
 */
@Composable
fun GasStationHeader(mall: Mall, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFE1F0EA))
            .clickable(role = Role.Button, onClickLabel = stringResource(R.string.gas_station_open_in_maps),
                onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.pin_fuel),
                null,
                modifier = Modifier.size(AppTheme.spacing.pinIconSize),
                tint = Color.Unspecified
            )
            val name = mall.name
            // A blank name falls back to the default station name string, so the header never
            // shows an empty title.
            Text(
                text = name.ifBlank { stringResource(R.string.gas_station_default_name) },
                style = AppTheme.extendedTypography.heading
            )
            Text(text = stringResource(R.string.gas_station_open_in_maps),
                color = AppTheme.colors.primary)
        }
    }
}

@Composable
private fun LabelValueRow(label: String, value: String, isLargeFont: Boolean) {
    // With large fonts, label and value are stacked so each gets the full width instead of
    // competing on one line.
    if (isLargeFont) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                style = AppTheme.extendedTypography.title)
            Text(
                text = value,
                style = AppTheme.extendedTypography.body)
        }
    } else {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The trailing space separates label from value, because the Row adds no spacing
            // between its children.
            Text(
                text = "$label ",
                style = AppTheme.extendedTypography.title)
            Text(
                text = value,
                style = AppTheme.extendedTypography.body)
        }
    }
}

/**
 * Public pass-through to the private LabelValueRow, with arguments unchanged.
 */
@Composable
fun showLabelValue(label: String, value: String, isLargeFont: Boolean) {
    LabelValueRow(label, value, isLargeFont)
}

/**
 * Blank parts are filtered out before joining, so no stray separators appear. For example, address
 * "A", postal code "" and city "C" give "A, C", and all blank gives "".
 */
fun formatAddress(mall: Mall): String =
    listOf(mall.address, mall.postalCode, mall.city)
        .filter { it.isNotBlank() }
        .joinToString(", ")

/**
 * Matches exactly the two conditions HoursCard uses for its rows, so the card shows only when it
 * has at least one row.
 */
fun hasTimetable(mall: Mall): Boolean =
    mall.timetable.isNotBlank() || mall.festiveTimetable.isNotBlank()


/**
 * Bounds are inclusive and the exact point (0.0, 0.0) is rejected. For example, (0.0, 10.0)
 * passes, while (0.0, 0.0) and (91.0, 0.0) fail.
 */
fun isValidCoordinate(lat: Double, lon: Double): Boolean =
    lat in -90.0..90.0 && lon in -180.0..180.0 && !(lat == 0.0 && lon == 0.0)
