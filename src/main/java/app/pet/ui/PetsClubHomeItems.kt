/*
 * Provides three fixed list rows for a lazy list: a heading, a row with an image and a subtitle,
 * and a community heading. Each public lambda is a LazyItemScope extension, so it can be passed
 * straight to an item call in a lazy list. The lambda enters a private object with `with`, which
 * lets that object's LazyItemScope.Content extension resolve. The objects hold no state, and the
 * rows only read string, drawable, typography and colour resources.
 */
package app.pet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellarix.crfmobile.R
import app.theme2.AppColors
import app.theme2.AppTypography

object PetsClubHomeItems {
    /**
     * The lambda body runs with LazyItemScope as its receiver. Content needs that scope as its
     * extension receiver and the private object as its dispatch receiver.
     */
    val titleItem: @Composable LazyItemScope.() -> Unit = { with(HomeTitleItem) { Content() } }
    val subtitleItem: @Composable LazyItemScope.() -> Unit = { with(HomeSubtitleItem) { Content() } }
    val communityItem: @Composable LazyItemScope.() -> Unit = { with(CommunityTitleItem) { Content() } }

    private object HomeTitleItem {
        @Composable
        fun LazyItemScope.Content() {
            Text(
                modifier = Modifier.padding(top = 12.dp, bottom = 0.dp),
                style = AppTypography.headingStyle,
                text = stringResource(R.string.pets_club_home_title),
                fontWeight = FontWeight.W600,
                lineHeight = 32.sp,
                color = Color.Black
            )
        }
    }

    private object HomeSubtitleItem {
        @Composable
        fun LazyItemScope.Content() {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)) {
                // The image has a fixed 90 by 50 dp box. Its empty contentDescription gives
                // accessibility services no label for it.
                Image(modifier = Modifier
                    .width(90.dp)
                    .height(50.dp), painter = painterResource(R.drawable.img_pets_elclub), contentDescription = "")
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTypography.baseTextStyle,
                    text = stringResource(R.string.pets_club_home_subtitle),
                    color = AppColors.color7)
            }
        }
    }

    private object CommunityTitleItem {
        @Composable
        fun LazyItemScope.Content() {
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                style = AppTypography.baseTextStyle,
                text = stringResource(R.string.pets_club_comunity_title),
                color = Color.Black
            )
        }
    }
}
