/*
 * Shows the detail screen for one consent purpose as a bottom-sheet dialog: its title,
 * description, consent and legitimate-interest switches, an optional list of subgroups, and links
 * that open vendor-list, SDK-list and illustration screens. Factory.create stores the event
 * listener, configuration and CmpUiData on a new instance. onCreateView then reads the group JSON
 * from the arguments, merges UI properties, binds every view and calls initializeViews, which
 * styles the views and picks which of the duplicated top/bottom and parent/single-item views are
 * shown. Switch handlers write the new value to the SDK object, send an OTEvent to eventListener
 * and recolor the switch; parent switches also pass the value on to the subgroup children.
 * onResume and refreshData re-read stored consent so the switches match values changed elsewhere.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Event.OTEvent
import com.lansano.otpublishers.headless.Internal.Event.OTEventListener
import com.lansano.otpublishers.headless.Internal.Helper.ConsentHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.JsonArrayUtils
import com.lansano.otpublishers.headless.Internal.Preferences.VendorListArgs
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.TypefaceHelper
import com.lansano.otpublishers.headless.UI.PreferenceCenterView
import com.lansano.otpublishers.headless.UI.UIProperty.FontProperty
import com.lansano.otpublishers.headless.UI.UIProperty.GroupUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PropertyMerger
import com.lansano.otpublishers.headless.UI.UIProperty.TextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TvPropertyLoader
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyLoader
import com.lansano.otpublishers.headless.UI.adapter.ListRefreshListener
import com.lansano.otpublishers.headless.UI.fragment.SdkListFragment
import com.lansano.otpublishers.headless.UI.fragment.VendorListFragment
import com.lansano.otpublishers.headless.UI.mobiledatautils.GroupUtils
import com.lansano.otpublishers.headless.UI.mobiledatautils.LinkAccessibilityDelegate
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.CmpConfig
import com.lansano.otpublishers.headless.cmp.CmpDataLoader
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper
import com.lansano.otpublishers.headless.cmp.ui.CmpUiHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.ItemListener
import com.lansano.otpublishers.headless.cmp.ui.mobile.adapters.SubGroupAdapter
import com.lansano.otpublishers.headless.cmp.consent.ConsentUpdater

import res.R

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PurposeDetailFragment : BottomSheetDialogFragment(), View.OnClickListener,
    PreferenceCenterView, ListRefreshListener {

    /**
     * Root layout. Its background comes from uiProperties, and its bottom padding is reset to 0,
     * 80 or 100 depending on which layout mode initializeViews and applySubGroupVisibility end in.
     */
    private lateinit var parentLayout: RelativeLayout
    private lateinit var groupName: TextView
    /**
     * Holds the single-item block; its padding is 0 when there are no subgroups and 60 at the
     * bottom when there are.
     */
    private lateinit var singleItemLayout: RelativeLayout
    private lateinit var nestedScrollView: NestedScrollView
    /**
     * Block with the group's own switches and description, shown only when the purpose has no
     * subgroups; applySubGroupVisibility hides it.
     */
    private lateinit var groupLayout: FrameLayout
    /**
     * Switches in the parent header, used when the purpose has subgroups; the NonIab variant
     * replaces the first when isConsentEnabled is false.
     */
    private lateinit var parentGroupConsentToggle: SwitchCompat
    private lateinit var parentGroupLegitIntToggle: SwitchCompat
    private lateinit var parentGroupConsentToggleNonIab: SwitchCompat
    /**
     * Switches in the single-item block, used when the purpose has no subgroups; the NonIab
     * variant replaces groupConsentToggle when isConsentEnabled is false.
     */
    private lateinit var groupConsentToggle: SwitchCompat
    private lateinit var groupLegIntToggle: SwitchCompat
    private lateinit var groupConsentToggleNonIab: SwitchCompat
    private lateinit var subGroupName: TextView
    private lateinit var subGroupRv: RecyclerView
    private lateinit var back: ImageView
    private lateinit var parentConsentText: TextView
    private lateinit var parentLegitIntText: TextView
    private lateinit var parentGroupDesc: TextView
    private lateinit var parentAlwaysActiveText: TextView
    /**
     * Four vendor-list links (top or bottom, single-item or parent placement);
     * Factory.isVendorLinkId matches all four ids, so any of them opens the same vendor list.
     */
    private lateinit var showVendorsList: TextView
    private lateinit var showVendorListParent: TextView
    private lateinit var showVendorListParentBottomCombined: TextView
    private lateinit var showVendorListBottom: TextView
    private lateinit var groupDesc: TextView
    private lateinit var alwaysActiveText: TextView
    private lateinit var consentText: TextView
    private lateinit var legitIntText: TextView
    /**
     * Illustration links for the single item and the parent header; both open the illustration
     * screen through handleIllustrationClick.
     */
    private lateinit var iabIllustration: TextView
    private lateinit var illustrationLinkParent: TextView
    /**
     * Four SDK-list links, matched together by Factory.isSdkListLinkId and all leading to
     * showSdkList.
     */
    private lateinit var showSDKList: TextView
    private lateinit var showSDKListParent: TextView
    private lateinit var showSDKListParentBelow: TextView
    private lateinit var showSDKListBelow: TextView
    /**
     * Five legal-text links; which one shows depends on linkPosition, descriptionType, group type
     * and iabEnabled.
     */
    private lateinit var showLegalText: TextView
    private lateinit var showLegalTextParent: TextView
    private lateinit var showLegalTextParentBottom: TextView
    private lateinit var showLegalTextBottom: TextView
    private lateinit var showLegalTextParentBottomCombined: TextView
    /**
     * Description text taken from uiProperties in initializeViews; an empty or null value hides
     * both description views.
     */
    private var groupPurposeDesc: String? = null
    private lateinit var alwaysActiveTextNonIab: TextView
    private lateinit var parentAlwaysActiveTextNonIab: TextView
    /**
     * Merged UI properties cached from pcDataConfig in onCreateView; every styling call reads from
     * here.
     */
    private var uiProperties: GroupUIProperty? = null
    private lateinit var otPoweredByLogo: TextView

    /**
     * Created only in applySubGroupVisibility when context, pcDataConfig, sdk and groupJson are
     * all non-null; while null, the notifyDataSetChanged calls on it are skipped.
     */
    private var subGroupAdapter: SubGroupAdapter? = null
    /**
     * Set to requireContext() in onCreateView; the adapter and leg-int toggle coloring read it.
     */
    private var context: Context? = null
    /**
     * Set through setListener; receives onItemAction(4) on back and the forwarded id 1 from
     * onItemAction.
     */
    private var itemListener: ItemListener? = null

    /**
     * Copied from purposeData.showLegInt in onCreateView; together with isLegIntVisible and the
     * group type it gates the leg-int switch.
     */
    private var isLegIntAllowed: Boolean = false
    private var isSdkListVisible: Boolean = false
    /**
     * Read from the "PARENT_POSITION" argument; Bundle.getInt yields 0 when the key is absent. It
     * is passed on to SubGroupAdapter.
     */
    private var parentPosition: Int = 0
    /**
     * Compared, ignoring case, with "legal" and "user_friendly" to decide whether legal-text links
     * are shown.
     */
    private var descriptionType: String? = null
    /**
     * Set in onCreateView only when CmpUiData.purposeData is non-null; initializeViews and the
     * click handlers read it with no check, so that data must be present when the view is created.
     */
    private lateinit var purposeData: PurposeData

    /**
     * Both come from purposeData in onCreateView and are the id and type written to the SDK and
     * sent in events.
     */
    private lateinit var groupType: String
    private lateinit var groupId: String

    /**
     * Maps group id to group type for IAB purposes. buildVendorListArgs fills it and serializes it
     * with HashMap.toString, so {P1=IAB2_PURPOSE} becomes the string "{P1=IAB2_PURPOSE}" under
     * "PURPOSE_MAP".
     */
    private val purposeMap = HashMap<String, String>()
    /**
     * Either "top" or "bottom"; initializeViews turns an empty value into "bottom". Any other
     * string matches neither branch in the visibility code, so the views keep their layout
     * defaults.
     */
    private var linkPosition = "bottom"
    /**
     * Public JVM field so callers can replace it; every OTEvent goes to it through
     * BottomSheetHelper.sendEvent, and onDestroy sets it to null.
     */
    @JvmField
    var eventListener: OTEventListener? = OTEventListener()

    /**
     * Assigned in onCreateView. Its methods are called on the BottomSheetHelper class, so the
     * instance only gates those calls: any code inside otHelper?.let runs only after onCreateView.
     */
    private var otHelper: BottomSheetHelper? = null
    /**
     * Created in onCreateView and replaced on onItemAction(3); sdkListFragment is created only
     * when sdk is non-null.
     */
    private var vendorListFragment: VendorListFragment? = null
    private var sdkListFragment: SdkListFragment? = null

    /**
     * Must be set through Factory.create, since onCreateView dereferences it with !!.
     */
    private var pcDataConfig: CmpUiData? = null
    private var configuration: OTConfiguration? = null
    private var cmpJson: JSONObject? = null
    private var groupJson: JSONObject? = null
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Copy of pcDataConfig.iabEnabled (false when pcDataConfig is null); it chooses between the
     * IAB switches and the NonIab switch everywhere.
     */
    private var isConsentEnabled: Boolean = false
    private var isLegIntVisible: Boolean = false
    private var isConsentVisible: Boolean = false
    /**
     * String form of CmpUiData.sdkLevelOptOut, forwarded to the SDK list under
     * "sdkLevelOptOutShow".
     */
    private var sdkLevelOptOutShow: String? = null

    /**
     * Captured in onDialogShow so onConfigurationChanged can set up the same sheet again; it is
     * null until the dialog has been shown.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Re-runs the bottom-sheet setup after a configuration change such as rotation, so the sheet
     * matches the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        otHelper?.let {
            BottomSheetHelper.setupBottomSheet(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps this instance across configuration changes, so sdk, pcDataConfig, configuration
        // and eventListener, which are set only through Factory.create and setSdk, survive
        // activity recreation.
        retainInstance = true

        requireContext().applicationContext?.let {

            // A caller may have supplied the SDK object through setSdk before onCreate; a new one
            // is built from the application context only when none was set.
            if (sdk == null) {
                sdk = OTPublishersHeadlessSDK(it)
            }

        }

        MobileDataUtils.initFragment(this, activity, "OT_PC_DETAILS")

    }

    /**
     * Hooks the show listener because the bottom-sheet setup in onDialogShow needs the dialog
     * after it has been shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog: Dialog = super.onCreateDialog(savedInstanceState)

        bottomSheetDialog.setOnShowListener {
            onDialogShow(it)
        }

        return bottomSheetDialog
    }


    /**
     * Builds the view in a fixed order: child fragments, arguments, merged UI properties,
     * inflation and binding, click listeners, then initializeViews. The description-placement
     * rules come last because they read the visibilities initializeViews sets.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        context = requireContext()
        // Each creation of the view builds a new vendor-list fragment. Without an sdk,
        // sdkListFragment stays null and showSdkList then shows nothing.
        vendorListFragment = VendorListFragment.Factory.create(eventListener, configuration)

        sdk?.let {
            vendorListFragment?.setSdk(it)

            sdkListFragment = SdkListFragment.Factory.create(this, it, configuration)
        }

        otHelper = BottomSheetHelper()

        // The group JSON arrives as a string under "SUBGROUP_ARRAY", which Factory.create does not
        // set, so the caller adds it to the arguments. A missing key leaves groupJson null; a
        // malformed string throws JSONException out of onCreateView.
        arguments?.let {
            val subGroupArray = it.getString("SUBGROUP_ARRAY")

            parentPosition = it.getInt("PARENT_POSITION")
            groupJson = if (subGroupArray != null) {
                 JSONObject(subGroupArray)
            } else {
                null
            }
        }

        // Theme resource chosen from the configuration; CmpDataLoader uses it when loading the
        // group's UI properties.
        val resId = BottomSheetHelper.getThemeResId(requireContext(), configuration)
        val ctx = requireContext()
        val mobileLoader = UIPropertyLoader(ctx)

        val tvLoader = TvPropertyLoader(ctx)
        // Fails with NullPointerException if the fragment was not built through Factory.create.
        val dataConfig = pcDataConfig!!
        // Merges the mobile base properties, the properties CmpDataLoader loads for this group,
        // and the mobile override properties; the result is written back to
        // dataConfig.groupUiProperty and cached in uiProperties for all later styling.
        dataConfig.groupUiProperty = PropertyMerger.merge(
            mobileLoader.baseProperties,
            CmpDataLoader(resId, ctx).load(cmpJson, groupJson, dataConfig, true).groupUiProperty,
            mobileLoader.overrideProperties
        )
        pcDataConfig = dataConfig
        uiProperties = dataConfig.groupUiProperty

        // Leaves purposeData, groupId and groupType unset when purposeData is null; see the rule
        // on the purposeData field.
        dataConfig.purposeData?.let {
            purposeData = it
            isLegIntAllowed = it.showLegInt
            groupId = it.groupId
            groupType = it.groupType
        }

        sdkLevelOptOutShow = dataConfig.sdkLevelOptOut.toString()

        // otHelper was just assigned, so the inflate inside its let always runs.
        var view: View? = null
        otHelper?.let {
            view = BottomSheetHelper.inflateLayout(requireContext(), inflater, container, R.layout.fragment_purpose_detail)
        }

        view?.let {

            singleItemLayout = it.findViewById(R.id.single_item_layout)
            groupName = it.findViewById(R.id.group_name)
            parentGroupDesc = it.findViewById(R.id.parent_group_desc)
            subGroupName = it.findViewById(R.id.sub_group_name)
            groupDesc = it.findViewById(R.id.group_desc)
            groupLayout = it.findViewById(R.id.group_layout)
            parentLayout = it.findViewById(R.id.otPCParentLayout)
            consentText = it.findViewById(R.id.consent_text)
            legitIntText = it.findViewById(R.id.legit_int_text)
            parentGroupConsentToggle = it.findViewById(R.id.parent_group_consent_toggle)
            groupConsentToggle = it.findViewById(R.id.group_consent_toggle)
            groupLegIntToggle = it.findViewById(R.id.group_leg_int_toggle)
            back = it.findViewById(R.id.ot_iab_back_btn)
            showVendorsList = it.findViewById(R.id.ot_show_vendor_details)
            showLegalText = it.findViewById(R.id.show_legal_text)
            parentConsentText = it.findViewById(R.id.parent_consent_text)
            parentLegitIntText = it.findViewById(R.id.parent_legit_int_text)
            parentGroupLegitIntToggle = it.findViewById(R.id.parent_group_legit_int_toggle)
            groupConsentToggleNonIab = it.findViewById(R.id.group_consent_toggle_non_iab)
            parentGroupConsentToggleNonIab = it.findViewById(R.id.parent_group_consent_toggle_non_iab)
            subGroupRv = it.findViewById(R.id.sub_group_rv)
            parentAlwaysActiveText = it.findViewById(R.id.parent_always_active_text)
            alwaysActiveText = it.findViewById(R.id.always_active_text)
            alwaysActiveTextNonIab = it.findViewById(R.id.always_active_text_non_iab)
            showVendorListBottom = it.findViewById(R.id.ot_show_vendor_details2)
            showLegalTextBottom = it.findViewById(R.id.show_legal_text_bottom)
            showVendorListParent = it.findViewById(R.id.ot_show_vendor_details3)
            showLegalTextParent = it.findViewById(R.id.show_legal_text_parent)
            showLegalTextParentBottom = it.findViewById(R.id.show_legal_text_parent_bottom)
            showSDKListParent = it.findViewById(R.id.ot_sdk_detail_link)
            showSDKList = it.findViewById(R.id.ot_sdk_detail_link2)
            showSDKListParentBelow = it.findViewById(R.id.ot_sdk_detail_link4)
            showSDKListBelow = it.findViewById(R.id.ot_sdk_detail_link3)
            showVendorListParentBottomCombined = it.findViewById(R.id.ot_show_vendor_details4)
            showLegalTextParentBottomCombined = it.findViewById(R.id.show_legal_text_parent_bottom_combined)
            parentAlwaysActiveTextNonIab = it.findViewById(R.id.parent_always_active_text_non_iab)
            otPoweredByLogo = it.findViewById(R.id.ot_powered_by_logo)
            iabIllustration = it.findViewById(R.id.iab_illustration)
            illustrationLinkParent = it.findViewById(R.id.illustration_link_parent)
            nestedScrollView = it.findViewById(R.id.nested_scroll_view)

            subGroupRv.setHasFixedSize(true)
            subGroupRv.layoutManager = LinearLayoutManager(activity)

            // This fragment's onClick handles the back button and every link view; switches get
            // their own lambdas in setClickListeners.
            back.setOnClickListener(this)
            showVendorsList.setOnClickListener(this)
            showLegalText.setOnClickListener(this)
            showLegalTextBottom.setOnClickListener(this)
            iabIllustration.setOnClickListener(this)
            illustrationLinkParent.setOnClickListener(this)
            showVendorListBottom.setOnClickListener(this)
            showVendorListParent.setOnClickListener(this)
            showLegalTextParent.setOnClickListener(this)
            showVendorListParentBottomCombined.setOnClickListener(this)
            showLegalTextParentBottomCombined.setOnClickListener(this)
            showLegalTextParentBottom.setOnClickListener(this)
            showSDKListParent.setOnClickListener(this)
            showSDKList.setOnClickListener(this)
            showSDKListParentBelow.setOnClickListener(this)
            showSDKListBelow.setOnClickListener(this)

            // Applies the named UI config to the view tree before initializeViews, so the
            // visibility and text decisions there are applied last.
            CmpUiHelper.applyUiConfig("OTPCDetail", dataConfig.uiConfig, it)
            // Must run before the placement rules below, which read the visibilities it sets.
            initializeViews()

            // Place the description below whichever of the two header texts is taller
            if (alwaysActiveText.visibility == View.VISIBLE) {
                // Runs only when both the always-active label and the description show and links
                // are not at the top. For example, with consentText at 16 and alwaysActiveText at
                // 14 in textSize units, the description goes below consent_text; on a tie it goes
                // below always_active_text.
                if (groupDesc.visibility == View.VISIBLE && linkPosition != "top") {
                    val params = groupDesc.layoutParams as RelativeLayout.LayoutParams
                    if (consentText.visibility == View.VISIBLE) {
                        if (consentText.textSize > alwaysActiveText.textSize) {
                            params.addRule(RelativeLayout.BELOW, R.id.consent_text)
                        } else {
                            params.addRule(RelativeLayout.BELOW, R.id.always_active_text)
                        }
                    } else {
                        params.addRule(RelativeLayout.BELOW, R.id.always_active_text)
                    }
                    groupDesc.layoutParams = params
                }
            }

            // Same rule for the parent header, but it moves nestedScrollView, which holds the
            // parent content, under the taller header label.
            if (parentAlwaysActiveText.visibility == View.VISIBLE) {
                if (parentGroupDesc.visibility == View.VISIBLE && linkPosition != "top") {
                    val params = nestedScrollView.layoutParams as RelativeLayout.LayoutParams
                    if (parentConsentText.visibility == View.VISIBLE) {
                        if (parentConsentText.textSize > parentAlwaysActiveText.textSize) {
                            params.addRule(RelativeLayout.BELOW, R.id.parent_consent_text)
                        } else {
                            params.addRule(RelativeLayout.BELOW, R.id.parent_always_active_text)
                        }
                    } else {
                        params.addRule(RelativeLayout.BELOW, R.id.parent_always_active_text)
                    }
                    nestedScrollView.layoutParams = params
                }
            }

            ViewCompat.setAccessibilityHeading(groupName, true)
        }
        // The view is never null here, because the inflate above always runs.
        return view

    }

    /**
     * Drops listener references when the fragment is destroyed. The instance is retained across
     * configuration changes, so the listeners are kept until then.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventListener = null
        itemListener = null
    }

    /**
     * Re-reads stored consent each time the screen resumes, so switches reflect changes made on
     * screens opened from here.
     */
    override fun onResume() {
        super.onResume()
        updateConsentToggles()
    }

    /**
     * Sets up every view for the current purpose: styles first, then link, description and switch
     * visibility for the subgroup or single-item case, then accessibility labels, the powered-by
     * logo and switch listeners. Later steps override visibilities set by earlier ones, so the
     * order of the blocks decides the final state.
     */
    fun initializeViews() {
        isConsentEnabled = pcDataConfig?.let { it.iabEnabled } ?: false

        // Runs before any visibility changes, so texts, colors and fonts are in place on every
        // view whether or not it ends up shown.
        applyStyles()
        purposeData.let {
            descriptionType = it.descriptionType
            isSdkListVisible = it.showSdkList

            linkPosition = it.linkPosition.orEmpty()

            if (linkPosition.isEmpty()) linkPosition = "bottom"
        }

        // With subgroups, a "bottom" position shows only the parent's lower SDK link, while "top"
        // shows the upper one and hides the lower. Both placements then get the general-vendors
        // text through applyLinkText.
        if (purposeData.hasSubGroups) {
            if (purposeData.showSdkList) {
                if (linkPosition == "bottom") {
                    showSDKListParentBelow.visibility = View.VISIBLE
                } else if (linkPosition == "top") {
                    showSDKListParentBelow.visibility = View.GONE
                    showSDKListParent.visibility = View.VISIBLE
                }
            }
            groupJson?.let { applyLinkText(it, showVendorListParentBottomCombined, showVendorListParent, linkPosition) }
        }else if (!purposeData.isIabGroup) {
            updateSdkListVisibility()
            groupJson?.let { applyLinkText(it, showVendorListBottom, showVendorsList, linkPosition) }
        }

        // Default bottom padding; applySubGroupVisibility may change it again.
        parentLayout.setPadding(0, 0, 0, 80)

        // With IAB enabled and an IAB group, the vendor link shows at the chosen position.
        // setLinkVisibility always hides the legal link in this branch, because iabEnabled is
        // true, and shows the illustration link instead when purposeData.showIllustration is set.
        if (pcDataConfig != null && pcDataConfig!!.iabEnabled && purposeData.isIabGroup) {

            if (linkPosition == "bottom") {

                showVendorListBottom.visibility = View.VISIBLE
                legitIntText.visibility = View.VISIBLE
                parentLegitIntText.visibility = View.VISIBLE
                showVendorsList.visibility = View.GONE
                setLinkVisibility(showLegalTextBottom)
                showLegalText.visibility = View.GONE

            } else if (linkPosition == "top") {

                showVendorsList.visibility = View.VISIBLE
                legitIntText.visibility = View.VISIBLE
                parentLegitIntText.visibility = View.VISIBLE
                setLinkVisibility(showLegalText)
                showVendorListBottom.visibility = View.GONE
                showLegalTextBottom.visibility = View.GONE
            }

        } else {
            showVendorsList.visibility = View.GONE
            legitIntText.visibility = View.GONE
            parentLegitIntText.visibility = View.GONE
            showLegalText.visibility = View.GONE
            if(!purposeData.isIabGroup) updateSdkListVisibility()
        }

        groupPurposeDesc = uiProperties?.descriptionProperty?.text

        // Subgroups use the parent header and the RecyclerView; a single purpose uses the
        // groupLayout block and hides all parent views.
        if (purposeData.hasSubGroups) {
            applySubGroupVisibility()

        } else {

            singleItemLayout.setPadding(0, 0, 0, 0)
            showSDKListParent.visibility = View.GONE
            groupLayout.visibility = View.VISIBLE
            subGroupRv.visibility = View.GONE
            groupName.visibility = View.GONE

            // The description shows only for a non-empty text; the same text is written to both
            // description views, though the parent one stays hidden here.
            if (!CommonUtils.isNullOrEmpty(groupPurposeDesc)) {
                groupDesc.visibility = View.VISIBLE
            } else {
                groupDesc.visibility = View.GONE
            }

            parentGroupDesc.visibility = View.GONE
            parentGroupConsentToggle.visibility = View.GONE
            parentGroupLegitIntToggle.visibility = View.GONE
            parentConsentText.visibility = View.GONE
            parentLegitIntText.visibility = View.GONE
            subGroupName.text = uiProperties?.titleProperty?.text

            ViewCompat.setAccessibilityHeading(subGroupName, true)
            ViewCompat.setAccessibilityHeading(groupName, true)

            otHelper?.let {
                BottomSheetHelper.setText(requireContext(), groupDesc, groupPurposeDesc)
            }

            otHelper?.let {
                BottomSheetHelper.setText(requireContext(), parentGroupDesc, groupPurposeDesc)
            }

            // A "legal" description for any type but "COOKIE" already shows the full text, so all
            // four separate legal links are hidden.
            if (descriptionType.equals("legal", ignoreCase = true)) {
                if (groupType != "COOKIE") {
                    otHelper?.let {
                        BottomSheetHelper.setText(requireContext(), groupDesc, groupPurposeDesc)
                    }
                    showLegalTextBottom.visibility = View.GONE
                    showLegalTextParent.visibility = View.GONE
                    showLegalText.visibility = View.GONE
                    showLegalTextParentBottom.visibility = View.GONE
                }

            }

            isLegIntVisible = purposeData.showLegInt
            isConsentVisible = purposeData.showConsent

            // An always-active purpose hides every switch. With IAB enabled it shows the consent
            // label beside the always-active label; otherwise only the NonIab always-active label
            // shows.
            if (purposeData.isAlwaysActive) {

                groupConsentToggle.visibility = View.GONE
                parentGroupConsentToggle.visibility = View.GONE
                groupLegIntToggle.visibility = View.GONE
                parentGroupLegitIntToggle.visibility = View.GONE
                parentLegitIntText.visibility = View.GONE
                legitIntText.visibility = View.GONE

                if (isConsentEnabled) {

                    parentConsentText.visibility = View.GONE
                    parentAlwaysActiveText.visibility = View.GONE

                    alwaysActiveTextNonIab.visibility = View.GONE
                    consentText.visibility = View.VISIBLE
                    alwaysActiveText.visibility = View.VISIBLE

                } else {
                    consentText.visibility = View.GONE
                    alwaysActiveText.visibility = View.GONE
                    alwaysActiveTextNonIab.visibility = View.VISIBLE
                }
            } else {
                // The leg-int switch shows only when showLegInt is true, the type is IAB2_PURPOSE
                // or IAB2V2_PURPOSE, and isLegIntAllowed holds. A type such as IAB2_FEATURE hides
                // it, and the parent leg-int views are hidden with it.
                if ((isLegIntVisible && (groupType == "IAB2_PURPOSE" || groupType == "IAB2V2_PURPOSE")) && isLegIntAllowed) {
                    groupLegIntToggle.visibility = View.VISIBLE
                    legitIntText.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the toggle's space in the layout
                    groupLegIntToggle.visibility = View.INVISIBLE
                    legitIntText.visibility = View.GONE
                    parentGroupLegitIntToggle.visibility = View.GONE
                    parentLegitIntText.visibility = View.GONE
                }

                // A visible consent uses groupConsentToggle with IAB enabled and
                // groupConsentToggleNonIab without; when consent is not shown, both IAB consent
                // switches and labels are hidden.
                if (isConsentVisible) {
                    if (isConsentEnabled) {
                        groupConsentToggle.visibility = View.VISIBLE
                        consentText.visibility = View.VISIBLE
                    } else {
                        groupConsentToggle.visibility = View.GONE
                        consentText.visibility = View.GONE
                        groupConsentToggleNonIab.visibility = View.VISIBLE
                        parentGroupConsentToggleNonIab.visibility = View.GONE
                    }
                } else {
                    groupConsentToggle.visibility = View.GONE
                    consentText.visibility = View.GONE
                    parentGroupConsentToggle.visibility = View.GONE
                    parentConsentText.visibility = View.GONE
                }
            }
        }

        // When the group's consentToggleStatus is 2 and the always-active status text is empty,
        // the consent and always-active labels are hidden in both headers. optInt returns 0 for a
        // missing key, so a group without that key keeps its labels.
        val rightSwitchConfig: TextProperty? = uiProperties?.alwaysActiveStatusProperty

        if (rightSwitchConfig != null && groupJson != null && groupJson!!.optInt(
                "consentToggleStatus"
            ) == 2 && CommonUtils.isNullOrEmpty(rightSwitchConfig.text)
        ) {

            parentConsentText.visibility = View.GONE
            parentAlwaysActiveText.visibility = View.GONE
            alwaysActiveText.visibility = View.GONE
            consentText.visibility = View.GONE
        }

        // With accessibility enabled, each of the six switches gets the purpose title as its
        // label, whichever of them is visible.
        if (MobileDataUtils.isAccessibilityEnabled(requireContext())) {
            val headerText = uiProperties?.titleProperty?.text
            if (headerText != null) {
    val ctx1 = requireContext();MobileDataUtils.setToggleLabel(ctx1, headerText, parentLayout, R.id.parent_group_consent_toggle)
    val ctx2 = requireContext();MobileDataUtils.setToggleLabel(ctx2, headerText, parentLayout, R.id.parent_group_legit_int_toggle)
    val ctx3 = requireContext();MobileDataUtils.setToggleLabel(ctx3, headerText, parentLayout, R.id.group_consent_toggle)
    val ctx4 = requireContext();MobileDataUtils.setToggleLabel(ctx4, headerText, parentLayout, R.id.group_leg_int_toggle)
    val ctx5 = requireContext();MobileDataUtils.setToggleLabel(ctx5, headerText, parentLayout, R.id.group_consent_toggle_non_iab)
    val ctx6 = requireContext();MobileDataUtils.setToggleLabel(ctx6, headerText, parentLayout, R.id.parent_group_consent_toggle_non_iab)
            }
        }

        CmpUiHelper.setupPoweredByLogo(otPoweredByLogo, configuration, pcDataConfig?.commonUiProperty)

        // Runs last, so the switch listeners are bound after visibility and checked state are
        // settled.
        setClickListeners()
    }

    /**
     * Lets the caller share its SDK object; it must be called before onCreate for that object to
     * be used there.
     */
    fun setSdk(otPublishersHeadlessSDK: OTPublishersHeadlessSDK) {
        this.sdk = otPublishersHeadlessSDK
    }

    /**
     * Reads stored consent for the purpose: only a value of 1 checks a switch, so 0, any other
     * value, or a null sdk leaves it off. Leg-int is read only in IAB mode. Both the parent and
     * single-item switches of the active mode are set and recolored, whichever of them is shown.
     */
    fun updateConsentToggles() {

        val purposeId = purposeData.groupId
        val isConsent = sdk?.getPurposeConsentLocal(purposeId) == 1
        var isLegInt = false

        if (isConsentEnabled) {

            if (sdk != null) {
                isLegInt = sdk!!.getPurposeLegitInterestLocal(purposeId) == 1
            }

            parentGroupConsentToggle.isChecked = isConsent
            parentGroupLegitIntToggle.isChecked = isLegInt

            setSwitchColors(parentGroupConsentToggle, isConsent)
            setSwitchColors(parentGroupLegitIntToggle, isLegInt)

            groupConsentToggle.isChecked = isConsent
            setSwitchColors(groupConsentToggle, isConsent)
            groupLegIntToggle.isChecked = isLegInt
            setSwitchColors(groupLegIntToggle, isLegInt)
        } else {
            parentGroupConsentToggleNonIab.isChecked = isConsent
            setSwitchColors(parentGroupConsentToggleNonIab, isConsent)
            groupConsentToggleNonIab.isChecked = isConsent
            setSwitchColors(groupConsentToggleNonIab, isConsent)
        }
    }

    /**
     * Builds each link's content description from its current text plus the common link suffix,
     * covering all fifteen link views. It runs from applyStyles after the texts are set.
     */
    fun setContentDescriptions() {
        val sdkListLinkLabel = pcDataConfig?.commonUiProperty?.linkDescriptionSuffix

        val targets = listOf(
            showVendorsList, showVendorListBottom, showVendorListParent,
            showVendorListParentBottomCombined, showSDKList, showSDKListParent,
            showSDKListBelow, showSDKListParentBelow, showLegalTextParentBottom,
            showLegalTextParent, showLegalText, showLegalTextBottom,
            showLegalTextParentBottomCombined, iabIllustration, illustrationLinkParent
        )

        targets.forEach { targetView ->
            val text = targetView.text.toString()
            val description = AccessibilityUtils.buildContentDescription(text, sdkListLinkLabel)
            targetView.contentDescription = description
        }
    }

    /**
     * Binds the five consent and parent leg-int switches; the single-item leg-int switch is bound
     * in setupLegIntToggle, which also sets its initial state.
     */
    fun setClickListeners() {
        parentGroupConsentToggle.setOnClickListener { v: View ->
            onParentConsentClick(v) }

        parentGroupConsentToggleNonIab.setOnClickListener { v: View ->
            onParentNonIabConsentClick(v)
        }
        parentGroupLegitIntToggle.setOnClickListener { v: View ->
            onParentLegIntClick(v)}

        groupConsentToggle.setOnClickListener { v: View ->
            onGroupConsentClick(v) }

        groupConsentToggleNonIab.setOnClickListener { v: View -> onGroupNonIabConsentClick(v) }
        setupLegIntToggle()
    }

    /**
     * Stores the parent's consent, sends the event and recolors through updateGroupConsent. The
     * group's SDKs are updated only when "firstPartyCookies" is a non-empty array, and the value
     * then goes to the subgroup children. A JSONException, such as a missing "children" array, is
     * logged.
     */
    private fun onParentConsentClick(view: View) {
        try {
            val groupId = groupId
            val isChecked = parentGroupConsentToggle.isChecked
            updateGroupConsent(groupId, isChecked, parentGroupConsentToggle)
            val parentID = groupId
            val subgroupCount = groupJson?.optJSONArray("firstPartyCookies")
            if (subgroupCount != null && subgroupCount.length() > 0) {
                updateSdkConsents(parentID, parentGroupConsentToggle.isChecked)
            }
            updateSubGroupConsent(parentGroupConsentToggle, false)
        } catch (ex: JSONException) {
            OTLogger.error("OneTrust", "Error in setting subgroup consent parent for parentGroupConsentToggle ${ex.message}")
        }
    }

    /**
     * Same flow as onParentConsentClick for the NonIab parent switch.
     */
    private fun onParentNonIabConsentClick(view: View) {
        try {
            val groupId = groupId
            val isChecked = parentGroupConsentToggleNonIab.isChecked
            updateGroupConsent(groupId, isChecked, parentGroupConsentToggleNonIab)
            val parentID = groupId
            val subgroupCount = groupJson?.optJSONArray("firstPartyCookies")
            if (subgroupCount != null && subgroupCount.length() > 0) {
                updateSdkConsents(parentID, parentGroupConsentToggleNonIab.isChecked)
            }
            updateSubGroupConsent(parentGroupConsentToggleNonIab, false)
        } catch (ex: JSONException) {
            OTLogger.error("OneTrust", "Error in setting subgroup consent parent for parentGroupConsentToggleNonIab ${ex.message}")
        }
    }

    /**
     * Stores the parent's legitimate interest and sends OTEvent code 11 with status 1 or 0. It
     * changes no SDK consents, then passes the value to the children with isLegInt true.
     */
    private fun onParentLegIntClick(view: View) {
        try {
            val id = groupId
            val enabled = parentGroupLegitIntToggle.isChecked
            val state = if (enabled) 1 else 0
            sdk?.updatePurposeLegitInterest(id, enabled)
            otHelper?.let {
                BottomSheetHelper.sendEvent(OTEvent(
                    11
                ).apply {
                    eventId = id
                    eventStatus = state
                }, eventListener)
            }
            setSwitchColors(parentGroupLegitIntToggle, enabled)
            updateSubGroupConsent(parentGroupLegitIntToggle, true)
        } catch (ex: JSONException) {
            OTLogger.error("OneTrust", "Error in setting subgroup consent parent for parentGroupLegitIntToggle ${ex.message}")
        }
    }

    /**
     * A single-item consent click always updates the group's SDK consents, unlike the parent
     * handlers, which check "firstPartyCookies" first.
     */
    private fun onGroupConsentClick(view: View) {
        val groupId = groupId
        updateGroupConsent(groupId, groupConsentToggle.isChecked, groupConsentToggle)
        updateSdkConsents(groupId, groupConsentToggle.isChecked)
    }

    private fun onGroupNonIabConsentClick(view: View) {
        val groupId = groupId
        updateGroupConsent(groupId, groupConsentToggleNonIab.isChecked, groupConsentToggleNonIab)
        updateSdkConsents(groupId, groupConsentToggleNonIab.isChecked)
    }

    /**
     * Stores legitimate interest for the single purpose, sends OTEvent code 11 with status 1 or 0,
     * and recolors the switch; there are no children to update.
     */
    private fun onGroupLegIntClick(view: View) {
        val id = groupId
        val enabled = groupLegIntToggle.isChecked
        val state = if (enabled) 1 else 0
        sdk?.updatePurposeLegitInterest(id, enabled)
        otHelper?.let {
            BottomSheetHelper.sendEvent(OTEvent(
                11
            ).apply {
                eventId = id
                eventStatus = state
            }, eventListener)
        }
        setSwitchColors(groupLegIntToggle, enabled)
    }

    /**
     * Applies the merged text properties to every text view, then link texts, toggle descriptions,
     * back-button tint, underlines and content descriptions. An IllegalArgumentException from any
     * step is logged, and the remaining steps are skipped for that call.
     */
    fun applyStyles() {
        try {
            uiProperties?.let {
                parentLayout.setBackgroundColor(ColorHelper.parseColor(Color.WHITE, it.backgroundColor))

                applyTextProperty(groupName, it.summaryTitleTextProperty)
                applyTextProperty(subGroupName, it.subTitleTextProperty)

                applyTextProperty(consentText, it.consentTitleTextProperty)
                applyTextProperty(parentConsentText, it.consentTitleTextProperty)

                applyTextProperty(legitIntText, it.legitInterestTitleTextProperty)
                applyTextProperty(parentLegitIntText, it.legitInterestTitleTextProperty)

                applyTextProperty(parentGroupDesc, it.summaryTitleDescriptionTextProperty)
                applyTextProperty(groupDesc, it.summaryTitleDescriptionTextProperty)

                applyTextProperty(alwaysActiveText, it.alwaysActiveTextProperty)
                applyTextProperty(parentAlwaysActiveText, it.alwaysActiveTextProperty)
                applyTextProperty(alwaysActiveTextNonIab, it.alwaysActiveTextProperty)
                applyTextProperty(parentAlwaysActiveTextNonIab, it.alwaysActiveTextProperty)

                applyTextProperty(showVendorsList, it.vendorListLinkProperty.linkTextProperty)
                applyTextProperty(showVendorListBottom, it.vendorListLinkProperty.linkTextProperty)
                applyTextProperty(showVendorListParent, it.vendorListLinkProperty.linkTextProperty)
                applyTextProperty(showVendorListParentBottomCombined, it.vendorListLinkProperty.linkTextProperty)

                applyTextProperty(showSDKList, it.sdkListLinkProperty.linkTextProperty)
                applyTextProperty(showSDKListParent, it.sdkListLinkProperty.linkTextProperty)
                applyTextProperty(showSDKListBelow, it.sdkListLinkProperty.linkTextProperty)
                applyTextProperty(showSDKListParentBelow, it.sdkListLinkProperty.linkTextProperty)

                applyTextProperty(showLegalTextParentBottom, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(showLegalTextParent, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(showLegalText, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(showLegalTextBottom, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(iabIllustration, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(illustrationLinkParent, it.fullLegalTextLinkProperty.linkTextProperty)
                applyTextProperty(showLegalTextParentBottomCombined, it.fullLegalTextLinkProperty.linkTextProperty)

                // Link role descriptions are set before the link texts change below.
                applyIllustrationAccessibility()

                // Only the legal-text links get the configured link text here; vendor links may
                // get theirs later from applyLinkText.
                MobileDataUtils.setLinkText(it.fullLegalTextLinkProperty.linkText, showLegalTextParentBottom)
                MobileDataUtils.setLinkText(it.fullLegalTextLinkProperty.linkText, showLegalTextParent)
                MobileDataUtils.setLinkText(it.fullLegalTextLinkProperty.linkText, showLegalText)
                MobileDataUtils.setLinkText(it.fullLegalTextLinkProperty.linkText, showLegalTextBottom)
                MobileDataUtils.setLinkText(it.fullLegalTextLinkProperty.linkText, showLegalTextParentBottomCombined)

                setToggleDescriptions()

                // A missing or empty back-button color falls back to gray through
                // ColorHelper.parseColor's default argument.
                back.setColorFilter(ColorHelper.parseColor(Color.GRAY, it.backButtonProperty.color))
                back.contentDescription = it.backButtonProperty.description

                applyUnderlinePaint()
                setContentDescriptions()
            }
        } catch (ex: IllegalArgumentException) {

            OTLogger.error("OneTrust", "Error while applying Styles to PC Details view, err : ${ex.message}")

        }
    }

    /**
     * Gives the ten illustration, SDK and vendor links an accessibility delegate with the common
     * link role description; the legal-text links get none, and nothing changes when the
     * description is null or empty.
     */
    fun applyIllustrationAccessibility() {
        val illustrationDesc = pcDataConfig?.commonUiProperty?.linkRoleDescription
        if (!illustrationDesc.isNullOrEmpty()) {
            ViewCompat.setAccessibilityDelegate(iabIllustration, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(illustrationLinkParent, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showSDKListParentBelow, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showSDKListBelow, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showSDKListParent, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showSDKList, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showVendorListParentBottomCombined, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showVendorListParent, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showVendorListBottom, LinkAccessibilityDelegate(illustrationDesc))
            ViewCompat.setAccessibilityDelegate(showVendorsList, LinkAccessibilityDelegate(illustrationDesc))
        }
    }

    /**
     * ORs the underline flag into each of the fifteen link views' existing paint flags, so other
     * flags are kept and a repeated call changes nothing.
     */
    fun applyUnderlinePaint() {
        showLegalText.setPaintFlags(showLegalText.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showLegalTextBottom.setPaintFlags(showLegalTextBottom.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        iabIllustration.setPaintFlags(iabIllustration.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        illustrationLinkParent.setPaintFlags(illustrationLinkParent.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showLegalTextParent.setPaintFlags(showLegalTextParent.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showLegalTextParentBottom.setPaintFlags(showLegalTextParentBottom.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showLegalTextParentBottomCombined.setPaintFlags(showLegalTextParentBottomCombined.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showVendorsList.setPaintFlags(showVendorsList.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showVendorListBottom.setPaintFlags(showVendorListBottom.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showVendorListParent.setPaintFlags(showVendorListParent.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showVendorListParentBottomCombined.setPaintFlags(showVendorListParentBottomCombined.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showSDKList.setPaintFlags(showSDKList.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showSDKListParent.setPaintFlags(showSDKListParent.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showSDKListParentBelow.setPaintFlags(showSDKListParentBelow.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        showSDKListBelow.setPaintFlags(showSDKListBelow.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    }

    /**
     * Switches to the subgroup layout: the list and parent header show and the single-item block
     * hides. The vendor and legal links are then placed, the adapter is built, and the parent
     * switches are chosen. Blocks further down override earlier visibility, such as the iabEnabled
     * check that hides parent legal links set just above.
     */
    fun applySubGroupVisibility() {
        subGroupRv.visibility = View.VISIBLE
        groupLayout.visibility = View.GONE
        groupName.visibility = View.VISIBLE

        if (!CommonUtils.isNullOrEmpty(groupPurposeDesc)) {
            parentGroupDesc.visibility = View.VISIBLE
        } else {
            parentGroupDesc.visibility = View.GONE
        }

        parentGroupConsentToggle.visibility = View.VISIBLE
        parentGroupLegitIntToggle.visibility = View.VISIBLE
        parentConsentText.visibility = View.VISIBLE
        parentLegitIntText.visibility = View.VISIBLE
        singleItemLayout.setPadding(0, 0, 0, 60)

        // An IAB parent group shows its vendor and legal links together, at the bottom or at the
        // top.
        if (purposeData.isIabGroup) {
            if (linkPosition == "bottom") {
                showVendorListParentBottomCombined.visibility = View.VISIBLE
                showLegalTextParentBottomCombined.visibility = View.VISIBLE
                showVendorListParent.visibility = View.GONE
                showLegalTextParent.visibility = View.GONE

                parentLayout.setPadding(0, 0, 0, 80)

            } else if (linkPosition == "top") {
                showVendorListParent.visibility = View.VISIBLE
                showLegalTextParent.visibility = View.VISIBLE
                showVendorListParentBottomCombined.visibility = View.GONE
                showLegalTextParentBottomCombined.visibility = View.GONE
            }
        } else {
            // A non-IAB parent scans its children; each child whose type contains "IAB" (for
            // example IAB2_PURPOSE) shows the parent vendor link. The legal link shows only for
            // "user_friendly" descriptions. A child without "type" throws JSONException out of
            // this method.
            var children = JSONArray()
            if(purposeData.hasSubGroups){
                children = groupJson?.getJSONArray("children") ?: JSONArray()
            }

            for (i in 0 until children.length()) {
                val child = children.getJSONObject(i)
                val type = child.getString( "type")

                if (type.contains("IAB")) {
                        if (linkPosition == "bottom") {
                            showVendorListParentBottomCombined.visibility = View.VISIBLE
                            showVendorListParent.visibility = View.GONE
                            if (descriptionType.equals("user_friendly", ignoreCase = true)) {
                                showLegalTextParentBottomCombined.visibility = View.VISIBLE
                                showLegalTextParent.visibility = View.GONE
                            } else if (descriptionType.equals("legal", ignoreCase = true)) {
                                showLegalTextParentBottomCombined.visibility = View.GONE
                                showLegalTextParent.visibility = View.GONE
                            }
                            parentLayout.setPadding(0, 0, 0, 80)

                        } else if (linkPosition == "top") {
                            showVendorListParent.visibility = View.VISIBLE
                            showVendorListParentBottomCombined.visibility = View.GONE
                            if (descriptionType.equals("user_friendly", ignoreCase = true)) {
                                showLegalTextParentBottomCombined.visibility = View.GONE
                                showLegalTextParent.visibility = View.VISIBLE
                            } else if (descriptionType.equals("legal", ignoreCase = true)) {
                                showLegalTextParentBottomCombined.visibility = View.GONE
                                showLegalTextParent.visibility = View.GONE
                            }
                        }
                    }
                }
        }

        // With IAB enabled, parent legal links are always hidden, whatever the blocks above set.
        if (pcDataConfig != null && pcDataConfig!!.iabEnabled) {
            showLegalTextParentBottomCombined.visibility = View.GONE
            showLegalTextParent.visibility = View.GONE
        }

        // Extra list padding for an always-active parent, whose header shows labels instead of
        // switches.
        if (purposeData.isAlwaysActive) {
            subGroupRv.setPadding(0, 60, 0, 100)
        }

        otHelper?.let {
            BottomSheetHelper.setText(requireContext(), parentGroupDesc, groupPurposeDesc)
        }

        // A "legal" description hides the separate legal links; for "COOKIE" groups the combined
        // bottom link is left as set above. In both cases the parent description is shown only for
        // non-empty text.
        if(descriptionType.equals("legal", ignoreCase = true)){
            if(!purposeData.groupType.equals("COOKIE")) {
                showLegalTextBottom.visibility = View.GONE
                showLegalTextParent.visibility = View.GONE
                showLegalText.visibility = View.GONE
                showLegalTextParentBottom.visibility = View.GONE
                showLegalTextParentBottomCombined.visibility = View.GONE
                setParentGroupDesc(groupPurposeDesc)
            } else {
                showLegalTextBottom.visibility = View.GONE
                showLegalTextParent.visibility = View.GONE
                showLegalText.visibility = View.GONE
                showLegalTextParentBottom.visibility = View.GONE
                setParentGroupDesc(groupPurposeDesc)
            }
        }

        // The adapter needs context, data config, sdk and group JSON; if any is null,
        // subGroupAdapter keeps its earlier value, which is null the first time, and the list
        // shows nothing.
        context?.let { ctx ->
            pcDataConfig?.let { cData ->
                sdk?.let { sk ->
                    groupJson?.let {
                        subGroupAdapter = SubGroupAdapter(this, ctx, parentPosition, configuration, cData, sk, it)
                    }
                }
            }
        }

        subGroupRv.adapter = subGroupAdapter

        isLegIntVisible = purposeData.showLegInt

        isConsentVisible = purposeData.showConsent
        val json = groupJson
        // Parent switches are shown unless consentToggleStatus is 2 or the group is a feature or
        // special-purpose type; a null groupJson counts as not 2. For example, a status of 2 takes
        // the always-active branch below.
        if ((json == null || json.optInt("consentToggleStatus") != 2) && !CommonUtils.isFeatureType(groupType) && !CommonUtils.isSpecialPurposeType(groupType)) {

            groupName.setPadding(0, 0, 0, 25)
            // The leg-int switch needs showLegInt, an IAB2_PURPOSE or IAB2V2_PURPOSE type,
            // isLegIntAllowed, and IAB enabled.
            if (isLegIntVisible &&
                (groupType == "IAB2_PURPOSE" || groupType == "IAB2V2_PURPOSE") &&
                isLegIntAllowed) {

                if (isConsentEnabled) {
                    groupLegIntToggle.visibility = View.VISIBLE
                    legitIntText.visibility = View.VISIBLE
                } else {
                    groupLegIntToggle.visibility = View.GONE
                    legitIntText.visibility = View.GONE
                }
            } else {
                groupLegIntToggle.visibility = View.GONE
                legitIntText.visibility = View.GONE
                parentGroupLegitIntToggle.visibility = View.GONE
                parentLegitIntText.visibility = View.GONE
            }

            // Without IAB, the NonIab switches replace both consent switches, and the bottom
            // padding depends on whether a description is present.
            if (isConsentVisible) {
                if (isConsentEnabled) {
                    groupConsentToggle.visibility = View.VISIBLE
                    consentText.visibility = View.VISIBLE
                    parentLayout.setPadding(0, 0, 0, 100)
                } else {
                    groupConsentToggle.visibility = View.GONE
                    consentText.visibility = View.GONE
                    parentGroupConsentToggle.visibility = View.GONE
                    parentConsentText.visibility = View.GONE
                    groupConsentToggleNonIab.visibility = View.VISIBLE
                    parentGroupConsentToggleNonIab.visibility = View.VISIBLE
                    if (!CommonUtils.isNullOrEmpty(groupPurposeDesc)) {
                        parentGroupDesc.visibility = View.VISIBLE
                        parentLayout.setPadding(0, 0, 0, 80)
                    } else {
                        parentGroupDesc.visibility = View.GONE
                        parentLayout.setPadding(0, 0, 0, 0)
                    }
                }
            } else {
                groupConsentToggle.visibility = View.GONE
                consentText.visibility = View.GONE
                parentGroupConsentToggle.visibility = View.GONE
                parentConsentText.visibility = View.GONE
            }
        } else {
            groupConsentToggle.visibility = View.GONE
            groupConsentToggleNonIab.visibility = View.GONE
            parentGroupConsentToggle.visibility = View.GONE
            parentGroupConsentToggleNonIab.visibility = View.GONE
            groupLegIntToggle.visibility = View.GONE
            parentGroupLegitIntToggle.visibility = View.GONE
            parentLegitIntText.visibility = View.GONE
            legitIntText.visibility = View.GONE
            consentText.visibility = View.GONE

            if (isConsentEnabled) {

                parentConsentText.visibility = View.VISIBLE
                parentAlwaysActiveText.visibility = View.VISIBLE
                parentAlwaysActiveTextNonIab.visibility = View.GONE
            } else {
                parentConsentText.visibility = View.GONE
                parentAlwaysActiveText.visibility = View.GONE
                parentAlwaysActiveTextNonIab.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only for purposes with subgroups: passes the children array (empty when groupJson is null),
     * the switch state and whether it is a leg-int change to ConsentUpdater, then redraws the list
     * so child switches show the new values. getJSONArray throws JSONException when "children" is
     * missing; the parent click handlers catch it.
     */
    fun updateSubGroupConsent(parentGroupConsentToggle: SwitchCompat, isLegInt: Boolean) {
        if (purposeData.hasSubGroups) {

            sdk?.let {
                ConsentUpdater(requireContext()).updateChildConsents(groupJson?.getJSONArray("children") ?: JSONArray(), parentGroupConsentToggle.isChecked, isLegInt, it)
            }

            subGroupAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets the single-item leg-int switch from stored legitimate interest (checked only for 1),
     * colors it, and binds its click handler. Without an sdk none of this happens.
     */
    fun setupLegIntToggle() {
        sdk?.let {
            val purposeID = groupId
            val isLegInt = it.getPurposeLegitInterestLocal(purposeID) == 1

            groupLegIntToggle.isChecked = isLegInt

            uiProperties?.let { uiProp ->
                if (isLegInt) {
                    context?.let { ctx ->
                        otHelper?.let { helper ->
                            BottomSheetHelper.applyToggleColors(ctx, groupLegIntToggle, uiProp.toggleTrackColor, uiProp.toggleOnColor)
                        }
                    }
                } else {
                    context?.let { ctx ->
                        otHelper?.let { helper ->
                            BottomSheetHelper.applyToggleColors(ctx, groupLegIntToggle, uiProp.toggleTrackColor, uiProp.toggleOffColor)
                        }
                    }
                }
            }
            groupLegIntToggle.setOnClickListener(::onGroupLegIntClick)
        }
    }

    /**
     * The consent description goes to all four consent switches and the leg-int description to
     * both leg-int switches; null clears them.
     */
    fun setToggleDescriptions() {
        var consentDesc = uiProperties?.consentToggleDescProperty?.text
        var liDesc = uiProperties?.legIntToggleDescProperty?.text
        parentGroupConsentToggle.contentDescription = consentDesc
        groupConsentToggle.contentDescription = consentDesc
        groupConsentToggleNonIab.contentDescription = consentDesc
        parentGroupConsentToggleNonIab.contentDescription = consentDesc
        groupLegIntToggle.contentDescription = liDesc
        parentGroupLegitIntToggle.contentDescription = liDesc
    }

    /**
     * Dispatches link and back clicks by view id. Back dismisses and then reports onItemAction(4);
     * vendor links open the vendor list; SDK and illustration links open their screens.
     */
    override fun onClick(v: View) {
        val viewId = v.id

        when {
            viewId == R.id.ot_iab_back_btn -> {
                dismiss()
                itemListener?.onItemAction(4)
                return
            }

            Factory.isVendorLinkId(viewId) -> {
                // Ignores the click while the vendor list is already added or the fragment is
                // detached.
                if (vendorListFragment?.isAdded == true || activity == null) return
                try {
                    // General vendors apply to a non-IAB purpose that GroupUtils reports as having
                    // them. Their arguments come from VendorListArgs.create, which must not return
                    // null here; other groups use the filtered purpose map from
                    // buildVendorListArgs.
                    var isGeneralVendor =
                        groupJson?.let { !it.optBoolean("isIabPurpose") && GroupUtils.hasGeneralVendors(it) } ?: false

                    val args = if (isGeneralVendor) {
                        VendorListArgs.create(purposeMap, groupJson)!!
                    } else {
                        buildVendorListArgs()
                    }

                    args.putBoolean("generalVendors", isGeneralVendor)

                    vendorListFragment?.let { fragment ->
                        fragment.setArguments(args)
                        // Passes this fragment to the vendor list as its PreferenceCenterView.
                        fragment.setPreferenceCenterView(this)

                        activity?.let { act ->
                            MobileDataUtils.showFragment(act, fragment, "OT_VENDOR_LIST")
                        }
                    }

                    // Sends OTEvent code 12 after the vendor list is shown, or after the attempt
                    // when activity is null inside the let.
                    otHelper?.let {
                        BottomSheetHelper.sendEvent(OTEvent(
                            12
                        ), eventListener)
                    }
                } catch (ex: JSONException) {
                    OTLogger.error("OTPCDetail", "error thrown onClick: Vendor list link $ex")
                }
                return
            }

            // The single-item legal link and the other legal-link ids match no branch; remaining
            // ids are checked for SDK and illustration links.
            viewId != R.id.show_legal_text && !Factory.isLegalTextLinkId(viewId) -> {
                if (Factory.isSdkListLinkId(viewId)) {
                    showSdkList()
                    return
                }
                if (viewId == R.id.iab_illustration || viewId == R.id.illustration_link_parent) {
                    handleIllustrationClick()
                }
            }
        }
    }

    /**
     * Opens a new illustration screen for this purpose; it returns without action if the group
     * JSON, data config or sdk is missing.
     */
    private fun handleIllustrationClick() {
        val purpose = groupJson ?: return
        val config = pcDataConfig ?: return

        val theSdk = sdk ?: return

        val illustrationFragment = IabIllustrationFragment.Factory.create(configuration, purpose, config)

        illustrationFragment.setSdk(theSdk)

        if (!illustrationFragment.isAdded) {
            MobileDataUtils.showFragment(requireActivity(), illustrationFragment, "OT_IAB_ILLUSTRATION_DETAILS_TAG")
        }
    }

    /**
     * Gathers the group ids whose SDKs to list and opens the SDK list. For example, a parent with
     * ShowSubgroup true, empty firstPartyCookies and children C1 and C2 (each ShowSubgroup false)
     * yields the string "[C1, C2]". A JSONException is logged and the partly filled bundle is
     * still passed on.
     */
    fun showSdkList() {
        if (sdkListFragment?.isAdded == true || activity == null) return

        val extraData = Bundle()

        // Throws NullPointerException when groupJson is null.
        groupJson!!.let { json ->
            try {
                val groupIds = ArrayList<String>()

                // Add main group ID
                Factory.addGroupId(groupIds, json)
                var addSubgroup = json.optBoolean("ShowSubgroup", false)

                // Under CMP keys, subgroups are added whenever "children" is non-empty instead of
                // following the "ShowSubgroup" flag.
                if (CmpConfig.Keys.useCmpKeys()) {
                    addSubgroup =  json.has("children") && (json.getJSONArray("children")?.length() ?: 0) > 0
                }

                // Add only valid subgroups if enabled
                if (json.has(CmpConfig.Keys.resolveKey("SubGroups", "children")) && addSubgroup) {

                    val subGroups =  json.getJSONArray(CmpConfig.Keys.resolveKey("SubGroups", "children"))
                    subGroups?.let {
                        for (i in 0 until it.length()) {
                            Factory.addGroupId(groupIds, it.getJSONObject(i))
                        }
                    }
                }

                extraData.putString("OT_GROUP_ID_LIST", groupIds.toString())
                extraData.putString("GroupName", json.getString(CmpConfig.Keys.resolveKey("GroupName", "groupName")))
                extraData.putString("CustomGroupId", json.getString(CmpConfig.Keys.resolveKey("CustomGroupId", "groupId")))
                extraData.putString("sdkLevelOptOutShow", sdkLevelOptOutShow)
                extraData.putString("SDK_LIST_VIEW_TITLE", uiProperties?.sdkListLinkProperty?.linkTextProperty?.label)
                extraData.putString("ALWAYS_ACTIVE_TEXT", uiProperties?.alwaysActiveTextProperty?.label)
                extraData.putString("ALWAYS_ACTIVE_TEXT_COLOR", uiProperties?.alwaysActiveTextProperty?.labelColor)

            } catch (e: JSONException) {
                OTLogger.error("OTPCDetail", "error in passing sdklist : ${e.message}")
            }
        }

        sdkListFragment?.setArguments(extraData)
        sdkListFragment?.let {
            MobileDataUtils.showFragment(requireActivity(), it, "OT_SDK_LIST")
        }

    }

    /**
     * Id 1 dismisses this sheet and forwards the id to itemListener. Id 3 replaces
     * vendorListFragment with a new instance using the same listener, configuration and sdk, which
     * must be non-null. Other ids are ignored.
     */
    override fun onItemAction(id: Int) {

        if (id == 1) {
            dismiss()
            itemListener?.onItemAction(id)
        }

        if (id == 3) {

            vendorListFragment = VendorListFragment.Factory.create(eventListener,configuration)
            vendorListFragment!!.setSdk(sdk!!)
        }
    }

    /**
     * Builds instances and classifies link view ids for onClick.
     */
    object Factory {

        /**
         * The returned arguments bundle holds only "FRAGMENT_TAG"; the caller adds
         * "SUBGROUP_ARRAY" and "PARENT_POSITION" to it before the view is created.
         */
        fun create(eventListener: OTEventListener?, configuration: OTConfiguration?, pcDataConfig: CmpUiData): PurposeDetailFragment {
            return PurposeDetailFragment().apply {
                this.arguments = Bundle().apply {
                    putString("FRAGMENT_TAG", "OT_PC_DETAILS")
                }

                this.eventListener = eventListener
                this.configuration = configuration
                this.pcDataConfig = pcDataConfig
            }
        }

        /**
         * Adds the group's id unless the group shows its subgroups and has no first-party cookies.
         */
        fun addGroupId(groupsIDList: ArrayList<String>, grpObj: JSONObject) {
            val showSubGroup = grpObj.optBoolean("ShowSubgroup", false)
            // firstPartyCookies is read only when ShowSubgroup is true; a group with ShowSubgroup
            // true and no such array throws JSONException, which showSdkList catches.
            if (!showSubGroup || grpObj.getJSONArray("firstPartyCookies").length() > 0) {
                groupsIDList.add(grpObj.getString("groupId"))
            }
        }
        fun isVendorLinkId(id: Int): Boolean =
            id == R.id.ot_show_vendor_details || id == R.id.ot_show_vendor_details2 ||
                    id == R.id.ot_show_vendor_details3 || id == R.id.ot_show_vendor_details4


        /**
         * R.id.show_legal_text is not included here; onClick checks it separately.
         */
        fun isLegalTextLinkId(id: Int): Boolean =
            id == R.id.show_legal_text_bottom || id == R.id.show_legal_text_parent ||
                    id == R.id.show_legal_text_parent_bottom_combined || id == R.id.show_legal_text_parent_bottom


        fun isSdkListLinkId(id: Int): Boolean =
            id == R.id.ot_sdk_detail_link || id == R.id.ot_sdk_detail_link2 ||
                    id == R.id.ot_sdk_detail_link3 || id == R.id.ot_sdk_detail_link4
    }


    /**
     * Applies one text property to a view; a property that is not VISIBLE leaves the view's text
     * and style untouched. The font is the configuration's named typeface when fontName is set and
     * found; otherwise fontFamily with the resolved style, or only the style.
     */
    fun applyTextProperty(textView: TextView, property: TextProperty) {

        if (property.visibility != View.VISIBLE) return

        otHelper?.let {
            BottomSheetHelper.setText(requireContext(), textView, property.text)
        }

        property.textColor?.let { color ->
            if (color.isNotEmpty()) {
                textView.setTextColor(ColorHelper.parseColor(Color.GRAY, property.textColor))
            }
        }

        val fontProp = property.fontProperty
        val ot = configuration

        val typeface = if (!CommonUtils.isNullOrEmpty(fontProp.fontName) && ot != null) {
            ot.getOtTypeFaceMap(fontProp.fontName)
        } else null

        typeface?.let { font ->
            textView.typeface = font
        } ?: run {
            val style = FontProperty.getStyle(textView, property.fontProperty.fontStyle)
            if (!CommonUtils.isNullOrEmpty(fontProp.fontFamily)) {
                textView.typeface = Typeface.create(fontProp.fontFamily, style)
            } else {
                TypefaceHelper.applyStyle(textView, style)
            }
        }
        // fontSize "16" becomes setTextSize(16f) in sp. A non-numeric value such as "16sp" throws
        // NumberFormatException, a subclass of IllegalArgumentException, which applyStyles
        // catches.
        fontProp.fontSize?.takeIf { it.isNotEmpty() }?.toFloat()?.let(textView::setTextSize)
        BottomSheetHelper.setTextAlignment(textView, property.textAlignment)
    }

    /**
     * With IAB enabled, hides the given legal link and, when purposeData.showIllustration is set,
     * shows the illustration link; the parent illustration link also needs a non-empty "children"
     * array. Without IAB, the legal link is shown.
     */
    fun setLinkVisibility(textView: TextView) {
        if (pcDataConfig != null && pcDataConfig!!.iabEnabled) {
            textView.visibility = View.GONE
            if (purposeData.showIllustration) {
                iabIllustration.visibility = View.VISIBLE

                val children = groupJson?.optJSONArray("children")
                if (!JsonArrayUtils.isNullOrEmpty(children)) {
                    illustrationLinkParent.visibility = View.VISIBLE
                }
            }
        } else {
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets each SDK id that ConsentHelper lists for the group to the given consent. A
     * JSONException on one element is logged and the loop moves on to the next.
     */
    fun updateSdkConsents(parentID: String, consent: Boolean) {
        val consentHelper = ConsentHelper(requireContext())
        val subgroupSdkArray: JSONArray? = consentHelper.getGroupSdkIds(parentID)

        for (i in 0 until subgroupSdkArray!!.length()) {
            try {
                sdk?.updateSDKConsentStatus(subgroupSdkArray.get(i).toString(), consent)
            } catch (ex: JSONException) {

                OTLogger.error("OTPCDetail", "Error while Updating consent of SDK ${ex.message}")
            }
        }
    }

    /**
     * Shows the parent description only for non-empty text and hides it otherwise.
     */
    fun setParentGroupDesc(groupPurposeDesc: String?) {

        if (groupPurposeDesc != null && !CommonUtils.isNullOrEmpty(groupPurposeDesc)) {
            otHelper?.let {
                BottomSheetHelper.setText(requireContext(), parentGroupDesc, groupPurposeDesc)
            }
            parentGroupDesc.visibility = View.VISIBLE
        } else {
            parentGroupDesc.visibility = View.GONE
        }
    }

    /**
     * Stores purpose consent, sends OTEvent code 7 with the group id and status 1 or 0, then
     * recolors the switch. Both consent click paths go through here.
     */
    fun updateGroupConsent(groupId: String, isChecked: Boolean, toggle: SwitchCompat) {
        OTLogger.d("OTPCDetail", "Updating consent of parent :$isChecked")
        sdk?.let {
            it.updatePurposeConsent(groupId, isChecked)
        }

        otHelper?.let {
            BottomSheetHelper.sendEvent(OTEvent(7).apply {
                setEventId(groupId)
                setEventStatus(if (isChecked) 1 else 0)
            }, eventListener)
        }

        setSwitchColors(toggle, isChecked)
    }

    /**
     * Uses the same track color for both states, with toggleOnColor when on and toggleOffColor
     * when off.
     */
    fun setSwitchColors(switch: SwitchCompat, on: Boolean) {
        if (on) {
            otHelper?.let { helper ->
                BottomSheetHelper.applyToggleColors(requireContext(), switch, uiProperties?.toggleTrackColor, uiProperties?.toggleOnColor)
            }
        } else {
            otHelper?.let { helper ->
                BottomSheetHelper.applyToggleColors(requireContext(), switch, uiProperties?.toggleTrackColor, uiProperties?.toggleOffColor)
            }
        }
    }

    /**
     * Builds filtered vendor-list arguments. A non-stack IAB purpose adds itself, for example P1
     * gives {P1=IAB2_PURPOSE}, and a stack adds only its IAB children. A missing "isIabPurpose"
     * throws JSONException, which is logged, and the bundle may then lack the map; a null
     * groupJson returns an empty bundle.
     */
    fun buildVendorListArgs(): Bundle {
        val args = Bundle()
        try {
            groupJson?.let { grpObj ->
                if (!grpObj.optString("type").equals("IAB2_STACK", true) && !grpObj.optString("type").equals("IAB2V2_STACK", true) && grpObj.getBoolean("isIabPurpose")
                ) {
                    // an IAB purpose that is not a stack filters the vendor list by its own group
                    purposeMap[groupId] = groupType
                }

                populateIabGroupIds()
                args.putBoolean(
                    "IS_FILTERED_VENDOR_LIST", true
                )
                args.putString("PURPOSE_MAP", purposeMap.toString())
            }
        } catch (e: JSONException) {
            OTLogger.error("OTPCDetail", "error in parsing vendorlist link on setCategoriesForVendorList: ${e.message}")
        }

        return args
    }

    /**
     * Adds every child with isIabPurpose true to purposeMap as id to type; it does nothing without
     * a non-empty "children" array.
     */
    fun populateIabGroupIds() {

        if (groupJson != null) {

                if(groupJson!!.has("children") && groupJson!!.getJSONArray("children").length()>0) {
                    val children = groupJson!!.getJSONArray("children")
                    for (i in 0 until children.length()) {
                        val child = children.getJSONObject(i)
                        if (child.getBoolean("isIabPurpose")) {
                            val groupId = child.getString("groupId")
                            val type = child.getString("type")
                            purposeMap[groupId] = type
                        }
                    }
                }
        }
    }

    /**
     * "bottom" shows only the lower single-item SDK link and leaves the parent's lower link as
     * initializeViews set it; "top" shows both upper links and hides both lower ones. When
     * isSdkListVisible is false, all four are hidden.
     */
    fun updateSdkListVisibility() {
        if (isSdkListVisible) {

            if (linkPosition == "bottom") {
                showSDKListBelow.visibility = View.VISIBLE
                showSDKListParent.visibility = View.GONE
                showSDKList.visibility = View.GONE
            } else if (linkPosition == "top") {
                showSDKListParent.visibility = View.VISIBLE
                showSDKList.visibility = View.VISIBLE
                showSDKListParentBelow.visibility = View.GONE
                showSDKListBelow.visibility = View.GONE
            }
        } else {
            showSDKListParent.visibility = View.GONE
            showSDKList.visibility = View.GONE
            showSDKListParentBelow.visibility = View.GONE
            showSDKListBelow.visibility = View.GONE
        }
    }

    /**
     * Sets the parent switch of the active mode to the given value, stores it for id when id is
     * non-null, and recolors the switch. Unlike the click handlers, it sends no event.
     */
    fun updateParentToggle(id: String?, value: Boolean, isLegInt: Boolean) {
        if (!isLegInt) {
            if (isConsentEnabled) {
                parentGroupConsentToggle.isChecked = value
                if (id != null) {
                    sdk?.let { sk ->
                        sk.updatePurposeConsent(id, value)
                    }
                }
                setSwitchColors(parentGroupConsentToggle, value)
            } else {
                parentGroupConsentToggleNonIab.isChecked = value
                if (id != null) {
                    sdk!!.updatePurposeConsent(id, value)
                }
                setSwitchColors(parentGroupConsentToggleNonIab, value)
            }
        } else {
            parentGroupLegitIntToggle.isChecked = value
            if (id != null) {
                sdk?.let { sk ->
                    sk.updatePurposeLegitInterest(id, value)
                }
            }
            setSwitchColors(parentGroupLegitIntToggle, value)
        }
    }

    /**
     * Shows general-vendor link text only for a non-IAB purpose with non-empty
     * generalVendorsLinkText and general vendors. "top" (any case) uses the top view and every
     * other value the bottom one; a missing "isIabPurpose" throws JSONException.
     */
    fun applyLinkText(groupData: JSONObject, linkViewBottom: TextView, linkViewTop : TextView, linkPosition: String) {
        if (!groupData.getBoolean("isIabPurpose") &&
            purposeData.generalVendorsLinkText != null &&
            purposeData.generalVendorsLinkText!!.isNotEmpty()
        ) {

            if (GroupUtils.hasGeneralVendors(groupData)) {

                if ("top".equals(linkPosition, ignoreCase = true)) {
                    linkViewTop.visibility = View.VISIBLE
                    linkViewTop.text = purposeData.generalVendorsLinkText
                } else {
                    linkViewBottom.visibility = View.VISIBLE
                    linkViewBottom.text = purposeData.generalVendorsLinkText
                }
            }
        }
    }

    /**
     * The listener must also implement ItemListener, or the cast throws ClassCastException; null
     * clears it.
     */
    fun setListener(listener: PreferenceCenterView?) {
        this.itemListener = listener as ItemListener?
    }

    /**
     * Keeps the shown dialog, sets up the sheet and makes it non-cancelable. The back key is then
     * handled here on key-up: it dismisses and reports onItemAction(4). Returning false leaves the
     * key event unconsumed.
     */
    private fun onDialogShow(it: DialogInterface?) {
        val bottomSheetDialog = it as? BottomSheetDialog
        this.bottomSheetDialog = bottomSheetDialog

        bottomSheetDialog?.let { dialog ->
            otHelper?.let {
                BottomSheetHelper.setupBottomSheet(activity, dialog)
            }

            dialog.setCancelable(false)

            groupJson?.optString("groupName")?.let { dialog.setTitle(it) }

            dialog.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    itemListener?.onItemAction(4)
                }
                false
            }
        }
    }

    /**
     * Re-syncs the switches with stored consent and redraws the subgroup rows.
     */
    override fun refreshData() {
        updateConsentToggles()
        subGroupAdapter?.notifyDataSetChanged()
    }
}
