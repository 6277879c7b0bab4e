/*
 * Renders one mall's address block and, in Nearby mode, turns it into a directions button with a
 * button below it for searching another station. The address is joined from three Mall fields.
 * When the result is blank, the card is dropped and the column's bottom padding grows to match the
 * top. LocationMode drives the background, the card elevation, whether the row is clickable, the
 * distance line, the itinerary icon and the search button. The composable keeps no state and only
 * passes its two callbacks to click handlers.
 */
package app.gasstation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import app.ui.fuel.LocationMode
import app.ui7.TextButtonWithIcons
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

// Matches clock times such as 9:30, 21.45 or 07-15
private val timeRegex = Regex("(?<!\\d)([01]?\\d|2[0-3])[:.-]([0-5]\\d)(?!\\d)")

/**
 * onDirections can fire only from the address row in Nearby mode. onSearch can fire only from the
 * Nearby search button, so in any other mode neither callback is reachable.
 */
@Composable
fun MallCard(
    mall: Mall,
    mode: LocationMode,
    onSearch: () -> Unit,
    onDirections: () -> Unit
) {

    // Nearby is the only LocationMode value tested here, so every other value gets the alternate
    // styling and no interactions.
    val isNearby =
        mode == LocationMode.Nearby

    // Blank parts are skipped so no stray separators appear: address "12 Main St", postalCode ""
    // and city "Lyon" give "12 Main St, Lyon". When all three are blank, the result is an empty
    // string.
    val address =
        listOf(
            mall.address,
            mall.postalCode,
            mall.city
        ).filter {
            // isNotBlank also drops whitespace-only values such as " ", not just empty ones.
            it.isNotBlank()
        }.joinToString(", ")

    // The mode alone picks the card container colour; the address content has no effect on it.
    val background =
        if (isNearby) {
            ColorPalette.BlueBackground
        } else {
            Color(0xFFF0FAF6)
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = background,
                shape = AppTheme.shapes.medium
            )
            .padding(
                top = AppTheme.spacing.medium,
                start = AppTheme.spacing.medium,
                end = AppTheme.spacing.medium,
                bottom =
                    if (address.isBlank()) {
                        // With no address card, the column may hold only the search button or
                        // nothing at all, so the bottom padding equals the top for symmetry. When
                        // a card is present, the smaller bottom gap is used.
                        AppTheme.spacing.medium
                    } else {
                        AppTheme.spacing.small
                    }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This uses the same blank test as the bottom padding, so the padding choice and the
        // card's presence always agree.
        if (address.isNotBlank()) {

            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = AppTheme.shapes.medium,
                backgroundColor = Color.White,
                border = null,
                elevation =
                    if (isNearby) {
                        // Elevation reuses spacing tokens as Dp values, and the non-Nearby card is
                        // raised higher than the Nearby one.
                        AppTheme.spacing.large
                    } else {
                        AppTheme.spacing.extraLarge
                    }
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            if (isNearby) {
                                // clickable is applied before padding, so the whole padded row is
                                // the touch target. Role and onClickLabel let accessibility
                                // services announce it as a button with the maps label. In other
                                // modes, then(Modifier) adds nothing.
                                Modifier.clickable(
                                    role = Role.Button,
                                    onClickLabel = stringResource(
                                        R.string.gas_station_open_in_maps
                                    ),
                                    onClick = onDirections
                                )
                            } else {
                                Modifier
                            }
                        )
                        .padding(AppTheme.spacing.medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(
                            AppTheme.spacing.compact
                        ),
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The heading semantics let screen reader users jump straight to the
                        // address section.
                        Text(
                            text = stringResource(R.string.gas_station_address_title),
                            modifier = Modifier.semantics(
                                mergeDescendants = false
                            ) {
                                heading()
                            },
                            style = AppTheme.extendedTypography.heading
                        )

                        Text(
                            text = address,
                            style =
                                AppTheme.extendedTypography.body
                        )

                        // The distance line needs Nearby mode and a non-blank distanceAsString,
                        // which is formatted into the resource string as its argument.
                        if (
                            isNearby &&
                            mall.distanceAsString.isNotBlank()
                        ) {
                            Text(
                                text =
                                    stringResource(
                                        R.string.gas_station_distance_from,
                                        mall.distanceAsString
                                    ),
                                style =
                                    AppTheme.extendedTypography.heading
                            )
                        }
                    }

                    if (isNearby) {
                        // The icon has a null contentDescription because the clickable row already
                        // carries the spoken action label, so the icon is decorative.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.ic_deco_itinerary
                            ),
                            contentDescription = null,
                            modifier =
                                Modifier.size(
                                    AppTheme.spacing.iconSize
                                ),
                            tint = ColorPalette.Violet
                        )
                    }
                }
            }
        }

        // This is the only element that calls onSearch. The minimum height keeps the tap target at
        // least minButtonHeight tall even if the text is short.
        if (isNearby) {
            TextButtonWithIcons(
                text = stringResource(R.string.gas_station_search_another),
                modifier = Modifier.heightIn(
                    min = AppTheme.spacing.minButtonHeight
                ),
                leadingIcon = ImageVector.vectorResource(R.drawable.c4_ic_search),
                trailingIcon = null,
                color = ColorPalette.Violet,
                textStyle =
                    AppTheme.extendedTypography.button,
                onClick = onSearch
            )
        }
    }

}
