/*
 * Shows one of four informational web pages in an embedded web view, chosen by openPage, and sets
 * the host activity's toolbar title to match. onCreateView inflates the binding, restores openPage
 * from saved state when it is present, sends a channel analytics event and then calls loadPage.
 * loadPage maps the page type to a title string, a fixed URL and, for two of the types, a screen
 * analytics event. onSaveInstanceState writes the page type back, so a recreated fragment reloads
 * the same page.
 */
package com.vellarix.crfmobile.my_account.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import analytics3.UserScreenEvent
import base.BaseFragment
import app.binding2.LegalAlertBinding
import app.webview2.LoadUrlMode
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity

class LegalInfoFragment : BaseFragment() {

    lateinit var binding: LegalAlertBinding
    /**
     * Must be set before the view is created, because loadPage reads it without a check and a
     * lateinit read before assignment throws.
     */
    lateinit var openPage: PageType

    enum class PageType {
        LEGAL,
        SECURITY,
        PRIVACY,
        DELETE_USER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LegalAlertBinding.inflate(layoutInflater)

        // Saved state overrides any value assigned before creation; with no bundle or no stored
        // key, the existing value is kept.
        savedInstanceState?.getString(KEY_OPEN_PAGE)?.let { openPage = PageType.valueOf(it) }

        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)

        loadPage()
        return binding.root
    }

    fun loadPage() {

        var url: String
        var title: String

        // Only LEGAL and SECURITY send a private-area screen event; DELETE_USER and PRIVACY load
        // without one.
        when (openPage) {
            PageType.LEGAL -> {
                title = getString(R.string.legal_alert)
                url = ROUTE_LEGAL
                AnalyticsTracker.sendPrivateAreaEvent(
                    requireActivity(),
                    UserScreenEvent.LEGAL_NOTICES)

            }
            PageType.SECURITY -> {
                title = getString(R.string.security)
                url = ROUTE_SECURITY

                binding.webview.reset()
                AnalyticsTracker.sendPrivateAreaEvent(
                    requireActivity(),
                    UserScreenEvent.LEGAL_SECURITY
                )
            }
            PageType.DELETE_USER -> {
                title = getString(R.string.preferences_delete_user_title)
                url = ROUTE_DROP_USER
            }
            PageType.PRIVACY -> {
                title = getString(R.string.preferences_privacy_policy_title)
                url = ROUTE_PRIVATE
            }
        }

        updateActivityTitle(title)

        // Reset runs for every type before loading, so the previous page does not stay visible
        // under the new title; the load uses no-session mode with an empty analytics parameter
        // string and no promo banner.
        binding.webview.reset()
        binding.webview.loadUrl(
            url = url,
            analyticsUrlParams = "",
            showPromoBanner = false,
            type = LoadUrlMode.LOAD_URL_NO_SESSION
        )

    }

    private fun updateActivityTitle(title: String) {
        // The title is set only for these two host activities; under any other host it is left
        // unchanged.
        if (activity is MyAccountLegalActivity) {
            (activity as? MyAccountLegalActivity)?.setToolbarTitle(title)
        } else if (activity is HomeActivity) {
            (activity as? HomeActivity)?.setToolbarTitle(title)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard avoids a lateinit read when no page was ever chosen; nothing is stored then.
        if (::openPage.isInitialized) outState.putString(KEY_OPEN_PAGE, openPage.name)
    }

    override fun onStop() {
        super.onStop()

        AnalyticsTracker.sendChannelEvent(ScreenTag.APP.tag)
    }

    companion object Factory {
        private const val ROUTE_LEGAL =
            "https://www.retailer.example/aviso-legal/mas-info/"
        private const val ROUTE_PRIVATE =
            "https://www.retailer.example/politica-de-privacidad-medios-digitales/mas-info/"
        private const val ROUTE_DROP_USER =
            "https://www.retailer.example/privacidad.e"
        private const val ROUTE_SECURITY =
            "https://www.retailer.example/seguridad.e?ic_source=app&ic_medium=mi-cuenta/&fromMobileApp3=true"
        private const val KEY_OPEN_PAGE = "open_page"

        fun create() = LegalInfoFragment()
    }
}
