/*
 * Builds a white, elevated card that summarizes a mall's opening hours, with a clock icon on the
 * right. The text column shows a title, then the weekday and holiday hours through drawInfoRow.
 * Each of those rows appears only when the matching Mall field holds non-blank text. Last comes a
 * clickable link whose tap goes to the caller's onHolidaySchedulesClick. The composable keeps no
 * state of its own, so what it shows follows only from the Mall passed in on each call.
 */
package app.mall.ui3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

@Composable
fun drawSchedule(
    mall: Mall,
    onHolidaySchedulesClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.large,
        backgroundColor = ColorPalette.white,
        elevation = AppTheme.spacing.medium
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.spacing.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the text column take all the row width the fixed-size icon does not
            // use, which keeps the icon at the trailing edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.store_information_schedule),
                    color = ColorPalette.getDarkGrey(),
                    style = AppTheme.extendedTypography.title()
                )
                // A blank timetable, such as an empty string or one made only of spaces, skips the
                // whole row instead of showing a label with no value.
                if (mall.timetable.isNotBlank()) {
                    drawInfoRow(
                        label = stringResource(R.string.store_information_weekdays),
                        value = mall.timetable
                    )
                }
                if (mall.festiveTimetable.isNotBlank()) {
                    drawInfoRow(
                        label = stringResource(R.string.store_information_holidays),
                        value = mall.festiveTimetable
                    )
                }

                // The link is shown even when both timetables are blank. Clipping comes before
                // clickable so that the press ripple stays within the medium shape.
                Text(
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.small)
                        .clip(AppTheme.shapes.medium)
                        .clickable(
                            role = Role.Button,
                            onClick = onHolidaySchedulesClick
                        ),
                    text = stringResource(R.string.store_information_see_holidays),
                    color = AppTheme.extendedColors.plum(),
                    style = AppTheme.extendedTypography.label(),
                )
            }

            // With contentDescription set to null, accessibility services treat the icon as
            // decorative and skip it.
            Icon(
                painter = painterResource(id = R.drawable.c4_ic_clock),
                modifier = Modifier.size(AppTheme.spacing.xLarge),
                contentDescription = null,
                tint = ColorPalette.lightBlue
            )
        }
    }
}
