/*
 * Acts as the account data menu, routing taps on shortcut views and call-to-action cards to
 * navigation helpers. This fragment is the listener for all of them: shortcut actions are handled
 * in onAction and CTA actions in onActionRequested, and any other BannerAction is ignored. Most
 * helpers open a fragment in the host MyAccountDataActivity and set its title, and they do nothing
 * when the host is another activity. Preferences open a separate activity, the delete button shows
 * the confirmation bottom sheet, and cookie settings go through the consent SDK.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import base.BaseFragment
import app.binding2.MyAccountSelectDataBinding
import consent.showPreferenceCenter
import consent.startSdk
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.ui2.ActionListener as ShortcutListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent
import com.vellarix.crfmobile.model.MyAccountDataTable
import com.vellarix.crfmobile.my_account.view.CookiesPolicyFragment
import com.vellarix.crfmobile.my_account.view.LegalInfoFragment
import com.vellarix.crfmobile.my_account_preferences.view.MyPreferencesActivity
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import banner.BannerAction

class MyAccountMenuFragment : BaseFragment(), ShortcutListener,
    ActionCardComponent.ActionListener {
    lateinit var binding: MyAccountSelectDataBinding

    private fun bindListeners() {
        // Every shortcut and CTA card calls back into this fragment, so that removing one of these
        // lines silences that entry.
        binding.shortcutPersonalInfo.listener = this
        binding.shortcutAccessData.listener = this
        binding.shortcutAddress.listener = this
        binding.shortcutBills.listener = this
        binding.shortcutCookies.listener = this
        binding.shortcutLegalAlert.listener = this
        binding.shortcutCookiesConfig.listener = this
        binding.shortcutSecurity.listener = this
        binding.ctaPreferences.setListener(this)
        binding.ctaPrivacyPolicy.setListener(this)
        binding.ctaDerechos.setListener(this)
        binding.deleteUser.setOnClickListener { showDeleteAccountDialog() }
    }

    override fun onAction(actionType: BannerAction) {
        logFragmentMessage("executeAction ${actionType.name}")

        // Actions without a branch, such as CTA values arriving here, fall through to the empty
        // else.
        when (actionType) {
            BannerAction.SHORTCUT_PERSONAL_INFO -> showPersonalInfo()
            BannerAction.SHORTCUT_ACCESS_DATA -> showAccessData()
            BannerAction.SHORTCUT_ADDRESS -> showAddress()
            BannerAction.SHORTCUT_BILLS -> showBills()
            BannerAction.SHORTCUT_LEGAL_ALERT -> showLegalAlert()
            BannerAction.SHORTCUT_COOKIES -> showCookies()
            BannerAction.SHORTCUT_COOKIES_CONFIG -> openCookiesConfig()
            BannerAction.SHORTCUT_SECURITY_ADVICE -> showSecurity()
            else -> {
            }
        }
    }

    private fun openCookiesConfig() {
        val activity = requireActivity()
        // A new SDK object is created on each tap only to check initialization. If the SDK is not
        // yet initialized, startSdk runs first: the preference center opens on success, and a
        // COOKIES_NOT_FOUND failure shows on error.
        if(OTPublishersHeadlessSDK(activity).isSDKInitialized) {
            activity.showPreferenceCenter(UserScreenEvent.LEGAL_SETTING)
        } else {
            // Start the consent SDK first, then open its preference center
            activity.startSdk({activity.showPreferenceCenter(UserScreenEvent.LEGAL_SETTING)}, {showFailure(FailureType.COOKIES_NOT_FOUND)})
        }
    }

    private fun showSecurity() {
        val fragment = LegalInfoFragment.create()
        fragment.openPage = LegalInfoFragment.PageType.SECURITY
        // Both calls go through the safe cast, so a host of another type skips opening the page
        // and setting the title.
        getHostActivity()?.openFragment(fragment)
        getHostActivity()?.showTitle(getString(R.string.security))
    }

    private fun showCookies() {
        getHostActivity()?.openFragment(CookiesPolicyFragment.newInstance())
        getHostActivity()?.showTitle(getString(R.string.cookies))
    }

    private fun showDeleteUserRights() {
        val fragment = LegalInfoFragment.create()
        fragment.openPage = LegalInfoFragment.PageType.DELETE_USER
        getHostActivity()?.openFragment(fragment)
        getHostActivity()?.showTitle(getString(R.string.preferences_privacy_policy_rights_title))
    }

    private fun showDeleteAccountDialog() {
        // A new sheet is built on every tap and shown under the tag openDeleteAccountFragment in
        // the parent manager.
        val deleteBottomSheet = DeleteAccountBottomSheet()
        deleteBottomSheet.show(
            parentFragmentManager,
            "openDeleteAccountFragment"
        )
    }

    private fun showPrivacy() {
        val fragment = LegalInfoFragment.create()
        fragment.openPage = LegalInfoFragment.PageType.PRIVACY
        getHostActivity()?.openFragment(fragment)
        getHostActivity()?.showTitle(getString(R.string.preferences_privacy_policy_title))
    }

    private fun openPreferences() {
        val intent = Intent(context, MyPreferencesActivity::class.java)
        // SINGLE_TOP reuses the preferences screen if it is already on top, and the custom
        // animation slides it in from the right.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(
            intent, ActivityOptions
                .makeCustomAnimation(
                    context,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                ).toBundle()
        )
    }

    // The shortcuts below only react while this fragment is the topmost one
    private fun showBills() {
        // The check reads the last entry of the parent manager's list. That list holds this
        // fragment, so it is never empty. If, for example, a LegalInfoFragment was opened after
        // this menu, the last entry is that page and the tap is ignored.
        if ((parentFragmentManager.fragments[parentFragmentManager.fragments.size - 1] is MyAccountMenuFragment) && activity != null) {
            getHostActivity()?.showBills(true)
        }
    }

    private fun showAddress() {
        if ((parentFragmentManager.fragments[parentFragmentManager.fragments.size - 1] is MyAccountMenuFragment) && activity != null) {
            getHostActivity()?.showAddresses()
        }
    }

    private fun showAccessData() {
        if ((parentFragmentManager.fragments[parentFragmentManager.fragments.size - 1] is MyAccountMenuFragment) && activity != null) {
            getHostActivity()?.showDataTable(MyAccountDataTable.DataToShow.ACCESS)
        }
    }

    private fun showPersonalInfo() {
        if ((parentFragmentManager.fragments[parentFragmentManager.fragments.size - 1] is MyAccountMenuFragment) && activity != null) {
            getHostActivity()?.showPersonalInfo()
        }
    }

    private fun showLegalAlert() {
        // Of the helpers here, only the legal page sends its own screen event before opening.
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.LEGAL)
        val fragment = LegalInfoFragment.create()
        fragment.openPage = LegalInfoFragment.PageType.LEGAL
        getHostActivity()?.openFragment(fragment)
        getHostActivity()?.showTitle(getString(R.string.legal_alert))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyAccountSelectDataBinding.inflate(layoutInflater)

        bindListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returns from MyPreferencesActivity or from pages this
        // menu opened.
        AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_ACCOUNT_MY_DATA)
    }

    private fun getHostActivity(): MyAccountDataActivity? {
        // The safe cast yields null for any other host, which turns the navigation helpers into
        // no-ops.
        return activity as? MyAccountDataActivity
    }

    override fun onActionRequested(action: BannerAction) {
        logFragmentMessage("onExecuteAction MyAccountSelectedData: ${action.name}")
        // The three CTA values map to the preferences activity, the privacy page, and the
        // delete-user rights page.
        when(action) {
            BannerAction.CTA_SHOW_PREFERENCES -> {
                openPreferences()
            }
            BannerAction.CTA_SHOW_PRIVACY -> {
                showPrivacy()
            }
            BannerAction.CTA_SHOW_DERECHOS -> {
                showDeleteUserRights()
            }
            else -> {

            }
        }
    }
}
