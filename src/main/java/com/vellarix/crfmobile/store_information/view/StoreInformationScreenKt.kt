/*
 * Renders the store-information screen from a StoreInformationUiState and forwards every user
 * action to a caller-supplied callback instead of handling it here. A Scaffold frames the body
 * with a top bar and a bottom bar that holds the change-store button. The body shows one of three
 * views: a progress indicator while loading, an error message when there is no mall, or the
 * StoreInfo content otherwise. A private helper builds a sample Mall with fixed values for
 * previews.
 */
package com.vellarix.crfmobile.store_information.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall
import app.ui.components.AppButton
import app.ui.colorpalette.ColorPalette
import app.mall.ui3.StoreInfo
import store.information.StoreInformationUiState
import store.information.StoreSelection
import app.theme.AppTheme

@Composable
fun StoreInformationScreen(
    state: StoreInformationUiState,
    onSelectionClick: (StoreSelection) -> Unit,
    onFavouriteClick: () -> Unit,
    onAddressClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onHolidaySchedulesClick: () -> Unit,
    onChangeStoreClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scaffold passes its body the space taken by the top and bottom bars as paddingValues, and
    // each body branch decides whether to apply it.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .systemBarsPadding(),
        topBar = { StoreInformationTopBar() },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.white)
                    .padding(AppTheme.spacing.screenPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // The bottom bar lives outside the state switch, so the change-store button stays
                // visible while loading, when no store is found, and when a store is shown.
                AppButton(
                    text = stringResource(R.string.store_information_change_store),
                    onClick = onChangeStoreClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    ) { paddingValues ->
        val loadingDescription = stringResource(R.string.store_information_loading)
        // Branches are tested in order, so isLoading wins over a null mall: a state that is
        // loading with mall null still shows the spinner.
        when {
            state.isLoading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = AppTheme.spacing.large)
                        .semantics {
                            // The label is resolved before this block because stringResource is
                            // composable and the semantics lambda is not.
                            contentDescription = loadingDescription
                        },
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }

            // This branch is reached only once loading has finished.
            state.mall == null -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(
                            start = AppTheme.spacing.medium,
                            end = AppTheme.spacing.medium,
                            bottom = AppTheme.spacing.large
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.store_information_no_store),
                        color = ColorPalette.red,
                        style = AppTheme.extendedTypography.body
                    )
                }
            }

            else -> {
                // The whole state is passed to StoreInfo rather than only the mall, and every
                // callback goes through unchanged.
                StoreInfo(
                    onPhoneClick = onPhoneClick,
                    onAddressClick = onAddressClick,
                    onFavouriteClick = onFavouriteClick,
                    state = state,
                    onHolidaySchedulesClick = onHolidaySchedulesClick,
                    onSelectionClick = onSelectionClick
                )
            }
        }
    }
}

// Sample store used for previews
private fun previewMall(): Mall {
    // Services are given as plain strings in a mutable ArrayList, which is the form the Mall
    // constructor is called with here.
    val services = arrayListOf("Mercado Demo Drive", "Accesibilidad", "Aparcamiento", "Click_Collect")
    return Mall(
        "1",
        "SUPERMARKET_CARREFOUR_MARKET",
        name = "Mercado Demo San Sebasti\u00e1n de los Reyes",
        address = "Calle Ejemplo, 1",
        postalCode = "28000",
        city = "Madrid",
        phone = "+34 600 000 000",
        timetable = "de 09:00 a 22:00",
        festiveTimetable = "de 10:00 a 22:00",
        latitude = 40.0,
        longitude = -3.0,
        storeServices = services,
        mallStatus = "OPEN"
    )
}
