/*
 * Hosts a web view that shows the anniversary animation page, whose address arrives through a
 * presenter callback after a token request. onCreateView inflates the binding and only then calls
 * initPlayer, so the binding exists before the web view is configured. presenter must already be
 * assigned at that point.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anniversary2.GamificationTokenPresenter
import app.binding2.FragmentAnniversaryFiftyVideoBinding
import app.webview2.LoadUrlMode
import analytics2.AnalyticsTracker
import analytics3.ClubAnniversaryEvent
import analytics3.ScreenTag

class AnniversaryFiftyVideoFragment : AnniversaryFiftyVideoInjectedFragment(),
    GamificationTokenPresenter.GamificationView {

    private lateinit var binding: FragmentAnniversaryFiftyVideoBinding

    lateinit var presenter: GamificationTokenPresenter

    private fun initPlayer() {
        AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)

        binding.webView.enableWideViewport()
        binding.webView.attachChromeClient()
        // The view is attached before requestToken so that the presenter has a target for
        // showGamificationUrl.
        presenter.attachView(this)
        presenter.requestToken()

        activity?.let { binding.webView.activity = it }
    }

    override fun showGamificationUrl(
        url: String?,
        token: String?
    ) {
        // The token is appended directly to the base address, or nothing is appended when the
        // token is null.
        val redirectUrl = url + token.orEmpty()

        binding.webView.loadUrl(redirectUrl, "", false, LoadUrlMode.LOAD_URL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAnniversaryFiftyVideoBinding.inflate(layoutInflater)
        initPlayer()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AnalyticsTracker.trackScreen(it, ClubAnniversaryEvent.CLUB_ANNIVERSARY_ANIMATION, "") }
    }

    override fun onStop() {
        super.onStop()
        // Resets the screen tag on stop to the same value that initPlayer sets when the player
        // starts.
        AnalyticsTracker.setScreenTag(ScreenTag.APP.tag)
    }

}
