/*
 * Shows a bottom sheet of consent choices built from JSON stored in shared preferences. onCreate
 * creates the SDK instance, and onCreateView binds the views and routes their clicks to onClick.
 * onViewCreated either fetches the data first, showing progressBar until an OTCallback answers, or
 * calls initPreferenceCenter at once. initPreferenceCenter parses the stored JSON into pcData and
 * pcDataObj, and applyPreferenceCenterData turns them into text, colors, button order, logo and
 * the group list adapter. Button clicks save or reset consent through the SDK, send events and
 * close through dismissWithResult, while the vendor and SDK links open child fragments that report
 * back through onResult and refreshList.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.PreferenceValueReader
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceHelper
import com.lansano.otpublishers.headless.Internal.Helper.PreferenceFlagHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Network.NetworkStateHelper
import com.lansano.otpublishers.headless.Internal.Network.OfflineChecker
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.OTProfilePreferences
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTCustomConfigurator
import com.lansano.otpublishers.headless.Public.DataModel.OTProxyType
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.PreferenceCenterView
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkProperty2
import com.lansano.otpublishers.headless.UI.UIProperty.PropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties
import com.lansano.otpublishers.headless.UI.UIProperty.UiPropertyLoader
import com.lansano.otpublishers.headless.UI.UIProperty.UiPropertyUtils
import com.lansano.otpublishers.headless.UI.adapter.ListRefreshListener
import com.lansano.otpublishers.headless.UI.extensions.ImageLoader
import com.lansano.otpublishers.headless.UI.fragment.DismissListener
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.mobiledatautils.GroupIdUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.CmpDataLoader
import com.lansano.otpublishers.headless.cmp.OTCmpWrapper
import com.lansano.otpublishers.headless.cmp.api.ConsentRequest
import com.lansano.otpublishers.headless.cmp.api.OTConsentApiClient
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper
import com.lansano.otpublishers.headless.cmp.ui.ContextHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.ItemListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

/**
 * The preference center fragment.
 */
internal class PreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener,
    PreferenceCenterView, ListRefreshListener {
    /**
     * Created in initPreferenceCenter and replaced by onResult for refresh type 3; onClick shows
     * it only when it is not already added and an activity exists.
     */
    var vendorListFragment: VendorListFragment? =
        null
    /**
     * Created in initPreferenceCenter with this fragment as its listener, so its results come back
     * through onResult; onClick sets its arguments just before each show.
     */
    var sdkListFragment: SdkListFragment? = null
    /**
     * When set, dismissWithResult hands it the result code instead of tracking a close event.
     */
    private var dismissListener: DismissListener? = null
    /**
     * Passed to the child fragments, the style resolver, the font and button helpers, the
     * powered-by logo and the offline logo lookup.
     */
    private var otConfiguration: OTConfiguration? = null
    /**
     * Resolved from otConfiguration in initPreferenceCenter and then given to CmpDataLoader.
     */
    private var pcStyle = 0
    /**
     * Set from getContext() in onCreateView and read later by onViewCreated, onClick and
     * applyPreferenceCenterData; when it is null, those steps skip the work that needs it.
     */
    private var context: Context? = null
    /**
     * Top row of action buttons; reorderButtons empties it and refills it with the buttons whose
     * position is below 10.
     */
    private lateinit var topButtonLyt: LinearLayout
    /**
     * Footer row; holds buttons with position 10 or above after reordering, and is hidden when no
     * button qualifies.
     */
    private lateinit var footerLayout : LinearLayout
    /**
     * Main content container, hidden while a data fetch runs and shown once data is ready.
     */
    private lateinit var preferenceCenter: RelativeLayout
    private lateinit var mainText: TextView
    private lateinit var mainInfoText: TextView
    private lateinit var showVendorsList: TextView
    private lateinit var showSdkList: TextView
    private lateinit var vendorSdkListSectionTitle: TextView
    /**
     * Line break under the vendor/SDK section title; hidden when that title is gone or when both
     * list links are gone.
     */
    private lateinit var vendorSdkListSectionLineBreak: View
    /**
     * Line break between the vendor and SDK links; hidden when either link is not visible.
     */
    private lateinit var vendorListLinkLineBreak: View
    /**
     * Merged UI properties set in initPreferenceCenter; while it is null,
     * applyPreferenceCenterData returns at once and the dialog gets no title.
     */
    var pcData: TvUiProperties? = null
    private lateinit var dsId: TextView
    private lateinit var timeStampTitle: TextView
    private lateinit var timeStamp: TextView
    private lateinit var dsIdDivider: View
    private lateinit var vendorListTopDivider: View
    private lateinit var acceptButtonTopDivider: View
    private lateinit var preferenceListTitleTopDivider: View
    private lateinit var preferenceListTopDivider: View
    private lateinit var btnAllowAll: Button
    private lateinit var btnRejectAll: Button
    private lateinit var btnConfirmChoices: Button
    private lateinit var closePrefCenter: ImageView
    private lateinit var closeTextButtonView: Button
    private lateinit var closeTextView: TextView
    private lateinit var dsIdTitle: TextView
    private lateinit var dsIdDescription: TextView
    private lateinit var navDivider: View
    /**
     * Passed to every sendEvent call and to the child fragments; onDestroy sets it to null, after
     * which events are sent with a null listener.
     */
    private var eventListener: OTEventListener? = OTEventListener()
    private lateinit var otPoweredByLogo: TextView
    private lateinit var preferenceCenterPreferencesText: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Created in onCreateView; several methods call it with !!, so they rely on onCreateView
     * having run with a context.
     */
    private var uiHelper: BottomSheetHelper? = null
    /**
     * Assigned in the show listener set in onCreateDialog and read again in
     * onConfigurationChanged.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var cookiePolicyLink: TextView
    private lateinit var copyDsID: ImageView

    /**
     * Whole object returned by CmpDataLoader, handed to the ItemListener adapter; assigned only
     * when stored PC data is non-empty.
     */
    private lateinit var pcDataObj: CmpUiData

    /**
     * Shown while the preference center data is loading
     */
    private lateinit var progressBar: LinearLayout

    /**
     * Raw JSON parsed from OT_CMP_PC_DATA; stays an empty object until initPreferenceCenter finds
     * non-empty data, and is passed to ItemListener.setPcDataJson.
     */
    private var pcDataJson: JSONObject = JSONObject()
    private lateinit var pcLogo: ImageView

    /**
     * Taken from the PropertyMerger in initPreferenceCenter; LinkTextStyler underlines link text
     * when this is null or its underline flag is true.
     */
    private var linkProperty: LinkProperty2? = null // For link styling properties

    /**
     * SDK instance
     */
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Keeps the instance across configuration changes and builds the SDK from the application
     * context, only when isContextValid accepts the fragment's context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        if (MobileDataUtils.isContextValid(getContext(), "OT_PC")) {
            val applicationContext: Context? = requireContext().applicationContext
            if (applicationContext != null){
                // The null check keeps an SDK already held by a retained instance instead of
                // building a second one.
                if(sdk == null){
                    sdk = OTPublishersHeadlessSDK(applicationContext)
                }
            }
        }
        // Runs whether or not the SDK was created above.
        MobileDataUtils.setupFragment(this, activity, "OT_PC")
    }

    /**
     * Builds the default bottom sheet dialog and does all sheet setup in its show listener, which
     * runs each time the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // setOnShowListener passes a DialogInterface, so it is cast back to BottomSheetDialog
            // and kept for onConfigurationChanged.
            bottomSheetDialog = it as BottomSheetDialog
            if (MobileDataUtils.isContextValid(activity, "OT_PConCreateDialog")) {
                uiHelper?.adjustBottomSheet(requireActivity(), bottomSheetDialog)
            }
            // Not cancelable and deaf to outside touches, so the sheet closes only through its own
            // controls or the back key handler set below.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            // pcData is filled by initPreferenceCenter; while it is still null no title is set on
            // this show.
            if (pcData != null) {
                // Set titles for the sheet
                bottomSheetDialog.setTitle(pcData!!.dialogTitle)
            }

            // The cast to FrameLayout expects the material sheet container to exist in the dialog;
            // its background is cleared so the layout's own background is what shows.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundColor(Color.parseColor("#00000000"))
            // Back key events go to handleBackKey; its true result consumes the key so the dialog
            // does not handle it again.
            bottomSheetDialog.setOnKeyListener { _, keyCode, event ->
                handleBackKey(keyCode, event)
            }
        }

        return dialog
    }

    /**
     * Inflates the layout through BottomSheetHelper, binds every view field, and registers this
     * fragment as click listener for the action buttons, close controls, links and copy icon.
     * Without a context it creates no helper and returns the fragment's current view property.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        context = getContext()
        if (context != null) {
            uiHelper = BottomSheetHelper()
            val view =
                uiHelper?.inflateView(requireContext(), inflater, container, R.layout.fragment_preference_center)

            if (view != null) {
                recyclerView = view.findViewById(R.id.recycler_view)
                // Fixed size and disabled nested scrolling keep the list from scrolling on its own
                // inside the sheet layout.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.isNestedScrollingEnabled = false

                preferenceCenter = view.findViewById(R.id.preference_center)
                footerLayout = view.findViewById(R.id.footer_layout)
                topButtonLyt = view.findViewById(R.id.top_button_layout)
                mainText = view.findViewById(R.id.main_text)
                preferenceCenterPreferencesText = view.findViewById(R.id.preference_center_preferences_text)
                btnConfirmChoices = view.findViewById(R.id.btn_confirm_choices)
                mainInfoText = view.findViewById(R.id.main_info_text)
                closePrefCenter = view.findViewById(R.id.close_pref_center)
                closeTextView = view.findViewById(R.id.close_text_view)
                closeTextButtonView = view.findViewById(R.id.close_text_button_view)
                vendorSdkListSectionTitle = view.findViewById(R.id.vendor_sdk_list_section_title)
                showSdkList = view.findViewById(R.id.show_sdk_list)
                vendorSdkListSectionLineBreak = view.findViewById(R.id.vendor_sdk_list_section_line_break)
                vendorListLinkLineBreak = view.findViewById(R.id.vendor_list_link_line_break)
                showVendorsList = view.findViewById(R.id.show_vendors_list)
                btnRejectAll = view.findViewById(R.id.btn_reject_all)
                btnAllowAll = view.findViewById(R.id.btn_allow_all)
                cookiePolicyLink = view.findViewById(R.id.cookie_policy_link)
                pcLogo = view.findViewById(R.id.pc_logo)
                copyDsID = view.findViewById(R.id.copy_ds_id)
                vendorListTopDivider = view.findViewById(R.id.vendor_list_top_divider)
                dsIdDivider = view.findViewById(R.id.ds_id_divider)
                acceptButtonTopDivider = view.findViewById(R.id.accept_button_top_divider)
                preferenceListTitleTopDivider = view.findViewById(R.id.preference_list_title_top_divider)
                preferenceListTopDivider = view.findViewById(R.id.preference_list_top_divider)
                navDivider = view.findViewById(R.id.nav_divider)
                dsIdTitle = view.findViewById(R.id.ds_id_title)
                dsId = view.findViewById(R.id.ds_id)
                timeStamp = view.findViewById(R.id.time_stamp)
                timeStampTitle = view.findViewById(R.id.time_stamp_title)
                dsIdDescription = view.findViewById(R.id.ds_id_description)
                otPoweredByLogo = view.findViewById(R.id.ot_powered_by_logo)
                progressBar = view.findViewById(R.id.progress_bar)
                // Footer setup must come after footerLayout is bound above, since it works on that
                // view.
                this@PreferenceCenterFragment.uiHelper?.setupFooter(footerLayout, requireContext())

                // All these views share onClick, which branches on the view id.
                btnAllowAll.setOnClickListener(this)
                closePrefCenter.setOnClickListener(this)
                closeTextView.setOnClickListener(this)
                closeTextButtonView.setOnClickListener(this)
                btnConfirmChoices.setOnClickListener(this)
                btnRejectAll.setOnClickListener(this)
                cookiePolicyLink.setOnClickListener(this)
                showVendorsList.setOnClickListener(this)
                showSdkList.setOnClickListener(this)
                copyDsID.setOnClickListener(this)
            }
            return view
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, any late callback that sends an event passes a null listener.
        eventListener = null
    }

    /**
     * Picks the preferences store, then either fetches preference center data over the network or
     * builds the UI directly from stored data. Nothing happens when the context field is null,
     * except the super call at the end.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val applicationContext = context
        if (applicationContext != null) {
            // Base store of the default user; the active profile id is read from it even when a
            // profile wrapper replaces it below.
            var preference: SharedPreferences = applicationContext.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            // Use the active profile's preferences when multiple profiles are enabled
            val isCmp = CmpConfig.isCmp
            // The multi-profile flag lives in a store whose name depends on CmpConfig.isCmp, which
            // is separate from the base store above.
            val preferencesFactory = if (isCmp) OTPreferencesFactory(
                applicationContext, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
            ) else OTPreferencesFactory(applicationContext, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
            // With multi-profile on, the base store is wrapped for the active profile:
            // OTProfilePreferences when isCmp is true, ActiveProfilePreferences otherwise. A
            // missing profile id is read as an empty string.
            if (PreferenceFlagHelper.getBoolean(false, preferencesFactory.sharedPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = preference.getString("OT_ACTIVE_PROFILE_ID", "")
                if (isCmp) {
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                    preference = OTProfilePreferences(applicationContext, preference, profileId)
                } else {
                    preference = ActiveProfilePreferences(applicationContext, preference, profileId)
                }
            }

            // When a fetch is required, the callback decides what follows: failure closes the
            // sheet and reports to CmpConfig, success clears the fetch flag and builds the UI.
            if (CmpConfig.isDataFetchRequired(applicationContext)) {
                // Captured so the callback writes the flag to, and builds from, the same store
                // chosen above.
                val fetchPreferences = preference
                val callback: OTCallback = object : OTCallback {
                    override fun onFailure(otErrorResponse: OTResponse) {
                        progressBar.visibility = View.GONE
                        // The sheet is dismissed before the failure is reported; the context field
                        // is checked for null first because CmpConfig needs one.
                        dismiss()
                        val failureContext = context
                        if (failureContext != null) {
                            CmpConfig.onPreferenceCenterLoadFailed(failureContext, this@PreferenceCenterFragment)
                        }
                    }

                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        progressBar.visibility = View.GONE
                        preferenceCenter.visibility = View.VISIBLE
                        // Stores false under OT_CMP_PC_DATA_FETCH_REQUIRED before building the UI;
                        // apply writes the change asynchronously.
                        fetchPreferences.edit().putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false).apply()
                        initPreferenceCenter(fetchPreferences, view)
                    }
                }

                // Progress shows and content hides until one of the callbacks runs.
                progressBar.visibility = View.VISIBLE
                preferenceCenter.visibility = View.GONE
                val client = OTConsentApiClient(applicationContext)
                val environment = CmpConfig.environment
                client.fetchPreferenceCenterData(
                    applicationContext,
                    viewLifecycleOwner,
                    ConsentRequest(client, environment, sdk, callback)
                )
            } else {
                // No fetch needed, so the UI is built straight from what is already stored.
                progressBar.visibility = View.GONE
                preferenceCenter.visibility = View.VISIBLE
                initPreferenceCenter(preference, view)
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Acts only on the release of the back key, so one press closes once; the press-down returns
     * false. On release it sends event 6 and closes with result code 2 and dismissInternal true,
     * like the close controls in onClick, but without calling resetUpdatedConsent.
     */
    private fun handleBackKey(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                if (uiHelper != null) {
                    uiHelper!!.sendEvent(OTEvent(6), eventListener)
                }
                dismissWithResult(2, true)
                return true
            }
        }
        return false
    }

    /**
     * Builds both child list fragments, then parses OT_CMP_PC_DATA, merges it over default UI
     * properties and applies the result, but only if the context is valid and the data is
     * non-empty. Returns the view it was given.
     */
    private fun initPreferenceCenter(preferences: SharedPreferences, view: View): View {
        // Sets the same visibility as its callers, so content shows whichever path called it.
        progressBar.visibility = View.GONE
        preferenceCenter.visibility = View.VISIBLE
        // Fresh child fragments are made each time the UI is built, replacing earlier instances.
        vendorListFragment =
            VendorListFragment.newInstance(eventListener, otConfiguration)
        if (sdk != null) {
            vendorListFragment!!.otPublishersHeadlessSDK = sdk as OTPublishersHeadlessSDK
        }
        // The SDK list fragment is built with its constructor, so its tag argument, configuration,
        // listener and SDK are set field by field.
        val sdkList = SdkListFragment()
        sdkList.arguments = bundleOf("FRAGMENT_TAG" to "OT_SDK_LIST")
        sdkList.otConfiguration = otConfiguration
        sdkListFragment = sdkList
        sdkList.listener = this
        if (sdk != null) {
            sdkListFragment?.otPublishersHeadlessSDK = sdk as OTPublishersHeadlessSDK
        }
        // Without a valid context the child fragments exist but nothing is parsed or styled.
        if (MobileDataUtils.isContextValid(context, "OT_PC")) {
            pcStyle = uiHelper!!.resolvePcStyle(requireContext(), otConfiguration)
            // A missing key reads as an empty string, which skips parsing and leaves pcData null,
            // so applyPreferenceCenterData is never reached.
            val pcDataString = preferences.getString("OT_CMP_PC_DATA", "")
            if (pcDataString != null && pcDataString.isNotEmpty()) {
                // JSONObject throws JSONException on malformed stored text, and this method does
                // not catch it.
                pcDataJson = JSONObject(pcDataString)
                val uiContext = requireContext()
                val merger: PropertyMerger = PropertyMerger(uiContext)
                UiPropertyLoader(uiContext)

                // Fetch dynamic resources properties
                val style = pcStyle
                val properties = merger.defaultUiProperties // Get default properties
                val loader: CmpDataLoader = CmpDataLoader(style, context)
                // The loader gets the resolved style and the parsed JSON; the returned object
                // carries both uiProperties and uiConfig.
                val dynamicProperty: CmpUiData = loader.getOTPCProperty(pcDataJson, true)
                // Merge json data over default properties
                dynamicProperty.uiProperties =
                    UiPropertyUtils.mergeProperties(properties, dynamicProperty.uiProperties, merger.linkProperty)
                // pcDataObj keeps the whole object for the adapter, while pcData keeps only the
                // merged properties that the styling code reads.
                pcDataObj = dynamicProperty
                pcData = dynamicProperty.uiProperties
                // UI config is applied to the root view before any single property is styled.
                ContextHelper.applyUiConfig("OTCMPPC", dynamicProperty.uiConfig, view)

                // linkProperty must be set before applyPreferenceCenterData, which reads it to
                // underline the policy link and close text.
                linkProperty = merger.linkProperty
                applyPreferenceCenterData()
            }
        }

        return view
    }

    /**
     * Always dismisses first. A set dismissListener then receives the code; otherwise a close
     * event is tracked only when dismissInternal is true. For example, a close control passes 2
     * and true, so without a listener it tracks "Preference Center - Close", while Allow All
     * passes 1 and false and tracks nothing here.
     */
    private fun dismissWithResult(resultCode: Int, dismissInternal: Boolean) {
        dismiss()
        if (dismissListener != null) {
            dismissListener!!.onDismiss(resultCode)
        } else if (dismissInternal) {
            trackEvent("Preference Center - Close")
        }
    }

    /**
     * Copies visibility from the property, forces both view and property to GONE when the text is
     * null or empty, and applies text, color, style, size and font only when the property is
     * visible.
     */
    private fun applyTextProperty(view: TextView, textProperty: TextProperty) {
        view.visibility = textProperty.visibility

        if (textProperty.text.isNullOrEmpty()) {
            view.visibility = View.GONE
            // Writing GONE back to the property means later readers of its visibility, such as the
            // preference list divider, follow the same decision.
            textProperty.visibility = View.GONE
        }

        if (textProperty.visibility == View.VISIBLE) {
            //text
            uiHelper?.setText(requireContext(), view, textProperty.text)

            //color
            if (!textProperty.textColor.isNullOrEmpty()) {
                view.setTextColor(ColorHelper.parseColor(Color.GRAY, textProperty.textColor))
            }

            //style
            uiHelper?.applyTextStyle(view, textProperty.textStyle)

            //size
            if(!CommonUtils.isNullOrEmpty(textProperty.fontProperty.fontSize)) {
                // Kotlin's textSize setter takes scaled pixels, so a size of "14" becomes 14sp.
                view.textSize = textProperty.fontProperty.fontSize?.toFloat() ?: 12f
            }

            //font
            uiHelper?.applyFont(view, textProperty.fontProperty, otConfiguration)
        }
    }

    /**
     * Applies button properties to the provided button, including text, visibility,
     * text color, font size, font and background.
     *
     * @param buttonProperty Button property configuration
     * @param button The button to style
     */
    @SuppressLint("WrongConstant")
    private fun applyButtonProperty(buttonProperty: ButtonProperty, button: Button) {
        // Set the button text from button property
        button.text = buttonProperty.text

        // Set the button's visibility using the button property
        button.visibility = buttonProperty.visibility

        // Apply text color from the button property
        if(!buttonProperty.textColor.isNullOrEmpty()){
            // Unlike applyTextProperty, an empty text does not hide a button; its visibility is
            // copied as given, and the text color is changed only when a color string is present.
            button.setTextColor(ColorHelper.parseColor(Color.GRAY, buttonProperty.textColor))
        }

        // Apply the font size from the button property
        if(!CommonUtils.isNullOrEmpty(buttonProperty.fontProperty.fontSize)) {
            // Button sizes are also in scaled pixels; the size is changed only when the property
            // gives one.
            button.textSize = buttonProperty.fontProperty.fontSize?.toFloat() ?: 16f
        }

        // Apply the font family from the button property
        uiHelper?.applyButtonFont(button, buttonProperty.fontProperty, otConfiguration)

        // Background and border are applied last, after all text styling.
        uiHelper?.applyButtonBackground(requireContext(), button, buttonProperty, buttonProperty.backgroundColor, buttonProperty.borderProperty)
    }

    /**
     * Reorders the buttons based on configuration values
     * @param allowAllProperty Allow all button property
     * @param rejectAllProperty Reject all button property
     * @param confirmProperty Confirm choices button property
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun reorderButtons(allowAllProperty: ButtonProperty, rejectAllProperty: ButtonProperty, confirmProperty: ButtonProperty) {
        // Positions 0 and -1 count as unset. With allow 1, reject 2 and confirm 10, allow and
        // reject go to the top row in that order and confirm goes to the footer. With 1, 3 and 2,
        // all three go to the top row as allow, confirm, reject, and the footer is hidden.
        val id1 = allowAllProperty.position
        val id2 = rejectAllProperty.position
        val id3 = confirmProperty.position

        // If all are default/invalid (0 or -1), don't reorder
        if ((id1 == 0 || id1 == -1) &&
            (id2 == 0 || id2 == -1) &&
            (id3 == 0 || id3 == -1)) {
            // When every position is unset, the inflated layout stays as it is.
            OTLogger.debug("OTCMPPC", "Reordering PC buttons not required")
            return
        }
        
        // Any exception while moving views falls back to the inflated arrangement: allow and
        // reject on top, confirm in the footer.
        try {
            OTLogger.debug("OTCMPPC", "Reordering PC buttons as per admin configuration")
            // Create a list to store button positions and their corresponding views
            val buttonMap = mutableListOf<Pair<Int, Button>>()

            buttonMap.add(id1 to btnAllowAll)
            buttonMap.add(id2 to btnRejectAll)
            buttonMap.add(id3 to btnConfirmChoices)

            // Sort the buttons by their ID
            val sortedButtons = buttonMap.sortedBy { it.first }

            // Remove all buttons from their current parents
            topButtonLyt.removeAllViews()
            // Both containers are emptied before re-adding, because Android rejects adding a view
            // that still has a parent.
            footerLayout.removeAllViews()

            // Add buttons back in the correct order
            for ((id, button) in sortedButtons) {
                // Position 10 is the split: below it a button joins the top row, at or above it
                // the footer. sortedBy is stable, so equal positions keep the order allow, reject,
                // confirm; for example -1, 5 and 0 give allow, confirm, reject, all on top.
                if (id < 10) {
                    // Put buttons with ids below 10 in topButtonLyt
                    topButtonLyt.addView(button)
                } else {
                    // Put buttons with ids of 10 and above in footerLayout
                    footerLayout.addView(button)
                }
            }
            // No button id is 10 or above; hide the footer
            if (id1 < 10 && id2 < 10 && id3 < 10) {
                // INVISIBLE keeps the footer's space in the layout, while elevation, background
                // and padding are cleared so it shows no shadow or color.
                footerLayout.visibility = View.INVISIBLE
                footerLayout.elevation = 0f
                footerLayout.setBackgroundColor(Color.TRANSPARENT)
                footerLayout.setPaddingRelative(0, 0, 0,0)
            }
        } catch (ex: Exception) {
            // If any error occurs during reordering, fall back to original layout
            OTLogger.warn("OTCMPPC", "Reordering PC buttons failed, falling back to default:$ex")
            // Ensure you restore the original layout
            topButtonLyt.removeAllViews()
            footerLayout.removeAllViews()
            topButtonLyt.addView(btnAllowAll)
            topButtonLyt.addView(btnRejectAll)
            footerLayout.addView(btnConfirmChoices)
            // The footer is set visible so the restored confirm button can be seen even if the
            // branch above had hidden it.
            footerLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Called back by the child list fragments. Type 1 closes this sheet as well, passing 1 on
     * without tracking a close. Type 3 replaces vendorListFragment with a new instance for the
     * next tap on the vendors link. Other values do nothing.
     */
    override fun onResult(listRefreshType: Int) {
        if (listRefreshType == 1) {
            dismissWithResult(listRefreshType, false)
        }

        if (listRefreshType == 3) {
            // Create a new VendorListFragment instance
            vendorListFragment = VendorListFragment.newInstance(eventListener, otConfiguration)
            if (sdk != null) {
                vendorListFragment!!.otPublishersHeadlessSDK = sdk as OTPublishersHeadlessSDK
            }
        }
    }

    /**
     * Picks the property by comparing the view with the bound fields, so only dsIdTitle,
     * dsIdDescription, dsId, timeStampTitle and timeStamp are styled. Every call, whatever the
     * view, also sets the copy button's content description.
     */
    private fun applyTextProperties(uiProperties: TvUiProperties, view: TextView) {
        when (view) {
            dsIdTitle -> {
                applyTextProperty(view, uiProperties.dsIdTitleTextProperty)
            }
            dsIdDescription -> {
                applyTextProperty(view, uiProperties.dsIdDescriptionTextProperty)
            }
            dsId -> {
                applyTextProperty(view, uiProperties.dsIdTextProperty)
                // The SDK's current active profile replaces the property text, or the text is set
                // to null when sdk is null; visibility was already decided from the property text.
                dsId.text = sdk?.currentActiveProfile
            }
            timeStampTitle -> {
                applyTextProperty(view, uiProperties.timeStampTitleTextProperty)
            }
            timeStamp -> {
                applyTextProperty(view, uiProperties.timeStampTextProperty)
            }
        }

        // Set content description for copy button
        copyDsID.contentDescription = uiProperties.copyDsIdButtonProperty.contentDescription
    }

    /**
     * Puts the given string into an OTEvent(17) as its action and sends it only when uiHelper
     * exists.
     */
    private fun trackEvent(copyPcInternal: String) {
        val event = OTEvent(17)
        event.action = copyPcInternal
        if (uiHelper != null) {
            uiHelper!!.sendEvent(event, eventListener)
        }
    }

    /**
     * Branches on view id. Allow All, Confirm and Reject All each save consent with their own
     * label, send their event, track the same label and close with code 1. The close controls
     * reset updated consent, send event 6 and close with code 2. The other branches open the
     * vendor list, open the policy URL, copy dsId or open the SDK list.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btn_allow_all) {
            sdk?.saveConsent("Preference Center - Allow All")
            if (uiHelper != null) {
                uiHelper!!.sendEvent(OTEvent(8), eventListener)
            }
            trackEvent("Preference Center - Allow All")
            dismissWithResult(1, false) // dismiss and allow all

        } else if (view.id == R.id.btn_confirm_choices) {
            sdk?.saveConsent("Preference Center - Confirm")
            if (uiHelper != null) {
                uiHelper!!.sendEvent(OTEvent(10), eventListener)
            }
            trackEvent("Preference Center - Confirm")
            dismissWithResult(1, false)
        } else if (view.id == R.id.close_pref_center || view.id == R.id.close_text_view || view.id == R.id.close_text_button_view) {
            sdk?.resetUpdatedConsent()
            if (uiHelper != null) {
                uiHelper!!.sendEvent(OTEvent(6), eventListener)
            }
            dismissWithResult(2, true) // dismiss and you won't lose any data

        } else if (view.id == R.id.btn_reject_all) {
            sdk?.saveConsent("Preference Center - Reject All")
            if (uiHelper != null) {
                uiHelper!!.sendEvent(OTEvent(9), eventListener)
            }
            trackEvent("Preference Center - Reject All")
            dismissWithResult(1, false) // dismiss and reject all
        } else if (view.id == R.id.show_vendors_list) {
            // Guards against showing the same fragment twice and against a missing activity, since
            // requireActivity below throws without one.
            if (vendorListFragment?.isAdded == true || activity == null) {
                // Fragment is already added or activity is null
                OTLogger.log(
                    "OTCMPPC",
                    Log.ERROR,
                    "Show Vendors: Fragment already added or getActivity() returned null"
                )
                return
            }
            val bundle = Bundle()
            // A fresh bundle on each show asks for the vendor list with the filter flag off.
            bundle.putBoolean("IS_FILTERED_VENDOR_LIST", false)
            vendorListFragment?.arguments = bundle
            vendorListFragment?.listener = this

            if (vendorListFragment != null) {
                // The transaction first removes the fragment, then show adds it with tag
                // OT_VENDOR_LIST and commits.
                vendorListFragment!!.show(
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(vendorListFragment!!), "OT_VENDOR_LIST"
                )
            }
            if (uiHelper != null) {
                uiHelper!!.sendEvent(OTEvent(12), eventListener)
            }
        } else if (view.id == R.id.cookie_policy_link) {
            // Nothing opens when pcData, its policy link or the URL is null.
            val policyUrl = pcData?.policyLink?.url
            if (policyUrl != null) {
                CommonUtils.openUrl(requireContext(), policyUrl)
            }
        } else if (view.id == R.id.copy_ds_id) {
            // Copies the dsId view's text and passes the configured confirmation message; relies
            // on uiHelper from onCreateView.
            uiHelper!!.copyToClipboard(requireContext(), dsId, pcData?.dsIdCopiedMessage)
        } else if (view.id == R.id.show_sdk_list) {
            // Same guard as the vendor list: no second show, and no show without an activity.
            if (sdkListFragment?.isAdded == true || activity == null) {
                OTLogger.log(
                    "OTCMPPC",
                    Log.ERROR,
                    "renderSDKListFragment: Fragment already added or getActivity() returned null"
                )
                return
            }
            val arguments: Bundle = Bundle()
            val context1: Context? = context
            // Without a context the SDK list opens with no OT_GROUP_ID_LIST argument.
            if (context1 != null) {
                //Get group ids from profile level or user level consent
                var preferences: SharedPreferences = context1.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE
                )
                val isCmp = CmpConfig.isCmp
                val preferencesFactory = if (isCmp) OTPreferencesFactory(
                    context1, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
                ) else OTPreferencesFactory(context1, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
                // Same store choice as onViewCreated, so the groups come from the active profile's
                // store when multi-profile is on.
                if (PreferenceFlagHelper.getBoolean(false, preferencesFactory.sharedPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                    val profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                    if (isCmp) {
                        OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                        preferences = OTProfilePreferences(context1, preferences, profileId)
                    } else {
                        preferences = ActiveProfilePreferences(context1, preferences, profileId)
                    }
                }
                // A missing or empty status map becomes an empty JSONObject; malformed stored text
                // throws JSONException.
                val consentStatePref = PreferenceValueReader.getString(
                    preferences, "OT_CMP_CONSENT_STATUS_MAP",
                    null, preferences
                )
                val legIntStatePref = preferences.getString(
                    "OT_CMP_LI_STATUS_MAP",
                    null
                )
                val consentState =
                    if (consentStatePref == null || consentStatePref.isEmpty()) JSONObject() else JSONObject(
                        consentStatePref
                    )
                val legIntState =
                    if (legIntStatePref == null || legIntStatePref.isEmpty()) JSONObject() else JSONObject(
                        legIntStatePref
                    )

                var groupsInfoArray = JSONArray()

                // OT_CMP_PC_GROUPS defaults to an empty array when absent or empty; malformed text
                // throws JSONException.
                val dataGroupId = preferences.getString(
                    "OT_CMP_PC_GROUPS",
                    ""
                )
                if (dataGroupId != null && !dataGroupId.isEmpty()) {
                    groupsInfoArray = JSONArray(dataGroupId)
                }
                GroupIdUtils.getGroupIds(groupsInfoArray).isEmpty()
                // The group ids are stored as their toString text, so the SDK list receives a
                // string and not an array.
                val groupIdList =
                    GroupIdUtils.getGroupIds(groupsInfoArray).toString()

                // Put group ids and string in bundle to be access in SDk list frgment
                arguments.putString(
                    "OT_GROUP_ID_LIST",
                    groupIdList
                )
            }
            // These three values are null when pcData is null, and putString then stores null
            // under the key.
            val bool = pcData?.sdkLevelOptOutShow
            arguments.putString("sdkLevelOptOutShow", bool)
            val alwaysActiveText = pcData?.alwaysActiveTextProperty
            arguments.putString(
                "ALWAYS_ACTIVE_TEXT",
                alwaysActiveText?.text
            )
            arguments.putString(
                "ALWAYS_ACTIVE_TEXT_COLOR",
                alwaysActiveText?.textColor
            )
            // Arguments are set right before showing, replacing the FRAGMENT_TAG bundle assigned
            // in initPreferenceCenter.
            if (sdkListFragment != null) {
                sdkListFragment!!.arguments = arguments
                sdkListFragment!!.show(
                    requireActivity().supportFragmentManager.beginTransaction()
                        .remove(sdkListFragment!!), "OT_SDK_LIST"
                )
            }
        }
    }

    /**
     * Re-fits the sheet to the new configuration through uiHelper whenever uiHelper exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (uiHelper != null) {
            uiHelper!!.adjustBottomSheet(activity, bottomSheetDialog)
        }
    }

    /**
     * Re-reads the stored groups using the same store choice as onViewCreated, gives them to the
     * current adapter and notifies a change over positions 0 up to the new group count. For
     * example, three stored groups give notifyItemRangeChanged(0, 3). With no adapter nothing
     * happens.
     */
    @Throws(JSONException::class)
    override fun refreshList() {
        // The nullable cast lets an unset adapter skip the refresh; an adapter of another type
        // fails the cast.
        val pcDataItemListener = recyclerView.adapter as ItemListener?

        if (pcDataItemListener != null) {
            // Uses the adapter's own context, so this does not depend on the fragment's context
            // field.
            val context = pcDataItemListener.context
            var groupsInfoArray: JSONArray

            //Get group ids from profile level or user level consent
            var preferences: SharedPreferences = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                Context.MODE_PRIVATE
            )
            val isCmp = CmpConfig.isCmp
            val preferencesFactory = if (isCmp) OTPreferencesFactory(
                context, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
            ) else OTPreferencesFactory(context, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
            if (PreferenceFlagHelper.getBoolean(false, preferencesFactory.sharedPreferences, "OT_ENABLE_MULTI_PROFILE")) {
                val profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
                if (isCmp) {
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                    preferences = OTProfilePreferences(context, preferences, profileId)
                } else {
                    preferences = ActiveProfilePreferences(context, preferences, profileId)
                }
            }
            val consentStatePref = PreferenceValueReader.getString(
                preferences, "OT_CMP_CONSENT_STATUS_MAP",
                null, preferences
            )
            val legIntStatePref = preferences.getString(
                "OT_CMP_LI_STATUS_MAP",
                null
            )
            val consentState0 =
                if (consentStatePref == null || consentStatePref.isEmpty()) JSONObject() else JSONObject(
                    consentStatePref
                )
            val legIntState1 =
                if (legIntStatePref == null || legIntStatePref.isEmpty()) JSONObject() else JSONObject(
                    legIntStatePref
                )
            groupsInfoArray = JSONArray()
            val dataGroupId = preferences.getString(
                "OT_CMP_PC_GROUPS",
                ""
            )
            // An absent or empty group string leaves the empty array, so the adapter gets zero
            // groups and the notified range is empty.
            if (dataGroupId != null && !dataGroupId.isEmpty()) {
                groupsInfoArray = JSONArray(dataGroupId)
            }
            pcDataItemListener.groups = groupsInfoArray
            pcDataItemListener.notifyItemRangeChanged(0, groupsInfoArray.length())
        }
    }

    /**
     * Shows the logo only when logoProperty is visible; it is GONE when pcData or the property is
     * null. Width is getScreenSize(false) halved and height is getScreenSize(true) divided by
     * nine, so values 1080 and 2340 give a 1170 by 120 logo.
     */
    @SuppressLint("WrongConstant")
    private fun setupLogo() {
        // Set the pclogo if it is not null and visible===0
        val logoProperty = pcData?.logoProperty
        pcLogo.visibility = logoProperty?.visibility ?: View.GONE
        pcLogo.contentDescription = pcData?.logoProperty?.contentDescription

        if (logoProperty != null && logoProperty.visibility == View.VISIBLE) {
            val screenWidth = uiHelper!!.getScreenSize(requireActivity(), true)
            val screenHeight = uiHelper!!.getScreenSize(requireActivity(), false) / 2
            val logicalDensity = screenWidth / 9
            val margin = resources.getDimensionPixelSize(R.dimen.pc_logo_margin_top)

            var lp = RelativeLayout.LayoutParams(
                screenHeight, logicalDensity
            )
            // Centered with only a top margin by default.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL) // Add rule for center horizontal by default
            lp.setMargins(0, margin, 0, 0) // Apply margins if needed
            pcLogo.layoutParams = lp

            // In RTL the params are rebuilt, aligned to the parent start with an end margin,
            // replacing the centered ones.
            if (OTPreferenceHelper.isRtl(requireContext())) {
                lp = RelativeLayout.LayoutParams(
                    screenHeight, logicalDensity
                )
                lp.addRule(RelativeLayout.ALIGN_PARENT_START) // Add rule for start alignment for RTL languages
                lp.setMargins(0, margin, resources.getDimensionPixelSize(R.dimen.pc_logo_margin_end), 0) // Update margins
                pcLogo.layoutParams = lp
            }

            // Image source order: offline mode uses the configured drawable; otherwise, with
            // offline data and no network, the same drawable; otherwise the URL through
            // ImageLoader. In the first two cases a null drawable leaves the image unchanged.
            if (NetworkStateHelper.isOfflineMode(requireContext())) {
                val offlineLogo = otConfiguration?.getPcLogo()
                if (offlineLogo != null) {
                    OTLogger.debug("OTCMPPC", "Loading offline logo for PC.")
                    pcLogo.setImageDrawable(offlineLogo)
                }
            } else if (NetworkStateHelper.hasOfflineData(requireContext()) && !OfflineChecker.isNetworkAvailable(requireContext())) {
                val offlineLogo = otConfiguration?.getPcLogo()
                if (offlineLogo != null) {
                    OTLogger.debug("OTCMPPC", "Loading offline set logo for PC.")
                    pcLogo.setImageDrawable(offlineLogo)
                }
            } else {
                val logoURL = logoProperty.url
                // A malformed logo URL only drops the proxy URL; ImageLoader still receives the
                // original URL string.
                val proxyUrlStringForLogo: String? = try {
                    val url = URL(logoURL)
                    val logoProxyType = OTProxyType.PCLogo(url)
                    OTCustomConfigurator.getProxyDomainURLString(logoProxyType)
                } catch (e: MalformedURLException) {
                    OTLogger.warn("OTCMPPC", "Error while fetching PC Logo using proxy${e.message}")
                    null
                }

                // Passes the placeholder, 10000, the proxy URL, which may be null, and then the
                // original URL.
                ImageLoader.loadImage(R.drawable.pc_logo_placeholder, 10000, pcLogo, proxyUrlStringForLogo, logoURL, "Preference Center")
            }
        }
    }

    /**
     * Applies the preference center UI properties to the views.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Throws(JSONException::class)
    private fun applyPreferenceCenterData() {
        // Order matters: text properties set visibilities first, and the divider and section
        // checks further down read those visibilities.
        val uiProperties = pcData ?: return

        // One background color is applied to the container, list and footer so they match.
        if (!uiProperties.backgroundColor.isNullOrEmpty()) {
            val backgroundColor = uiProperties.backgroundColor
            preferenceCenter.setBackgroundColor(ColorHelper.parseColor(Color.WHITE, backgroundColor))
            recyclerView.setBackgroundColor(ColorHelper.parseColor(Color.WHITE, backgroundColor))
            footerLayout.setBackgroundColor(ColorHelper.parseColor(Color.WHITE, backgroundColor))
            OTLogger.debug("OT_Automation", "BG color PC: $backgroundColor")
        }

        applyTextProperty(mainText, uiProperties.summaryTitleTextProperty)
        // Mark the main text as an accessibility heading
        ViewCompat.setAccessibilityHeading(mainText, true)

        applyTextProperty(mainInfoText, uiProperties.summaryTitleDescriptionTextProperty)

        applyTextProperty(cookiePolicyLink, uiProperties.policyLinkProperty.linkTextProperty)
        // The link style is applied after the text property, so it works on the text already set.
        MobileDataUtils.applyLinkStyle(uiProperties.policyLinkProperty.linkStyle, cookiePolicyLink)

        // Joins the link text, description and hint with ". " only when a description exists;
        // "Policy", "Opens page" and "Double tap" give "Policy. Opens page. Double tap".
        if (!uiProperties.policyLinkDescription.isNullOrEmpty())
            cookiePolicyLink.contentDescription =
                uiProperties.policyLinkProperty.linkTextProperty.contentText + ". " +
                    uiProperties.policyLinkDescription + ". " + uiProperties.policyLinkHint
        LinkTextStyler.applyUnderline(cookiePolicyLink, linkProperty)

        applyTextProperty(vendorSdkListSectionTitle, uiProperties.vendorSdkTitleTextProperty)
        // Mark the vendor and SDK list title as an accessibility heading
        ViewCompat.setAccessibilityHeading(vendorSdkListSectionTitle, true)
        // Each list link hides itself when its text is empty; the section checks below depend on
        // this.
        applyTextProperty(showVendorsList, uiProperties.vendorListLinkProperty.linkTextProperty)
        applyTextProperty(showSdkList, uiProperties.sdkListLinkProperty.linkTextProperty)

        applyTextProperty(preferenceCenterPreferencesText, uiProperties.purposeTitleTextProperty)
        // The divider follows the title property's visibility after applyTextProperty, so an empty
        // title also hides the divider.
        preferenceListTopDivider.visibility = uiProperties.purposeTitleTextProperty.visibility
        ViewCompat.setAccessibilityHeading(preferenceCenterPreferencesText, true)

        MobileDataUtils.applyLinkStyle(uiProperties.listLinkStyle, showVendorsList)
        MobileDataUtils.applyLinkStyle(uiProperties.listLinkStyle, showSdkList)
        // One link color tints both list links and the copy icon, only when a color is given.
        val linkColor = uiProperties.linkColor
        if (!linkColor.isNullOrEmpty()) {
            UiHelper.applyLinkColor(showVendorsList, linkColor)
            UiHelper.applyLinkColor(showSdkList, linkColor)
            uiHelper!!.tintImage(copyDsID, linkColor)
        }

        // Logo setup uses uiHelper with !! and needs an attached activity.
        setupLogo()
        // Apply button properties
        applyButtonProperty(uiProperties.acceptAllButtonProperty, btnAllowAll)
        applyButtonProperty(uiProperties.rejectAllButtonProperty, btnRejectAll)
        // Buttons are styled before reorderButtons moves them, and the styling stays with each
        // button wherever it lands.
        applyButtonProperty(uiProperties.confirmMyChoiceProperty, btnConfirmChoices)

        // Reorder buttons according to preferences
        reorderButtons(
            uiProperties.acceptAllButtonProperty,
            uiProperties.rejectAllButtonProperty,
            uiProperties.confirmMyChoiceProperty
        )

        val closeProperty = uiProperties.closeButtonProperty
        // Icon and text button take their visibility straight from the property; the branches
        // below then choose one presentation.
        closePrefCenter.visibility = closeProperty.iconProperty.visibility
        closePrefCenter.contentDescription = closeProperty.iconProperty.contentDescription
        closeTextButtonView.visibility = closeProperty.buttonProperty.visibility

        val closeButton = closeProperty.iconProperty

        // First match wins: a visible icon with a color is tinted; else showAsText shows the text
        // close view; else a visible button property styles the text button. Color.parseColor has
        // no fallback and throws on an unparseable string.
        if (closeButton.visibility == View.VISIBLE && !closeButton.color.isNullOrEmpty()) {
                closePrefCenter.drawable.setTint(
                    Color.parseColor(
                        closeProperty.iconProperty.color
                    )
                )
        } else if (closeProperty.showAsText) {
            closeTextView.visibility = View.VISIBLE
            closeTextView.text = closeProperty.buttonProperty.text
            if (!closeProperty.buttonProperty.textColor.isNullOrEmpty()) {
                closeTextView.setTextColor(
                    Color.parseColor(closeProperty.buttonProperty.textColor)
                )
            }
            LinkTextStyler.applyUnderline(closeTextView, linkProperty)

            // The accessibility description combines the close text with the button role text from
            // pcData.
            var closeContentDescription = closeProperty.buttonProperty.text
            closeContentDescription = AccessibilityUtils.buildContentDescription(closeContentDescription, pcData?.buttonRoleText)
            closeTextView.contentDescription = closeContentDescription
        } else if (closeProperty.buttonProperty.visibility == View.VISIBLE) {
            closeTextButtonView.visibility = closeProperty.buttonProperty.visibility
            val buttonProperty = closeProperty.buttonProperty
            closeTextButtonView.text = buttonProperty.text
            if(!buttonProperty.textColor.isNullOrEmpty()){
                closeTextButtonView.setTextColor(Color.parseColor(buttonProperty.textColor))
            }
            if(!CommonUtils.isNullOrEmpty(buttonProperty.fontProperty.fontSize)) {
                closeTextButtonView.textSize = buttonProperty.fontProperty.fontSize?.toFloat() ?: 16f
            }
            uiHelper?.applyButtonFont(closeTextButtonView, buttonProperty.fontProperty, otConfiguration)

            uiHelper?.applyButtonBackground(requireContext(), closeTextButtonView, buttonProperty, buttonProperty.backgroundColor, buttonProperty.borderProperty)
        }
        // navDivider is hidden only when all three hold: showAsText is false, closeProperty
        // visibility is GONE and the button property visibility is GONE.
        navDivider.visibility =
            if (!closeProperty.showAsText && closeProperty.visibility == View.GONE &&
                closeProperty.buttonProperty.visibility == View.GONE
            ) View.GONE else View.VISIBLE

        // The adapter is built only when sdk exists, and the list otherwise gets a null adapter;
        // setPcDataJson is called on the class and runs in both cases.
        val context1 = context
        if (context1 != null) {
            val adapter = if (sdk != null) ItemListener(
                context1,
                sdk!!,
                eventListener,
                this,
                otConfiguration,
                OTCmpWrapper(context1).pcGroups,
                pcDataObj
            ) else null
            ItemListener.setPcDataJson(pcDataJson)
            recyclerView.adapter = adapter
        }
        // Colors are set first, then hideDividers may hide four of the dividers.
        applySectionDividerColor()
        if (pcData?.hideDividers == true) {
            uiHelper?.hideDivider(dsIdDivider)
            uiHelper?.hideDivider(vendorListTopDivider)
            uiHelper?.hideDivider(acceptButtonTopDivider)
            uiHelper?.hideDivider(preferenceListTitleTopDivider)
        }

        // Section line breaks follow the link visibilities set above. When both the SDK link and
        // the vendor link are hidden, the section title, its line break and the preference list
        // title divider go too.
        if (showVendorsList.visibility != View.VISIBLE) {
            vendorListLinkLineBreak.visibility = View.GONE
        }
        if (vendorSdkListSectionTitle.visibility == View.GONE) {
            vendorSdkListSectionLineBreak.visibility = View.GONE
        }
        if (showSdkList.visibility == View.GONE) {
            vendorListLinkLineBreak.visibility = View.GONE
            if (showVendorsList.visibility != View.VISIBLE) {
                vendorSdkListSectionTitle.visibility = View.GONE
                vendorSdkListSectionLineBreak.visibility = View.GONE
                preferenceListTitleTopDivider.visibility = View.GONE
            }
        }

        //Get group ids from profile level or user level consent
        val groupsContext = requireContext()
        var preferences: SharedPreferences = groupsContext.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
            Context.MODE_PRIVATE
        )
        val isCmp = CmpConfig.isCmp
        val preferencesFactory = if (isCmp) OTPreferencesFactory(
            groupsContext, ".OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ) else OTPreferencesFactory(groupsContext, "OTT_DEFAULT_USER", Context.MODE_PRIVATE)
        // Same store choice as onViewCreated, so this reads the groups of the active profile when
        // multi-profile is on.
        if (PreferenceFlagHelper.getBoolean(false, preferencesFactory.sharedPreferences, "OT_ENABLE_MULTI_PROFILE")) {
            val profileId = preferences.getString("OT_ACTIVE_PROFILE_ID", "")
            if (isCmp) {
                OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                preferences = OTProfilePreferences(groupsContext, preferences, profileId)
            } else {
                preferences = ActiveProfilePreferences(groupsContext, preferences, profileId)
            }
        }
        // A missing or empty status map becomes an empty JSONObject; malformed text throws
        // JSONException.
        val consentStatePref =
            PreferenceValueReader.getString(
                preferences, "OT_CMP_CONSENT_STATUS_MAP",
                null, preferences
            )
        val legIntStatePref = preferences.getString(
            "OT_CMP_LI_STATUS_MAP",
            null
        )
        val consentState1 =
            if (consentStatePref == null || consentStatePref.isEmpty()) JSONObject() else JSONObject(
                consentStatePref
            )
        val legIntState1 =
            if (legIntStatePref == null || legIntStatePref.isEmpty()) JSONObject() else JSONObject(
                legIntStatePref
            )
        var groupsInfoArray = JSONArray()
        val dataGroupId = preferences.getString(
            "OT_CMP_PC_GROUPS",
            ""
        )
        if (dataGroupId != null && !dataGroupId.isEmpty()) {
            groupsInfoArray = JSONArray(dataGroupId)
        }

        // Without stored groups there is nothing to list per SDK, so the SDK list link is hidden.
        // The related divider checks above are repeated here for this change.
        if (groupsInfoArray.length() == 0) {
            showSdkList.visibility = View.GONE
            vendorListLinkLineBreak.visibility = View.GONE
            if (showVendorsList.visibility != View.VISIBLE) {
                vendorSdkListSectionTitle.visibility = View.GONE
                vendorSdkListSectionLineBreak.visibility = View.GONE
                preferenceListTitleTopDivider.visibility = View.GONE
            }
        }
        // Powered-by logo setup gets both the configuration and pcData.
        ContextHelper.setupPoweredByLogo(otPoweredByLogo, otConfiguration, pcData)
        // Handle dsId values as per the flag set in the data model
        if (uiProperties.showDsId.equals("true", ignoreCase = true)) {
            // if flag true displayed the dsid
            applyTextProperties(uiProperties, dsIdTitle)
            // Each call also sets the copy button description, whatever the view.
            applyTextProperties(uiProperties, dsIdDescription)
            applyTextProperties(uiProperties, dsId)
        } else {
            // if flag false hide ds id
            dsIdTitle.visibility = View.GONE
            // With showDsId anything other than "true" in any case, the whole dsId block and its
            // divider are hidden.
            dsId.visibility = View.GONE
            dsIdDescription.visibility = View.GONE
            copyDsID.visibility = View.GONE
            dsIdDivider.visibility = View.GONE
        }
        // Timestamp views are styled whatever showDsId says; their visibility comes only from
        // their own properties.
        applyTextProperties(uiProperties, timeStampTitle)
        applyTextProperties(uiProperties, timeStamp)
    }

    /**
     * Set the divider colors of the UI-elements from JSON data
     */
    private fun applySectionDividerColor() {
        // Reads the color from pcData on each call; a null color is handed to setDividerColor
        // unchanged.
        val sectionDividerColor = pcData?.sectionDividerColor
        OTLogger.debug("OT_Automation", "setSectionDividerColor PC: $sectionDividerColor")
        MobileDataUtils.setDividerColor(sectionDividerColor, vendorListTopDivider)
        MobileDataUtils.setDividerColor(sectionDividerColor, acceptButtonTopDivider)
        MobileDataUtils.setDividerColor(sectionDividerColor, vendorSdkListSectionLineBreak)
        MobileDataUtils.setDividerColor(sectionDividerColor, vendorListLinkLineBreak)
        MobileDataUtils.setDividerColor(sectionDividerColor, preferenceListTitleTopDivider)
        MobileDataUtils.setDividerColor(sectionDividerColor, preferenceListTopDivider)
        MobileDataUtils.setDividerColor(sectionDividerColor, dsIdDivider)
    }

    /**
     * Adds the underline with a bitwise OR, so other paint flags stay set; it never removes an
     * underline that is already there.
     */
    class LinkTextStyler {
        companion object {
            fun applyUnderline(textView: TextView, linkProperty: LinkProperty2?) {
                if (linkProperty != null) {
                    if (linkProperty.underline) {
                        textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                    }
                } else {
                    // No link property: underline by default
                    textView.setPaintFlags(textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                }
            }
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
