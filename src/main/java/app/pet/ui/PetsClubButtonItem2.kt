/*
 * Draws a black card with white text and the club logo. When tapped, it finds the community whose
 * text is "Mascotas" in the app config and passes that community's URL to onOpenCommunity.
 */
package app.pet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.session.AppSession
import app.ui3.IconTextCard
import com.vellarix.crfmobile.R

class PetsClubButtonItem2(
    private val onOpenCommunity: (String) -> Unit,
) {

    @Composable
    fun content(item: LazyItemScope) {
        val colorBg = Color.Black
        val colorTxt = Color.White
        // The click does nothing if the config, its list, a matching entry or that entry's url is
        // null. With several matches, the first one is used.
        IconTextCard(
            iconRes = R.drawable.ic_logo_club_simple,
            iconColor = null,
            text = stringResource(com.vellarix.crfmobile.R.string.pets_club_comunity_button),
            backgroundColor = colorBg,
            textColor = colorTxt,
            onClick = {
                // The community list is read from the app config at click time
                val listCommunity = AppSession.getInstance().getAppConfig()
                    ?.communitiesCarrefour?.listCommunities?.firstOrNull { it?.text == "Mascotas" }
                val petsCommunityUrl = listCommunity?.url
                petsCommunityUrl?.let { onOpenCommunity(it) }
            },
            modifier = Modifier,
        )
    }
}
