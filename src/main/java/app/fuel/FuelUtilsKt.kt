/*
 * Maps raw fuel type strings to display presentations and decides two things for the fuel screen:
 * whether any card can pay, and which savings banner to show, if any. Each function reads only its
 * arguments.
 */
package app.fuel

import payment.PaymentType
import app.ui.fuel.AccentColor
import app.ui.fuel.GasStationSavingsUiModel
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.fuel.FuelTypes

/**
 * Matching is case-insensitive on the trimmed text, and the branches are checked in order, so the
 * first match wins.
 */
fun fuelLabelFor(rawType: String): FuelPresentation {
    val trimmed = rawType.trim()
    val normalized = trimmed.uppercase()

    return when {
        normalized.contains("98") || normalized.contains("GASOLINA_PLUS") ->
            FuelPresentation("98", "Sin Plomo", AccentColor.LightGreen)

        normalized.contains("95") || normalized == "GASOLINA" ->
            FuelPresentation("95", "Sin Plomo", AccentColor.Green)

        // Must come before the plain diesel branch, because "DIESEL_PLUS" contains "DIESEL" and
        // "GASOLEO_EXTRA" contains "GASOLEO"; if the order were reversed, both would map to "A".
        normalized.contains("DESIGN") || normalized.contains("DIESEL_PLUS") || normalized.contains("GASOLEO_EXTRA") ->
            FuelPresentation("Design", "Diesel", AccentColor.Gray)

        normalized.contains("DIESEL") || normalized.contains("GASOLEO") ->
            FuelPresentation("A", "Diesel", AccentColor.Black)

        else ->
            FuelPresentation("—", rawType.ifBlank { "Combustible" }, AccentColor.Black)
    }
}

fun hasUsablePaymentCard(
    cards: List<Card>,
    onlinePaymentEnabled: Boolean,
    isMkPayUser: Boolean
): Boolean {
    // Con pago online o usuario MkPay vale cualquier tipo de pago; si no, solo PASS
    val anyPaymentTypeAllowed = onlinePaymentEnabled || isMkPayUser

    // An empty list gives false. Every matching card must be OTP-verified, and without either
    // relaxing flag it must also be a PASS card.
    return cards.any { card ->
        card.otpVerified && (anyPaymentTypeAllowed || card.paymentType == PaymentType.PASS)
    }
}

fun buildFuelBanner(fuelTypes: FuelTypes?): GasStationSavingsUiModel? {
    if (fuelTypes == null) {
        return null
    }

    val discountTextBanner = fuelTypes.discountTextBanner
    // Each banner part is trimmed and turned into null when blank, so listOfNotNull drops it and
    // no double spaces appear.
    val bannerStart = discountTextBanner?.discountTextStart?.trim().orEmpty().takeIf { it.isNotBlank() }
    val bannerValue = discountTextBanner?.discountTextValue?.trim().orEmpty().takeIf { it.isNotBlank() }
    val bannerEnd = discountTextBanner?.discountTextEnd?.trim().orEmpty().takeIf { it.isNotBlank() }

    // E.g. start "Ahorra", value "5 cts" and a blank end give "Ahorra 5 cts"; if all three are
    // missing, they join to "" and become null.
    val clubSavingsTitle = listOfNotNull(bannerStart, bannerValue, bannerEnd)
        .joinToString(" ")
        .ifBlank { null }

    // The text is used only while the station banner is flagged active; blank text also becomes
    // null.
    val extraSavingTitle = fuelTypes.fuelStationBanner
        ?.takeIf { it.fuelStationBannerActive }
        ?.fuelStationBannerText
        ?.trim()
        ?.ifBlank { null }

    val banner = GasStationSavingsUiModel(
        clubMessage = clubSavingsTitle,
        extraSavingMessage = extraSavingTitle
    )

    // Returns null instead of a model unless its hasSavings() check passes.
    return banner.takeIf { it.hasSavings() }
}
