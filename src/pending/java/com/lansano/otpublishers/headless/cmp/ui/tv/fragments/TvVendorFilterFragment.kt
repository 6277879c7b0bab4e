/*
 * Shows a TV bottom-sheet dialog where the user picks vendor categories, then hands the picks to a
 * TvSdkListFragment. onCreate caches the activity and style, onCreateView binds the views and
 * fills the list through populateFields, and onViewCreated adds accessibility delegates and moves
 * focus to the first category. Key, focus and accessibility paths all act on the shared
 * selectedCategories list: clear swaps in a new empty list, apply passes the list to
 * filterListener and dismisses, and back dismisses. Text, colors and button styles come from the
 * companion's static uiProperties and filterProperty, which must be set before the view is built.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.Helper.UiHelper
import com.lansano.otpublishers.headless.UI.Helper.ViewFocusHelper
import com.lansano.otpublishers.headless.UI.TVUI.datautils.CategoryDataUtils
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUiProperty
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.CategoryFilterAdapter
import resources.Dimens
import app.resources.LayoutRes2
import app.resources.ResourceIds
import app.resources.StyleRes

class TvVendorFilterFragment : BottomSheetDialogFragment(), View.OnKeyListener, View.OnFocusChangeListener {
    lateinit var backIcon: ImageButton
    lateinit var filterTitle: TextView
    @JvmField
    var activity: FragmentActivity? = null
    lateinit var filterList: RecyclerView
    lateinit var applyButton: Button
    lateinit var clearButton: Button
    var categoryAdapter: CategoryFilterAdapter? = null
    /**
     * Handed to the adapter in populateFields and passed to filterListener on apply. Clearing
     * replaces it with a new list rather than emptying it, so the adapter's reference must be
     * reassigned at the same time.
     */
    var selectedCategories = ArrayList<String>()
    /**
     * Receives the selection when apply is pressed. While it is null, apply only dismisses the
     * sheet.
     */
    var filterListener: TvSdkListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        setStyle(STYLE_NORMAL, StyleRes.filterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without an activity, the plain layout is returned and none of the view fields are bound.
        val activityContext = activity ?: return inflater.inflate(LayoutRes2.filterLayout, container, false)

        // With a custom theme, the inflater is cloned onto a ContextThemeWrapper so the layout
        // picks up the override style.
        val inflatedView: View = if (CommonUtils.useCustomTheme(activityContext)) {
            val themedContext = ContextThemeWrapper(activityContext, StyleRes.overrideTheme)
            inflater.cloneInContext(themedContext)
                .inflate(LayoutRes2.filterLayout, container, false)
        } else {
            inflater.inflate(LayoutRes2.filterLayout, container, false)
        }

        filterTitle = inflatedView.findViewById(ResourceIds.filterTitle)
        filterList = inflatedView.findViewById(ResourceIds.filterList)
        clearButton = inflatedView.findViewById(ResourceIds.clearButton)
        applyButton = inflatedView.findViewById(ResourceIds.applyButton)
        // The title takes focus first. The layout listener added in onViewCreated later moves
        // focus to the first category row.
        filterTitle.requestFocus()
        backIcon = inflatedView.findViewById(ResourceIds.backIcon)

        val categoryListContainer = inflatedView.findViewById<LinearLayout>(ResourceIds.parentLayout)

        // Color.BLACK is passed as the fallback for the configured background color.
        categoryListContainer.setBackgroundColor(ColorHelper.parseColor(Color.BLACK, uiProperties?.backgroundColor))

        // All three controls share this fragment as key and focus listener; onKey and
        // onFocusChange tell them apart by view id.
        applyButton.setOnKeyListener(this@TvVendorFilterFragment)
        clearButton.setOnKeyListener(this@TvVendorFilterFragment)
        applyButton.onFocusChangeListener = this
        clearButton.onFocusChangeListener = this
        backIcon.setOnKeyListener(this@TvVendorFilterFragment)
        backIcon.onFocusChangeListener = this
        val buttonFocusProperty = uiProperties?.buttonProperty
        val selectedButtonTextColor = uiProperties?.titleProperty?.textColor

        // Both buttons start in their unfocused style, and onFocusChange restyles them as focus
        // moves.
        UiHelper.updateButtonStyle(false, applyButton, buttonFocusProperty)
        UiHelper.updateButtonStyle(false, clearButton, buttonFocusProperty)
        filterTitle.text = filterProperty?.title
        // Skipped when no color is set; Color.parseColor throws on a malformed color, unlike the
        // ColorHelper fallback used above.
        selectedButtonTextColor?.let { filterTitle.setTextColor(Color.parseColor(it)) }
        // The back icon is tinted with the same title text color that the title uses.
        UiHelper.updateBackIconStyle(false, buttonFocusProperty, backIcon, selectedButtonTextColor)

        populateFields()
        return inflatedView
    }

    fun populateFields() {
        try {
            clearButton.text = uiProperties?.clearButtonText()
            applyButton.text = filterProperty?.applyButtonProperty()?.buttonText()

            if (selectedCategories == null) {
                selectedCategories = ArrayList()
            }
            val ui = uiProperties
            // Without uiProperties no adapter is built, and the list is given a null adapter
            // below.
            categoryAdapter = if (ui != null) {
                val data = CategoryDataUtils.getInstance().getCategories(activity)
                // When the category item has no color, "#000000" is used as the selected color.
                val selectedColor = ui.categoryItemProperty()?.color() ?: "#000000"
                CategoryFilterAdapter(data, selectedColor, selectedCategories, this, ui)
            } else {
                null
            }
            // The layout manager is set even when the adapter is null.
            filterList.layoutManager = LinearLayoutManager(activity)
            filterList.adapter = categoryAdapter
        } catch (ex: Exception) {
            OTLogger.logError(
                "TVVendorListFilter",
                "error while populating SDK List fields" + ex.message
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The bottom sheet is set up only when the "OT_PConCreateDialog" flag from
            // MobileDataUtils is enabled.
            if (MobileDataUtils.isEnabled(getActivity(), "OT_PConCreateDialog")) {
                BottomSheetHelper.setupBottomSheet(requireActivity(), bottomSheetDialog)
            }

            // Cancel and outside touches are turned off, so only the dismiss calls in this class
            // close the sheet.
            bottomSheetDialog.setCancelable(false)
            bottomSheetDialog.setCanceledOnTouchOutside(false)
            bottomSheetDialog.setTitle(filterProperty?.title)
        }
        // Only the key-up of BACK dismisses; the key-down returns false and gets the default
        // handling.
        dialog.setOnKeyListener { _, _, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                dismiss() // Close the dialog when the back button is pressed
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Sizing is skipped when there is no dialog or window yet.
        val dialog = this.dialog ?: return
        val window = dialog.window ?: return

        val params = window.attributes
        // The sheet docks to the start or end edge, as UiHelper.isStartAligned says, with a fixed
        // width from dimens and full height.
        params.gravity = if (UiHelper.isStartAligned) Gravity.START else Gravity.END
        params.width = resources.getDimensionPixelSize(Dimens.filterDialogWidth)
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        UiHelper.setupWindow(window)
        val listBackgroundColor = uiProperties?.backgroundColor
        // The decor background is colored only when uiProperties gives a non-empty color;
        // otherwise setupWindow's result stays.
        if (!listBackgroundColor.isNullOrEmpty()) window.decorView.setBackgroundColor(
            Color.parseColor(UiHelper.formatColor(listBackgroundColor))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiHelper.setupView(view, activity)
        ViewFocusHelper.setupFocus(backIcon, ResourceIds.backIcon)

        // This runs after setupView so that the delegates set here are in place when the view is
        // used.
        setupAccessibility()
        // Focus the first category once the list has been laid out
        filterList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself on the first layout, so focus is moved only once,
                // not on every relayout.
                filterList.removeOnLayoutChangeListener(this)

                // An empty list has no child, so focus stays where it is.
                if (filterList.childCount > 0) {
                    filterList.getChildAt(0).requestFocus()
                }
            }
        })
    }

    fun setupAccessibility() {
        val ctx = activity
        // Setup is skipped only when an activity exists and no accessibility service is found.
        // With no activity, setup goes ahead.
        if (ctx != null && AccessibilityUtils.getAccessibilityService(ctx) == null) return

        ViewCompat.setAccessibilityHeading(filterTitle, true)

        // Mirrors the apply key path in onKey: the selection goes to filterListener, then the
        // sheet closes.
        applyButton.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    filterListener?.updateSelectedPurposes(selectedCategories)
                    this@TvVendorFilterFragment.dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }

        clearButton.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    // Adapter and fragment share one new empty list, matching the Clear key path.
                    selectedCategories = ArrayList()
                    categoryAdapter?.userSelectedCategories = selectedCategories
                    categoryAdapter?.notifyDataSetChanged()
                    activity?.let { AccessibilityUtils.announce(it, uiProperties?.clearedAnnouncement ?: "") }
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }

        backIcon.contentDescription = uiProperties?.backButtonProperty()?.contentDescription()
        // Unlike the two buttons, the back icon adds ACTION_CLICK to its node so that services
        // offer a click on it.
        backIcon.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
            }
            override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    this@TvVendorFilterFragment.dismiss()
                    return true
                }
                return super.performAccessibilityAction(host, action, args)
            }
        }

        // The title and its description are announced together, joined by ". ".
        if (ctx != null && AccessibilityUtils.isScreenReaderOn(ctx)) {
            val title = filterTitle.text
            val subtitle = uiProperties?.filterTitleDescription()
            AccessibilityUtils.announceTitle(ctx, "$title. $subtitle")
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val buttonFocusProperty = uiProperties?.buttonProperty
        if (v.id == ResourceIds.clearButton)
            UiHelper.updateButtonStyle(hasFocus, clearButton, buttonFocusProperty)
        if (v.id == ResourceIds.applyButton)
            UiHelper.updateButtonStyle(hasFocus, applyButton, buttonFocusProperty)
        // The back icon is restyled only when a button property exists, while both buttons are
        // restyled even when it is null.
        if (v.id == ResourceIds.backIcon && buttonFocusProperty != null)
            UiHelper.updateBackIconStyle(hasFocus, buttonFocusProperty, backIcon, uiProperties?.titleProperty?.textColor)
    }

    override fun onKey(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Clear, apply and back-icon actions fire only when getKeyAction returns 21 for this key
        // and event.
        if (view.id == ResourceIds.clearButton && UiHelper.getKeyAction(keyCode, keyEvent) == 21) {
            // Same steps as the clear accessibility delegate: a new empty list is shared with the
            // adapter, the rows are redrawn and the clear is announced.
            selectedCategories = ArrayList()
            categoryAdapter?.userSelectedCategories = selectedCategories
            categoryAdapter?.notifyDataSetChanged()
            activity?.let { AccessibilityUtils.announce(it, uiProperties?.clearedAnnouncement ?: "") }
            return true // Consume the event
        }
        if (view.id == ResourceIds.applyButton && UiHelper.getKeyAction(keyCode, keyEvent) == 21) {
            filterListener?.updateSelectedPurposes(selectedCategories)
            this@TvVendorFilterFragment.dismiss()
            return true // Consume the event
        }
        // A BACK key-up reaching this check closes the sheet from any of the three controls.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            this@TvVendorFilterFragment.dismiss() // Close the bottom sheet
            return true // Consume the event
        }
        if (view.id == ResourceIds.backIcon && UiHelper.getKeyAction(keyCode, keyEvent) == 21) {
            this@TvVendorFilterFragment.dismiss()
            return true
        }
        // Unhandled keys return false so the default handling, such as moving focus, still
        // happens.
        return false
    }

    companion object {
        /**
         * Companion fields are static and shared by every instance. onCreateView, onCreateDialog,
         * onStart and the listeners read them, so they must be assigned before the sheet is shown.
         */
        @JvmField
        var uiProperties: TvUiProperties? = null
        @JvmField
        var filterProperty: FilterUiProperty? = null
    }
}
