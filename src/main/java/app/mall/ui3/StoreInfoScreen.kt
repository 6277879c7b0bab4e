/*
 * Renders the information screen for one mall as a single lazily built column, and draws nothing
 * when the UI state carries no mall. Each row appears only when its data exists, in this order:
 * selector, favourite header, address, phone, schedule, then the services block. User actions go
 * straight up through the callback parameters. The only state held here is whether the extra
 * services are expanded, a flag toggled from the services header that gates the additional
 * services at the end.
 */
package app.mall.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.colorpalette.ColorPalette
import com.vellarix.crfmobile.R
import store.information.StoreInformationUiState
import store.information.StoreSelection

@Composable
fun StoreInfo(
    onPhoneClick: () -> Unit,
    onAddressClick: () -> Unit,
    onFavouriteClick: () -> Unit,
    state: StoreInformationUiState,
    onHolidaySchedulesClick: () -> Unit,
    onSelectionClick: (StoreSelection) -> Unit,
) {
    // An absent mall makes the composable emit no content at all, not even the empty column.
    val mall =
        state.mall
            ?: return
    // The label is resolved here because stringResource can only be called from composable scope;
    // the result exposes featured and additional service lists used below.
    val services =
        mall.toStoreServices(
            stringResource(R.string.store_information_service_carrefour_drive),
        )
    // Collapsed again whenever another mall is shown
    val showAllServices = remember(mall.mallId) { mutableStateOf(false) }
    val storeInfoVerticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing())
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(ColorPalette.white),
        contentPadding =
            PaddingValues(
                start = AppTheme.spacing.horizontalPadding(),
                top = AppTheme.spacing.topPadding(),
                end = AppTheme.spacing.horizontalPadding(),
                bottom = AppTheme.spacing.bottomPadding(),
            ),
        verticalArrangement = storeInfoVerticalArrangement,
    ) {
        // The selector's second argument tells it whether a nearest mall is known.
        if (state.isSelectorVisible) {
            item(key = "selector") { SortSelector(state.selection, state.nearestMall != null, onSelectionClick) }
        }
        // Fixed keys let the lazy list keep each row's identity as optional rows appear or
        // disappear around it.
        item(key = "store-header") {
            FavouriteRow(mall, state.isFavourite, state.isSavingFavourite, onFavouriteClick)
        }
        // The address row needs both hasAddress() to be true and fullAddress() to return non-null,
        // and the same text feeds both the visible label and the accessibility description.
        mall.takeIf { it.hasAddress() }?.fullAddress()?.let { address ->
            item(key = "address") {
                IconTextButton(
                    text = address,
                    iconRes = R.drawable.ic_deco_itinerary,
                    accessibilityLabel = stringResource(R.string.store_information_address, address),
                    onClick = onAddressClick,
                )
            }
        }
        // A blank or whitespace-only phone hides the row rather than showing an empty button.
        if (mall.phone.isNotBlank()) {
            item(key = "phone") {
                IconTextButton(
                    text = mall.phone,
                    iconRes = R.drawable.c4_ic_phone,
                    accessibilityLabel = stringResource(R.string.store_information_phone, mall.phone),
                    onClick = onPhoneClick,
                )
            }
        }
        if (state.mall.hasCommercialSchedule()) {
            item(key = "schedule") { drawSchedule(state.mall, onHolidaySchedulesClick) }
        }
        item(key = "services-title") {
            Column {
                // Each header tap inverts the flag, so the additional rows appear and disappear on
                // alternate taps.
                drawServicesHeader(showAllServices.value) {
                    showAllServices.value = !showAllServices.value
                }
                // Featured services are always listed inside the header item, whether or not the
                // section is expanded.
                services.featured.forEach { service ->
                    FeatureRow(service = service)
                }
            }
        }
        if (showAllServices.value) {
            item(key = "other-services-title") {
                Text(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(ColorPalette.white)
                            .padding(vertical = AppTheme.spacing.titleVerticalPadding()),
                    text = stringResource(R.string.more_services),
                    style = AppTheme.extendedTypography.bodyMBold,
                )
            }
            // These rows have no explicit key, so the lazy list identifies them by position.
            items(services.additional) { serviceName ->
                ServiceRow(service = serviceName)
            }
        }
    }
}
