/*
 * Renders a white card that shows calories, steps and distance for either a day or a month, with a
 * two-sided toggle to switch between them. showStats renders nothing unless both flags are set,
 * and replaces decimal points in the two distances with commas before passing all six strings to
 * the private stats composable. stats keeps the selected side in remembered state that only the
 * toggle callbacks write. On each recomposition, the three metric columns read that state to
 * choose the day or the month string. All figures arrive already formatted as display text.
 */
package app.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.gold2
import app.theme3.sky
import app.ui3.SideToggle
import app.ui3.Spacers
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

/**
 * Takes preformatted strings rather than numbers; this composable does no number formatting beyond
 * the distance separator swap.
 */
@Composable
fun showStats(
    daySteps: String,
    dayKcal: String,
    dayDistance: String,
    monthSteps: String,
    monthKcal: String,
    monthDistance: String,
    showDay: Boolean,
    showMonth: Boolean,

    ) = when {
    // Both flags must be true for anything to render. If either is false the result is Unit and
    // the whole card, including its spacer, is omitted.
    showMonth && showDay -> {
        // String.replace swaps every period, so a distance of "12.75" is shown as "12,75", and a
        // value that already uses a comma passes through unchanged.
        stats(
            dayKcal = dayKcal,
            daySteps = daySteps,
            dayDistance = dayDistance.replace(".", ","),
            monthKcal = monthKcal,
            monthSteps = monthSteps,
            monthDistance = monthDistance.replace(".", ",")

        )
    }
    else -> Unit
}
/**
 * Reached only through showStats, so both distance arguments already use commas. The parameter
 * order differs from showStats, but the call site uses named arguments, so each value still lands
 * in the right slot.
 */
@Composable
private fun stats(
    dayKcal: String,
    daySteps: String,
    dayDistance: String,
    monthKcal: String,
    monthSteps: String,
    monthDistance: String
) {
    // "left" shows the day values, "right" the month values
    var dataSideSelected  by remember { mutableStateOf("left") }
    // The Card holds all the visible content; only the trailing spacer sits outside it.
    Card(
        backgroundColor = Color.White,
        elevation = 15.dp
    ) {
        // The Column itself has only vertical padding, so each child sets its own horizontal
        // inset: 15 for the title, 40 for the toggle and 20 for the metric row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = AppStrings.statsTitle),
                modifier = Modifier.padding(horizontal = 15.dp),
                style = AppTypography.titleStyle()
            )
            // Resolved here rather than inline so the same labels are passed to the toggle; the
            // toggle callbacks only record which side was tapped.
            val left = stringResource(id = AppStrings.dayTab)
            // Both labels are read from resources on every recomposition, so they follow the
            // current locale.
            val right = stringResource(id = AppStrings.monthTab)
            // The toggle receives only the two labels and the two callbacks, not the current
            // selection. Because dataSideSelected starts as "left", the day figures appear first.
            SideToggle.Toggle(
                modifier = Modifier.padding(
                    horizontal = 40.dp,
                    vertical = 20.dp
                ),
                left = left,
                right = right,
                onLeftClicked = {
                    dataSideSelected = "left"
                },
                onRightClicked = {
                    dataSideSelected = "right"
                }
            )
            // SpaceAround gives each of the three metric columns equal space on both sides.
            // CenterVertically lines up the columns even when their value strings differ in
            // height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each metric column follows the same stack of icon, value and label, and all
                // three read dataSideSelected independently.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = AppDrawables.kcalIcon),
                        contentDescription = "kcal icon",
                        tint = gold2
                    )

                    // Any state other than "left" shows the month figure. The callbacks only ever
                    // store "left" or "right", so this choice has just two outcomes.
                    Text(
                        text = if (dataSideSelected == "left") dayKcal else monthKcal,
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = gold,
                        style = AppTypography.titleStyle()
                    )
                    Text(
                        text = stringResource(id = AppStrings.kcalLabel),
                        color = sky,
                        style = AppTypography.labelStyle()
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon tint, value colour and label colour match the kcal column, so the
                    // three columns look identical apart from their content.
                    Icon(
                        painter = painterResource(id = AppDrawables.stepsIcon),
                        contentDescription = "Pasos diarios",
                        tint = gold2
                    )

                    // The same comparison against "left" as in the kcal column picks daySteps or
                    // monthSteps.
                    Text(
                        text = if (dataSideSelected == "left") daySteps else monthSteps,
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = gold,
                        style = AppTypography.titleStyle()
                    )
                    // Only the steps label changes with the selected side; the kcal and kilometres
                    // labels stay the same for both day and month.
                    Text(
                        text = stringResource(id = if (dataSideSelected == "left") AppStrings.dailyStepsLabel
                        else AppStrings.monthlyStepsLabel),
                        color = sky,
                        style = AppTypography.labelStyle()
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(id = AppDrawables.kilometersIcon),
                        contentDescription = "Kilometros",
                        tint = gold2
                    )

                    // This shows the comma form produced in showStats, for example "3,4" for the
                    // day and "87,2" for the month.
                    Text(
                        text = if (dataSideSelected == "left") dayDistance else monthDistance,
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = gold,
                        style = AppTypography.titleStyle()
                    )

                    Text(
                        text = stringResource(id = AppStrings.kilometersLabel),
                        color = sky,
                        style = AppTypography.labelStyle()
                    )
                }
            }
        }
    }
    // Emitted after the Card and outside the Column, so it adds 32 units of vertical space after
    // the whole card; this assumes the caller places stats in a vertical layout.
    Spacers.spacerHeight(32)
}
