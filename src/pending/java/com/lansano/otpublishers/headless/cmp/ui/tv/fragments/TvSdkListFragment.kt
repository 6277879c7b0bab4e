/*
 * Shows a TV bottom-sheet dialog that lists SDK entries and opens the first matching entry in a
 * SdkDetailFragment placed in a child container. onCreateView builds a FilterUiProperty from the
 * CMP JSON. It also reads vendor UI data from the preferences for the active profile to decide
 * whether the filter icon shows. It then binds and styles the views from the companion's
 * sharedUiProperty and creates the SdkListAdapter. Key presses on the buttons go to onKey, which
 * saves consent, dispatches actions, toggles letter-range filters or opens TvVendorFilterFragment,
 * while onFocusChange restyles the view that moved. Filter state is kept in selectedFilterLetters,
 * selectedFilterLetter and selectedPurposes; after each change the adapter is updated, the
 * filtered list is read again and the detail pane is replaced. sharedUiProperty is read when the
 * view is built, so with it unset no adapter is made and button styling is skipped.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import Resources2.LayoutRes2
import Resources2.ResourceIds
import Resources2.StyleRes
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Internal.Helper.ConsentHelper
import com.lansano.otpublishers.headless.Internal.Helper.OTPreferenceHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.Preferences.ActiveProfilePreferences
import com.lansano.otpublishers.headless.Internal.Preferences.OTPreferencesFactory
import com.lansano.otpublishers.headless.Internal.Preferences.OTUserPreferences
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewFocusHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataUtils
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataHolder
import com.lansano.otpublishers.headless.UI.TVUI.datautils.TvDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.CmpPropertyBuilder
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper
import com.lansano.otpublishers.headless.cmp.ui.tv.CmpJsonLoader
import com.lansano.otpublishers.headless.cmp.ui.tv.TvButtonLayoutHelper
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.SdkListAdapter
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * The fragment is its own View.OnKeyListener and View.OnFocusChangeListener, so a single onKey and
 * a single onFocusChange serve every view registered in setupKeyAndFocusListeners, and each branch
 * chooses by comparing v.id with a ResourceIds value.
 */
@Suppress("DEPRECATION")
class TvSdkListFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {


    /**
     * Continue-style button; it becomes visible only when closeButtonProperty has non-empty
     * continueButton text, and it is styled as a link when showAsLink is set.
     */
    lateinit var btnClose: Button
    /**
     * Its visibility always copies sdkCloseIcon's, and it shows the close icon's accessibility
     * label as text when that label is non-empty.
     */
    lateinit var sdkCloseIconLabel: TextView
    /**
     * Shown only when AccessibilityUtils.isFocusRedirectRequired returns true; when it gains
     * focus, the list scrolls to lastFocusedPosition and that row is focused again.
     */
    lateinit var focusRedirectorViewForRVItems: View
    /**
     * Shown under the same condition; the three action buttons point their horizontal next-focus
     * here, and gaining focus hands focus back to the current detail fragment.
     */
    lateinit var rightFocusRedirectorViewForDetailsPage: View
    /**
     * Left-side counterpart of the right redirector; it also sets isFocusForwarded and asks
     * sdkDetailFragment to focus its last focused item.
     */
    lateinit var leftFocusRedirectorViewForDetailsPage: View
    /**
     * When it gains focus, focus moves to the letter button for selectedFilterLetter.
     */
    lateinit var filterFocusRedirectorView: View
    /**
     * Adapter position used by scrollToLastFocusedItem and focusLastRecyclerItem; it starts at 0
     * and nothing in this class changes it.
     */
    var lastFocusedPosition = 0

    /**
     * Visible only when sharedUiProperty has a closeButtonProperty, using that property's
     * closeIcon visibility; otherwise GONE.
     */
    lateinit var sdkCloseIcon: ImageButton


    /**
     * Built from the CMP JSON in onCreateView and null when no JSON loads; it supplies the title,
     * the main background colour and the filter icon visibility, and it is passed to the detail
     * and vendor filter fragments through their static fields.
     */
    var sdkListProperty: FilterUiProperty? = null

    /**
     * Null unless both hostActivity and sharedUiProperty were present when the view was built, so
     * every use checks for null first.
     */
    var sdkListAdapter: SdkListAdapter? = null

    lateinit var sdkListBack: ImageButton

    lateinit var sdkListTitle: TextView

    /**
     * Uses a vertical LinearLayoutManager with fixed size; its adapter is sdkListAdapter, which
     * may be null.
     */
    lateinit var sdkList: RecyclerView

    /**
     * The detail fragment most recently created by showSdkDetail; the focus redirectors and onKey
     * call into this instance.
     */
    var sdkDetailFragment: SdkDetailFragment? = null

    /**
     * Background is sdkListProperty's backgroundColor, with black as the fallback passed to
     * colorOrDefault.
     */
    lateinit var sdkMainLyt: RelativeLayout

    /**
     * Holds the confirm, accept and reject buttons, which TvButtonLayoutHelper.arrangeButtons lays
     * out together with the divider.
     */
    lateinit var pcButtonLyt: LinearLayout

    /**
     * Coloured with the header text colour, or gray when that colour is missing.
     */
    lateinit var buttonDivider: View

    /**
     * Image button that opens TvVendorFilterFragment; it is marked selected whenever
     * selectedPurposes is non-empty.
     */
    lateinit var sdkListFilter: ImageButton

    /**
     * The four letter-range buttons map to the keys "A_F", "G_L", "M_R" and "S_Z" in onKey,
     * toggleAlphabetFilter and focusSelectedFilterButton.
     */
    lateinit var filterAlphabetAF: Button
    lateinit var filterAlphabetGL: Button
    lateinit var filterAlphabetMR: Button
    lateinit var filterAlphabetSZ: Button

    /**
     * Action buttons; onKey sends them action codes 12, 41 and 43 with matching event names, and
     * each also refreshes the view for the key that maps to 24.
     */
    lateinit var btnSdkListReject: Button

    lateinit var btnSdkListConfirm: Button

    lateinit var btnSdkListAccept: Button

    /**
     * Range keys that are toggled on, in the order they were added; the order matters because the
     * last entry becomes the focus target when the current one is removed. It is null until
     * onCreate.
     */
    var selectedFilterLetters: ArrayList<String>? = null

    /**
     * Range key whose button gets focus from filterFocusRedirectorView; it starts as "A_F" and
     * goes back to "A_F" whenever no range stays selected.
     */
    var selectedFilterLetter: String? = null

    /**
     * Passed to consent saving, UiHelper.performAction and each new detail fragment; while it is
     * null, the back and confirm keys skip saving consent.
     */
    var sdkInstance: OTPublishersHeadlessSDK? = null

    var eventTracker: OTEventListener? = null
    /**
     * Set to true only by the two details-page redirectors and never reset in this class; while
     * true, the refresh key on an action button reloads the detail fragment instead of the list.
     */
    var isFocusForwarded: kotlin.Boolean = false

    /**
     * Purpose ids chosen in the vendor filter; the adapter receives this reference at
     * construction. When it is empty, consent saving uses every purpose id from CategoryDataUtils
     * instead.
     */
    @JvmField
    var selectedPurposes: ArrayList<String>? = ArrayList()


    /**
     * Captured in onCreate; when it is null, onCreateView only inflates the layout and binds and
     * styles nothing.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * Callback to communicate with the consent fragment.
     */
    var listActionCallback: OtTvConsentFragment? = null

    /**
     * Any non-Button view (the filter icon is an ImageButton) counts as selected when at least one
     * purpose is chosen. A Button counts as selected when its range key is in
     * selectedFilterLetters and its text starts with that range's first letter. Example: with
     * selectedFilterLetters = ["G_L"], a button whose text starts with "G" is selected, and one
     * starting with "A" is not.
     */
    fun isFilterSelected(button: View): Boolean {
        if (button !is Button) {
            return selectedPurposes != null && selectedPurposes!!.isNotEmpty()
        }

        return isAlphabetSelected(button, "A_F", "A") ||
                isAlphabetSelected(button, "G_L", "G") ||
                isAlphabetSelected(button, "M_R", "M") ||
                isAlphabetSelected(button, "S_Z", "S")
    }

    /**
     * Returns false when selectedFilterLetters is null, so a letter button always reads as
     * unselected before onCreate runs.
     */
    fun isAlphabetSelected(button: Button, alphabet: String, char: String): Boolean {
        return selectedFilterLetters != null &&
                selectedFilterLetters!!.contains(alphabet) &&
                button.text.toString().startsWith(char)
    }

    /**
     * When listActionCallback is set, only the integer action reaches it; otherwise only eventName
     * is used, by UiHelper.performAction with the host activity, the SDK instance and the
     * listener. Each path therefore ignores one of the two arguments.
     */
    fun dispatchAction(action: Int, eventName: String) {
        val callback = listActionCallback
        if (callback != null) {

            // Use callback from the consent fragment
            callback.onAction(action)
        } else {
            UiHelper.performAction(activity, sdkInstance, eventTracker, eventName, TvDataUtils.getInstance())
        }
    }

    /**
     * Must run after onCreateView has bound the views, because it dereferences every lateinit
     * view. It registers this fragment for key and focus events on the back, action, filter,
     * continue and close views, and installs a focus lambda on each of the four redirectors.
     */
    fun setupKeyAndFocusListeners() {
        // The redirector views are shown only when required; then a horizontal move from any of
        // the three action buttons reaches the right details redirector, which passes focus back
        // into the detail pane.
        if (hostActivity != null && AccessibilityUtils.isFocusRedirectRequired(hostActivity!!)) {
            focusRedirectorViewForRVItems.visibility = View.VISIBLE
            rightFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            leftFocusRedirectorViewForDetailsPage.visibility = View.VISIBLE
            filterFocusRedirectorView.visibility = View.VISIBLE
            ViewFocusHelper.setNextFocusHorizontal(btnSdkListConfirm, ResourceIds.rightFocusRedirectorViewForDetailsPage)
            ViewFocusHelper.setNextFocusHorizontal(btnSdkListAccept, ResourceIds.rightFocusRedirectorViewForDetailsPage)
            ViewFocusHelper.setNextFocusHorizontal(btnSdkListReject, ResourceIds.rightFocusRedirectorViewForDetailsPage)
        }

        sdkListBack.setOnKeyListener(this)

        // Confirmation
        btnSdkListReject.setOnKeyListener(this)
        btnSdkListAccept.setOnKeyListener(this)
        btnSdkListConfirm.setOnKeyListener(this)

        // Filters
        sdkListFilter.setOnKeyListener(this)
        filterAlphabetAF.setOnKeyListener(this)
        filterAlphabetGL.setOnKeyListener(this)
        filterAlphabetMR.setOnKeyListener(this)
        filterAlphabetSZ.setOnKeyListener(this)

        sdkListBack.onFocusChangeListener = this
        btnSdkListReject.onFocusChangeListener = this
        btnSdkListAccept.onFocusChangeListener = this
        btnSdkListConfirm.onFocusChangeListener = this
        sdkListFilter.onFocusChangeListener = this
        filterAlphabetAF.onFocusChangeListener = this
        filterAlphabetGL.onFocusChangeListener = this
        filterAlphabetMR.onFocusChangeListener = this
        filterAlphabetSZ.onFocusChangeListener = this
        btnClose.onFocusChangeListener = this
        btnClose.setOnKeyListener(this)
        sdkCloseIcon.setOnKeyListener(this)
        sdkCloseIcon.onFocusChangeListener = this


        // Each redirector reacts only when it gains focus; losing focus does nothing.
        focusRedirectorViewForRVItems.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log("TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last RV item, called from details and subgroup list items.")

                scrollToLastFocusedItem() // Scroll to the last focused item and request focus
            }
        }
        rightFocusRedirectorViewForDetailsPage.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log("TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item, called from Button section.")

                val itemPosition = lastFocusedPosition
                // Records that focus returned to the detail pane through a redirector, which
                // switches onKey's refresh path to sdkDetailFragment.refreshView.
                isFocusForwarded = true
                sdkDetailFragment?.focusLastFocusedItem()
            }
        }
        leftFocusRedirectorViewForDetailsPage.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log("TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item, called from RV item section.")

                val itemPosition = lastFocusedPosition
                isFocusForwarded = true
                sdkDetailFragment?.focusLastFocusedItem()
            }
        }
        filterFocusRedirectorView.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            if (hasFocus) {
                OTLogger.log("TV_PC_CONTENT", Log.DEBUG,
                    "Forwarding focus to last focused item in filter section.")

                // Focus moves on to the real filter button, so it does not stay on the redirector
                // view.
                focusSelectedFilterButton()
            }
        }
    }

    /**
     * Stores the activity before onCreateDialog and onCreateView use it, and starts with no ranges
     * selected but "A_F" as the focus target.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity

        selectedFilterLetters = ArrayList()
        selectedFilterLetter = "A_F"
    }

    /**
     * The dialog's show and key events go to companion helpers: on show the bottom sheet is
     * configured and made non-cancelable, and the back key-up hides the back button from
     * accessibility and dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            configureDialog(this, dialogInterface)
        }
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            handleBackKey(this, dialogInterface, keyCode, event)
        }
        return dialog
    }

    /**
     * Builds the whole screen in order: chooses an inflater, builds the CMP property, chooses the
     * preferences that hold vendor data, binds views, wires listeners, applies colours, arranges
     * the action buttons, creates the adapter and opens the first filtered entry in the detail
     * pane.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (hostActivity != null) {
            // Inflates through a ContextThemeWrapper when CommonUtils.shouldUseOtTheme returns
            // true, so the layout resolves its attributes from StyleRes.themeStyle instead of the
            // activity's theme.
            val view: View = if (CommonUtils.shouldUseOtTheme(hostActivity!!)) {
                val themedInflater = inflater.cloneInContext(
                    ContextThemeWrapper(hostActivity, StyleRes.themeStyle),
                )
                themedInflater.inflate(LayoutRes2.tvSdkListLayout, container, false)
            } else {
                inflater.inflate(LayoutRes2.tvSdkListLayout, container, false)
            }
            val json = CmpJsonLoader.loadCmpJson(hostActivity!!)
            // With no CMP JSON the property stays null, so the title is cleared, backgrounds fall
            // back to black and the filter icon remains visible.
            val property = if (json != null) {
                CmpPropertyBuilder(
                    22,
                    hostActivity!!,
                ).build(json)
            } else {
                null
            }


            var listOfVendorsUi: JSONObject?
            val sharedPref: SharedPreferences =
                hostActivity!!.getSharedPreferences(
                    "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE,
                )
            // Starts as the default-user preferences and is replaced below only when multi-profile
            // mode is detected.
            var sharedPreferences: SharedPreferences? = sharedPref
            var isMultiProfile = false
            var activeProfilePreferences: SharedPreferences? = null
            var userPreferences: SharedPreferences? = null
            // In CMP mode the multi-profile flag is read from the factory's preferences; when it
            // is set, vendor data is read through ActiveProfilePreferences for the active profile
            // id stored in the default preferences, with an empty string when that id is absent.
            if (CmpConfig.isCmp) {
                val defaultPrefs = OTPreferencesFactory(
                    hostActivity!!,
                    ".OT_CMP_DEFAULT_USER",
                    Context.MODE_PRIVATE,
                ).getPreferences()
                if (OTPreferenceHelper.getBoolean(false, defaultPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    isMultiProfile = true
                    val profileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                    OTLogger.log("OTCMP", Log.DEBUG, "activeprofileId = $profileId")
                    activeProfilePreferences =
                        ActiveProfilePreferences(hostActivity!!, sharedPref, profileId)
                }
            }
            // Checked only when the CMP branch did not turn on multi-profile; the preference name
            // depends on CmpConfig.isCmp, and a set flag routes reads through OTUserPreferences
            // for the stored profile id.
            if (!isMultiProfile) {
                val defaultPrefs = OTPreferencesFactory(
                    hostActivity!!,
                    if (CmpConfig.isCmp) ".OT_CMP_DEFAULT_USER" else "OTT_DEFAULT_USER",
                    Context.MODE_PRIVATE,
                ).getPreferences()

                if (OTPreferenceHelper.getBoolean(false, defaultPrefs, "OT_ENABLE_MULTI_PROFILE")) {
                    isMultiProfile = true
                    val profileId = sharedPref.getString("OT_ACTIVE_PROFILE_ID", "")
                    userPreferences =
                        OTUserPreferences(hostActivity!!, sharedPref, profileId)
                }
            }
            // Example: CMP with multi-profile reads from activeProfilePreferences, non-CMP with
            // multi-profile reads from userPreferences, and every other case keeps the
            // default-user file opened above.
            if (CmpConfig.isCmp && isMultiProfile) {
                sharedPreferences = activeProfilePreferences
            } else if (isMultiProfile) {
                sharedPreferences = userPreferences
            }
            // Defaults to "{}" when the key is missing; text that fails to parse is logged and
            // replaced by an empty JSONObject, so the lookups below just return null.
            val vendorListOnJson: String? = sharedPreferences!!.getString("OT_CMP_VENDOR_DATA", "{}")
            val vendorListJSONObject = if (!vendorListOnJson.isNullOrEmpty()) {
                try {
                    JSONObject(vendorListOnJson)
                } catch (e: Exception) {
                    OTLogger.log("OTCMP", Log.ERROR, "Error parsing Vendor json")
                    JSONObject()
                }
            } else {
                JSONObject()
            }
            // showFilterIcon is null when vendorListUIData or general is missing, which keeps the
            // icon visible. Only a false result hides it. Because optBoolean returns false for an
            // absent key, a general object without showFilterIcon also hides the icon.
            listOfVendorsUi = vendorListJSONObject.optJSONObject("vendorListUIData")
            val showFilterIcon: Boolean? =
                listOfVendorsUi?.optJSONObject("general")?.optBoolean("showFilterIcon")
            val allFilterVisibility = if (showFilterIcon == false) {
                View.GONE
            } else View.VISIBLE
            // The visibility is stored on the property, so the sdkListFilter check further down
            // and the fragments that receive sdkListProperty all see the same decision.
            property?.filterIconProperty?.visibility = allFilterVisibility

            sdkListProperty = property
            sdkList = view.findViewById(ResourceIds.sdkList)
            sdkList.setHasFixedSize(true)
            sdkList.layoutManager = LinearLayoutManager(activity)

            sdkMainLyt = view.findViewById(ResourceIds.sdkMainLyt)
            pcButtonLyt = view.findViewById(ResourceIds.pcButtonLyt)
            sdkListBack = view.findViewById(ResourceIds.sdkListBack)
            sdkListTitle = view.findViewById(ResourceIds.sdkListTitle)
            btnSdkListConfirm = view.findViewById(ResourceIds.btnSdkListConfirm)
            btnSdkListAccept = view.findViewById(ResourceIds.btnSdkListAccept)
            btnSdkListReject = view.findViewById(ResourceIds.btnSdkListReject)
            sdkListFilter = view.findViewById(ResourceIds.sdkListFilter)
            filterAlphabetAF = view.findViewById(ResourceIds.filterAlphabetAF)
            filterAlphabetGL = view.findViewById(ResourceIds.filterAlphabetGL)
            filterAlphabetMR = view.findViewById(ResourceIds.filterAlphabetMR)
            filterAlphabetSZ = view.findViewById(ResourceIds.filterAlphabetSZ)
            buttonDivider = view.findViewById(ResourceIds.buttonDivider)
            btnClose = view.findViewById(ResourceIds.btnClose)
            sdkCloseIcon = view.findViewById(ResourceIds.sdkCloseIcon)
            sdkCloseIconLabel = view.findViewById(ResourceIds.sdkCloseIconLabel)
            focusRedirectorViewForRVItems = view.findViewById(ResourceIds.focusRedirectorViewForRVItems)
            rightFocusRedirectorViewForDetailsPage = view.findViewById(ResourceIds.rightFocusRedirectorViewForDetailsPage)
            leftFocusRedirectorViewForDetailsPage = view.findViewById(ResourceIds.leftFocusRedirectorViewForDetailsPage)
            filterFocusRedirectorView = view.findViewById(ResourceIds.filterFocusRedirectorView)

            // Each helper call passes the view together with its own id as the next-focus target
            // on that axis.
            ViewFocusHelper.setNextFocusVertical(
                sdkListFilter,
                ResourceIds.sdkListFilter,
            )
            ViewFocusHelper.setNextFocusHorizontal(
                sdkListBack,
                ResourceIds.sdkListBack,
            )
            ViewFocusHelper.setNextFocusVertical(
                sdkCloseIcon,
                ResourceIds.sdkCloseIcon,
            )

            // Runs only once every view above is bound, since it dereferences each lateinit view.
            setupKeyAndFocusListeners()

            // From here on, styling reads the companion's sharedUiProperty; when it was never set,
            // the buttons keep their layout styling and colours fall back to defaults.
            val backgroundColor = sdkListProperty?.backgroundColor
            val headerTextColor = sharedUiProperty?.textColorProperty?.color

            if (sharedUiProperty != null) {
                val confirmChoicesButtonProperty = sharedUiProperty!!.confirmMyChoiceProperty
                val confirmButtonBgColor = confirmChoicesButtonProperty.backgroundColor
                val confirmButtonTextColor = confirmChoicesButtonProperty.textColor()

                UiHelper.applyButtonProperty(confirmChoicesButtonProperty, btnSdkListConfirm)

                val acceptAllButtonProperty = sharedUiProperty!!.acceptAllButtonProperty
                UiHelper.applyButtonProperty(acceptAllButtonProperty, btnSdkListAccept)

                val rejectAllButtonProperty = sharedUiProperty!!.rejectAllButtonProperty
                UiHelper.applyButtonProperty(rejectAllButtonProperty, btnSdkListReject)

                // The filter buttons use the confirm button's property for their base look and
                // menuProperty for their selected look.
                val filterVendorsButtonProperty = sharedUiProperty!!.confirmMyChoiceProperty
                val filterVendorSelectedProperty = sharedUiProperty!!.menuProperty

                // A non-empty customStyle sends all five filter views through
                // UiHelper.applyButtonStyle; only the filter icon can start in the selected state,
                // and only when purposes are already chosen. Without a custom style the views are
                // tinted with the confirm button's colours instead.
                if (filterVendorsButtonProperty.customStyle != null &&
                    filterVendorsButtonProperty.customStyle.isNotEmpty()
                ) {
                    UiHelper.applyButtonStyle(
                        false,
                        filterAlphabetAF,
                        false,
                        filterVendorsButtonProperty,
                        filterVendorSelectedProperty,
                    )
                    UiHelper.applyButtonStyle(
                        false,
                        filterAlphabetGL,
                        false,
                        filterVendorsButtonProperty,
                        filterVendorSelectedProperty,
                    )
                    UiHelper.applyButtonStyle(
                        false,
                        filterAlphabetMR,
                        false,
                        filterVendorsButtonProperty,
                        filterVendorSelectedProperty,
                    )
                    UiHelper.applyButtonStyle(
                        false,
                        filterAlphabetSZ,
                        false,
                        filterVendorsButtonProperty,
                        filterVendorSelectedProperty,
                    )
                    UiHelper.applyButtonStyle(false,
                        sdkListFilter,
                        isFilterSelected(sdkListFilter),
                        filterVendorsButtonProperty,
                        filterVendorSelectedProperty,
                    )
                } else {
                    // applyButtonColors returns without change when either colour is null, so
                    // these buttons then keep their layout colours.
                    applyButtonColors(confirmButtonBgColor, confirmButtonTextColor,
                        filterAlphabetAF, sharedUiProperty!!)
                    applyButtonColors(confirmButtonBgColor, confirmButtonTextColor,
                        filterAlphabetGL, sharedUiProperty!!)
                    applyButtonColors(confirmButtonBgColor, confirmButtonTextColor,
                        filterAlphabetMR, sharedUiProperty!!)
                    applyButtonColors(confirmButtonBgColor, confirmButtonTextColor,
                        filterAlphabetSZ, sharedUiProperty!!)
                    applyButtonColors(confirmButtonBgColor, confirmButtonTextColor,
                        sdkListFilter, sharedUiProperty!!)
                }

                // Handle the back button focus UI update
                UiHelper.applyIconButtonStyle(false, confirmChoicesButtonProperty, sdkListBack, headerTextColor)
                // Handle the close icon UI update
                UiHelper.applyIconButtonStyle(false, confirmChoicesButtonProperty, sdkCloseIcon, headerTextColor)
            }

            val backAccessibilityLabel = sharedUiProperty?.backButtonDescription?.text()

            // Set up back accessibility
            sdkListBack.contentDescription = backAccessibilityLabel
            // Black is the fallback passed to ColorHelper.colorOrDefault when no background colour
            // is configured.
            sdkMainLyt.setBackgroundColor(ColorHelper.colorOrDefault(Color.BLACK, backgroundColor))
            pcButtonLyt.setBackgroundColor(ColorHelper.colorOrDefault(Color.BLACK, backgroundColor))
            // The list background uses the menu property's background colour instead of the list
            // property's.
            sdkList.setBackgroundColor(
                ColorHelper.colorOrDefault(
                    Color.BLACK,
                    sharedUiProperty?.menuProperty?.backgroundColor,
                ),
            )
            sdkListTitle.setTextColor(ColorHelper.colorOrDefault(Color.GRAY, headerTextColor))
            buttonDivider.setBackgroundColor(ColorHelper.colorOrDefault(Color.GRAY, headerTextColor))

            val closeButtonProperty = sharedUiProperty?.closeButtonProperty
            // With no closeButtonProperty the close icon is hidden, and the next line gives its
            // label the same visibility.
            sdkCloseIcon.visibility =
                if (closeButtonProperty != null) closeButtonProperty.closeIcon.visibility else View.GONE
            sdkCloseIconLabel.visibility = sdkCloseIcon.visibility
            val closeIconAccessibilityLabel =
                if (closeButtonProperty != null) closeButtonProperty.closeIcon.accessibilityLabel() else null

            // The label is applied only when the icon is shown and the label is non-empty;
            // otherwise both views keep their layout text and description.
            if (sdkCloseIcon.visibility == View.VISIBLE
                && !closeIconAccessibilityLabel.isNullOrEmpty()
            ) {
                sdkCloseIcon.contentDescription = closeIconAccessibilityLabel
                sdkCloseIconLabel.text = closeIconAccessibilityLabel
            }
            sdkCloseIconLabel.setTextColor(ColorHelper.colorOrDefault(Color.GRAY, headerTextColor))

            val buttonText = closeButtonProperty?.continueButton?.text()
            // The continue button becomes visible only with non-empty text; without text it keeps
            // its layout visibility.
            if (!CommonUtils.isNullOrEmpty(buttonText)) {
                btnClose.text = buttonText
                btnClose.visibility = View.VISIBLE

                // showAsLink draws the button as a link using the continue button's text colour
                // over the list background; otherwise the full button property is applied.
                if (closeButtonProperty != null && closeButtonProperty.showAsLink) {
                    val buttonTextColor =
                        closeButtonProperty.continueButton?.textColor()
                    UiHelper.applyLinkButtonStyle(btnClose, buttonTextColor, backgroundColor)
                } else {
                    closeButtonProperty?.continueButton?.let {
                        UiHelper.applyButtonProperty(it, btnClose)
                    }
                }
            }
            sdkListTitle.visibility = View.VISIBLE
            // Whether any accessibility service is enabled decides if the title may be passed as
            // the element before the action buttons.
            val accessibilityManager = requireContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val isTalkActive = accessibilityManager.isEnabled
            // The fourth argument is the first of these that applies: the close icon if visible,
            // then the continue button if visible, then the title when accessibility is on.
            // sdkListTitle is always visible here, having been set just above. sdkCloseIcon is
            // passed even when hidden if none apply. Example: icon GONE and btnClose VISIBLE gives
            // btnClose.
            TvButtonLayoutHelper.arrangeButtons(
                pcButtonLyt,
                btnSdkListConfirm,
                btnSdkListAccept,
                btnSdkListReject,
                if (sdkCloseIcon.visibility == View.VISIBLE) sdkCloseIcon
                else if (btnClose.visibility == View.VISIBLE) btnClose
                else if (isTalkActive && sdkListTitle.visibility == View.VISIBLE) sdkListTitle
                else sdkCloseIcon,
                buttonDivider,
                sharedUiProperty,
                resources,
                null,
            )

            sdkListTitle.text = sdkListProperty?.title
            // Setting the up-focus target to the view's own id keeps Up presses on the back
            // button.
            sdkListBack.nextFocusUpId = ResourceIds.sdkListBack
            // Without both a host activity and sharedUiProperty no adapter is created, so the list
            // stays empty and no detail opens.
            sdkListAdapter = if (hostActivity != null && sharedUiProperty != null)
                SdkListAdapter(
                    hostActivity!!,
                    this,
                    selectedPurposes,
                    sharedUiProperty!!,
                ) else null
            // The filtered list is read before the adapter is attached; if it has entries, the
            // first opens in the detail pane right away.
            val list = sdkListAdapter?.getFilteredSdkList()
            sdkList.adapter = sdkListAdapter
            // Uses the visibility decided from showFilterIcon above; a null property leaves the
            // filter icon visible.
            if (sdkListProperty?.filterIconProperty?.visibility == View.GONE) {
                sdkListFilter.visibility = View.GONE
            } else {
                sdkListFilter.visibility = View.VISIBLE
            }
            if (!list.isNullOrEmpty()) {
                showSdkDetail(list[0])
            }
            return view
        }
        // Used when there is no host activity: the layout is inflated with nothing bound, themed
        // or populated.
        return inflater.inflate(LayoutRes2.tvSdkListLayout, container, false)
    }

    /**
     * Forwards focus to the last focused item in the RecyclerView if present.
     */
    fun focusLastRecyclerItem() {
        val itemPosition = lastFocusedPosition
        // findViewByPosition returns null for a row that is not laid out, and then nothing
        // happens; this is why scrollToLastFocusedItem scrolls first and waits before calling
        // here.
        val viewHolder = sdkList.layoutManager?.findViewByPosition(itemPosition)

        if (viewHolder != null) {
            viewHolder.requestFocus()
            // The focus event lets an accessibility service announce the newly focused row.
            viewHolder.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Forwards focus to the last focused item in the Filter button section
     */
    fun focusSelectedFilterButton() {
        // A key outside the four ranges yields null, and no button is focused.
        val filterButton: View? = when (selectedFilterLetter) {
            "A_F" -> filterAlphabetAF
            "G_L" -> filterAlphabetGL
            "M_R" -> filterAlphabetMR
            "S_Z" -> filterAlphabetSZ
            else -> null
        }

        filterButton?.let {
            // Makes the button reachable by accessibility services before focus is moved to it.
            ViewCompat.setImportantForAccessibility(it, View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            val viewHolder1 = it
            // The focus request and announcement run 300 ms later on the button's message queue.
            it.postDelayed({
                requestFocusAndAnnounce(viewHolder1)
            }, 300)
        }
    }

    /**
     * Restyles only the view whose focus changed. Action buttons use
     * UiHelper.updateButtonFocusStyle, letter buttons and the filter icon use applyFocusStyle, and
     * the back and close icons use icon styling, all with confirmMyChoiceProperty. None of this
     * runs when that property is unavailable.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val confirmButtonProperty = sharedUiProperty?.confirmMyChoiceProperty
        if (confirmButtonProperty != null) {
            if (v.id == ResourceIds.btnSdkListConfirm) {
                UiHelper.updateButtonFocusStyle(hasFocus, btnSdkListConfirm, confirmButtonProperty)
            }
            if (v.id == ResourceIds.btnSdkListReject) {
                UiHelper.updateButtonFocusStyle(hasFocus, btnSdkListReject, confirmButtonProperty)
            }
            if (v.id == ResourceIds.btnSdkListAccept) {
                UiHelper.updateButtonFocusStyle(hasFocus, btnSdkListAccept, confirmButtonProperty)
            }
            if (v.id == ResourceIds.filterAlphabetAF) {
                applyFocusStyle(hasFocus, filterAlphabetAF, confirmButtonProperty)
            }
            if (v.id == ResourceIds.filterAlphabetGL) {
                applyFocusStyle(hasFocus, filterAlphabetGL, confirmButtonProperty)
            }
            if (v.id == ResourceIds.filterAlphabetMR) {
                applyFocusStyle(hasFocus, filterAlphabetMR, confirmButtonProperty)
            }
            if (v.id == ResourceIds.filterAlphabetSZ) {
                applyFocusStyle(hasFocus, filterAlphabetSZ, confirmButtonProperty)
            }
            if (v.id == ResourceIds.sdkListFilter) {
                applyFocusStyle(hasFocus, sdkListFilter, confirmButtonProperty)
            }
            if (v.id == ResourceIds.sdkListBack) {
                UiHelper.applyIconButtonStyle(
                    hasFocus,
                    confirmButtonProperty,
                    sdkListBack,
                    sharedUiProperty?.textColorProperty?.color,
                )
            }
            if (v.id == ResourceIds.sdkCloseIcon) {
                UiHelper.applyIconButtonStyle(
                    hasFocus,
                    confirmButtonProperty,
                    sdkCloseIcon,
                    sharedUiProperty?.textColorProperty?.color,
                )
            }
        }
        // btnClose is restyled even without a confirm property; the link style returns early and
        // does nothing when continueButton is null.
        if (v.id == ResourceIds.btnClose) {
            val continueButtonProperty = sharedUiProperty?.closeButtonProperty?.continueButton
            if (sharedUiProperty?.closeButtonProperty?.showAsLink == true) {
                if (continueButtonProperty != null) {
                    UiHelper.updateLinkButtonFocusStyle(
                        hasFocus,
                        btnClose,
                        continueButtonProperty,
                        continueButtonProperty.textColor(),
                        sharedUiProperty?.backgroundColor,
                    )
                }
                return
            }
            UiHelper.updateButtonFocusStyle(hasFocus, btnClose, continueButtonProperty)
        }
    }

    /**
     * Handles key events on the fragment, managing back navigation when needed.
     * Resets the back button's importantForAccessibility to prevent navigation after dismissing the fragment.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Every branch compares UiHelper.mapKeyEvent's result with this value or with 24, so that
        // mapping decides which presses trigger an action.
        val keyConstant = 21

        // On the back button, consent is saved for selectedPurposes, or for all purpose ids when
        // none are selected, and skipped when sdkInstance is null. The back button is then hidden
        // from accessibility and the dialog dismissed. Execution continues to the end and returns
        // false.
        if (v.id == ResourceIds.sdkListBack &&
            UiHelper.mapKeyEvent(keyCode, event) == keyConstant
        ) {
            val venList = if (!selectedPurposes.isNullOrEmpty()) {
                selectedPurposes
            } else {
                CategoryDataUtils.getInstance().getPurposeIds(hostActivity)
            }
            sdkInstance?.let {
                ConsentHelper(requireContext())
                    .saveConsent(venList, it)
            }
            sdkListBack.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            dismiss()
        }
        // Confirm saves consent the same way as back, then sends action 43 with the event name
        // "SDKList - Confirm"; it does not dismiss here and also falls through to return false.
        if (v.id == ResourceIds.btnSdkListConfirm &&
            UiHelper.mapKeyEvent(keyCode, event) == keyConstant
        ) {
                val venList = if (!selectedPurposes.isNullOrEmpty()) {
                    selectedPurposes
                } else {
                    CategoryDataUtils.getInstance().getPurposeIds(hostActivity)
                }
                sdkInstance?.let {
                    ConsentHelper(requireContext()).saveConsent(venList, it)
                }
                dispatchAction(
                    43,
                    "SDKList - Confirm",
                )
        }

        // The key that maps to 24 on any action button only refreshes the view: the detail
        // fragment when focus was forwarded, otherwise all list rows. The event is consumed, so
        // none of the later branches run.
        if ((v.id == ResourceIds.btnSdkListAccept ||
            v.id == ResourceIds.btnSdkListReject ||
            v.id == ResourceIds.btnSdkListConfirm) &&
                UiHelper.mapKeyEvent(keyCode, event) == 24
        ) {
            if (isFocusForwarded) {
                sdkDetailFragment?.refreshView(false)
            }
            else {
                sdkListAdapter?.notifyDataSetChanged()
            }
            return true
        }

        // Action 41 is sent together with the event name "SDKList - Allow All", and the press is
        // not consumed.
        if (v.id == ResourceIds.btnSdkListAccept && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            dispatchAction(
                41,
                "SDKList - Allow All",
            )
        }
        // Action 12 is sent together with the event name "SDKList - Reject All", and the press is
        // not consumed.
        if (v.id == ResourceIds.btnSdkListReject && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            dispatchAction(
                12,
                "SDKList - Reject All",
            )
        }

        // Handling key event of vendor filter button
        if (v.id == ResourceIds.sdkListFilter && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            showVendorFilter()
        }

        // Each letter button toggles only its own range key.
        if (v.id == ResourceIds.filterAlphabetAF && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            toggleAlphabetFilter("A_F", filterAlphabetAF)
        }
        if (v.id == ResourceIds.filterAlphabetGL && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            toggleAlphabetFilter("G_L", filterAlphabetGL)
        }
        if (v.id == ResourceIds.filterAlphabetMR && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            toggleAlphabetFilter("M_R", filterAlphabetMR)
        }
        if (v.id == ResourceIds.filterAlphabetSZ && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            toggleAlphabetFilter("S_Z", filterAlphabetSZ)
        }
        // Handling key event of the continue without accepting button
        if (v.id == ResourceIds.btnClose && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            // Goes straight to UiHelper.performAction and bypasses listActionCallback, unlike the
            // accept, reject and confirm buttons.
            UiHelper.performAction(
                activity,
                sdkInstance,
                eventTracker,
                "SDK_LIST_CONTINUE_WITHOUT_ACCEPTING",
                TvDataUtils.getInstance(),
            )
            return true // This will consume the event
        }
        // The close icon also bypasses listActionCallback and consumes the press.
        if (v.id == ResourceIds.sdkCloseIcon && UiHelper.mapKeyEvent(keyCode, event) == keyConstant) {
            UiHelper.performAction(
                activity,
                sdkInstance,
                eventTracker,
                "SDK_LIST_CLOSE",
                TvDataUtils.getInstance(),
            )
            return true // This will consume the event
        }
        // Every other press returns false, including the back, confirm, accept, reject and filter
        // presses, so normal key handling still receives them.
        return false
    }

    /**
     * Toggles the selection state of an alphabetical filter button and updates the UI.
     *
     * @param alphabet The alphabetical filter string (e.g., "A_F").
     * @param filterButton The button being toggled.
     */
    fun toggleAlphabetFilter(alphabet: String, filterButton: Button) {

        // The button's own selected state drives the toggle: it flips first, and the branch below
        // follows the new state.
        filterButton.isSelected = !filterButton.isSelected

        if (!filterButton.isSelected) {
            // Deselecting removes the key and restores the confirm button's unselected colours.
            selectedFilterLetters?.remove(alphabet)
            applyFilterButtonStyle(
                filterButton,
                false,
                sharedUiProperty?.confirmMyChoiceProperty?.backgroundColor,
                sharedUiProperty?.confirmMyChoiceProperty?.textColor(),
            )
            // Example: with ["A_F","M_R"] selected and "M_R" current, deselecting M_R leaves
            // ["A_F"], and because "M_R" is no longer present the last entry, "A_F", becomes
            // current. Deselecting the only range empties the list and resets the target to "A_F".
            if (selectedFilterLetters!!.size == 0) {
                selectedFilterLetter = "A_F"
            } else {
                if (!selectedFilterLetters!!.contains(selectedFilterLetter)) {
                    selectedFilterLetter =
                        selectedFilterLetters!![selectedFilterLetters!!.size - 1]
                }
            }
        } else {
            // Selecting makes this range the focus target, appends it, and applies the menu's
            // selected colours.
            selectedFilterLetter = alphabet
            selectedFilterLetters?.add(alphabet)
            applyFilterButtonStyle(
                filterButton,
                true,
                sharedUiProperty?.menuProperty?.selectedBackgroundColor,
                sharedUiProperty?.menuProperty?.selectedTextColor,
            )
        }
        // The adapter's alphabetBracket is reassigned after every toggle, so the next
        // getFilteredSdkList call uses the current ranges.
        if (selectedFilterLetters != null && sdkListAdapter != null) {
            sdkListAdapter!!.alphabetBracket = selectedFilterLetters!!
        }

        // Check if the list is empty
        val list = sdkListAdapter?.getFilteredSdkList()
        // An empty result gets a placeholder row; otherwise focus resets to row 0, rows are
        // redrawn and the first remaining entry opens in the detail pane.
        if (list != null && list.isEmpty()) {
            // Add a placeholder item shown when no SDK matches the filter.
            addEmptyPlaceholder(list)
        } else {
            sdkListAdapter?.focusedPosition = 0
            sdkListAdapter?.notifyDataSetChanged()
            if (!list.isNullOrEmpty()) {
                showSdkDetail(list[0])
            }
        }
    }

    /**
     * Applies style to the filter button based on selection state.
     *
     * @param button The button to style.
     * @param checked True if the button is checked/selected.
     * @param bgColor The background color to apply to the button.
     * @param textColor The color to apply to the button text.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun applyFilterButtonStyle(
        button: Button,
        checked: Boolean,
        bgColor: String?,
        textColor: String?,
    ) {
        // Use the custom button style when one is configured
        if (sharedUiProperty?.confirmMyChoiceProperty?.customStyle != null &&
            sharedUiProperty?.confirmMyChoiceProperty?.customStyle!!.length > 0
        ) {
            // With a custom style the checked flag chooses between the selected and normal style,
            // and the colours passed in are ignored.
            UiHelper.applyButtonStyle(
                false,
                button,
                checked,
                sharedUiProperty?.confirmMyChoiceProperty,
                sharedUiProperty?.menuProperty,
            )
        } else {
            // Without sharedUiProperty nothing is restyled; applyButtonColors also changes nothing
            // when either colour is null.
            if (sharedUiProperty != null) {
                applyButtonColors(bgColor, textColor, button, sharedUiProperty!!)
            }
        }
    }


    /**
     * Runs once the dialog window exists: it stretches the window to full width and height
     * anchored to the end edge, sets its animations, and paints the decor view with the normalized
     * background colour, using black as the fallback.
     */
    override fun onStart() {
        super.onStart()

        // Access the dialog window and modify its attributes
        dialog?.window?.let { window ->
            val layoutParams = window.attributes

            // Align to the end
            layoutParams.gravity = Gravity.END

            // Set width and height of the dialog
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

            // Apply the modified layout parameters
            window.attributes = layoutParams
            window.setWindowAnimations(StyleRes.windowAnimations)

            // Set bg
            sharedUiProperty?.let { uiProperty ->
                uiProperty.backgroundColor?.let { bgColor ->
                    window.decorView.setBackgroundColor(
                        ColorHelper.colorOrDefault(
                            Color.BLACK,
                            UiHelper.normalizeColor(bgColor),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Called when the fragment's view has been created. This method is used to update additional
     * accessibility contentDescription for filter and vendor filter button.
     *
     * @param view The view returned by onCreateView().
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this is the state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiHelper.initView(view, hostActivity)
        var isScreenReaderOn = false
        if (hostActivity != null) {
            // Without an accessibility manager the method returns here, so no descriptions,
            // delegates or announcement are set up.
            if (AccessibilityUtils.getAccessibilityManager(hostActivity!!) == null) return
            isScreenReaderOn = AccessibilityUtils.isScreenReaderOn(hostActivity!!)
        }
        ViewCompat.setAccessibilityHeading(sdkListTitle, true)
        // Missing labels fall back to an empty filter label and to "Selected".
        val filter = sharedUiProperty?.filterLabel ?: ""
        val selectedString = sharedUiProperty?.selectedLabel ?: "Selected"
        // Descriptions are built from the current focus and selection state; applyFocusStyle
        // rebuilds them on each focus change while accessibility is on.
        filterAlphabetAF.contentDescription = AccessibilityUtils.getFilterButtonDescription(
            filter,
            "A_F",
            isScreenReaderOn,
            filterAlphabetAF.isFocused,
            isFilterSelected(filterAlphabetAF),
            selectedString,
        )
        filterAlphabetGL.contentDescription = AccessibilityUtils.getFilterButtonDescription(
            filter,
            "G_L",
            isScreenReaderOn,
            filterAlphabetGL.isFocused,
            isFilterSelected(filterAlphabetGL),
            selectedString,
        )

        filterAlphabetMR.contentDescription = AccessibilityUtils.getFilterButtonDescription(
            filter,
            "M_R",
            isScreenReaderOn,
            filterAlphabetMR.isFocused,
            isFilterSelected(filterAlphabetMR),
            selectedString,
        )

        filterAlphabetSZ.contentDescription = AccessibilityUtils.getFilterButtonDescription(
            filter,
            "S_Z",
            isScreenReaderOn,
            filterAlphabetSZ.isFocused,
            isFilterSelected(filterAlphabetSZ),
            selectedString,
        )
        setupCloseAccessibility()
        // The filter icon starts selected whenever purposes were already chosen.
        sdkListFilter.isSelected = isFilterSelected(sdkListFilter)
        sdkListFilter.contentDescription = AccessibilityUtils.getFilterIconDescription(
            sharedUiProperty?.filterIconLabel ?: "",
            isScreenReaderOn,
            sdkListFilter.isFocused,
            isFilterSelected(sdkListFilter),
            selectedString,
        )
        // Each action, continue, close, letter and filter view gets its own delegate class,
        // constructed with this fragment.
        btnSdkListAccept.accessibilityDelegate = AllowAllAccessibilityDelegate(this)
        btnSdkListReject.accessibilityDelegate = RejectAllAccessibilityDelegate(this)
        btnSdkListConfirm.accessibilityDelegate = ConfirmAccessibilityDelegate(this)
        btnClose.accessibilityDelegate = ContinueWithoutAcceptingAccessibilityDelegate(this)
        sdkCloseIcon.accessibilityDelegate = CloseAccessibilityDelegate(this)
        filterAlphabetAF.accessibilityDelegate = FilterAfFragmentAccessibilityDelegate(this)
        filterAlphabetGL.accessibilityDelegate = FilterGlFragmentAccessibilityDelegate(this)
        filterAlphabetMR.accessibilityDelegate = FilterMrFragmentAccessibilityDelegate(this)
        filterAlphabetSZ.accessibilityDelegate = FilterSzAccessibilityDelegate(this)
        sdkListFilter.accessibilityDelegate = FilterIconAccessibilityDelegate(this)

        // The rest of the method needs a host context; without one it stops here.
        val context = hostActivity ?: return
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

        // The spoken announcement is sent only on television-mode devices whose Build.MANUFACTURER
        // matches the checked name, and only while accessibility is enabled.
        val isAmazonDevice = Build.MANUFACTURER.equals("Amazon", ignoreCase = true)
        if (isTv && isAmazonDevice) {
            val accessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (!accessibilityManager.isEnabled) return

            val event =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)

            // The message is the title text, then ". ", then sdkListDescription, and it is set as
            // both the description and the text of the announcement event.
            val message = buildString {
                ViewCompat.setAccessibilityHeading(sdkListTitle, true)
                append(sdkListTitle.text)
                append(". ")
                append(sharedUiProperty?.sdkListDescription)
            }

            event.contentDescription = message
            event.text.add(message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Updates selected purposes and refreshes the list and the filter button state.
     *
     * @param updatedPurposes List of selected purposes.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun updateSelectedPurposes(updatedPurposes: ArrayList<String>) {
        // Replaces the list reference, so the adapter's selectedMap and the next vendor filter
        // both receive updatedPurposes.
        selectedPurposes = updatedPurposes
        sdkListAdapter?.selectedMap = updatedPurposes
        if (sharedUiProperty?.confirmMyChoiceProperty != null) {
            // Restyles the filter icon as unfocused, which picks its selected or normal colours
            // from the new purposes.
            applyFocusStyle(false, sdkListFilter, sharedUiProperty!!.confirmMyChoiceProperty)
        }

        // Check if the list is empty
        val list = sdkListAdapter?.getFilteredSdkList()
        // Same flow as a letter toggle: a placeholder for an empty result, otherwise reset to row
        // 0 and show the first entry.
        if (list != null && list.isEmpty()) {
            addEmptyPlaceholder(list)
        } else {
            sdkListAdapter?.focusedPosition = 0
            sdkListAdapter?.notifyDataSetChanged()
            if (!list.isNullOrEmpty()) {
                showSdkDetail(list[0])
            }
        }

        sdkListFilter.isSelected = isFilterSelected(sdkListFilter)

        // Passes true for the screen-reader argument, since this branch runs only while
        // accessibility is on.
        if (hostActivity != null && AccessibilityUtils.isAccessibilityOn(hostActivity!!)) {
            sdkListFilter.contentDescription =
                AccessibilityUtils.getFilterIconDescription(
                    sharedUiProperty?.filterIconLabel ?: "",
                    true,
                    sdkListFilter.isFocused,
                    isFilterSelected(sdkListFilter),
                    sharedUiProperty?.selectedLabel ?: "Selected",
                )
        }
    }

    /**
     * Display vendor filter Bottom Sheet
     */
    fun showVendorFilter() {
        // The filter fragment receives the current purposes, this fragment as actionListener, and
        // both UI properties through its static fields before it is shown.
        val selectedPurposesCopy = selectedPurposes
        val fragmentTvVendorFilter = TvVendorFilterFragment()
        val bundle = Bundle()
        bundle.putString(
            "TV_PC_CONTENT",
            "OT_SDK_FILTER",
        )
        fragmentTvVendorFilter.arguments = bundle
        if (selectedPurposesCopy != null) {
            fragmentTvVendorFilter.selectedPurposes = selectedPurposesCopy
        }
        fragmentTvVendorFilter.actionListener = this
        TvVendorFilterFragment.sharedUiProperty = sharedUiProperty
        TvVendorFilterFragment.filterUiProperty = sdkListProperty
        // Shown on the child fragment manager, so it belongs to this dialog's fragment.
        fragmentTvVendorFilter.show(childFragmentManager, "OT_VENDOR_FILTER")
    }

    /**
     * A new detail fragment is created for every entry. It is given this fragment, the entry JSON,
     * the listener and the SDK, and it is stored in sdkDetailFragment so the redirectors and onKey
     * reach the current one. The static properties are set before the transaction runs.
     */
    fun showSdkDetail(sdkJSONObject: JSONObject) {
        val tempOTEventListener = eventTracker
        val tempOTPublishers = sdkInstance
        val detailFragment = SdkDetailFragment()
        val bundle2 = Bundle()
        bundle2.putString(
            "FRAGMENT_TAG",
            "OT_SDK_DETAIL_FRAGMENT",
        )
        detailFragment.arguments = bundle2
        detailFragment.sdkListFragment = this
        detailFragment.sdkDetails = sdkJSONObject
        detailFragment.eventListener = tempOTEventListener
        detailFragment.otPublishersHeadlessSDK = tempOTPublishers
        sdkDetailFragment = detailFragment
        // These static fields are shared by every detail instance, and each call overwrites them
        // with the current values.
        SdkDetailFragment.sharedUiProperty = sharedUiProperty
        SdkDetailFragment.sdkListProperty = sdkListProperty
        SdkDetailFragment.showDetailsFlag = showDetailsFlag
        showSdkDetailFragment(detailFragment)
    }

    /**
     * replace plus addToBackStack adds one back-stack record to childFragmentManager for each
     * entry shown.
     */
    fun showSdkDetailFragment(sdkDetailFragment: SdkDetailFragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            ResourceIds.sdkDetailContainer,
            sdkDetailFragment,
        )
            .addToBackStack(null)
            .commit()

        // The observer is added right after commit, which runs asynchronously, so it is registered
        // before the fragment reaches ON_RESUME and runs on every later resume.
        sdkDetailFragment.getLifecycle().addObserver(
            LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Clear focus from the action buttons once the detail fragment resumes
                    btnSdkListReject.clearFocus()
                    btnSdkListAccept.clearFocus()
                    btnSdkListConfirm.clearFocus()
                }
            },
        )
    }



    /**
     * Updates the accessibility description and then the colours of a letter button or the filter
     * icon. Focused views use the custom style or the focus colours. Unfocused views use the
     * selected or normal colours, chosen by isFilterSelected. Example: unfocused A_F with "A_F"
     * selected and no custom style is tinted with menu selectedBackgroundColor (green fallback)
     * and selectedTextColor (gray fallback).
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    fun applyFocusStyle(hasFocus: Boolean, v: View, buttonProperty: ButtonProperty) {

        // Descriptions change only while accessibility is on; a Button uses its own text as the
        // range and an ImageButton uses the filter icon label.
        if (hostActivity != null && AccessibilityUtils.isAccessibilityOn(hostActivity!!)) {
            if (v is Button) {
                val title = buildString {
                    append(sharedUiProperty?.filterLabel ?: "")
                }
                val text = v.text.toString()
                val selected = isFilterSelected(v)
                val selectedDesc = sharedUiProperty?.selectedLabel ?: "Selected"

                v.contentDescription = AccessibilityUtils.getFilterButtonDescription(
                    title, text, true, hasFocus, selected, selectedDesc
                )
            } else if (v is ImageButton) {
                val title = sharedUiProperty?.filterIconLabel ?: ""
                val selected = isFilterSelected(sdkListFilter)
                val selectedDesc = sharedUiProperty?.selectedLabel ?: "Selected"

                v.contentDescription = AccessibilityUtils.getFilterIconDescription(
                    title, true, hasFocus, selected, selectedDesc
                )
            }
        }
        if (hasFocus) {
            // A focused view with a custom style is always drawn in its unselected focused style.
            if (!CommonUtils.isNullOrEmpty(buttonProperty.customStyle)) {
                UiHelper.applyButtonStyle(
                    true,
                    v,
                    false,
                    sharedUiProperty?.confirmMyChoiceProperty,
                    sharedUiProperty?.menuProperty,
                )
            } else if (!CommonUtils.isNullOrEmpty(buttonProperty.focusBackgroundColor) &&
                !CommonUtils.isNullOrEmpty(buttonProperty.focusTextColor)
            ) {
                val drawable = v.background
                // The focus colours go to Color.parseColor directly, with no fallback colour,
                // unlike the colorOrDefault calls elsewhere.
                drawable?.setTint(Color.parseColor(buttonProperty.focusBackgroundColor))

                if (v is Button) {
                    val textView = v
                    textView.setTextColor(Color.parseColor(buttonProperty.focusTextColor))
                } else if (v is ImageButton) {
                    ImageViewCompat.setImageTintList(
                        v,
                        ColorStateList.valueOf(
                            Color.parseColor(buttonProperty.focusTextColor),
                        ),
                    )
                }
            }
        } else {
            // Unfocused and selected: custom style in its selected state, or else the menu's
            // selected colours.
            if (isFilterSelected(v)) {
                if (!CommonUtils.isNullOrEmpty(buttonProperty.customStyle)) {
                    UiHelper.applyButtonStyle(
                        false,
                        v,
                        true,
                        sharedUiProperty?.confirmMyChoiceProperty,
                        sharedUiProperty?.menuProperty,
                    )
                } else {
                    val drawable = v.background
                    drawable.setTint(
                        ColorHelper.colorOrDefault(
                            Color.GREEN,
                            sharedUiProperty?.menuProperty?.selectedBackgroundColor,
                        ),
                    )
                    if (v is Button) {
                        v.setTextColor(
                            ColorHelper.colorOrDefault(
                                Color.GRAY,
                                sharedUiProperty?.menuProperty?.selectedTextColor,
                            ),
                        )
                    } else if (v is ImageButton) {
                        ImageViewCompat.setImageTintList(
                            v,
                            ColorStateList.valueOf(
                                ColorHelper.colorOrDefault(
                                    Color.GRAY,
                                    sharedUiProperty?.menuProperty?.selectedTextColor,
                                ),
                            ),
                        )
                    }
                }
            } else {
                // Unfocused and unselected: custom style in its normal state, or else the passed
                // property's own colours.
                if (!CommonUtils.isNullOrEmpty(buttonProperty.customStyle)) {
                    UiHelper.applyButtonStyle(
                        false,
                        v,
                        false,
                        sharedUiProperty?.confirmMyChoiceProperty,
                        sharedUiProperty?.menuProperty,
                    )
                } else {
                    v.background.setTint(
                        ColorHelper.colorOrDefault(Color.GREEN, buttonProperty.backgroundColor),
                    )
                    if (v is Button) {
                        v.setTextColor(
                            ColorHelper.colorOrDefault(
                                Color.GRAY,
                                buttonProperty.textColor(),
                            ),
                        )
                    } else if (v is ImageButton) {
                        ImageViewCompat.setImageTintList(
                            v,
                            ColorStateList.valueOf(
                                ColorHelper.colorOrDefault(
                                    Color.GRAY,
                                    buttonProperty.textColor(),
                                ),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Adds an empty JSONObject to the given list and notifies the [sdkListAdapter] of the data change.
     * This ensures the TextView is updated when no SDK is present.
     *
     * @param list The list of SDK JSON objects currently available
     *
     */
    fun addEmptyPlaceholder(list: ArrayList<JSONObject>) {
        val jsonObject = JSONObject()
        try {
            // The placeholder's name is the no-results text, and it is marked with
            // IS_EMPTY_OBJECT.
            jsonObject.put("name", TvDataHolder.getInstance().getNoResultsText())
            jsonObject.put("IS_EMPTY_OBJECT", true)
        } catch (e: JSONException) {
            OTLogger.d("TvSDKListFilter", "JSONException : $e")
        }
        // It is appended to the list instance the adapter returned, and the adapter is then
        // switched to its empty state and redrawn.
        list.add(jsonObject)

        sdkListAdapter?.showEmptyState()
        sdkListAdapter?.notifyDataSetChanged()
    }

    /**
     * Tints the background with btnBg and the text or icon with textColour, and does nothing when
     * either is null. An ImageButton with purposes selected uses the menu's selected colours
     * instead, which requires menuProperty to be non-null.
     */
    @RequiresApi(api = 21)
    fun applyButtonColors(
        btnBg: String?,
        textColour: String?,
        v: View,
        consentUiTvProperty: TvUiProperties,
    ) {
        if (btnBg == null || textColour == null) return

        // Background tint
        v.background.setTint(
            ColorHelper.colorOrDefault(
                Color.BLACK,
                btnBg,
            ),
        )

        when (v) {
            is Button -> {
                v.setTextColor(ColorHelper.colorOrDefault(Color.GRAY, textColour))
            }

            is ImageButton -> {
                var iconColor = textColour

                if (isFilterSelected(v)) {
                    iconColor = consentUiTvProperty.menuProperty!!.selectedTextColor
                    v.background.setTint(
                        ColorHelper.colorOrDefault(
                            Color.BLACK,
                            consentUiTvProperty.menuProperty!!.selectedBackgroundColor,
                        ),
                    )
                }

                ImageViewCompat.setImageTintList(
                    v,
                    ColorStateList.valueOf(ColorHelper.colorOrDefault(Color.GRAY, iconColor)),
                )
            }
        }
    }

    /**
     * Handles actions based on the provided action code.
     *
     * @param actionCode The action code to determine the action to be performed.
     */
    fun onAction(actionCode: Int) {
        // Code 24 redraws the list rows and code 22 re-applies TvButtonLayoutHelper's stored
        // buttons; any other code is ignored.
        if (actionCode == 24) {
            sdkListAdapter?.notifyDataSetChanged()
        }

        if (actionCode == 22) {
            TvButtonLayoutHelper.refreshButtons(
                TvButtonLayoutHelper.buttons,
            )
        }
    }

    /**
     * Reverses the IMPORTANT_FOR_ACCESSIBILITY_NO that is set on the back button before
     * dismissing.
     */
    fun restoreBackAccessibility() {
        sdkListBack.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Scrolls first so the row gets laid out, then waits 500 ms before focusing it, because
     * findViewByPosition finds only rows that are laid out.
     */
    fun scrollToLastFocusedItem() {
        sdkList.scrollToPosition(lastFocusedPosition)
        sdkList.postDelayed(
            {
                focusLastRecyclerItem()
            },
            500,
        )
    }

    /**
     * Posts the accessibility restore to the back button's queue, sets its description, and
     * installs a delegate that adds a click action. A click dismisses the dialog and then
     * continues with the default handling.
     */
    fun setupCloseAccessibility() {
        // Make the back button important for accessibility again
        sdkListBack.post {
            restoreBackAccessibility()
        }
        val pcTextProperty: TextProperty? = sharedUiProperty?.backButtonDescription

        val backAccessibilityLabel = pcTextProperty?.text()
        // Set up back button accessibility
        sdkListBack.contentDescription = backAccessibilityLabel
        sdkListBack.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }

            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    dismiss()
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }
    }

    /**
     * These statics belong to the class, not to an instance, so every instance shares them; their
     * values are copied into the SdkDetailFragment and TvVendorFilterFragment statics when those
     * are shown.
     */
    companion object {
        // Shared with the SDK detail and vendor filter fragments
        @JvmField
        var sharedUiProperty: TvUiProperties? = null

        /**
         * Read here only to be passed on to SdkDetailFragment.showDetailsFlag.
         */
        @JvmField
        var showDetailsFlag = false

        /**
         * The bottom sheet is configured only when MobileDataUtils reports the activity as
         * available; cancel and cancel on outside touch are always turned off, so closing relies
         * on the back key, the back button and the close actions.
         */
        @JvmStatic
        fun configureDialog(fragment: TvSdkListFragment, dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            if (MobileDataUtils.isActivityAvailable(fragment.activity, "OT_SDK_LISTonCreateDialog")) {
                BottomSheetHelper.configureBottomSheet(fragment.requireActivity(), bottomSheetDialog)
            }
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
        }
        @JvmStatic
        fun handleBackKey(
            fragment: TvSdkListFragment,
            dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent,
        ): Boolean {
            // Only the key-up of BACK dismisses and consumes the event; key-down and all other
            // keys return false. It checks event.keyCode, not the keyCode parameter.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Temporarily hide the back button from accessibility
                fragment.sdkListBack.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                fragment.dismiss()
                return true
            }
            return false
        }

        /**
         * Sends both the focused and the accessibility-focused events, so a screen reader moves to
         * the view and announces it.
         */
        @JvmStatic
        fun requestFocusAndAnnounce(view: View) {
            view.requestFocus()
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }
}
