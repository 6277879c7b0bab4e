/*
 * Shows one purpose group's details in a right-docked TV bottom sheet and lets the user change its
 * consent and legitimate-interest (LI) state with D-pad left presses or accessibility clicks.
 * setPcData, setSdk, setGroupData and setActionListener must all be called before the view is
 * created, because onCreateView binds the views and then calls populateUi, which reads pcData, sdk
 * and groupData with !!. Each toggle writes straight to the SDK's local purpose state, while
 * toggleState records which kind of change took place. On close or back, saveAndDismiss reads the
 * stored consent and LI values back from the SDK, reports them with toggleState to the action
 * listener and dismisses. There are two control layouts: a single-toggle mode with independent
 * checkboxes, and a two-toggle mode in which a pair of toggles works as a yes/no choice for
 * consent.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.Dimens
import app.resources.LayoutRes2
import app.resources.ResourceIds
import app.resources.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.ConsentHelper
import com.lansano.otpublishers.headless.Internal.Helper.ContextHelper
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewFocusHelper
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.PurposeDataParser
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpUiData
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PurposeData
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.PurposeListAdapter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * The fragment handles keys and focus for its own buttons and toggle rows, and it is also the
 * ConsentListener passed to the child PurposeListAdapter.
 */
class TvPcDetailFragment : BottomSheetDialogFragment(),
    PurposeListAdapter.ConsentListener, View.OnKeyListener , View.OnFocusChangeListener{

    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    private var vendorsTitle: TextView? = null
    private var legIntText: TextView? = null
    private var purposeText: TextView? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var consentLayout: LinearLayout
    private lateinit var vendorsButton: Button
    private lateinit var groupDetailsButton: Button
    private lateinit var legIntLayout: LinearLayout
    private lateinit var sdkListLayout: LinearLayout
    private lateinit var sdkListButton: Button
    private lateinit var closeButton: ImageButton
    private lateinit var legalText: TextView
    private lateinit var headerLayout: LinearLayout
    private var consentToggleLayout: LinearLayout? = null
    private var legIntToggleLayout: LinearLayout? = null
    private var noticeText: TextView? = null

    private lateinit var vendorsLinkedInfoText: TextView

    private lateinit var showMoreIcon: ImageView
    private lateinit var showLessIcon: ImageView
    private lateinit var legIntIcon: ImageView

    /**
     * Set in populateUi from the UI property's background colour and applied to the header layout.
     */
    private var backgroundColor: String? = null
    /**
     * An ARGB string with zero alpha, so fully transparent. It is the row background whenever a
     * toggle row is not focused.
     */
    private val defaultColor = "#00FFFFFF"

    private lateinit var consentCheckBox: CheckBox
    private lateinit var legIntCheckBox: CheckBox
    private var consentToggle: CheckBox? = null
    private var legIntToggle: CheckBox? = null

    private lateinit var divider: View

    /**
     * Captured in onCreate and handed to UiHelper.prepareView in onViewCreated.
     */
    private var context: Context? = null
    private var adapter: PurposeListAdapter? = null
    private var groupData: JSONObject? = null
    private var pcData: CmpUiData? = null
    private var sdk: OTPublishersHeadlessSDK? = null

    private var purposeData: PurposeData? = null
    /**
     * Must be set before saveAndDismiss runs, because that method dereferences it with !!.
     */
    private var actionListener: PurposeListAdapter.PurposeAdapterActionListener? = null
    /**
     * Once this is true, populateUi no longer builds the child purpose adapter, so a re-render
     * through setGroupData keeps the list already shown.
     */
    private var userInteracted = false
    /**
     * True only while updateToggleState sets the LI checkbox from stored state. During that time
     * the checkbox listener returns early, so the sync does not write back to the SDK or advance
     * toggleState.
     */
    private var syncingToggles = false

    /**
     * Sets userInteracted. Nothing in this fragment clears it again.
     */
    fun markInteracted() {
        userInteracted = true
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setGroupData(groupDetails: JSONObject) {
        val alreadyInitialized = groupData != null
        groupData = groupDetails
        if (alreadyInitialized) {
            populateUi()
        }
    }



    fun setActionListener(listener: PurposeListAdapter.PurposeAdapterActionListener) {
        this.actionListener = listener
    }

    companion object {
        /**
         * Starting value of toggleState. The other values this fragment assigns are 1, 2 and 3.
         */
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun updateSubgroupLegInt(sdk: OTPublishersHeadlessSDK, groupData: JSONObject, checked: Boolean) {
            try {
                val childCount = groupData.getJSONArray("children").length()

                for (j in 0 until childCount) {
                    val childGroup = groupData.getJSONArray("children").getJSONObject(j)
                    sdk.updatePurposeLegitInterest(childGroup.optString("groupId"), checked)
                }
            } catch (e: Exception) {
                OTLogger.logError("TVPCDetail", "error while updating subgroup LI status on TV, err : ${e.message}")
            }
        }
    }

    fun updateConsent(checked: Boolean) {
        // Writes consent for this group's id to the SDK. When "isIabPurpose" is false or absent,
        // the same id and value also go through ConsentHelper.updateGroupConsent. Both groupData
        // and sdk must be set.
        val purposeId = groupData!!.optString("groupId")

        OTLogger.log(
            "OneTrust",
            Log.ERROR,
            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
        )
        sdk!!.updatePurposeConsent(purposeId, checked)
        // Non-IAB purposes also propagate the consent through the helper
        if (!groupData!!.optBoolean("isIabPurpose")) {
            ConsentHelper(requireContext()).updateGroupConsent(sdk!!, purposeId, checked)
        }
    }


    /* Ui Rendering */

    fun bindViews(view: View) {
        // Looks up every view the fragment uses and wires their listeners. It must run before
        // populateUi, which writes to these lateinit fields.
        titleText = view.findViewById(ResourceIds.titleText)
        descriptionText = view.findViewById(ResourceIds.descriptionText)
        recyclerView = view.findViewById(ResourceIds.childPurposeList)
        vendorsTitle = view.findViewById(ResourceIds.vendorsTitle)
        divider = view.findViewById(ResourceIds.divider)
        headerLayout = view.findViewById(ResourceIds.headerLayout)

        consentToggleLayout = view.findViewById(ResourceIds.consentToggleLayout)
        legIntToggleLayout = view.findViewById(ResourceIds.legIntToggleLayout)
        consentToggle = view.findViewById(ResourceIds.consentToggle)
        legIntToggle = view.findViewById(ResourceIds.legIntToggle)
        legIntText = view.findViewById(ResourceIds.legIntText)
        purposeText = view.findViewById(ResourceIds.purposeText)

        legalText = view.findViewById(ResourceIds.legalText)
        noticeText = view.findViewById(ResourceIds.noticeText)
        consentCheckBox = view.findViewById(ResourceIds.consentCheckBox)
        legIntCheckBox = view.findViewById(ResourceIds.legIntCheckBox)

        closeButton = view.findViewById(ResourceIds.closeButton)
        vendorsLinkedInfoText = view.findViewById(ResourceIds.vendorsLinkedInfoText)


        // Setup RecyclerView
        recyclerView.setHasFixedSize(true)
        // Child purposes are listed vertically in the activity's context.
        recyclerView.layoutManager = LinearLayoutManager(activity)


        // Setup toggle focus + navigation
        consentToggleLayout!!.onFocusChangeListener = this
        legIntToggleLayout!!.onFocusChangeListener = this
        // The close button, legal text and the three action buttons send their keys to onKey. The
        // two toggle rows get their own key lambdas further down instead.
        closeButton.setOnKeyListener(this)
        legalText.setOnKeyListener(this)
        closeButton.onFocusChangeListener = this


        // sdk button
        sdkListLayout = view.findViewById(ResourceIds.sdkListLayout)
        sdkListButton = view.findViewById(ResourceIds.sdkListButton)
        showMoreIcon = view.findViewById(ResourceIds.showMoreIcon)
        showLessIcon = view.findViewById(ResourceIds.showLessIcon)
        legIntIcon = view.findViewById(ResourceIds.legIntIcon)

        // Writes the new LI value for this group whenever the checkbox changes, except during a
        // sync from updateToggleState.
        legIntCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (syncingToggles) return@setOnCheckedChangeListener
            val groupId = groupData!!.optString("groupId")
            sdk!!.updatePurposeLegitInterest(groupId, isChecked)

            OTLogger.log(
                "OneTrust",
                Log.ERROR,
                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
            )

            // LI cascades by position in the hierarchy. A top-level group with children (empty
            // "parent") passes the value to every child. A child with a "parent" and no children
            // passes it to that parent through updateParentLegInt. A group that has both keys, or
            // neither, updates only itself.
            when {
                groupData!!.has("children") && CommonUtils.isNullOrEmpty(groupData!!.optString("parent")) -> {
                    updateSubgroupLegInt(sdk!!, groupData!!, isChecked)
                }


                !groupData!!.has("children") && !CommonUtils.isNullOrEmpty(groupData!!.optString("parent")) -> {
                    val parentGroupID = groupData!!.optString("parent")
                    updateParentLegInt(parentGroupID, isChecked)
                }
            }

            // Redraws the child rows so they show any LI values the cascade changed.
            adapter?.notifyDataSetChanged()

            // Transition state
            when (toggleState) {
                // 0 or 2 becomes 2, while 1 or 3 becomes 3. Example: consent changed first (state
                // 1), then LI flipped gives 3; flipping LI alone any number of times stays at 2.
                DEFAULT_STATE, 2 -> toggleState = 2
                else -> toggleState = 3
            }
        }

        consentLayout = view.findViewById(ResourceIds.consentLayout)
        vendorsButton = view.findViewById(ResourceIds.vendorsButton)
        legIntLayout = view.findViewById(ResourceIds.legIntLayout)
        groupDetailsButton = view.findViewById(ResourceIds.groupDetailsButton)
        vendorsButton.setOnKeyListener(this)
        vendorsButton.onFocusChangeListener = this
        groupDetailsButton.setOnKeyListener(this)
        groupDetailsButton.onFocusChangeListener = this
        sdkListButton.setOnKeyListener(this)
        sdkListButton.onFocusChangeListener = this

        // D-pad left on the consent row toggles consent and consumes the key; other keys pass
        // through. With accessibility enabled, the dialog's key listener sees this key first and
        // consumes it, so the toggle does not run twice.
        consentToggleLayout!!.setOnKeyListener { _, keyCode, keyEvent ->
            val isMatch = UiHelper.resolveKeyCode(keyCode, keyEvent)
            if (isMatch == KeyEvent.KEYCODE_DPAD_LEFT) {

                toggleConsent()

                true
            } else false
        }

        // Same rule for the LI row: D-pad left toggles LI and is consumed, and with accessibility
        // enabled the dialog listener handles it first.
        legIntToggleLayout!!.setOnKeyListener { _, keyCode, keyEvent ->
            val isMatch = UiHelper.resolveKeyCode(keyCode, keyEvent)
            if (isMatch == KeyEvent.KEYCODE_DPAD_LEFT) {
                toggleLegInt()
                true
            } else false
        }


        // Close button click
        closeButton.setOnClickListener {
            // A click on close takes the same path as back: report the stored state, then dismiss.
            saveAndDismiss()
        }
    }

    fun setPcData(pcData: CmpUiData) {
        this.pcData = pcData
    }

    fun setSdk(sdk: OTPublishersHeadlessSDK) {
        this.sdk = sdk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, StyleRes.bottomSheetStyle)
        context = getContext()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)


        // Runs once the sheet is shown, when the BottomSheetDialog instance can be adjusted.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog

            // BottomSheetHelper.setupDialog runs only when MobileDataUtils enables the
            // "OT_PConCreateDialog" key for this activity.
            if(MobileDataUtils.isEnabledFor(
                activity,
                "OT_PConCreateDialog")) {

                BottomSheetHelper.setupDialog(requireActivity(), bottomSheetDialog)

            }


            // Neither back nor a touch outside can cancel the sheet. In this fragment the sheet
            // closes only through saveAndDismiss, which reports state to the listener first.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            groupData?.let { group ->
                bottomSheetDialog.setTitle(group.optString("groupName"))
            }
        }


        // A dialog key listener sees each key before the focused view does. Back on key release
        // saves and dismisses. D-pad left opens group details or toggles a row only while an
        // accessibility manager is enabled, but opens the vendor list whenever the vendors button
        // has focus. Returning false lets the view-level listeners handle the key.
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                saveAndDismiss()
                return@setOnKeyListener true
            }
            val isMatch = UiHelper.resolveKeyCode(keyCode, keyEvent)
            if (isMatch == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (groupDetailsButton.hasFocus() && AccessibilityUtils.getEnabledManager(
                        requireContext()
                    ) != null) {
                    showGroupDetails()
                    return@setOnKeyListener true
                } else if (consentToggleLayout!!.hasFocus() && AccessibilityUtils.getEnabledManager(
                        requireContext()
                    ) != null
                ) {
                    toggleConsent()
                    return@setOnKeyListener true
                } else if (legIntToggleLayout!!.hasFocus() && AccessibilityUtils.getEnabledManager(
                        requireContext()
                    ) != null
                ) {
                    toggleLegInt()
                    return@setOnKeyListener true
                } else if (vendorsButton.hasFocus()) {
                    showVendorList()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()

        // With the custom theme on, the layout is inflated through a cloned inflater wrapped in
        // the SDK theme; otherwise the caller's inflater is used directly.
        val view = if (CommonUtils.useCustomTheme(ctx)) {
            inflater.cloneInContext(ContextThemeWrapper(ctx, StyleRes.sdkTheme))
                .inflate(LayoutRes2.pcDetailLayout, container, false)
        } else {
            inflater.inflate(LayoutRes2.pcDetailLayout, container, false)
        }

        // Binding has to come first, because populateUi writes to the views that bindViews
        // assigns.
        bindViews(view)
        populateUi()

        val a11yManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Headings, content descriptions and accessibility delegates are installed only when an
        // accessibility service is active. In that case the close button's config must supply a
        // content description, because of the !!.
        if (a11yManager.isEnabled) {
            ViewCompat.setAccessibilityHeading(titleText, true)
            ViewCompat.setAccessibilityHeading(vendorsTitle!!, true)

            closeButton.contentDescription = pcData?.uiConfig?.closeButtonConfig?.contentDescription()!!
            // An accessibility click on the consent row toggles consent and then moves focus to
            // the first visible toggle row.
            ViewCompat.setAccessibilityDelegate(
                consentToggleLayout!!,
                object : AccessibilityDelegateCompat() {
                    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                            toggleConsent()
                            focusFirstVisible()
                            return true
                        }
                        return super.performAccessibilityAction(host, action, args)
                    }
                })
            // The LI row and the three buttons use framework delegates that route accessibility
            // clicks to the same actions as D-pad left.
            legIntToggleLayout!!.setAccessibilityDelegate(ToggleDelegate())
            groupDetailsButton.setAccessibilityDelegate(ViewDelegate())
            vendorsButton.setAccessibilityDelegate(ViewDelegate())
            sdkListButton.setAccessibilityDelegate(ViewDelegate())
        }

        return view
    }


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun populateUi() {



        // Rebuilds the view state from groupData. A null groupData leaves purposeData null, and
        // the !! reads below then throw.
        purposeData = groupData?.let { PurposeDataParser.parse(it) }

        // Single-toggle mode is on if either useSingleToggle is true or the single-toggle text is
        // non-empty. It is off only when both are off or empty.
        isSingleToggle = pcData?.useSingleToggle() == true ||
            !pcData?.contentProperty()?.singleToggleText().isNullOrEmpty()

        BottomSheetHelper.setText(
            requireContext(), titleText, groupData?.optString("groupName")
        )
        if (ContextHelper.isRtlLayout(requireContext())) {
            titleText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        // legIntText labels the consent row (applyConsentColors colours it) and purposeText labels
        // the LI row (applyLegIntColors colours it).
        legIntText!!.text = pcData?.contentProperty()?.consentTitle()
        purposeText!!.text = pcData?.contentProperty()?.legIntTitle()

        // Exactly one of the legal text and the description ends up visible. Example:
        // showLegalDescription is true but "descriptionLegal" is empty, so the group description
        // is shown.
        legalText.visibility = View.GONE
        descriptionText.visibility = View.GONE
        var legalDataLoaded = false

        if (purposeData?.showLegalDescription()!! && !CommonUtils.isNullOrEmpty(
                groupData!!.optString("descriptionLegal")
            )
        ) {
            legalText.visibility = View.VISIBLE
            BottomSheetHelper.setText(
                requireContext(), legalText, groupData?.optString("descriptionLegal")
            )
            legalDataLoaded = true
            if (ContextHelper.isRtlLayout(requireContext())) {
                legalText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        if (!legalDataLoaded) {
            descriptionText.visibility = View.VISIBLE

            BottomSheetHelper.setText(
                requireContext(), descriptionText, groupData?.optString("groupDescription")
            )
            if (ContextHelper.isRtlLayout(requireContext())) {
                descriptionText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            }
        }
        vendorsButton.text = pcData?.contentProperty()?.vendorsButton()?.buttonText()?.label()
        groupDetailsButton.text = pcData?.contentProperty()?.groupDetailsButton()?.buttonText()?.label()

        // Both layouts start hidden. This block, and the IAB and groupDetailsVisible checks
        // further down, can only make them visible, never hide them again.
        consentLayout.visibility = View.GONE
        legIntLayout.visibility = View.GONE

        if (purposeData?.showLegalDescription()!! && !pcData?.contentProperty()?.vendorsButton()?.buttonText()?.label()
                .isNullOrEmpty()
        ) {
            consentLayout.visibility = View.VISIBLE
        }
        if (purposeData?.showGroupDetails()!! && !pcData?.contentProperty()?.groupDetailsButton()?.buttonText()?.label()
                .isNullOrEmpty()
        ) {
            legIntLayout.visibility = View.VISIBLE
        }
        closeButton.visibility = View.VISIBLE


        // Linked-vendor text is shown only when "vendorsLinkedInfo" is non-empty. Its colour comes
        // from the content property's vendorsLinkedInfo colour, which must then be set.
        try {
            val vendorsCustomText = groupData?.optString("vendorsLinkedInfo")

            if (!CommonUtils.isNullOrEmpty(vendorsCustomText)) {
                BottomSheetHelper.setText(
                    requireContext(), vendorsLinkedInfoText, vendorsCustomText
                )
                if (ContextHelper.isRtlLayout(requireContext())) {
                    vendorsLinkedInfoText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                }

                vendorsLinkedInfoText.visibility = View.VISIBLE

                vendorsLinkedInfoText.setTextColor(
                    Color.parseColor(
                        pcData?.contentProperty()?.vendorsLinkedInfo()?.color()!!
                    )
                )
            } else {
                vendorsLinkedInfoText.visibility = View.GONE
            }


        } catch (e: JSONException) {
            OTLogger.logError(
                "TVPCDetail", "json exception on vendor count calculation" + e.message
            )
        }


        val uiProperty = pcData?.uiProperty()!!




        // Text falls back to "#696969" when the style colour is null or empty. onFocusChange uses
        // the same fallback when a row or button loses focus.
        backgroundColor = UiHelper.getBackgroundColor(uiProperty.backgroundColor!!)
        val textColor =
            if (uiProperty.textStyle.color.isNullOrEmpty()) "#696969" else uiProperty.textStyle.color!!



        descriptionText.setTextColor(Color.parseColor(textColor))
        titleText.setTextColor(Color.parseColor(textColor))
        headerLayout.setBackgroundColor(Color.parseColor(backgroundColor))
        divider.setBackgroundColor(Color.parseColor(textColor))
        vendorsTitle!!.setTextColor(Color.parseColor(textColor))
        legalText.setTextColor(Color.parseColor(textColor))


        UiHelper.styleButton(
            false, vendorsButton, uiProperty.buttonStyle
        )
        UiHelper.styleButton(
            false, groupDetailsButton, uiProperty.buttonStyle
        )
        UiHelper.styleButton(
            false, sdkListButton, uiProperty.buttonStyle
        )

        // Initial unfocused look: text colour on transparent row backgrounds, with the icons
        // tinted to match.
        applyConsentColors(textColor, defaultColor)
        applyLegIntColors(textColor, defaultColor)
        showMoreIcon.getDrawable().setTint(Color.parseColor(textColor))
        legIntIcon.getDrawable().setTint(Color.parseColor(textColor))
        showLessIcon.getDrawable().setTint(Color.parseColor(textColor))

        UiHelper.styleCloseButton(
            false,
            uiProperty.buttonStyle,
            closeButton,
            if (uiProperty.textStyle.color.isNullOrEmpty()) "#696969" else uiProperty.textStyle.color!!
        )

        val purposeDataValues = purposeData!!


        // Default visibility for toggle layouts
        consentToggleLayout!!.visibility = View.GONE
        // Both rows start hidden. The consent row appears when consentToggleVisible or hasConsent
        // is set, and the LI row only for IAB purposes with legIntToggleVisible. The mode branches
        // below can change these again.
        legIntToggleLayout!!.visibility = View.GONE


        //  Determine visibility of Consent Toggle Layout
        if (purposeDataValues.consentToggleVisible || purposeDataValues.hasConsent) {
            consentToggleLayout!!.visibility = View.VISIBLE
        }

        //  Determine visibility of Legitimate Interest Toggle Layout
        if (purposeDataValues.isIab) {

            if (purposeDataValues.hasConsent) {
                consentToggleLayout!!.visibility = View.VISIBLE
            }

            if (purposeDataValues.legIntToggleVisible) {
                legIntToggleLayout!!.visibility = View.VISIBLE
            }
        }





        // Moving down from close lands on the consent row when it is visible, and on the
        // description otherwise.
        if (consentToggleLayout!!.getVisibility() == View.VISIBLE) {
            closeButton.nextFocusDownId = ResourceIds.consentToggleLayout
        } else {
            closeButton.nextFocusDownId = ResourceIds.descriptionText
        }

        if (purposeDataValues.isIab &&
            !pcData?.contentConfig?.vendorsButtonConfig?.textConfig?.text.isNullOrEmpty()) {
            consentLayout.visibility = View.VISIBLE
        }



        if (purposeDataValues.groupDetailsVisible) {
            legIntLayout.visibility = View.VISIBLE
        }

        // The SDK list row needs both sdkListEnabled and hasSdks.
        sdkListLayout.visibility =
            if (purposeDataValues.sdkListEnabled &&
                purposeDataValues.hasSdks
            ) View.VISIBLE
            else View.GONE


        val btnLabel = pcData?.contentConfig?.sdkListButtonConfig?.textConfig?.text
        sdkListButton.text = btnLabel


        // For an always-active purpose no toggle or checkbox state is changed. Only the notice
        // text is shown, if non-empty, in the text style colour with grey as the fallback.
        if (purposeData != null && purposeData!!.isAlwaysActive()) {

            val cmpUidata = pcData?.uiProperty()!!
            val customText = cmpUidata.noticeConfig.text
            if (!CommonUtils.isNullOrEmpty(customText)) {

                noticeText!!.visibility = View.VISIBLE
                noticeText!!.text = customText
                noticeText!!.setTextColor(
                    ColorHelper.parseColorOrDefault(
                        android.graphics.Color.GRAY,
                        cmpUidata.textStyle.color
                    )
                )

            }


        } else {


            // Single-toggle mode hides the two-toggle widgets and shows the consent checkbox. The
            // consent label comes from consentLabel for IAB purposes and from toggleTitle
            // otherwise.
            if (isSingleToggle) {
                consentToggle!!.visibility = View.GONE
                legIntToggle!!.visibility = View.GONE
                val toggleInfo =
                    if (purposeDataValues.isIab) {
                        pcData?.consentLabel
                    } else {
                        pcData?.contentConfig?.toggleTitle
                    }
                legIntText!!.text = toggleInfo
                purposeText!!.text = pcData!!.toggleLabel
                val legIntFlag = sdk!!.getPurposeLegitInterestLocal(
                    groupData!!.optString("groupId")
                )
                // This replaces the LI row visibility chosen earlier. The row is shown only when
                // legIntToggleVisible is set and groupData has a "legIntStatus" key, whether or
                // not the purpose is IAB. The checkbox follows the row, and updateToggleState
                // syncs LI only when it is visible.
                val visibility =
                    if (purposeDataValues.legIntToggleVisible && groupData!!.has("legIntStatus")) View.VISIBLE else View.GONE
                legIntToggleLayout!!.visibility = visibility
                legIntCheckBox.visibility = visibility
                consentCheckBox.visibility = View.VISIBLE
                updateToggleState(visibility, legIntFlag)
            } else {
                // Two-toggle mode. org.json's optInt returns 0 for a missing key. With
                // consentToggleVisible false, status -1 hides both rows and any other status shows
                // both, overriding the earlier choices. With consentToggleVisible true, the rows
                // keep their earlier visibility.
                var toggleVisibility =  View.VISIBLE


                consentToggle?.visibility = View.VISIBLE
                legIntToggle?.visibility = View.VISIBLE

                consentCheckBox?.visibility = View.GONE
                legIntCheckBox?.visibility = View.GONE

                if(groupData?.optInt("consentToggleStatus") == -1) {
                    toggleVisibility = View.GONE
                }

                if (!isSingleToggle && !purposeDataValues.consentToggleVisible) {
                    consentToggleLayout?.visibility = toggleVisibility
                    legIntToggleLayout?.visibility = toggleVisibility
                }
            }
        }


        vendorsTitle!!.visibility = View.GONE
        divider.setVisibility(consentLayout.getVisibility())
        divider.setVisibility(legIntLayout.getVisibility())

        // The child list is built only before any user interaction and only when the purpose data
        // reports children. When it is shown, the divider follows the LI row's visibility;
        // otherwise the divider is hidden.
        if (!userInteracted && pcData?.purposeData()?.hasChildren() == true) {
            // Throws if "children" is missing, even when hasChildren is true.
            val childArray: JSONArray = Objects.requireNonNull(groupData!!.optJSONArray("children"))




            adapter = PurposeListAdapter(
                childArray,
                requireContext(),
                sdk!!,
                this,
                pcData!!
            )

            recyclerView.adapter = adapter

            // Show Vendors Title
            vendorsTitle!!.text = pcData?.contentProperty()?.childListTitle()
            vendorsTitle!!.visibility = View.VISIBLE
            divider.setVisibility(legIntToggleLayout!!.getVisibility())
        } else {
            divider.setVisibility(View.GONE)
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun showGroupDetails() {
        // The tag lookup in childFragmentManager stops a second details dialog from opening on top
        // of one that is already added.
        val fm: FragmentManager = childFragmentManager
        val dialogFrag = fm.findFragmentByTag("right_docked_dialog")
        if (dialogFrag == null || !dialogFrag.isAdded()) {

            groupData?.let { groupData ->

                    val fragment = GroupDetailsFragment2.newInstance("GroupDetails", groupData)
                    fragment.pcData = pcData

                    fragment.show(fm, "right_docked_dialog")
                }
        }
    }

    fun showVendorList() {
        // org.json's optString returns an empty string rather than null, so the map gets exactly
        // one groupId-to-type entry whenever groupData is set.
        val groupIdList: MutableMap<String?, String?> = HashMap()
        groupData?.let { groupData ->
            groupData.optString("groupId")?.let { groupId ->
                groupData?.optString("type")?.let{ purposeType ->
                    groupIdList[groupId] = purposeType
                }
            }
        }

        // Without an SDK instance no vendor list is shown. Otherwise the list opens in "iab" mode,
        // filtered to this one purpose, with no listeners attached.
        sdk?.let { sdkInstance ->
            val vendorListFragment = VendorListTVFragment().apply {
                arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_VENDOR_LIST") }
                EventListener = null
                listener = null
                this.sdk = sdkInstance
                vendorUtils = sdkInstance.otVendorUtils
                purposesSelected = true
                selectedPurposes = groupIdList
                vendorListMode = "iab"
            }

            vendorListFragment.show(childFragmentManager, "OT_VENDOR_LIST")
        }
    }


    fun showSdkList() {
        // Holds this group's id as the only selected purpose for the SDK list.
        val selectedSDKsMap = ArrayList<String>()
        groupData?.run gd@{
            val genSdkName = groupData?.optString("groupId")
            if (genSdkName != null)
                selectedSDKsMap.add(genSdkName)
        }


        val sdkListFragment =  sdk?.let {
            sdk -> TvSdkListFragment().apply {
            arguments = Bundle().apply { putString("TV_PC_CONTENT", "OT_SDK_LIST") }
            listActionCallback = null
            selectedPurposes = selectedSDKsMap
            sdkInstance = sdk
            eventTracker = null
        }
        }

        // These are class-level fields shared by every TvSdkListFragment, set before show so the
        // new list reads the current config. They are assigned even when sdk is null and nothing
        // is shown.
        TvSdkListFragment.sharedUiProperty = pcData?.uiConfig
        TvSdkListFragment.purposeSingleToggle = pcData?.purposeSingleToggle == true

        sdkListFragment?.show(childFragmentManager, "OT_SDK_LIST")

    }


    /* Toggle Logic */
    fun toggleConsent() {
        // Single-toggle mode flips the consent checkbox and writes the new value. toggleState
        // becomes 3 if it was 2 or 3, and 1 otherwise. Examples: 0 to 1, 1 to 1, 2 to 3, 3 to 3.
        if (isSingleToggle) {
            consentCheckBox.isChecked = !consentCheckBox.isChecked
            updateConsent(consentCheckBox.isChecked)
            toggleState = if (toggleState > DEFAULT_STATE + 1) 3 else DEFAULT_STATE + 1
        } else if (consentToggle != null && consentToggle!!.isChecked == false) {

            // Two-toggle mode acts only when the consent toggle is unchecked. It grants consent,
            // checks that toggle, clears the other one and sets state 1. Pressing it again does
            // nothing, like a radio button.
            updateConsent(true)
            consentToggle!!.isChecked = true
            legIntToggle?.isChecked = false
            toggleState = DEFAULT_STATE + 1
        }
    }

    fun toggleLegInt() {
        if (isSingleToggle) {
            // Flipping the checkbox fires the bindViews listener, which writes LI, runs the
            // cascade and advances toggleState.
            legIntCheckBox?.let { it.isChecked = !it.isChecked }
        } else {
            legIntToggle?.let { toggle ->
                if (!toggle.isChecked) {

                    // In two-toggle mode legIntToggle stands for "no consent". Selecting it
                    // withdraws consent, and no LI value is written.
                    updateConsent(false)
                    consentToggle?.isChecked = false
                    toggle.isChecked = true
                    toggleState = 1
                }
            }
        }
    }

    /**
     * A flag of 1 means on, and any other value (0 or -1) means off. The LI checkbox is synced
     * only when its row is visible, while the consent checkbox is always synced from stored
     * consent.
     */
    fun updateToggleState(visibility: Int, flag: Int) {
        if (visibility == View.VISIBLE) {
            syncingToggles = true
            try {
                // try/finally clears the guard even if setting the checkbox throws, so later user
                // changes are still written.
                legIntCheckBox.isChecked = (flag == 1)
            } finally {
                syncingToggles = false
            }
        }

        val consentFlag = sdk?.getPurposeConsentLocal(groupData!!.optString("groupId"))

        consentCheckBox.isChecked = (consentFlag == 1)
    }

    fun saveAndDismiss() {
        // Reports the values stored in the SDK, not the widget states. groupData, sdk and
        // actionListener must all be set.
        val groupId = groupData!!.optString("groupId")

        val consentStatus = sdk!!.getPurposeConsentLocal(groupId) == 1
        val legIntStatus = sdk!!.getPurposeLegitInterestLocal(groupId) == 1

        actionListener!!.onConsentAction(
            toggleState, consentStatus, legIntStatus
        )

        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.let { w ->
                val params = w.attributes
                // Docks the window at the end edge (the start edge in RTL), at a fixed width and
                // full height.
                params.gravity = if (UiHelper.isRtl) Gravity.START else Gravity.END
                params.width = resources.getDimensionPixelSize(Dimens.dialogWidth)
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                w.attributes = params
                UiHelper.configureWindow(w)
                // The uiConfig background colour must be non-null here, because of the !!.
                w.decorView.setBackgroundColor(Color.parseColor(UiHelper.getBackgroundColor(pcData?.uiConfig?.backgroundColor!!)))
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // On each resume the widgets are re-read from stored SDK state. An LI flag of -1 counts as
        // a hidden row, so updateToggleState then syncs only consent.
        val flag = sdk!!.getPurposeLegitInterestLocal(groupData!!.optString("groupId"))
        val visibility = if (flag != -1) View.VISIBLE else View.GONE


        // purposeSingleToggle selects the full sync. Otherwise single-toggle mode refreshes only
        // the consent checkbox, and two-toggle mode sets the pair.
        if (pcData?.purposeSingleToggle == true) {
            updateToggleState(visibility, flag)

        } else {
            val consentFlag = sdk?.getPurposeConsentLocal(groupData!!.optString("groupId"))
            val isOn = consentFlag == 1

            if (isSingleToggle) {
                consentCheckBox?.isChecked = isOn
            } else {
                // Stored consent 1 checks the consent toggle. Any other value (0 or -1) checks the
                // "no consent" toggle.
                if (isOn) {
                    consentToggle?.isChecked = true
                    legIntToggle?.isChecked = false
                } else {
                    legIntToggle?.isChecked = true
                    consentToggle?.isChecked = false
                }

            }

        }

    }



    /* UI Colour + Toggle State Management */
    fun updateParentLegInt(parentGroupID: String, checked: Boolean) {
        // The parent always takes the child's new value. Example: turning a child's LI on turns
        // the parent on, and turning it off turns the parent off.
        if (!checked) {
            sdk!!.updatePurposeLegitInterest(parentGroupID, false)
            return
        }
        try {
            sdk!!.updatePurposeLegitInterest(parentGroupID, true)
        } catch (e: JSONException) {
            OTLogger.logError(
                "TVPCDetail", "error while updating parent LI status on TV, err: ${e.message}"
            )
        }
    }

    fun applyConsentColors(themeColor: String, highlightColor: String) {
        // Checked and unchecked states get the same tint, so focus is shown only through the
        // colours passed in. onFocusChange calls this with the focused colours or with the
        // defaults.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        val checkedColors = intArrayOf(Color.parseColor(themeColor), Color.parseColor(themeColor))
        CompoundButtonCompat.setButtonTintList(
            consentCheckBox, ColorStateList(states, checkedColors))
        CompoundButtonCompat.setButtonTintList(
            consentToggle!!, ColorStateList(states, checkedColors))
        noticeText!!.setTextColor(Color.parseColor(themeColor))
        legIntText!!.setTextColor(Color.parseColor(themeColor))
        consentToggleLayout!!.setBackgroundColor(Color.parseColor(highlightColor))
        UiHelper.tintText(legIntText!!, themeColor)
    }

    /**
     * LI counterpart of applyConsentColors: it tints both LI widgets, the purposeText label and
     * the LI row background.
     */
    fun applyLegIntColors(themeColor: String, highlightColor: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf()
        )
        val checkedColors = intArrayOf(
            Color.parseColor(themeColor),
            Color.parseColor(themeColor)
        )
        CompoundButtonCompat.setButtonTintList(
            legIntCheckBox,
            ColorStateList(states, checkedColors)
        )
        CompoundButtonCompat.setButtonTintList(
            legIntToggle!!,
            ColorStateList(states, checkedColors)
        )
        purposeText!!.setTextColor(Color.parseColor(themeColor))
        legIntToggleLayout!!.setBackgroundColor(Color.parseColor(highlightColor))
        UiHelper.tintText(purposeText!!, themeColor)
    }

    /**
     * Accessibility focus goes to the consent row if visible, else the LI row, else the
     * description. For a row, the focus action is posted on a Handler 100 ms later, so it runs
     * after this call has returned.
     */
    fun focusFirstVisible() {
        if (consentToggleLayout?.visibility == View.VISIBLE) {
            consentToggleLayout?.requestFocus()
            Handler().postDelayed({
                consentToggleLayout!!.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }, 100)
        } else if (legIntToggleLayout?.visibility == View.VISIBLE) {
            legIntToggleLayout?.requestFocus()
            Handler().postDelayed({
                legIntToggleLayout!!.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            }, 100)
        } else {
            descriptionText?.requestFocus()
            descriptionText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the view exists, UiHelper prepares it and ViewFocusHelper applies the close
        // button's focus behaviour.
        UiHelper.prepareView(view, context)
        closeButton?.let { button ->
            ViewFocusHelper.applyFocusBehavior(
                button,
                ResourceIds.closeButton
            )
        }
    }

    /**
     * Matches the host by identity against the two toggle rows. It toggles the matching row and
     * then moves focus to the first visible row; any other action or host gets the default
     * handling.
     */
    private inner class ToggleDelegate : View.AccessibilityDelegate() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                if (host === consentToggleLayout) {
                    toggleConsent()
                    focusFirstVisible()
                    return true
                }
                if (host === legIntToggleLayout) {
                    toggleLegInt()
                    focusFirstVisible()
                    return true
                }
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * Maps an accessibility click on each action button to the same screen as D-pad left. Other
     * hosts and actions fall back to the default behaviour.
     */
    private inner class ViewDelegate : View.AccessibilityDelegate() {
        override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
            if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                when (host) {
                    vendorsButton -> showVendorList()
                    groupDetailsButton -> showGroupDetails()
                    sdkListButton -> showSdkList()
                    else -> return super.performAccessibilityAction(host, action, args)
                }
                return true
            }
            return super.performAccessibilityAction(host, action, args)
        }
    }

    /**
     * Reported to the action listener on dismiss. It starts at DEFAULT_STATE and moves to 1, 2 or
     * 3 through the toggle paths.
     */
    private var toggleState = DEFAULT_STATE
    /**
     * Stays true until populateUi recomputes it from pcData.
     */
    private var isSingleToggle = true

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        if (!isSingleToggle) {
            // Handle two-checkbox logic
            if (view.id == ResourceIds.consentToggleLayout &&
                UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (!consentToggle!!.isChecked) {
                    updateConsent(true)
                    consentToggle!!.isChecked = true
                    legIntToggle!!.isChecked = false
                    toggleState = DEFAULT_STATE + 1
                }
            } else if (view.id == ResourceIds.legIntToggleLayout &&
                UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (!legIntToggle!!.isChecked) {

                    updateConsent(false)
                    consentToggle!!.isChecked = false
                    legIntToggle!!.isChecked = true
                    toggleState = DEFAULT_STATE + 1
                }
            }

            // In two-toggle mode every key reaching this handler re-installs delegates on both
            // labels, so that accessibility focus on a label is moved to the first visible toggle
            // row. It then announces a content change.
            ViewCompat.setAccessibilityDelegate(
                legIntText!!,
                object : AccessibilityDelegateCompat() {
                    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                            focusFirstVisible()
                            return true
                        }
                        return super.performAccessibilityAction(host, action, args)
                    }
                })

            ViewCompat.setAccessibilityDelegate(
                purposeText!!,
                object : AccessibilityDelegateCompat() {
                    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                        if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                            focusFirstVisible()
                            return true
                        }
                        return super.performAccessibilityAction(host, action, args)
                    }
                })

            legIntText!!.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)

        } else {
            // Handle single checkbox logic
            if (view.id == ResourceIds.consentToggleLayout &&
                UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {

                // Flips and writes consent. Unlike toggleConsent, this path does not change
                // toggleState.
                val newState = !consentCheckBox!!.isChecked
                consentCheckBox!!.isChecked = newState
                updateConsent(newState)
            } else if (view.id == ResourceIds.legIntToggleLayout &&
                UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {

                // Flipping the checkbox fires the bindViews listener, which writes LI and advances
                // toggleState.
                legIntCheckBox.isChecked = !legIntCheckBox.isChecked
            }
        }

        // Common button press handling
        if (view.id == ResourceIds.vendorsButton &&
            UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // On each action button, D-pad left opens its screen and consumes the key.
            showVendorList()
            return true
        }

        if (view.id == ResourceIds.groupDetailsButton &&
            UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showGroupDetails()
            return true
        }

        if (view.id == ResourceIds.closeButton &&
            UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            // D-pad left on close saves and dismisses, but the key is not consumed: control falls
            // through and the method ends by returning false.
            saveAndDismiss()
        }

        if (keyCode == KeyEvent.KEYCODE_BACK &&
            keyEvent.action == KeyEvent.ACTION_UP) {
            // Back, on key release, also saves and dismisses, whichever view has this listener.
            saveAndDismiss()
        }

        if (view.id == ResourceIds.sdkListButton &&
            UiHelper.resolveKeyCode(keyCode, keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT) {
            showSdkList()
            return true
        }

        return false
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onFocusChange(view: View, b: Boolean) {
        // The focused text and background colours in buttonStyle must be non-null, because of the
        // !!. When focus is lost, a row goes back to the text colour (grey fallback) on a
        // transparent background.
        val uiProperty = pcData?.uiConfig!!
        val textColor =
            if (uiProperty.textStyle.color.isNullOrEmpty()) "#696969" else uiProperty.textStyle.color!!
        if (view.getId() == ResourceIds.consentToggleLayout) {
            if (b) {
                applyConsentColors(uiProperty.buttonStyle.focusedTextColor!!, uiProperty.buttonStyle.focusedBackgroundColor!!)

            } else {
                applyConsentColors(textColor, defaultColor)
            }
        }
        if (view.getId() == ResourceIds.legIntToggleLayout) {
            if (b) {
                applyLegIntColors(uiProperty.buttonStyle.focusedTextColor!!, uiProperty.buttonStyle.focusedBackgroundColor!!)
            } else {
                applyLegIntColors(textColor, defaultColor)
            }
        }

        if (view.getId() == ResourceIds.vendorsButton) {
            UiHelper.styleButton(b, vendorsButton, uiProperty.buttonStyle)
        }
        if (view.getId() == ResourceIds.groupDetailsButton) {
            UiHelper.styleButton(b, groupDetailsButton, uiProperty.buttonStyle)
        }
        if (view.getId() == ResourceIds.sdkListButton) {
            UiHelper.styleButton(b, sdkListButton, uiProperty.buttonStyle)
        }
        if (view.getId() == ResourceIds.closeButton) {
            UiHelper.styleCloseButton(
                b,
                uiProperty.buttonStyle, closeButton, if (uiProperty.textStyle.color.isNullOrEmpty()) "#696969" else uiProperty.textStyle.color!!
            )
        }
    }

    /**
     * Callbacks from PurposeListAdapter are accepted here and do nothing.
     */
    override fun onSdkEvent() {
    }

    override fun onFocusAction(position: Int) {
    }

    override fun onConsentAction(position: Int, isConsented: Boolean, isLegitInterestEnabled: Boolean) {
    }
}
