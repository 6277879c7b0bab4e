/*
 * Renders a club banner section: a header row with an image and a one-line description, then
 * either a single card or a banner list, depending on how many items arrive. Both paths report the
 * tap through onAnalytics before passing a URL to onClick. The first analytics argument tells
 * whether the multi-banner path was used, and the second carries the tapped index or null.
 */
package app.banner3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import app.theme2.AppTypography
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.club.BannerItem

@Composable
fun GamificationClubBanner(
    items: List<BannerItem>,
    onClick: (String) -> Unit,
    onAnalytics: (Boolean, Int?, String) -> Unit = { _, _, _ -> },
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_play_and_win),
                contentDescription = stringResource(R.string.gamification_club_title),
                modifier = Modifier
                    .height(30.dp)
                    .width(151.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Takes the width left after the 151 dp image and the 8 dp spacer, and is cut to one
            // line.
            Text(
                text = stringResource(R.string.gamification_club_description),
                modifier = Modifier
                    .fillMaxWidth(),
                color = AppColors.getColor3(),
                fontSize = 18.sp,
                maxLines = 1,
                style = AppTypography.getHeadingStyle()
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        // Only exactly one item takes the card path, so an empty list also goes to showBanners.
        if (items.size == 1) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Analytics is reported before navigation, with a null index since there is only
                // one card.
                showCard(item = items.first(), aspectRatio = 3.8588235f, onClick = {
                    onAnalytics(false, null, items.first().analyticsUrl)
                    onClick(items.first().clickUrl)
                })
            }
        } else {
            showBanners(
                items = items,
                onClick = { index, url ->
                    onAnalytics(true, index, items[index].analyticsUrl)
                    onClick(url)
                }
            )
        }
    }
}
