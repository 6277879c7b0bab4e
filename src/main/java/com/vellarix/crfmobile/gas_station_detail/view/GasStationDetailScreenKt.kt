/*
 * Renders the gas station detail screen from a GasStationUiState and sends user actions back as
 * GasStationIntent values through onIntent. resolveActionType reads the same state to choose the
 * bottom-bar action. The body's when chooses the main content in a fixed priority: loading, error,
 * no geolocation, missing mall, then the mall list. Neither function keeps state of its own, so
 * the screen changes only when the caller passes a new state.
 */
package com.vellarix.crfmobile.gas_station_detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

import app.gasstation.ActionButtons
import app.gasstation.DetailTopBar
import app.gasstation.isLargeFontScale
import app.gasstation.GeoActivationSection
import app.gasstation.IconActionButton
import app.gasstation.MallListScreen
import app.theme.AppTheme
import app.ui.fuel.GasStationEvent2 as GasStationIntent
import app.ui.fuel.GasStationUiState
import app.ui.fuel.LocationMode
import app.ui7.AppButton

import com.vellarix.crfmobile.R

/**
 * Shows a centered not-found message with a retry button. It is used both for state.error and for
 * a missing mall, so both cases look the same to the user.
 */
@Composable
private fun ErrorContentWithRetry(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(AppTheme.spacing.medium)
            .semantics(mergeDescendants = false) { assertiveLiveRegion() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.gas_station_error_not_found))
        Spacer(modifier = Modifier.height(AppTheme.spacing.large))
        AppButton(
            text = stringResource(R.string.generic_retry),
            onClick = onRetry,
        )
    }
}

/**
 * Assertive mode makes screen readers interrupt current speech to announce this node's content as
 * soon as it appears or changes.
 */
private fun SemanticsPropertyReceiver.assertiveLiveRegion() {
    liveRegion = LiveRegionMode.Assertive
}

/**
 * isLargeFont defaults to the current density's font scale. When it is true, the search button
 * loses its icon and the directions label loses its distance text.
 */
@Composable
fun GasStationDetailContent(
    state: GasStationUiState,
    onIntent: (GasStationIntent) -> Unit,
    isLargeFont: Boolean = LocalDensity.current.fontScale.isLargeFontScale()
) {
    Scaffold(
            modifier = Modifier
                    .fillMaxSize()
                .background(AppTheme.colors.background)
                .systemBarsPadding(),
        topBar = {
            DetailTopBar(onBack = { onIntent(GasStationIntent.BackClicked) })
        },
        bottomBar = {
            when (resolveActionType(state)) {
                // Search is resolved only in NoGeo mode. Passing null instead of the drawable
                // removes the icon at large font scales.
                GasStationAction.Search -> IconActionButton(
                    stringResource(R.string.gas_station_search_carrefour),
                    if (isLargeFont) null else R.drawable.c4_ic_search,
                ) { onIntent(GasStationIntent.SearchClicked) }

                GasStationAction.Directions -> {
                    // Directions is chosen only when mall is present, so this check always holds.
                    val mall = requireNotNull(state.mall)
                    // For example, a distanceAsString of "1.2 km" at normal font scale gives the
                    // distance variant formatted with "1.2 km". A blank distance or a large font
                    // gives the plain directions label.
                    val label = if (mall.distanceAsString.isNotBlank() && !isLargeFont) {
                        stringResource(
                            R.string.gas_station_action_directions_distance,
                            mall.distanceAsString,
                        )
                    } else {
                        stringResource(R.string.gas_station_action_directions)
                    }
                    IconActionButton(label) { onIntent(GasStationIntent.DirectionsClicked) }
                }

                // Refuel is shown only with a verified payment method and is enabled only when
                // fuelStation is non-null. Checkout is passed in every case.
                GasStationAction.Refueling -> ActionButtons(
                    onRefuel = { onIntent(GasStationIntent.RefuelClicked) },
                    onCheckout = { onIntent(GasStationIntent.CheckoutClicked) },
                        showRefuel = state.hasVerifiedPaymentMethod,
                        refuelEnabled = state.fuelStation != null,
                )

                // With no action, the bottom bar stays empty.
                GasStationAction.None -> Unit
            }
        },
        backgroundColor = Color.White,
    ) { paddingValues ->
        when {
            // Branch order matters here: loading is checked before error, so a state with both
            // flags set shows only the spinner.
            state.isLoading -> Box(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }

            state.error -> {
                ErrorContentWithRetry(onRetry = { onIntent(GasStationIntent.Retry) }, modifier = Modifier.padding(paddingValues))
            }

            // NoGeo is checked before the mall check, so a missing mall without geolocation shows
            // the activation section rather than the error.
            state.mode == LocationMode.NoGeo -> {
                Box(
                    modifier = Modifier.padding(paddingValues),
                    contentAlignment = Alignment.TopStart,
                ) {
                    GeoActivationSection(
                        onActivateGeo = { onIntent(GasStationIntent.ActivateGeoClicked) },
                    )
                }
            }

            // A null mall in any mode other than NoGeo gets the same retry content as state.error.
            state.mall == null -> {
                ErrorContentWithRetry(onRetry = { onIntent(GasStationIntent.Retry) }, modifier = Modifier.padding(paddingValues))
            }

            else -> {
                MallListScreen(state, Modifier.padding(paddingValues), onIntent)
            }
        }
    }
}

/**
 * The checks run in order, so the first match wins. Loading or error always gives None, and NoGeo
 * gives Search even when the location is not ready. For example, Nearby mode with a ready location
 * but a null mall passes every check and ends in None. Refueling mode before the location is ready
 * also gives None.
 */
fun resolveActionType(state: GasStationUiState): GasStationAction = when {
    state.isLoading || state.error -> GasStationAction.None
    state.mode == LocationMode.NoGeo -> GasStationAction.Search
    !state.isLocationReady -> GasStationAction.None
    state.mode == LocationMode.Nearby && state.mall != null -> GasStationAction.Directions
    state.mode == LocationMode.Refueling -> GasStationAction.Refueling
    else -> GasStationAction.None
}
