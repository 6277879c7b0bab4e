/*
 * Bottom-sheet dialog fragment showing the UC preference center: a title, two optional texts, a
 * powered-by label, a purposes list backed by `UcPurposesAdapter`, and a save button. `onCreate`
 * creates the SDK if needed, takes its `ucpHandler`, creates the sheet helper and registers with
 * `MobileDataUtils` under "OT_UC_PURPOSES". `onCreateView` inflates the layout, themed when
 * `CommonUtils.shouldApplyTheme` says so, binds views and fills them from
 * `CmpDataLoader.loadUcProperties`. Once the dialog shows, `configureDialog` makes it
 * non-cancelable and routes the back key to `dismiss`. Saving, closing, or a change type 1 from
 * `onSelectionChanged` all dismiss the sheet.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import com.lansano.otpublishers.headless.R.color as ColorRes
import app.resources.LayoutRes2
import com.lansano.otpublishers.headless.R.id as ResourceIds
import com.lansano.otpublishers.headless.R.string as StringRes2
import com.lansano.otpublishers.headless.R.style as StyleRes

import com.lansano.otpublishers.headless.Internal.CommonUtils
import com.lansano.otpublishers.headless.Internal.Helper.UcPurposesDataHandler
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.Helper.BottomSheetHelper
import com.lansano.otpublishers.headless.UI.PreferenceCenterView
import com.lansano.otpublishers.headless.UI.UIProperty.UcPropertiesModel
import com.lansano.otpublishers.headless.UI.mobiledatautils.MobileDataUtils
import com.lansano.otpublishers.headless.cmp.CmpDataLoader
import com.lansano.otpublishers.headless.cmp.ucp.ui.adapters.UcPurposesAdapter

class UcPreferenceCenterFragment : BottomSheetDialogFragment(), View.OnClickListener, PreferenceCenterView {

    private lateinit var recyclerView: RecyclerView

    private lateinit var saveConsentPreferences: Button

    private lateinit var title: TextView

    private lateinit var mainText: TextView

    private lateinit var mainInfoText: TextView

    private lateinit var closeConsentPref: ImageView

    private lateinit var headerDivider: View

    private lateinit var otPoweredByLogo: TextView

    /**
     * Created in `onCreate` only when null; `onClick` dereferences it with `!!`, so it relies on
     * `onCreate` having run.
     */
    private var sdk: OTPublishersHeadlessSDK? = null

    /**
     * Captured from `getContext()` in `onCreateView`; null there selects the plain fallback
     * inflation.
     */
    private var context: Context? = null

    private var consentData: UcPropertiesModel? = null

    /**
     * Taken from the SDK; when null, no adapter is set and the list stays empty.
     */
    private var ucpHandler: UcPurposesDataHandler? = null

    /**
     * Set only once the dialog is shown, so a configuration change before that passes null to the
     * layout update.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    /**
     * Only checked for non-null as a gate; the helper calls made under it go through
     * `BottomSheetHelper` statically.
     */
    private var uiHelper: BottomSheetHelper? = null

    companion object {
        /**
         * Runs from the show listener: stores the dialog, updates its layout, and turns off back
         * and outside-touch cancelling so the key listener alone decides when the sheet closes.
         */
        @JvmStatic
        private val configureDialog = { fragment: UcPreferenceCenterFragment,
                                        it: DialogInterface ->
            fragment.bottomSheetDialog = it as BottomSheetDialog
            fragment.uiHelper?.let {
                BottomSheetHelper.updateDialogLayout(fragment.activity, fragment.bottomSheetDialog)
            }
            fragment.bottomSheetDialog?.setCancelable(false)
            fragment.bottomSheetDialog?.setCanceledOnTouchOutside(false)
            fragment.bottomSheetDialog?.setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent ->
                onDialogKey(fragment, dialogInterface, i, keyEvent)
            }
        }

        /**
         * Returns true for both the down and up events of the back key, consuming them, but
         * dismisses only on ACTION_UP, so one press dismisses once. Other keys return false and
         * keep default handling.
         */
        @JvmStatic
        private val onDialogKey =
            { fragment: UcPreferenceCenterFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.dismiss()
                }
                keyCode == KeyEvent.KEYCODE_BACK
            }

        @JvmStatic
        private val dismissOnClick = { fragment: UcPreferenceCenterFragment, it: View ->
            fragment.dismiss()
        }

        const val DEFAULT_FLAG = 0

    }


    /**
     * Each `!!` throws if the inflated layout lacks that id. `setHasFixedSize` tells the list its
     * own size does not depend on adapter contents.
     */
    private fun bindViews(view: View) {
        recyclerView = view.findViewById<RecyclerView>(ResourceIds.purposesRecyclerView)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(
            activity
        )
        title = view.findViewById<TextView>(ResourceIds.titleView)!!
        saveConsentPreferences = view.findViewById<Button>(ResourceIds.saveConsentButton)!!
        mainText = view.findViewById<TextView>(ResourceIds.mainTextView)!!
        mainInfoText = view.findViewById<TextView>(ResourceIds.mainInfoTextView)!!
        closeConsentPref = view.findViewById<ImageView>(ResourceIds.closeButton)!!
        headerDivider = view.findViewById<View>(ResourceIds.headerDivider)!!
        // `onCreateView` later replaces this listener with the fragment's `onClick`, which also
        // dismisses for this id.
        closeConsentPref.setOnClickListener { dismissOnClick(this, it) }
        otPoweredByLogo = view.findViewById<TextView>(ResourceIds.poweredByLogo)!!
    }

    /**
     * Only change type 1 closes the sheet; other values are ignored.
     */
    override fun onSelectionChanged(changeType: Int) {
        if (changeType == 1) {
            dismiss()
        }
    }


    /**
     * Save stores consent through the SDK with a fixed label and then dismisses; clicks from any
     * other view id do nothing.
     */
    override fun onClick(view: View) {
        if (view.id == ResourceIds.saveConsentButton) {
            sdk!!.saveConsent("UC Preference Center - Confirm")
            dismiss()
        } else if (view.id == ResourceIds.closeButton) {
            dismiss()
        }
    }

    /**
     * Re-applies the sheet layout for the new configuration, gated on the helper having been
     * created.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        uiHelper?.let {
            BottomSheetHelper.updateDialogLayout(activity, bottomSheetDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, and so its SDK and handler, across activity re-creation;
        // that is why the SDK is only built when still null.
        retainInstance = true
        if (sdk == null) {
            sdk = OTPublishersHeadlessSDK(requireContext())
        }
        sdk?.let {
            ucpHandler = it.ucpHandler
        }
        uiHelper = BottomSheetHelper()
        MobileDataUtils.registerFragment(
            this,
            activity,
            "OT_UC_PURPOSES"
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // Dialog setup waits for the show event, because the dialog object passed to
        // `configureDialog` comes from it.
        onCreateDialog.setOnShowListener {
            configureDialog(this, it)
        }
        return onCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        context = getContext()
        context?.let {
            val ucLayout = LayoutRes2.preferenceCenter

            // Wraps the inflater in the preference-center theme only when `shouldApplyTheme`
            // allows it; otherwise the caller's inflater is used unchanged.
            val layoutInflater = if (CommonUtils.shouldApplyTheme(it)) {
                inflater.cloneInContext(ContextThemeWrapper(context, StyleRes.preferenceCenterTheme))
            } else {
                inflater
            }
            val ucpView = layoutInflater.inflate(ucLayout, container, false)
            BottomSheetHelper.setUp(it, null)
            bindViews(ucpView)

            saveConsentPreferences.setOnClickListener(this)
            closeConsentPref.setOnClickListener(this)

            context?.let { context ->
                consentData = CmpDataLoader.loadUcProperties(context)
                title.text = consentData?.titleText
                title.setTextColor(Color.DKGRAY)

                // `run` on a nullable value: the text is VISIBLE only when the property exists and
                // its `isVisible` string equals "true", ignoring case. Example: "TRUE" shows the
                // text, while "yes" or a missing property hides it. Text is applied in either
                // case.
                consentData?.mainTextProperty.run {
                    mainText.visibility = if (this != null && true.toString()
                            .equals(isVisible, ignoreCase = true)
                    ) View.VISIBLE else View.GONE

                    mainText.setTextColor(Color.DKGRAY)
                    uiHelper?.let {
                        BottomSheetHelper.applyText(
                            context,
                            mainText,
                            this?.text
                        )
                    }
                }

                // Same visibility rule as the main text, applied to the info text.
                consentData?.mainInfoTextProperty.run {
                    mainInfoText.visibility =
                        if (this != null && true.toString()
                                .equals(isVisible, ignoreCase = true)
                        ) View.VISIBLE else View.GONE


                    mainInfoText.setTextColor(Color.DKGRAY)

                    uiHelper?.let {
                        BottomSheetHelper.applyText(
                            context,
                            mainInfoText,
                            this?.text
                        )
                    }
                }

                // Shown only when `showPoweredByLogo` is exactly true; null data hides it.
                otPoweredByLogo.visibility = if (consentData?.showPoweredByLogo == true) View.VISIBLE else View.GONE

                otPoweredByLogo.text = requireContext().getString(StringRes2.poweredByLogoText)

                // The divider is hidden only for a present but empty purpose list; null purposes
                // leave it as inflated.
                consentData?.purposes.run {
                    if (this?.isEmpty() == true) {
                        headerDivider.visibility = View.GONE
                    }
                }

                // The `!!` cannot fail here because the null check comes first; with no handler
                // the list gets no adapter.
                val adapter = if (ucpHandler != null) {
                    UcPurposesAdapter(
                        context, consentData, this, ucpHandler!!
                    )
                } else null
                recyclerView.adapter = adapter
                // Button colours come from resources and the label is fixed, overriding whatever
                // the layout set.
                saveConsentPreferences.background.setTint(resources.getColor(ColorRes.saveButtonColor))
                saveConsentPreferences.setTextColor(resources.getColor(ColorRes.saveButtonTextColor))
                saveConsentPreferences.text = "Save My Choices"
            }

            return ucpView
        } ?: run {
            val ucLayout = LayoutRes2.preferenceCenter
            return inflater.inflate(
                ucLayout,
                container,
                false
            )
        }
    }
}
