/*
 * Hosts a TV consent flow in a full-screen bottom-sheet dialog. A child fragment container holds
 * either the banner or, when startScreen is not SCREEN_NONE, the preference center, and vendor
 * lists open as separate dialogs on top. The child fragments report clicks back through
 * handleButtonAction, which either saves consent on a background thread and dismisses, or opens
 * another screen. The currentScreen field records which screen is up and decides which event and
 * source text a close click produces. setEventListener and otConfiguration must be set before
 * onCreate runs, because child fragments copy these values when they are built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.R.id as IdResources
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.OTUserPreferences
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.api.ConsentRequest
import com.lansano.otpublishers.headless.cmp.api.OTConsentApiClient
import com.lansano.otpublishers.headless.cmp.CmpConfig
import res.Ids
import res.Layouts
import res.Styles
import java.util.HashMap

/**
 * Implements PreferenceCenterTvFragment.ActionListener so that the banner, preference center and
 * vendor list fragments created here all send their button clicks to handleButtonAction.
 */
class OtTvConsentFragment : BottomSheetDialogFragment(), PreferenceCenterTvFragment.ActionListener {
    
    companion object {
        /**
         * Start-screen value that means the banner is shown first; onCreate opens the preference
         * center directly for any other value.
         */
        const val SCREEN_NONE = 0
    }
    
    private var bannerFragment: BannerTVFragment? = null
    private var preferenceCenterFragment: PreferenceCenterTvFragment? = null

    private var bottomSheetLayout: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Captured in onCreate and used as the context for preference work in the fetch callback; it
     * is null if the fragment had no activity at that point.
     */
    private var activity: FragmentActivity? = null
    /**
     * Created in onCreate only when an activity is present; showPreferenceCenter and the
     * background save both dereference it with !!.
     */
    private var otPublishersHeadlessSDK: OTPublishersHeadlessSDK? = null
    private var eventListener: OTEventListener? = null
    /**
     * Compared with SCREEN_NONE in onCreate to choose the first screen, and also stored as the
     * landing screen in TvDataUtils.
     */
    private var startScreen = SCREEN_NONE
    /**
     * Created in onCreateView, so it is null before the view exists; each use either checks for
     * null or asserts with !!.
     */
    private var eventDispatcher: BottomSheetHelper? = null
    // Screen currently shown; 0 is the banner and 1 the preference center
    private var currentScreen = 0
    /**
     * Copied into the banner fragment in onCreate, so it has to be assigned before the fragment is
     * created.
     */
    var otConfiguration: OTConfiguration? = null

    /**
     * The dismiss call does not wait for the thread, so the dialog closes before the save finishes
     * and before its events are sent from that thread.
     */
    private fun saveConsentAndDismiss(eventType: Int, source: String) {
        Thread { saveConsentInBackground(source, eventType) }.start()
        dismiss()
    }

    /**
     * Sizes the sheet to the full display height and expands it. If no dialog is passed but an
     * activity is present, a new BottomSheetDialog is used in its place; with a null dialog and no
     * activity, the !! below throws.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog?) {
        var bottomSheetDialog = bottomSheetDialog
        if (null != getActivity() && null == bottomSheetDialog) {
            OTLogger.log("OTTV", Log.DEBUG, "setupFullHeight: null instance found, recreating bottomSheetDialog")
            bottomSheetDialog = BottomSheetDialog(requireActivity())
        }

        // Get the container
        val safeBottomSheetDialog = bottomSheetDialog!!
        bottomSheetLayout = safeBottomSheetDialog.findViewById<FrameLayout>(Ids.bottom_sheet)
        if (null != bottomSheetLayout) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout!!)
            val layoutParams: ViewGroup.LayoutParams? = bottomSheetLayout!!.getLayoutParams()
            // Without an activity the metrics keep their defaults, so heightPixels stays 0 and the
            // sheet gets zero height.
            val displayMetrics = DisplayMetrics()
            if (getActivity() != null) {
                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
            } else {
                OTLogger.log("OneTrust", Log.ERROR, "TV: getActivity() returned null")
            }
            val height = displayMetrics.heightPixels
            if (layoutParams != null) {
                layoutParams.height = height
            }
            // Writes the params back so that the new height takes effect.
            bottomSheetLayout!!.setLayoutParams(layoutParams)
            bottomSheetLayout!!.setBackgroundColor(Color.TRANSPARENT)
            bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Applies the full height again after rotation or a size change, because the display height
     * read earlier may no longer match.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupFullHeight(bottomSheetDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        if (null != activity && null == otPublishersHeadlessSDK) {
            otPublishersHeadlessSDK = OTPublishersHeadlessSDK(requireContext())
        }

        MobileDataUtils.applyContainerTag(
            this,
            activity,
            "OT_TV_CONTAINER"
        )

        // Banner path: the banner is pushed onto the child back stack as OT_BANNER, and the close
        // handler's back-stack count includes this entry.
        if (startScreen == SCREEN_NONE) {
            currentScreen = 0
            val bundle = Bundle()
            bundle.putString(
                "OTBannerTVFragment",
                "OT_BANNER"
            )
            val newBannerFragment = BannerTVFragment()
            newBannerFragment.setArguments(bundle)
            newBannerFragment.listener = this
            newBannerFragment.oTConfiguration = otConfiguration
            bannerFragment = newBannerFragment
            val fragmentTransaction: FragmentTransaction =
                childFragmentManager.beginTransaction()
            // Has to run after bannerFragment is assigned, because setFocusedButton writes into
            // that fragment's argument bundle.
            setFocusedButton(0)
            fragmentTransaction.replace(
                Ids.tv_fragment_container,
                bannerFragment!!
            )
                .addToBackStack("OT_BANNER")
                .commit()
        } else {
            showPreferenceCenter()
        }
        // Runs on both paths, so the landing screen is recorded whichever screen opens first.
        TvDataUtils.getInstance().landingScreen = startScreen
    }

    /**
     * Requires eventListener and the SDK to be set, and either being null throws here. The
     * preference center replaces the container content and is pushed as OT_PC, so popping it
     * brings back whatever was shown before.
     */
    private fun showPreferenceCenter() {
        currentScreen = 1
        val listener = eventListener!!
        val sdk = otPublishersHeadlessSDK!!


        val bundle = Bundle()
        bundle.putString(
            "TV_PC_CONTENT",
            "OT_PC"
        )
        val newFragment = PreferenceCenterTvFragment()
        newFragment.setArguments(bundle)
        newFragment.setEventListener(listener)
        newFragment.setListener(this)
        newFragment.setSdk(sdk)

        preferenceCenterFragment = newFragment
        val preferenceFagmentTransaction: FragmentTransaction =
            childFragmentManager.beginTransaction()
        preferenceFagmentTransaction.replace(
            Ids.tv_fragment_container,
            preferenceCenterFragment!!
        ).addToBackStack("OT_PC")
            .commit()
    }


    /**
     * Builds a vendor list fragment and shows it as its own dialog through the child fragment
     * manager. show() does not add it to the back stack, so the close handler's pop and count do
     * not see it. If the SDK is null nothing is shown, but the event is still sent first.
     */
    private fun showVendorList(
        purposeMap: HashMap<Int, Int>?,
        showSearchView: Boolean,
        isGoogleVendor: Boolean,
    ) {
        if(null != eventDispatcher) {
            eventDispatcher!!.sendEvent(OTEvent(12), eventListener)
        }
        val otSdk = otPublishersHeadlessSDK
        var vendorFragment: VendorListTVFragment? = null
        if (null != otSdk) {
            val listener3 = this.eventListener
            vendorFragment = VendorListTVFragment()
            val bundle = Bundle()
            bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST")
            vendorFragment.setArguments(bundle)
            vendorFragment.eventListener = listener3
            vendorFragment.listener = this
            vendorFragment.sdk = otSdk
            vendorFragment.vendorUtils = otSdk.otVendorUtils
            // showSearchView is applied only together with a purpose map; when the map is null,
            // both are left at the fragment's defaults.
            if (purposeMap != null) {
                vendorFragment.purposesSelected = showSearchView
                vendorFragment.selectedPurposes = purposeMap
            }
            vendorFragment.vendorListMode = "iab"
            if (isGoogleVendor) {
                vendorFragment.vendorListMode = "google"
            }
        }

        vendorFragment?.show(this.childFragmentManager, "OT_VENDOR_LIST")
    }

    /**
     * On TV, fetches preference center data first and navigates from the success callback; on
     * other devices it navigates at once. isCategory false opens the vendor list. isCategory true
     * sends event 5 with display reason 210 and then opens the preference center.
     */
    private fun fetchPcDataAndShow(isCategory: Boolean){
        val isTVPlatform = CmpConfig.isTvPlatform(requireContext())
        if (isTVPlatform) {
            val consentCallback = object : com.lansano.otpublishers.headless.Public.OTCallback {
                override fun onSuccess(response: OTResponse) {
                    // The preference update is skipped when no activity was captured, but hiding
                    // the progress bar and the navigation below still run.
                    activity?.let { ctx ->
                        var sdkPrefs: SharedPreferences? = ctx.getSharedPreferences(
                            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                            Context.MODE_PRIVATE
                        )

                        // Reads the multi-profile flag from the user preferences of whichever
                        // default user CmpConfig selects. It may be evaluated twice when the first
                        // condition below is false.
                        fun isMultiProfileEnabled(): Boolean {
                            val userPreferences = (if (CmpConfig.useCmpDefaultUser) {
                                OTPreferencesFactory(ctx, ".OT_CMP_DEFAULT_USER", 0)
                            } else {
                                OTPreferencesFactory(ctx, "OTT_DEFAULT_USER", 0)
                            }).userPreferences()
                            return OTPreferenceHelper.isMultiProfileEnabled(false, userPreferences, "OT_ENABLE_MULTI_PROFILE")
                        }

                        // Pick the preferences of the active profile when multi profile is enabled
                        var activeProfilePrefs: SharedPreferences? = null
                        var userPrefs: SharedPreferences? = null
                        val isMultiProfile: Boolean
                        // Three cases. With the CMP default user and multi profile, the stored
                        // active profile id is wrapped in ActiveProfilePreferences. With multi
                        // profile alone, it is wrapped in OTUserPreferences. Without multi
                        // profile, the default-user file is used as it is.
                        if (CmpConfig.useCmpDefaultUser && isMultiProfileEnabled()) {
                            val profileId = sdkPrefs!!.getString("OT_ACTIVE_PROFILE_ID", "")
                            OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                            activeProfilePrefs = ActiveProfilePreferences(ctx, sdkPrefs, profileId)
                            isMultiProfile = true
                        } else if (isMultiProfileEnabled()) {
                            val profileId = sdkPrefs!!.getString("OT_ACTIVE_PROFILE_ID", "")
                            userPrefs = OTUserPreferences(ctx, sdkPrefs, profileId)
                            isMultiProfile = true
                        } else {
                            isMultiProfile = false
                        }

                        // Moves the target to the profile chosen above, so the flag is cleared in
                        // the active profile's preferences rather than the shared default-user
                        // file.
                        if (CmpConfig.useCmpDefaultUser && isMultiProfile) {
                            sdkPrefs = activeProfilePrefs
                        } else if (isMultiProfile) {
                            sdkPrefs = userPrefs
                        }
                        // Clears the fetch-required flag only after a successful fetch; a failed
                        // fetch leaves it untouched.
                        sdkPrefs!!.edit { putBoolean("OT_CMP_PC_DATA_FETCH_REQUIRED", false) }
                    }

                    // Runs whether or not an activity was captured, so the spinner started before
                    // the request is hidden on success.
                    bannerFragment?.hideProgressBar()

                    if(!isCategory){
                        showVendorList(null, false, false)
                    }
                    else {
                        val responseObject = OTUIDisplayReason.getResponseMessage(210)
                        val otDisplayReason = OTUIDisplayReason(210, responseObject)
                        val event = OTEvent(5)
                        event.reason = otDisplayReason
                        if (null != eventDispatcher) {
                            eventDispatcher!!.sendEvent(event, eventListener)
                        }
                        showPreferenceCenter()
                        setFocusedButton(1)
                    }
                }
                // On failure the spinner is hidden and the error logged, with no navigation, so
                // the user stays on the current screen.
                override fun onFailure(response: OTResponse) {
                    bannerFragment?.hideProgressBar()
                    OTLogger.logError("OTCMP", "Failed to fetch PC Data : $response")
                }
            }

            // Shown before the request starts, and both callbacks hide it again.
            bannerFragment?.let { it.progressBar.visibility = View.VISIBLE }

            // Fetch preference center data
            val consentApiClient = OTConsentApiClient(requireContext())
            // Passes viewLifecycleOwner, which is only available while the fragment's view exists,
            // so this path must run after onCreateView.
            consentApiClient.fetchPreferenceCenterData(
                context = requireContext(),
                viewLifecycleOwner = viewLifecycleOwner,
                consentRequest = ConsentRequest(
                    client = consentApiClient,
                    environment = CmpConfig.environment,
                    sdk = otPublishersHeadlessSDK,
                    consentCallback = consentCallback
                ),
            )
        }
        else {
            // Non-TV path: the same navigation as the success callback, without a fetch and
            // without touching preferences.
            if(!isCategory){
                showVendorList(null, false, false)
            }
            else {
                val responseObject = OTUIDisplayReason.getResponseMessage(210)
                val otDisplayReason = OTUIDisplayReason(210, responseObject)
                val event = OTEvent(5)
                event.reason = otDisplayReason
                if (null != eventDispatcher) {
                    eventDispatcher!!.sendEvent(event, eventListener)
                }
                showPreferenceCenter()
                setFocusedButton(1)
            }
        }
    }

    /**
     * The sheet is configured in the show listener because its container view can be looked up
     * only once the dialog is set up. The dialog is made non-cancelable and non-hideable, and its
     * peek height is set to the screen height. Outside touches therefore do not close it, and
     * closing goes through handleButtonAction.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di: DialogInterface ->
            bottomSheetDialog = di as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
            // Looks up the Material sheet container by its library id. When found, its behavior
            // replaces the one set in setupFullHeight.
            bottomSheetLayout = bottomSheetDialog!!.findViewById<FrameLayout>(IdResources.design_bottom_sheet)
            if (null != bottomSheetLayout) {
                bottomSheetBehavior =
                    BottomSheetBehavior.from<View>(bottomSheetLayout!!)
            }

            bottomSheetDialog!!.setCancelable(false)
            bottomSheetDialog!!.setCanceledOnTouchOutside(false)
            bottomSheetBehavior!!.setSkipCollapsed(true)
            bottomSheetBehavior!!.setHideable(false)
            val displayMetrics = DisplayMetrics()
            if (getActivity() != null) {
                requireActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMetrics)
            } else {
                OTLogger.log("OneTrust", Log.ERROR, "TV: getActivity() returned null")
            }
            val screenHeight = displayMetrics.heightPixels
            bottomSheetBehavior!!.setPeekHeight(screenHeight)
            // Returns false for every key, so no key event is consumed here and each one goes on
            // to normal handling.
            bottomSheetDialog!!.setOnKeyListener { d: DialogInterface?, keyCode: Int, event: KeyEvent? -> false }
        }

        return dialog
    }

    /**
     * Creates the event dispatcher here, so events can only be sent once the view exists. On TV
     * devices the layout is inflated with OTTVTheme layered over the host context; otherwise the
     * host theme is used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        eventDispatcher = BottomSheetHelper()

        val context = requireContext()
        val layout = Layouts.tv_fragment_layout
        return if (CommonUtils.isTvDevice(context)) {
            val themedContext: Context = ContextThemeWrapper(context, Styles.OTTVTheme)
            val themedInflater = inflater.cloneInContext(themedContext)
            themedInflater.inflate(layout, container, false)
        } else {
            inflater.inflate(layout, container, false)
        }
    }

    /**
     * Child fragments keep the listener they were given when created, so a later call here does
     * not reach fragments that already exist.
     */
    fun setEventListener(eventListener: OTEventListener?) {
        Log.d("TV", "setEventListener: $eventListener")
        this.eventListener = eventListener
    }

    /**
     * Runs off the main thread. It saves consent under the given source text, sends the caller's
     * event type, and then sends event 17 carrying the same text. The first send requires the
     * dispatcher to exist.
     */
    private fun saveConsentInBackground(source: String, eventType: Int) {
        OTLogger.log("OneTrust", Log.INFO, "Saving Consent on BG thread")
        otPublishersHeadlessSDK!!.saveConsent(source)
        eventDispatcher!!.sendEvent(OTEvent(eventType), eventListener)
        val event = OTEvent(17)
        event.data = source
        if (null != eventDispatcher) {
            eventDispatcher!!.sendEvent(event, eventListener)
        }
    }

    /**
     * Stores the focus index in the banner's existing argument bundle for the banner to read. It
     * does nothing when there is no banner or the banner has no arguments. Callers pass 0 at
     * start, 1 with the preference center and 2 before the vendor list fetch.
     */
    private fun setFocusedButton(type: Int) {
        if ((bannerFragment != null) && (bannerFragment!!.getArguments() != null)) {
            bannerFragment?.requireArguments()?.putInt("OT_TV_FOCUSED_BTN", type)
        }
    }

    /**
     * The branches are independent if statements, and each id matches at most one of them. For a
     * save id, the id picks an event type and source text. For example, id 11 saves with "Banner -
     * Allow All", sends event 3 and then event 17 with that text, and dismisses. Ids 15, 17 and 18
     * navigate, and id 23 closes the current screen.
     */
    override fun handleButtonAction(buttonIdClicked: Int) {
        if (buttonIdClicked == 14) {
            saveConsentAndDismiss(
                eventType = 10,
                source = "Preference Center - Confirm"
            )
        }

        // from banner
        if (buttonIdClicked == 11) {
            saveConsentAndDismiss(
                eventType = 3,
                source = "Banner - Allow All"
            )
        }
        if (buttonIdClicked == 12) {
            saveConsentAndDismiss(
                eventType = 4,
                source = "Banner - Reject All"
            )
        }

        // pref center
        if(buttonIdClicked == 21) {
            saveConsentAndDismiss(
                eventType = 8,
                source = "Preference Center - Allow All")
        }
        if(buttonIdClicked == 22) {
            saveConsentAndDismiss(
                eventType = 9,
                source = "Preference Center - Reject All")
        }

        if (buttonIdClicked == 13) {
            saveConsentAndDismiss(
                eventType = 2,
                source = "Banner - Close")
        }
        if (buttonIdClicked == 16) {
            saveConsentAndDismiss(
                eventType = 2,
                source = "Banner - Continue Without Accepting")
        }
        // Sets screen 3 before the fetch, so a close click while the list loads, or after it
        // opens, is handled as screen 3 and returns to 0.
        if(buttonIdClicked == 15) {
            currentScreen = 3
            setFocusedButton(2)
            fetchPcDataAndShow(isCategory = false)
        }
        // Opens the vendor list without a fetch. Id 17 uses iab mode and screen 5, and id 18 below
        // uses google mode and screen 4.
        if(buttonIdClicked == 17) {
            currentScreen = 5
            showVendorList(
                purposeMap = null,
                showSearchView = false,
                isGoogleVendor = false
            )
        }
        if(buttonIdClicked == 18) {
            currentScreen = 4
            showVendorList(
                purposeMap = null,
                showSearchView = false,
                isGoogleVendor = true
            )
        }

        // vendor list
        if(buttonIdClicked == 32) {
            saveConsentAndDismiss(
                eventType = 20,
                source = "VendorList - Reject All")
        }
        if(buttonIdClicked == 31) {
            saveConsentAndDismiss(
                eventType = 19,
                source = "VendorList - Allow All")
        }
        if(buttonIdClicked == 33) {
            saveConsentAndDismiss(
                eventType = 14,
                source = "VendorList - Confirm")
        }

        // Close button
        if (buttonIdClicked == 23) {
            // Each screen sends its own close event and resets the screen to return to. The checks
            // run in order, and every reset value matches a check that already ran, so one click
            // fires only one screen event. For example, on screen 4 event 13 is sent and the
            // screen becomes 1.
            var sourceType = "Preference Center - Close"

            if (currentScreen == 0) {
                eventDispatcher!!.sendEvent(OTEvent(2), eventListener)
                sourceType = "Banner - Close"
            }
            if (currentScreen == 1) {
                eventDispatcher!!.sendEvent(OTEvent(6), eventListener)
                currentScreen = 0

                sourceType = "Preference Center - Close"
            }
            if (currentScreen == 3) {
                eventDispatcher!!.sendEvent(OTEvent(13), eventListener)
                currentScreen = 0
            }
            if (currentScreen == 4 || currentScreen == 5) {
                eventDispatcher!!.sendEvent(OTEvent(13), eventListener)
                currentScreen = 1
            }
            if (currentScreen == 6) {
                eventDispatcher!!.sendEvent(OTEvent(26), eventListener)
                currentScreen = 1
            }
            // A banner close neither pops nor dismisses here; for any other source the top
            // back-stack entry is popped.
            if (sourceType != "Banner - Close") {
                childFragmentManager.popBackStack()
            }
            // popBackStack is asynchronous, so this count still includes the entry being popped.
            // With banner plus preference center the count is 2 and the dialog stays open. With
            // the preference center as the start screen the count is 1, so event 17 is sent and
            // the dialog is dismissed.
            if (childFragmentManager.getBackStackEntryCount() <= 1 && sourceType != "Banner - Close") {
                val event = OTEvent(17)
                event.data = sourceType
                if (null != eventDispatcher) {
                    eventDispatcher!!.sendEvent(event, eventListener)
                }
                dismiss()
            }
        }

        // sdk list
        if(buttonIdClicked == 42) {
            // The SDK list ids 41, 42 and 43 save and dismiss like the other groups, with source
            // texts that name the SDK list.
            saveConsentAndDismiss(
                eventType = 22,
                source = "SDKList - Reject All")
        }
        if(buttonIdClicked == 41) {
            saveConsentAndDismiss(
                eventType = 21,
                source = "SDKList - Allow All")
        }
        if(buttonIdClicked == 43) {
            saveConsentAndDismiss(
                eventType = 23,
                source = "SDKList - Confirm")
        }
    }
}
