// Stand-in for the consent SDK's preference-center UI properties (com.lansano.otpublishers.headless.UI.UIProperty.
// TvUiProperties, ButtonProperty, LinkProperty2 and the logo/close/border parts): the texts, colours and
// buttons of the preference center, read from its stored data ("OT_CMP_PC_DATA"), one key per property.
package com.lansano.otpublishers.headless.UI.UIProperty

import android.view.View
import org.json.JSONObject

class BorderProperty(val color: String?, val width: Int, val radius: Int)

class ButtonProperty(
    val text: String?,
    var visibility: Int = View.VISIBLE,
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val fontProperty: FontProperty = FontProperty(null, null, null, null),
    val borderProperty: BorderProperty? = null,
    /** Order of the button; below 10 on top, 10 and above in the footer; 0 or -1 keeps the layout's. */
    val position: Int = 0,
)

class LinkProperty2(
    val linkTextProperty: TextProperty = TextProperty(null, "true"),
    val url: String? = null,
    val linkStyle: String? = null,
    var underline: Boolean = true,
    /** Whether the data said how to underline; if not, the merged default applies. */
    val underlineGiven: Boolean = false,
)

class LogoProperty(val url: String?, val contentDescription: String?, val visibility: Int)

class IconProperty(val color: String?, val contentDescription: String?, val visibility: Int)

class CloseButtonProperty(
    val iconProperty: IconProperty = IconProperty(null, null, View.VISIBLE),
    val buttonProperty: ButtonProperty = ButtonProperty(null, View.GONE),
    val showAsText: Boolean = false,
) {
    val visibility: Int get() = iconProperty.visibility
}

class TvUiProperties {
    var dialogTitle: String? = null
    var backgroundColor: String? = null
    var linkColor: String? = null
    var sectionDividerColor: String? = null
    var listLinkStyle: String? = null
    var buttonRoleText: String? = null
    var hideDividers: Boolean = false
    var showDsId: String = "false"
    var sdkLevelOptOutShow: String? = null
    var dsIdCopiedMessage: String? = null
    var policyLinkDescription: String? = null
    var policyLinkHint: String? = null
    var showPoweredByLogo: Boolean = false

    var summaryTitleTextProperty = TextProperty(null, "true")
    var summaryTitleDescriptionTextProperty = TextProperty(null, "true")
    var vendorSdkTitleTextProperty = TextProperty(null, "true")
    var purposeTitleTextProperty = TextProperty(null, "true")
    var alwaysActiveTextProperty = TextProperty(null, "true")
    var dsIdTitleTextProperty = TextProperty(null, "true")
    var dsIdDescriptionTextProperty = TextProperty(null, "true")
    var dsIdTextProperty = TextProperty(null, "true")
    var timeStampTitleTextProperty = TextProperty(null, "true")
    var timeStampTextProperty = TextProperty(null, "true")

    var policyLinkProperty = LinkProperty2()
    var vendorListLinkProperty = LinkProperty2()
    var sdkListLinkProperty = LinkProperty2()
    val policyLink: LinkProperty2 get() = policyLinkProperty

    var acceptAllButtonProperty = ButtonProperty(null)
    var rejectAllButtonProperty = ButtonProperty(null)
    var confirmMyChoiceProperty = ButtonProperty(null)
    var closeButtonProperty = CloseButtonProperty()
    var logoProperty: LogoProperty? = null
    var copyDsIdButtonProperty = IconProperty(null, null, View.VISIBLE)

    companion object {
        private fun visibility(o: JSONObject) = if (o.optString("isVisible", "true").equals("false", true)) View.GONE else View.VISIBLE

        private fun font(o: JSONObject) = FontProperty(o.optString("fontName", null), o.optString("fontFamily", null),
            o.optString("fontStyle", null), o.optString("fontSize", null))

        /** A text given as plain text or as an object with its text and style. */
        private fun text(data: JSONObject, key: String): TextProperty {
            val o = data.optJSONObject(key) ?: return TextProperty(data.optString(key, null), "true")
            return TextProperty(o.optString("text", null), o.optString("isVisible", "true"), font(o),
                o.optString("textColor", null), o.optString("textStyle", null))
        }

        private fun link(data: JSONObject, key: String): LinkProperty2 {
            val o = data.optJSONObject(key) ?: return LinkProperty2(text(data, key))
            return LinkProperty2(text(data, key), o.optString("url", null), o.optString("linkStyle", null),
                o.optBoolean("underline", true), o.has("underline"))
        }

        private fun button(data: JSONObject, key: String): ButtonProperty {
            val o = data.optJSONObject(key) ?: return ButtonProperty(data.optString(key, null))
            val border = if (o.has("borderColor") || o.has("borderRadius")) {
                BorderProperty(o.optString("borderColor", null), o.optInt("borderWidth", 1), o.optInt("borderRadius", 0))
            } else null
            return ButtonProperty(o.optString("text", null), visibility(o), o.optString("textColor", null),
                o.optString("backgroundColor", null), font(o), border, o.optInt("position", 0))
        }

        @JvmStatic
        fun fromJson(data: JSONObject) = TvUiProperties().apply {
            dialogTitle = data.optString("dialogTitle", null)
            backgroundColor = data.optString("backgroundColor", null)
            linkColor = data.optString("linkColor", null)
            sectionDividerColor = data.optString("sectionDividerColor", null)
            listLinkStyle = data.optString("listLinkStyle", null)
            buttonRoleText = data.optString("buttonRoleText", null)
            hideDividers = data.optBoolean("hideDividers")
            showDsId = data.optString("showDsId", "false")
            sdkLevelOptOutShow = data.optString("sdkLevelOptOutShow", null)
            dsIdCopiedMessage = data.optString("dsIdCopiedMessage", null)
            policyLinkDescription = data.optString("policyLinkDescription", null)
            policyLinkHint = data.optString("policyLinkHint", null)
            showPoweredByLogo = data.optBoolean("showPoweredByLogo")
            summaryTitleTextProperty = text(data, "summaryTitle")
            summaryTitleDescriptionTextProperty = text(data, "summaryDescription")
            vendorSdkTitleTextProperty = text(data, "vendorSdkTitle")
            purposeTitleTextProperty = text(data, "purposeTitle")
            alwaysActiveTextProperty = text(data, "alwaysActiveText")
            dsIdTitleTextProperty = text(data, "dsIdTitle")
            dsIdDescriptionTextProperty = text(data, "dsIdDescription")
            dsIdTextProperty = text(data, "dsId")
            timeStampTitleTextProperty = text(data, "timeStampTitle")
            timeStampTextProperty = text(data, "timeStamp")
            policyLinkProperty = link(data, "policyLink")
            vendorListLinkProperty = link(data, "vendorListLink")
            sdkListLinkProperty = link(data, "sdkListLink")
            acceptAllButtonProperty = button(data, "acceptAllButton")
            rejectAllButtonProperty = button(data, "rejectAllButton")
            confirmMyChoiceProperty = button(data, "confirmMyChoiceButton")
            data.optJSONObject("closeButton")?.let { o ->
                closeButtonProperty = CloseButtonProperty(
                    IconProperty(o.optString("color", null), o.optString("contentDescription", null),
                        if (o.optBoolean("showAsText")) View.GONE else visibility(o)),
                    ButtonProperty(o.optString("text", null), if (o.optBoolean("showAsButton")) View.VISIBLE else View.GONE,
                        o.optString("textColor", null)),
                    o.optBoolean("showAsText"),
                )
            }
            data.optJSONObject("logo")?.let { o ->
                logoProperty = LogoProperty(o.optString("url", null), o.optString("contentDescription", null), visibility(o))
            }
            data.optJSONObject("copyDsIdButton")?.let { o ->
                copyDsIdButtonProperty = IconProperty(o.optString("color", null), o.optString("contentDescription", null), visibility(o))
            }
        }
    }
}
