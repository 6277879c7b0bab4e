package app.ui.fuel

/**
 * Textos de ahorro de la estación para mostrar en la UI.
 */
data class GasStationSavingsUiModel(
    val clubMessage: String?,
    val extraSavingMessage: String?
) {
    /**
     * Blank strings count as absent, so "  " for both messages, or null, gives false.
     */
    fun hasSavings(): Boolean {
        return clubMessage.isNullOrBlank().not() ||
            extraSavingMessage.isNullOrBlank().not()
    }
}
