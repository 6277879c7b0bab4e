/*
 * Builds the legal menu shown inside MyAccountLegalActivity, which the code casts the host to, so
 * it must be the host. The privacy, legal and security rows each push a fragment through the
 * host's showFragment. The cookie-settings row opens the consent preference center. If the consent
 * SDK is not initialized yet, it starts the SDK first and shows a COOKIES_NOT_FOUND failure if
 * that start fails. The binding is created in onCreateView before the title and listeners use it.
 */
package com.vellarix.crfmobile.my_account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment2
import app.binding2.FragmentLegalListBinding
import consent.showPreferenceCenter
import consent.startSdk
import analytics3.UserScreenEvent
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class LegalSettingsFragment : BaseFragment2() {

    companion object{
        fun newInstance():LegalSettingsFragment{
            return LegalSettingsFragment()
        }
    }
    /**
     * Assigned in onCreateView. Any access before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:FragmentLegalListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated with the fragment's own layoutInflater and not attached to the
        // container; the view is attached by returning root.
        binding = FragmentLegalListBinding.inflate(layoutInflater)
        setupTitle()
        bindClickListeners()
        return binding.root
    }

    private fun setupTitle(){
        val activity = this.activity as MyAccountLegalActivity
        activity.setToolbarTitle(getString(R.string.my_account_legal_tittle))
    }

    fun bindClickListeners(){
        binding.cookiesLayout.setOnClickListener { onPrivacyClicked(it) }
        binding.legalLayout.setOnClickListener { onLegalClicked(it) }
        binding.securityLayout.setOnClickListener { onSecurityClicked(it) }
        // The cookie-settings listener is registered only when both activity and context are
        // non-null, so the activity it captures cannot be null.
        activity?.takeIf { context != null }?.let{
            val activity = requireActivity()
            binding.cookiesConfigLayout.setOnClickListener { onCookiesClicked(activity, it)  }
        }
    }

    @Suppress("unused_parameter")
    private fun onPrivacyClicked(view:View){
        val activityLegal = activity as MyAccountLegalActivity
        activityLegal.showFragment(CookiesPolicyFragment.newInstance())
    }

    @Suppress("unused_parameter")
    private fun onLegalClicked(view:View){
        val frag = LegalInfoFragment.create()
        // The same fragment class serves both legal and security pages; openPage chooses the
        // content and must be set before showFragment.
        frag.openPage = LegalInfoFragment.PageType.LEGAL
        val activity = activity as MyAccountLegalActivity
        activity.showFragment(frag)
    }

    @Suppress("unused_parameter")
    private fun onSecurityClicked(view:View){
        val frag = LegalInfoFragment.create()
        frag.openPage = LegalInfoFragment.PageType.SECURITY
        val activity = activity as MyAccountLegalActivity
        activity.showFragment(frag)
    }

    private fun onCookiesClicked(activity: FragmentActivity, it: View) {
        // A new SDK object is created on each click just to check initialization. When
        // initialized, the center opens at once; otherwise startSdk gets a success lambda and a
        // failure lambda.
        if (OTPublishersHeadlessSDK(activity).isSDKInitialized) {
            showLegalSettings(activity)
        } else {
            activity.startSdk(
                {
                    showLegalSettings(activity)
                },
                {
                    onCookiesNotFound()
                }
            )
        }
    }

    private fun showLegalSettings(activity: FragmentActivity) {
        activity.showPreferenceCenter(UserScreenEvent.LEGAL_SETTING)
    }

    private fun onCookiesNotFound() {
        showFailure(FailureType.COOKIES_NOT_FOUND)
    }
}
