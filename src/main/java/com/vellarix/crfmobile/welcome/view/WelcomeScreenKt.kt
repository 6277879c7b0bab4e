/*
 * Renders the welcome screen: a full-screen coloured Box with a hero image, and a panel anchored
 * to its bottom that holds a logo, a two-line heading, a description and the sign-in and register
 * buttons. WelcomeScreen collects WelcomeUiState from the view model with
 * collectAsStateWithLifecycle, so collection pauses while the lifecycle is below STARTED. Two
 * effects run beside composition: an analytics call keyed on sendEvent, and a consent banner
 * request made once on entry. WelcomeImage chooses placement and a bundled drawable from
 * imagePosition and lets a non-blank remote URL replace that drawable. Navigation is left to the
 * caller through the two click callbacks.
 */
package com.vellarix.crfmobile.welcome.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import consent.showBannerAndTrackConsent
import app.theme.AppTheme
import app.ui7.AppButton
import app.ui7.ButtonVariant
import app.util.findActivity
import app.welcome.ImagePosition
import app.welcome.WelcomeUiState
import analytics2.AnalyticsTracker
import campaign.CampaignContent
import color.parseHexColor
import com.vellarix.crfmobile.R
import welcome.WelcomeViewModel
import coil.compose.AsyncImage

/**
 * Declared on BoxScope because the chosen modifiers call align, which exists only there, so it
 * must be called as a direct child of a Box.
 */
@Composable
private fun BoxScope.WelcomeImage(state: WelcomeUiState) {
    // Used as an expression, so every ImagePosition case needs a branch. Center gives a full-width
    // drawable pinned top-centre with side and top padding. TopRight gives a drawable at 75% width
    // pinned to the top-end corner with no padding.
    val spec: WelcomeImageSpec = when (state.imagePosition) {
        ImagePosition.Center -> WelcomeImageSpec(
            drawableRes = R.drawable.welcome_cart,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(start = AppTheme.spacing.horizontalPadding, top = AppTheme.spacing.topPadding, end = AppTheme.spacing.horizontalPadding)
        )
        ImagePosition.TopRight -> WelcomeImageSpec(
            drawableRes = R.drawable.welcome_background,
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .align(Alignment.TopEnd)
        )
    }

    // A configured remote image wins; the bundled drawable is used otherwise and while loading
    val remoteImageUrl = state.config.image?.image?.takeIf { it.isNotBlank() }

    // When remoteImageUrl is null the model is the drawable id itself. For example, a config image
    // of "  " is blank, becomes null, and the bundled drawable loads directly. With a URL, the
    // same drawable shows while loading and on error.
    AsyncImage(
        model = remoteImageUrl ?: spec.drawableRes,
        contentDescription = null,
        modifier = spec.modifier,
        placeholder = painterResource(spec.drawableRes),
        error = painterResource(spec.drawableRes),
        fallback = painterResource(spec.drawableRes),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The view model defaults to the Hilt instance scoped to the nearest ViewModelStoreOwner; callers
 * may pass their own.
 */
@Composable
fun WelcomeScreen(
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit,
    viewModel: WelcomeViewModel = hiltViewModel(),
) {
    // The delegated read makes every later use of state subscribe this composable, so it
    // recomposes on each new uiState value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    context.findActivity()

    // Keyed on sendEvent, tracking fires once each time the flag becomes true, not on every
    // recomposition.
    LaunchedEffect(state.sendEvent) {
        // When the flag turns false the effect restarts but does nothing. hasCampaign reflects the
        // campaign at the moment the effect runs.
        if (state.sendEvent) {
            AnalyticsTracker.trackWelcome(hasCampaign = state.campaign != null)
        }
    }

    // Keyed on Unit, so the request runs once per entry into composition. The as? cast yields
    // null, and skips the call, when the context is not a FragmentActivity.
    LaunchedEffect(Unit) {
        (context as? FragmentActivity)?.showBannerAndTrackConsent()
    }

    // The background colour is parsed from a hex string in the config. BottomCenter places the
    // panel Column at the bottom, while WelcomeImage aligns itself through its own modifier.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(parseHexColor(state.config.containerColor)),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Placed before the panel, so the panel draws over the image where they overlap.
        WelcomeImage(state)

        // Only the top-end corner is rounded. clip precedes background, so the surface colour
        // follows that shape. The paddings come after background, so they sit inside the surface
        // and keep the content above the navigation bar.
        Column(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = AppTheme.spacing.cornerRadius,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    ),
                )
                .background(AppTheme.extendedColors.surface)
                .navigationBarsPadding()
                .padding(bottom = AppTheme.spacing.bottomPadding)
                .padding(horizontal = AppTheme.spacing.horizontalPadding),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_club_carrefour_vienes),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = AppTheme.spacing.topPadding)
                    .height(AppTheme.spacing.logoHeight),
            )
            // Read once so the visible Texts and the merged accessibility description use
            // identical strings.
            val welcomeTo = stringResource(R.string.welcome_to)
            val myCarrefour = stringResource(R.string.welcome_to_my_carrefour)
            // clearAndSetSemantics drops the two Texts' own semantics, so a screen reader
            // announces one node: both strings joined by a space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = AppTheme.spacing.endPadding)
                    .clearAndSetSemantics {
                        contentDescription = "$welcomeTo $myCarrefour"
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The explicit fontSize, fontWeight and color override the matching values in the
                // h1 style, because Text parameters take precedence over style.
                Text(
                    text = welcomeTo,
                    color = Color.Black,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.h1,
                )
                Text(
                    text = myCarrefour,
                    color = Color.Black,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.h1,
                )
            }
            // textTopPadding and textBottomPadding separate the description from the heading above
            // and the buttons below.
            Text(
                text = stringResource(R.string.welcome_to_description),
                color = Color.DarkGray,
                fontSize = 16.sp,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.textTopPadding, bottom = AppTheme.spacing.textBottomPadding),
            )
            // spacedBy inserts buttonSpacing between each pair of children, including the campaign
            // block when it is present.
            Column(
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.buttonSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppButton(
                    text = stringResource(R.string.welcome_to_sign_in),
                    variant = ButtonVariant.SECONDARY,
                    onClick = onLoginClick,
                )
                // The campaign block sits between the two buttons only when one exists. The !!
                // depends on this check, because a property reached through a delegated local
                // cannot be smart-cast.
                if (state.campaign != null) {
                    CampaignContent(
                        campaignType = state.campaign!!,
                    )
                }
                // Register uses the PRIMARY variant and sign-in the SECONDARY one, so the two
                // buttons differ in emphasis.
                AppButton(
                    text = stringResource(R.string.welcome_to_create_account),
                    variant = ButtonVariant.PRIMARY,
                    onClick = onRegisterClick,
                )
            }
        }
    }
}
