package app.pet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.session.AppSession
import app.ui3.IconTextCard
import com.vellarix.crfmobile.R

private class PetsClubButtonItem2(
    private val onOpenCommunity: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Fixed colours, so the button looks the same whatever the theme.
        val colorBg = Color.Black
        val colorTxt = Color.White
        IconTextCard(
            iconRes = R.drawable.ic_logo_club_simple,
            emoji = null,
            text = stringResource(com.vellarix.crfmobile.R.string.pets_club_comunity_button),
            backgroundColor = colorBg,
            textColor = colorTxt,
            onClick = {
                // The community list is read from the app config at click time
                val listCommunity = AppSession.getInstance().getInitialAppConfig()
                    ?.communitiesCarrefour?.listCommunities?.firstOrNull { it?.text == "Mascotas" }
                val petsCommunityUrl = listCommunity?.url
                petsCommunityUrl?.let { onOpenCommunity(it) }
            },
            modifier = Modifier,
        )
    }
}
