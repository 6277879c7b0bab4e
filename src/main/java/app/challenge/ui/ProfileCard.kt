/*
 * Draws a white, raised card with a gold flag heading and, below it, the user's place shown as
 * "ranking / total" above a label. A null ranking or total shows as empty text, but the slash
 * between them always appears. The only state is a remembered flag and a float animated from it,
 * both local to this composable.
 */
package app.challenge.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.theme3.gold
import app.theme3.sky
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import com.evverel.sfc.AppDrawables
import app.resources.AppStrings

@Composable
fun ProfileCard(
    ranking: Int?,
    totalRanking: Int?,
    rankings: ProfileModel.Rankings?,
    modifier: Modifier = Modifier,
) {
    // Remembered so it survives recomposition; it starts false and is reset when the card leaves
    // the composition.
    val isExpanded by remember { mutableStateOf(false) }
    // Animates to 180 degrees when isExpanded is true and to 0 when it is false, using the default
    // animation spec.
    val arrowRotationDegrees by animateFloatAsState(
        if (isExpanded) 180f else 0f,
    )
    // The caller's modifier comes first, so fillMaxWidth is added after any size or padding the
    // caller set.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        backgroundColor = Color.White,
        elevation = 14.dp,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With SpaceBetween and a single child, the icon and title sit at the start of the
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(AppDrawables.ic_flag),
                        contentDescription = "flag icon",
                        modifier = Modifier.padding(end = 9.dp),
                        tint = gold,
                    )
                    Text(
                        text = stringResource(AppStrings.APP_PROFILE_RANKING_TITLE),
                        modifier = Modifier,
                        color = gold,
                        style = AppTypography.getTitleStyle(),
                    )
                }
            }
            // A fixed 24dp gap separates the heading from the ranking figures.
            Spacer(modifier = Modifier.height(24.dp))
            // SpaceAround with a single column places the figures in the horizontal center of the
            // card.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Top alignment lines up the tops of the three number texts, which all use the
                    // same style.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // Null becomes an empty string, so a ranking of 3 with a null total
                        // renders as "3 / ".
                        Text(
                            text = ranking?.toString() ?: "",
                            color = gold,
                            style = AppTypography.getNumberStyle(),
                        )
                        // The slash and its spaces are always drawn, even when both numbers are
                        // null.
                        Text(
                            text = " / ",
                            color = sky,
                            style = AppTypography.getNumberStyle(),
                        )
                        Text(
                            text = totalRanking?.toString() ?: "",
                            color = sky,
                            style = AppTypography.getNumberStyle(),
                        )
                    }
                    // The label sits under the figures and is centered by the enclosing column.
                    Text(
                        text = stringResource(AppStrings.APP_PROFILE_RANKING),
                        color = sky,
                        style = AppTypography.getLabelStyle(),
                    )
                }
            }
        }
    }
}
