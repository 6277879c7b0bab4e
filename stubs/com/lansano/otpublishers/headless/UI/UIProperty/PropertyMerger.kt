// Stand-in for the consent SDK's default UI properties (com.lansano.otpublishers.headless.UI.UIProperty.
// PropertyMerger, UiPropertyLoader and UiPropertyUtils): the preference center's defaults from the app's
// resources, and the stored data laid over them.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.content.Context
import com.lansano.otpublishers.headless.R

class PropertyMerger(context: Context) {
    /** Button texts from the app's resources; everything else as TvUiProperties starts. */
    val defaultUiProperties = TvUiProperties().apply {
        acceptAllButtonProperty = ButtonProperty(context.getString(R.string.ot_pc_allow_all))
        rejectAllButtonProperty = ButtonProperty(context.getString(R.string.ot_pc_reject_all))
        confirmMyChoiceProperty = ButtonProperty(context.getString(R.string.ot_pc_confirm_choices))
    }

    /** Links are underlined unless the data says otherwise. */
    val linkProperty = LinkProperty2(underline = true)
}

/** Reads the SDK's UI property files; the stand-in keeps them in the stored data, so there is nothing to load. */
class UiPropertyLoader(context: Context)

object UiPropertyUtils {
    private fun merge(default: ButtonProperty, given: ButtonProperty) =
        if (given.text.isNullOrEmpty()) ButtonProperty(default.text, given.visibility, given.textColor, given.backgroundColor,
            given.fontProperty, given.borderProperty, given.position) else given

    /** The stored properties, with the defaults where they give no button text; links take the default underline unless they set one. */
    @JvmStatic
    fun mergeProperties(defaults: TvUiProperties, given: TvUiProperties?, link: LinkProperty2?): TvUiProperties {
        val merged = given ?: return defaults
        merged.acceptAllButtonProperty = merge(defaults.acceptAllButtonProperty, merged.acceptAllButtonProperty)
        merged.rejectAllButtonProperty = merge(defaults.rejectAllButtonProperty, merged.rejectAllButtonProperty)
        merged.confirmMyChoiceProperty = merge(defaults.confirmMyChoiceProperty, merged.confirmMyChoiceProperty)
        if (link != null) {
            listOf(merged.policyLinkProperty, merged.vendorListLinkProperty, merged.sdkListLinkProperty)
                .filter { !it.underlineGiven }
                .forEach { it.underline = link.underline }
        }
        return merged
    }
}
