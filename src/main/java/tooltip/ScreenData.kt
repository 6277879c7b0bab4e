package tooltip

/**
 * The tooltip/wizard content the backend gives for one screen of the app (home, club): the wizard
 * image per screen density. Used by GetTooltipUseCase and the club's wizard.
 */
data class ScreenData(
    val wizardImages: WizardImages? = null,
)

/** One wizard image URL per screen density. */
data class WizardImages(
    val mdpi: String = "",
    val hdpi: String = "",
    val xxhdpi: String = "",
    val xxxhdpi: String = "",
)
