package app.wizard

import com.google.gson.annotations.SerializedName as Alias

/**
 * Nested objects use snake_case keys, while screenId keeps camelCase.
 */
data class WizardTooltips(
    @Alias("wizard_centrado")
    var wizardCentrado: WizardCentrado,
    @Alias("wizard_expanded")
    var wizardExpanded: WizardExpanded,
    @Alias("text")
    var text: String,
    @Alias("screenId")
    var screenId: String
)
