/*
 * Builds sample Mall and GasStationUiState values for previewing the fuel station screen.
 * createPreviewMall returns a fixed station. When longContent is true, its name, address and both
 * timetables switch to longer strings, which are meant for checking truncation and wrapping.
 * buildRefuelingState wraps a mall in a refueling-mode state, together with the shared sample
 * prices and loyalty savings messages. Every argument has a default, so a preview can call either
 * function with no arguments.
 */
package app.fuel.preview

import app.ui.fuel.AccentColor
import app.ui.fuel.GasPriceUiModel
import app.ui.fuel.GasStationSavingsUiModel
import app.ui.fuel.GasStationUiState
import app.ui.fuel.LocationMode
import com.vellarix.crfmobile.model.fuel.FuelStation
import com.vellarix.crfmobile.model.malls.Mall

internal object FuelStationPreview {

    private val loyaltyPromo = GasStationSavingsUiModel(
        clubMessage = "Ahorra un 8% al repostar por ser socio de Ventajas Plus",
        extraSavingMessage = "…y además 0,20 c/L al repostar"
    )

    /**
     * The four entries share the same price strings and differ only in code, fuel label and accent
     * colour.
     */
    private val prices = listOf(
        GasPriceUiModel("95", "Sin Plomo", "2,145€/L", "2,145€/L*", accent = AccentColor.Green),
        GasPriceUiModel("98", "Sin Plomo", "2,145€/L", "2,145€/L*", accent = AccentColor.LightGreen),
        GasPriceUiModel("Design", "Diesel", "2,145€/L", "2,145€/L*", accent = AccentColor.Gray),
        GasPriceUiModel("A", "Diesel", "2,145€/L", "2,145€/L*", accent = AccentColor.Black)
    )

    /**
     * The defaults give an open station at distance 0 with short text.
     */
    fun createPreviewMall(
        status: String = "OPEN",
        distance: Long = 0,
        longContent: Boolean = false
    ): Mall =
        Mall(
            mallId = "preview-station",
            name = if (longContent) {
                "EESS Parque Norte con un nombre especialmente largo para validar el truncado"
            } else {
                "EESS Parque Norte"
            },
            address = if (longContent) {
                "Avenida Ficticia, número 1, edificio principal, acceso norte"
            } else {
                "Avda. Ficticia, 1"
            },
            postalCode = "00000",
            city = "Madrid",
            phone = "+34 600 000 000",
            timetable = if (longContent) {
                "de 09:00 a 14:00 y de 16:00 a 22:00"
            } else {
                "de 09:00 a 22:00"
            },
            festiveTimetable = if (longContent) {
                "de 10:00 a 14:30 y de 17:00 a 21:30"
            } else {
                "de 10:00 a 22:00"
            },
            distance = distance,
            mallStatus = status
        )

    fun buildRefuelingState(
        mall: Mall = createPreviewMall(),
        prices: List<GasPriceUiModel> = FuelStationPreview.prices,
        totalPumps: Int = 10,
        hasVerifiedPaymentMethod: Boolean = true
    ): GasStationUiState =
        GasStationUiState(
            false,
            mode = LocationMode.Refueling,
            mall = mall,
            fuelStation = FuelStation().apply {
                // The station id is taken from the mall, and the pump count is written both here
                // and on the state, so the two always match.
                fuelstationId = mall.mallId
                this.totalPumps = totalPumps
            },
            totalPumps = totalPumps,
            prices = prices,
            savings = loyaltyPromo,
            hasVerifiedPaymentMethod = hasVerifiedPaymentMethod
        )
}
