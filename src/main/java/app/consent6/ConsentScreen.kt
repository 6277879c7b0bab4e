/*
 * Draws the consent step of a registration flow and wires it to a Hilt-provided view model.
 * ConsentStep is the entry point: it reads the view model's state, sends intents for saving,
 * toggling and link taps, and turns the view model's one-shot effects into calls on the caller's
 * callbacks. While the state is loading it shows the ConsentScreen shimmer skeleton; otherwise it
 * shows ConsentList, which draws one toggle row per consent. InfoMessage is a separate banner
 * composable whose colours come from a BannerType.
 */
package app.consent6

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.banner.BannerType
import app.banner.backgroundColor
import app.banner.contentColor
import app.components.ConsentToggleRow
import app.flags.ConsentViewModel
import app.flow.CollectFlowEffect
import app.theme.AppTheme
import app.ui7.TextButtonWithIcons
import com.vellarix.crfmobile.R
import app.consent.ui2.ConsentEffect
import app.consent6.ConsentItem as Consent
import app.consent.ui2.StepFourState
import app.consent.ui2.ConsentIntent as StepFourStateIntent
import shimmer.ShimmerBox

/**
 * Six sample consents for previews, all built with the same first argument and the same
 * markdown-style description with inline links, all unaccepted, differing only in the numbered
 * title.
 */
val previewConsents = listOf(
    Consent(
        1,
        "Resumen Consentimiento 1",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    ),
    Consent(
        1,
        "Resumen Consentimiento 2",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    ),
    Consent(
        1,
        "Resumen Consentimiento 3",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    ),
    Consent(
        1,
        "Resumen Consentimiento 4",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    ),
    Consent(
        1,
        "Resumen Consentimiento 5",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    ),
    Consent(
        1,
        "Resumen Consentimiento 6",
        "Al continuar, aceptas nuestros [T\u00e9rminos de Servicio](https://www.shop.example/condiciones-generales-de-compra/mas-info/) y [Pol\u00edtica de Privacidad](https://www.shop.example/condiciones-generales-de-compra/mas-info/). Puedes gestionar tus preferencias en [Configuraci\u00f3n](https://www.shop.example/condiciones-generales-de-compra/mas-info/).",
        isAccepted = false
    )
)

/**
 * Loading placeholder whose layout follows ConsentList: a shimmer bar at the top end where the
 * continue button sits, then repeated consent blocks, then a closing shimmer bar.
 */
@Composable
fun ConsentScreen(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = AppTheme.spacing.horizontal,
                vertical = AppTheme.spacing.medium
            ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The width and height come from the theme, so this bar only roughly stands in for the
            // real button's size.
            ShimmerBox(
                modifier = Modifier
                    .height(AppTheme.spacing.height)
                    .width(AppTheme.spacing.width)
            )
        }

        // Uses the same spacing and alignment as the real list, so content changes position as
        // little as possible when loading ends.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The count of six placeholder blocks is fixed and does not depend on how many
            // consents will load.
            items(6) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ShimmerBox(
                        modifier = Modifier
                            .height(AppTheme.spacing.height)
                            .fillMaxWidth()
                    )

                    // Fixed placeholder values with the switch off and no more-info link; the row
                    // is only here to fill space in the skeleton.
                    ConsentRow(
                        title = stringResource(R.string.register_consents_more_info),
                        textToShimmer = "Contenido de text",
                        isSwitchState = false,
                        showMoreInfo = false,
                    )
                }
            }
            // Extra shimmer bar after the repeated blocks that closes the skeleton list.
            item {
                ShimmerBox(
                    modifier = Modifier
                        .height(AppTheme.spacing.height)
                        .fillMaxWidth()
                )
            }
        }

    }
}

/**
 * Rounded info banner with a leading info icon and a bold title above a description; background
 * and text colours both come from the BannerType extension functions.
 */
@Composable
fun InfoMessage(
    type: BannerType,
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(type.backgroundColor(), RoundedCornerShape(AppTheme.spacing.medium))
            .padding(AppTheme.spacing.padding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        // A null content description makes screen readers skip the icon, so only the title and
        // description text are read.
        Image(
            modifier = Modifier.size(AppTheme.spacing.iconSize),
            imageVector = ImageVector.vectorResource(R.drawable.ic_blue_info),
            contentDescription = null
        )
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = type.contentColor(),
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.body1
            )
            Text(
                text = description,
                color = type.contentColor(),
                style = AppTheme.typography.body2
            )
        }
    }
}

/**
 * Stateful wrapper that links the view model to the host screen. The host asks for a save through
 * saveRequested, and the loader, validation result, errors and web-view navigation are all
 * reported back through the callbacks.
 */
@Composable
fun ConsentStep(
    modifier: Modifier = Modifier,
    viewModel: ConsentViewModel = hiltViewModel(),
    saveRequested: Boolean,
    onSetLoader: (Boolean) -> Unit,
    onAnyConsentAccepted: (Boolean) -> Unit,
    onMoreInfoClick: (String) -> Unit,
    onValidationComplete: (Boolean) -> Unit,
    onConsentError: () -> Unit
) {
    // This value is read during composition, so a change to the view model state recomposes this
    // function and picks the loading or list branch again.
    val state = viewModel.state

    // Keyed on saveRequested, so this effect runs on first composition and again whenever the flag
    // changes. Setting it back to false does nothing, and it must go false then true again to
    // start another save.
    LaunchedEffect(saveRequested) {
        if (saveRequested) {
            onSetLoader(true)
            // true marks a save started by the host. Continuing without accepting, in ConsentList,
            // sends the same intent with false.
            viewModel.onIntent(StepFourStateIntent.OnSaveConsents(true))
        }
    }

    // CollectFlowEffect handles each effect as it arrives. Effects are one-shot events, while
    // state is redrawn on every recomposition.
    val effects = viewModel.getEffects()
    CollectFlowEffect(effects) { effect ->
        when (effect) {
            is ConsentEffect.NavigateToWebViewEffect -> onMoreInfoClick(effect.url)
            // On success the host is told validation passed before the loader is hidden.
            ConsentEffect.OnConsentsSaved -> {
                onValidationComplete(true)
                onSetLoader(false)
            }
            // On a failed save this branch only calls onConsentError and makes no onSetLoader call
            // of its own.
            ConsentEffect.OnConsentsSavedError -> onConsentError()
        }
    }

    // Keyed on the flag's value, so the host is notified on first composition and again only when
    // the value flips, not on every recomposition.
    LaunchedEffect(state.anyConsentAccepted) {
        onAnyConsentAccepted(state.anyConsentAccepted)
    }

    // onSetLoader runs during composition in both branches, so every recomposition reports the
    // loader state again to match state.loading, including after a save has set it.
    if (state.loading) {
        onSetLoader(true)
        ConsentScreen()
    } else {
        // Hides the loader as soon as the state stops loading, even if the save flow turned it on.
        onSetLoader(false)
        ConsentList(
            modifier = modifier,
            state = state,
            onClickContinueNotAccepting = {
                onSetLoader(true)
                viewModel.onIntent(StepFourStateIntent.OnSaveConsents(false))

            },
            onConsentChanged = { consent, isAccepted ->
                viewModel.onIntent(StepFourStateIntent.OnConsentChanged(consent, isAccepted))
            },
            onMoreInfoClick = { consentUrl ->
                viewModel.onIntent(StepFourStateIntent.NavigateToWebView(consentUrl))
            }
        )
    }
}

/**
 * Stateless list of consents. Every user action is handed to a callback, and the only logic here
 * is the empty-URL check on the more-info tap.
 */
@Composable
fun ConsentList(
    modifier: Modifier = Modifier,
    state: StepFourState,
    onClickContinueNotAccepting: () -> Unit,
    onConsentChanged: (Consent, Boolean) -> Unit,
    onMoreInfoClick: (String) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.spacing.horizontal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The continue-without-accepting button is the first lazy item, so it scrolls with the
            // consents instead of staying fixed.
            item {
                Row(
                    modifier = modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButtonWithIcons(
                        text = stringResource(R.string.register_consents_not_accepted),
                        onClick = onClickContinueNotAccepting,
                        trailingIcon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        color = AppTheme.colors.primary
                    )
                }
            }
            // The index is ignored and no key is given, so rows are identified by position in
            // state.listNewUI. The row is checked only if the consent's isAccepted is already
            // true, and toggling sends an intent instead of changing local state.
            itemsIndexed(state.listNewUI) { _, consent ->
                ConsentToggleRow(
                    title = consent.title,
                    description = consent.description,
                    isChecked = consent.isAccepted,
                    isEnabled = true,
                    onMoreInfoClick = {
                        if (consent.urlRef.isNotEmpty()) {
                            // Only runs when urlRef is not empty, so a consent without a reference
                            // URL sends no navigation intent. Links tapped inside the description
                            // go to the same callback without this check. In ConsentStep these
                            // calls become NavigateToWebView intents, and the collected
                            // NavigateToWebViewEffect is what reaches the host.
                            onMoreInfoClick(consent.urlRef)
                        }
                    },
                    onCheckedChange = { isAccepted ->
                        onConsentChanged(consent, isAccepted)
                    },
                    onLinkClick = { url ->
                        onMoreInfoClick(url)
                    }
                )
            }
            // Trailing spacer that adds bottom space after the last consent row.
            item {
                Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            }
        }
    }
}
