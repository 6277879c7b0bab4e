/*
 * Combines WizardCentrado and WizardExpanded with text and screenId, with Gson mapping
 * wizard_centrado and wizard_expanded to the camelCase properties.
 */
package app.wizard

import com.google.gson.annotations.SerializedName

data class WizardTooltips(
    @SerializedName("wizard_centrado")
    var wizardCentrado: WizardCentrado,
    @SerializedName("wizard_expanded")
    var wizardExpanded: WizardExpanded,
    @SerializedName("text")
    var text: String,
    @SerializedName("screenId")
    var screenId: String
)
