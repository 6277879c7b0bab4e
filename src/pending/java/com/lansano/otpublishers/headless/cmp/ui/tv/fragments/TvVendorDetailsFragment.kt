/*
 * Shows one vendor's details in a TV consent screen and lets the user change that vendor's consent
 * with the D-pad. onCreateView inflates the layout, loads UI settings, binds the views through
 * bindViews, fills in text and colours and sets the checkbox from the vendor JSON. Key and focus
 * callbacks on the consent card and the policy button then drive the flow. Those callbacks toggle
 * consent, open a QR-code dialog for the policy link or hand navigation back to
 * keyNavigationListener. The sendUiEvents flag is shared between onCreateView, onKey and the
 * checkbox listener. It decides whether a checkbox change also raises a UI event.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.resources.LayoutRes2
import app.resources.ResourceIds
import app.resources.StyleRes
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Internal.Helper.ContextHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewFocusHelper
import com.lansano.otpublishers.headless.UI.TVUI.adapter.CheckBoxTinter
import com.lansano.otpublishers.headless.UI.TVUI.fragments.TvFragmentUtils
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties
import com.lansano.otpublishers.headless.UI.UIProperty.VendorUiProperty
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpDataLoader
import com.lansano.otpublishers.headless.cmp.ui.datamodels.ConsentPurpose
import com.lansano.otpublishers.headless.cmp.ui.tv.TvButtonLayoutHelper
import androidx.fragment.app.Fragment
import org.json.JSONObject

/**
 * Registers itself as key and focus listener on only two views, consentCard and tvPolicyUrl, so
 * onKey and onFocusChange branch on the view id.
 */
class TvVendorDetailsFragment : Fragment(), View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Set from the fragment's context in onCreate; while it is null, onCreateView returns an
     * inflated layout without binding any views.
     */
    var appContext: Context? = null

    var sdk: OTPublishersHeadlessSDK? = null
    var vendorDetails: JSONObject? = null
    /**
     * Receives onActionResult calls for back and right-hand navigation; when it is null those keys
     * are still consumed but nothing happens.
     */
    var keyNavigationListener: VendorListTVFragment? = null
    var eventListener: OTEventListener? = null
    /**
     * Derived from uiConfig's background colour in onCreateView. It stays null when no background
     * colour is configured, and applyColors then leaves the card background unchanged.
     */
    var backgroundColorHex: String? = null
    var uiConfig: VendorUiProperty? = null
    var vendorData: ConsentPurpose? = null
    /**
     * Starts true, is cleared before the initial checkbox state is set, and is set again only on a
     * D-pad left press on the consent card. As a result, only user toggles raise UI events.
     */
    var sendUiEvents: Boolean = true

    /**
     * Gets every bound view appended on each bindViews call, so calling bindViews twice would list
     * each view twice and decorate it twice.
     */
    val focusableViews = ArrayList<View>()

    lateinit var tvVendorName: TextView
    lateinit var tvPolicyUrl: Button
    lateinit var vendorDetailLyt: RelativeLayout
    lateinit var consentCard: LinearLayout
    lateinit var consentToggleLabel: TextView
    lateinit var consentCheckbox: CheckBox
    lateinit var nestedScrollView: ScrollView

    /**
     * Must run before any method that touches the lateinit views; onCreateView calls it right
     * after inflating.
     */
    fun bindViews(view: View) {
        tvVendorName = view.findViewById(ResourceIds.vendorNameText)
        focusableViews.add(tvVendorName)

        tvPolicyUrl = view.findViewById(ResourceIds.policyUrlButton)
        focusableViews.add(tvPolicyUrl)

        vendorDetailLyt = view.findViewById(ResourceIds.vendorDetailLayout)
        focusableViews.add(vendorDetailLyt)

        consentCard = view.findViewById(ResourceIds.consentCard)
        focusableViews.add(consentCard)

        consentToggleLabel = view.findViewById(ResourceIds.consentToggleLabel)
        focusableViews.add(consentToggleLabel)

        consentCheckbox = view.findViewById(ResourceIds.consentCheckbox)
        focusableViews.add(consentCheckbox)

        nestedScrollView = view.findViewById(ResourceIds.nestedScrollView)
        focusableViews.add(nestedScrollView)

        // Focus borders and focus tags are added only while accessibility is enabled; with
        // accessibility off the views keep their default look.
        appContext?.let {
            if (AccessibilityUtils.isEnabled(it)) {

                for (view in focusableViews) {


                    view.let {


                        // getFocusBorderId returns -1 when no border is set, and the default
                        // border resource is used in that case.
                        ViewFocusHelper.applyFocusBorder(view,(TvButtonLayoutHelper.getFocusBorderId()).takeIf { it != -1 } ?: ResourceIds.defaultFocusBorder)
                    }
                }
                for (view in focusableViews) {

                    view.let {


                        ViewFocusHelper.applyFocusTag(view,ResourceIds.focusTag)
                    }
                }
            }
        }

        // Fires for both user and programmatic changes to the checked state. A vendor JSON with a
        // missing or blank "id" makes the change a no-op for the SDK and the listener.
        consentCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            val vendorId = vendorDetails?.optString("id").orEmpty().trim()

            if (vendorId.isNotEmpty()) {
                sdk?.updateVendorConsent("google", vendorId, isChecked)

                // Even when the event is suppressed, the SDK consent update above has already run.
                // For example, the initial isChecked = true set in onCreateView still updates the
                // SDK.
                if (sendUiEvents) {
                    val sdkListenerHelper = OTEvent(15)
                    sdkListenerHelper.value = vendorId
                    sdkListenerHelper.status = if (isChecked) 1 else 0

                    // If eventListener is null, the event is dropped and an error is logged
                    // instead of throwing.
                    eventListener?.onEvent(sdkListenerHelper)
                        ?: OTLogger.log(
                            "OneTrust",
                            Log.ERROR,
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                        )
                }
            }
        }


        // Only these two views get key and focus handling; the other focusable views use default
        // behaviour.
        consentCard.setOnKeyListener(this)
        consentCard.onFocusChangeListener = this

        tvPolicyUrl.setOnKeyListener(this)
        tvPolicyUrl.onFocusChangeListener = this

        //Hide unused items
        view.findViewById<View>(ResourceIds.hiddenHeader).isVisible=false
        view.findViewById<View>(ResourceIds.hiddenConsentRow).isVisible=false
        view.findViewById<View>(ResourceIds.hiddenDetailRow).isVisible=false
        view.findViewById<View>(ResourceIds.hiddenActionRow).isVisible=false

        // Pointing each view's next focus at its own id keeps D-pad down on the button and D-pad
        // up on the card, so focus cannot leave in those directions.
        tvPolicyUrl.nextFocusDownId =ResourceIds.policyUrlButton
        consentCard.nextFocusUpId =ResourceIds.consentCard
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, so both arguments
     * must be valid colour strings or null/empty. A null or empty argument skips that part.
     */
    fun applyColors(textColor: String?, backgroundColor: String?) {

        // The second state is an empty array, which acts as the fallback for every state that is
        // not checked.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())

        if (!textColor.isNullOrEmpty()) {
            // Both states get the same colour, so the checkbox tint does not change between
            // checked and unchecked.
            val colors = intArrayOf(Color.parseColor(textColor), Color.parseColor(textColor))
            CheckBoxTinter.applyTint(states, colors, consentCheckbox)
            consentToggleLabel.setTextColor(Color.parseColor(textColor))
        }

        if (!backgroundColor.isNullOrEmpty()) {
            consentCard.setBackgroundColor(Color.parseColor(backgroundColor))
        }
    }

    /**
     * Prefers the consent card, then the policy button if it has text. If neither applies, nothing
     * is focused.
     */
    fun requestInitialFocus() {
        val initialFocus = when {
            consentCard.isVisible -> consentCard
            !CommonUtils.isNullOrEmpty(tvPolicyUrl.text.toString()) -> tvPolicyUrl
            else -> null
        }

        initialFocus?.let {
            ViewCompat.setImportantForAccessibility(it, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES)
            // The one-second delay lets the view hierarchy settle before focus is requested and
            // announced.
            it.postDelayed({ requestFocusAndAnnounce(it) }, 1_000)
        }
    }

    /**
     * Sends both plain focus and accessibility focus events so screen readers announce the view
     * once it has focus.
     */
    private fun requestFocusAndAnnounce(view: View) {
        view.requestFocus()
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    /**
     * Follows the same priority as requestInitialFocus, but focuses at once with no delay and no
     * announcement.
     */
    fun focusDefaultView() {
        when {
            consentCard.isVisible -> consentCard.requestFocus()
            !CommonUtils.isNullOrEmpty(tvPolicyUrl.text.toString()) -> tvPolicyUrl.requestFocus()
        }
    }






    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        appContext?.let { context ->
            val layoutId = LayoutRes2.vendorDetails
            // When useSdkTheme is true, the inflater is cloned with the SDK theme wrapper so the
            // layout takes its styles from that theme.
            val view = if (CommonUtils.useSdkTheme(context)) {

                val themeWrapper = ContextThemeWrapper(context, StyleRes.sdkTheme)
                inflater.cloneInContext(themeWrapper).inflate(layoutId, container, false)
            } else {
                inflater.inflate(layoutId, container, false)
            }

            // uiConfig and the policy link text both come from this loaded data; if load returns
            // null, they stay unset and the related text and colours are skipped.
            vendorData = CmpDataLoader(22, context).load()
            uiConfig = vendorData?.vendorUiProperty

            bindViews(view)
            nestedScrollView.isSmoothScrollingEnabled = true
            tvVendorName.text = vendorDetails?.optString("name")

            if (ContextHelper.isRtlLanguage(requireContext())){
                tvVendorName.textAlignment =View.TEXT_ALIGNMENT_VIEW_START
            }
            tvPolicyUrl.text = vendorData?.policyLinkText
            consentToggleLabel.text = uiConfig?.consentLabelProperty?.text
            consentCard.visibility = View.VISIBLE
            // Cleared before setting isChecked so that applying the stored status does not emit a
            // UI event. A status other than 1, or a missing vendorDetails, leaves the box
            // unchecked.
            sendUiEvents = false
            val consentStatus = vendorDetails?.optInt("consentStatus")
            consentCheckbox.isChecked = (consentStatus == 1)

            // backgroundColorHex receives the derived card colour, while the detail layout gets
            // the raw colour. For the card, applyColors later uses the derived value.
            uiConfig?.let { properties ->
                properties.backgroundColor?.let { bgColor ->
                    backgroundColorHex = UiHelper.deriveCardBackground(bgColor)
                    vendorDetailLyt.setBackgroundColor(Color.parseColor(bgColor))
                }
            }

            // Reads the shared companion uiProperties, so it must be set before this fragment's
            // view is created.
            val textColor = uiProperties.textProperty.textColor
            textColor?.takeIf { it.isNotEmpty() }?.let { hex ->
                tvVendorName.setTextColor(Color.parseColor(hex))
                tvPolicyUrl.setTextColor(Color.parseColor(hex))
                applyColors(hex, backgroundColorHex)
                UiHelper.applyButtonStyle(false, tvPolicyUrl, uiProperties.confirmMyChoiceProperty)
            }

            // An empty vendor, a missing one or one carrying the IS_EMPTY_OBJECT key hides the
            // whole detail layout. The other views are still bound.
            if (vendorDetails == null || vendorDetails?.has("IS_EMPTY_OBJECT") == true || vendorDetails?.length() == 0) {
                OTLogger.log("TV", Log.DEBUG, "vendorDetails is empty")
                view.findViewById<View>(ResourceIds.vendorDetailLayout).visibility = View.GONE
            }

            return view
        }

        // Reached only when appContext is null; the returned view is not bound and has no
        // listeners.
        return inflater.inflate(LayoutRes2.vendorDetails, container, false)
    }




    /**
     * Labels and accessibility delegates are set only when accessibility is enabled. If appContext
     * is null, the check is skipped and they are set anyway.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiHelper.prepareView(view, appContext)

        if (appContext != null) {
            val accessibilityManager =
                TvFragmentUtils.getSystemService(
                    appContext!!,
                    "context",
                    "accessibility",
                    "null cannot be cast to non-null type android.view.accessibility.AccessibilityManager"
                ) as AccessibilityManager
            if (!accessibilityManager.isEnabled) {
                return
            }
        }

        // Set labels and delegates
        consentToggleLabel.labelFor = consentCheckbox.id

        // Both delegates receive this fragment, so they can use its state.
        tvPolicyUrl.accessibilityDelegate =
            QrCodeAccessibilityDelegate(this)

        consentCard.accessibilityDelegate =
            ConsentCheckboxAccessibilityDelegate(this)
    }

    /**
     * Returning true consumes the key. D-pad left on the card toggles the checkbox but then falls
     * through to the checks below, which may still consume the key or return false.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Setting sendUiEvents first makes this user toggle report through eventListener as well
        // as updating the SDK.
        if (view.id == ResourceIds.consentCard && UiHelper.mapKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
            sendUiEvents = true
            consentCheckbox.isChecked = !consentCheckbox.isChecked

        }

            if (view.id == ResourceIds.policyUrlButton) {
                if (UiHelper.mapKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                    val policyUrl = vendorDetails?.optString("policyUrl")
                    val purposeName = vendorData?.policyLinkText

                    // The dialog gets its URL and title through properties, and its bundle only
                    // carries the fixed "OTTVQrCode" marker.
                    val qrCodeDialogFragment = QrCodeDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("OTTVQrCode", "QRCode")
                        }
                        this.policyUrl = policyUrl
                        this.purposeName = purposeName
                    }
                    // Passes the same shared properties to the dialog class before showing it, so
                    // the dialog uses this screen's styling.
                    QrCodeDialogFragment.uiProperties = uiProperties

                    qrCodeDialogFragment.show(childFragmentManager, "QRCode")
                    return true
                }
            }

        // Back is handled only on key release, so the press and release do not both trigger
        // navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            keyNavigationListener?.onActionResult(24)
            return true
        } else if (UiHelper.mapKeyCode(keyCode, event) == 24) {
            keyNavigationListener?.onActionResult(24)
            return true

        } else if (UiHelper.mapKeyCode(keyCode, event) == KeyEvent.KEYCODE_DPAD_RIGHT) {
            keyNavigationListener?.onActionResult(KeyEvent.KEYCODE_DPAD_RIGHT)
            return true
        }
        return false
    }

    /**
     * The consent card switches to the focused colours from confirmMyChoiceProperty and, on losing
     * focus, back to the text colour and derived background. The policy button uses the shared
     * button styling.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val buttonProperty = uiProperties.confirmMyChoiceProperty

        if (view.id == ResourceIds.consentCard) {
            if (hasFocus) {
                // Apply focused color
                applyColors(buttonProperty?.focusTextColor, buttonProperty?.focusBackgroundColor)
            } else {
                // Apply default color
                applyColors(uiProperties.textProperty?.textColor, backgroundColorHex)
            }
        }
        if (view.id == ResourceIds.policyUrlButton) {
            UiHelper.applyButtonStyle(hasFocus, tvPolicyUrl, buttonProperty)
        }
    }

    /**
     * Kept in the companion object, so every instance of this fragment shares one uiProperties
     * value.
     */
    companion object {
        @JvmField
        var uiProperties: TvUiProperties = TvUiProperties()

    }

}
