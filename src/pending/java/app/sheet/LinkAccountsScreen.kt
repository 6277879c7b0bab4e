/*
 * Draws the link-accounts sheet and connects its two buttons to navigation and the view model.
 * LinkAccountsScreen gets the view model through Hilt, hands click lambdas to the stateless
 * LinkAccountsContent, and watches the view model's state. A link tap sends an intent, the view
 * model switches to the success state, and the LaunchedEffect then navigates to email validation.
 * The reject button goes straight to a bottom sheet without touching the view model, and system
 * back is intercepted for as long as the screen is composed.
 */
package app.sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.Orientation2
import app.ui3.Tier
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.LinkAccountsDirections
import com.evverel.sfc.navigation.PassLoginDirections

/**
 * Holds no state of its own: it reads only string and drawable resources and reports taps through
 * the two lambdas, so it can be shown without a view model.
 */
@Composable
private fun LinkAccountsContent(
    onLinkAccountsClicked:() -> Unit,
    onRejectAndCloseClicked:() -> Unit,
) {

    // The inner padding keeps content clear of the top bar. Because windowInsetsPadding comes
    // after verticalScroll in the modifier chain, the system-bar padding is applied to the
    // scrolled content and scrolls with it.
    Scaffold(
        topBar = AppRoutes.ButtonContent.topBar(),
        backgroundColor = Color.White,
    ) { innerPadding ->

        Column(
            modifier = Modifier.padding(innerPadding).fillMaxHeight().verticalScroll(rememberScrollState()).windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Centering only moves the header icon, because every Text and the badge Row fill the
            // width and start their own content at the left edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Color.Unspecified keeps the drawable's own colours; without it, Icon would tint
                // the image with the current content colour.
                Icon(
                    painter = painterResource(id = AppDrawables.linkAccountsHeader),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 16.dp, top = 32.dp), tint = Color.Unspecified,
                )
                // The explicit 28.sp overrides whatever font size bodyMediumStyle carries, while
                // the rest of that style still applies.
                Text(
                    text = stringResource(id = ResourceIds.linkAccountsTitle),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp
                    ),
                    style = AppTypography.bodyMediumStyle,
                    fontSize = 28.sp,
                )
                Text(
                    text = stringResource(id = ResourceIds.linkAccountsDescription),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    style = AppTypography.regularStyle16,
                    color = AppColors.color20,
                )
                Text(
                    text = stringResource(id = ResourceIds.linkAccountsDetail),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 32.dp, end = 16.dp),
                    style = AppTypography.regularStyle16,
                    color = AppColors.color20,
                )
                // The two benefit lines use an 8.dp top gap instead of 32.dp, so they sit closer
                // to the detail text as one group.
                Text(
                    text = stringResource(id = ResourceIds.linkAccountsBenefitFirst),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    style = AppTypography.regularStyle16,
                    color = AppColors.color20,
                )
                Text(
                    text = stringResource(id = ResourceIds.linkAccountsBenefitSecond),
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    style = AppTypography.regularStyle16,
                    color = AppColors.color20,
                )
                Text(
                    text = "Tus datos siempre protegidos",
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 20.dp, end = 16.dp),
                    style = AppTypography.captionSmallStyle,
                    color = AppColors.color20,
                )
                // The 32.dp bottom padding separates the badges from the buttons. The first badge
                // has no start padding because the Row's own 16.dp start already lines it up with
                // the texts above.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp,bottom = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ){
                    Icon(
                        painter = painterResource(id = AppDrawables.securityBadgeFirst),
                        contentDescription = "",
                        tint = Color.Unspecified,
                    )
                    Icon(
                        painter = painterResource(id = AppDrawables.securityBadgeSecond),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 16.dp), tint = Color.Unspecified,
                    )
                    Icon(
                        painter = painterResource(id = AppDrawables.securityBadgeThird),
                        contentDescription = "",
                        modifier = Modifier.padding(start = 16.dp), tint = Color.Unspecified,
                    )
                }
            }

            Spacer(Modifier.weight(1f))
            // The buttons stack vertically in list order: the L1 link button first, then the L3
            // reject button. Each receives its callback unchanged.
            ButtonGroup(
                listOf(
                    ButtonProperties(
                        text = stringResource(id = ResourceIds.linkAccountsButton),
                        level = Tier.L1,
                        onClick = onLinkAccountsClicked,
                    ),
                    ButtonProperties(
                        text = stringResource(id = ResourceIds.rejectAndCloseButton), level = Tier.L3,
                        onClick = onRejectAndCloseClicked,
                    )
                ),
                Orientation2.VERTICAL
            )
        }
    }
}

/**
 * The default argument resolves the view model through Hilt from the current ViewModelStoreOwner,
 * so callers normally pass nothing.
 */
@Composable
fun LinkAccountsScreen(viewModel: LinkAccountsViewModel = hiltViewModel<LinkAccountsViewModel>()) {
    // The check runs once each time the state changes, not on every recomposition; nothing here
    // resets the state after navigating.
    val state = viewModel.state
    // On first composition with InitialState the effect runs but does nothing. Only a change to
    // LinkAccountsSuccessState leads to navigation.
    LaunchedEffect(state) {
        if (state is LinkAccountsState.LinkAccountsSuccessState){
            PassLoginDirections.navigateToEmailValidationScreen()
        }
    }

    // The lambdas are the only link between the layout and the view model or navigation.
    LinkAccountsContent(
        onLinkAccountsClicked = { sendLinkAccountsClick(viewModel) },
        onRejectAndCloseClicked = { onRejectAccountsClicked() }
    )

    // With enabled fixed to true, the handler intercepts every system back press while this screen
    // is composed.
    BackHandler(true) {
        onBackPressed()
    }
}

/**
 * The reject path never reaches the view model, so it neither changes the state nor dispatches the
 * analytics event.
 */
private fun onRejectAccountsClicked() {
    LinkAccountsDirections.navigateToRejectLinkAccountsBottomSheet()

}

private fun onBackPressed() {
    // Back presses are consumed without navigating
}

/**
 * Every tap sends a new intent. Repeated taps therefore each launch their own coroutine and
 * analytics dispatch.
 */
private fun sendLinkAccountsClick(viewModel: LinkAccountsViewModel){
    viewModel.onIntent(intent = LinkAccountsIntent.OnLinkAccountsClickedIntent)
}
