/*
 * Hosts the challenges flow in a navigation graph built in code, plus a web view laid over it.
 * ChallengesFragment can move to ScannerChallengeFragment. Fragments set the title, the info and
 * back buttons, and the web page address. Every back path goes through one dispatcher callback: an
 * open web view closes first, then the navigation stack pops, and the activity finishes when
 * nothing is left to pop.
 */
package com.vellarix.crfmobile.challenges.view

import android.os.Bundle
import android.view.View
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.ChallengesActivityBinding
import app.webview2.LoadUrlMode
import com.vellarix.crfmobile.R

/**
 * The club's challenges (retos): the campaign's challenges to join, and the product scan of a
 * challenge. The info button shows the campaign's web page, whose address each load of the
 * challenges hands over (openWebView).
 */
class ChallengesActivity : ChallengesActivityBase() {

    private lateinit var binding: ChallengesActivityBinding

    /**
     * Stays null until openWebView is called; until then the info button does nothing.
     */
    private var webViewUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengesActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts hidden; the back callback relies on its visibility to know whether the page is
        // open.
        binding.carrefourWebView.visibility = View.GONE
        // Both close buttons go through the dispatcher, so they follow the same order as the
        // system back.
        binding.imageClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.imageInfo.setOnClickListener { showWebView() }
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostChallenges) as NavHostFragment).navController
        // The graph starts on challengesFragment, and its one action leads to
        // scannerChallengeFragment.
        navController.graph = navController.createGraph(startDestination = R.id.challengesFragment) {
            fragment<ChallengesFragment>(R.id.challengesFragment) {
                action(R.id.action_challengesFragment_to_scannerChallengeFragment) { destinationId = R.id.scannerChallengeFragment }
            }
            fragment<ScannerChallengeFragment>(R.id.scannerChallengeFragment)
        }
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    binding.carrefourWebView.visibility == View.VISIBLE -> binding.carrefourWebView.visibility = View.GONE
                    // popBackStack answers false on the start destination, so back there closes
                    // the activity.
                    !navController.popBackStack() -> finish()
                }
            }
        })
    }

    override fun setToolbarTitle(title: String?) {
        binding.textToolbarTitle.text = title
    }

    /** The info button after the title. */
    fun setTitlePostTextVisible(visible: Boolean) {
        binding.imageInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackVisible(visible: Boolean) {
        // A null icon removes the navigation button altogether.
        binding.toolbar.navigationIcon = if (visible) getDrawable(R.drawable.ds_back) else null
    }

    /** The campaign's page, shown when the info button is pressed. */
    fun openWebView(url: String) {
        webViewUrl = url
    }

    private fun showWebView() {
        val url = webViewUrl ?: return
        binding.carrefourWebView.visibility = View.VISIBLE
        binding.carrefourWebView.loadUrl(url, "", false, LoadUrlMode.LOAD_URL)
    }
}
