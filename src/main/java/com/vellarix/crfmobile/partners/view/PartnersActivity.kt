/*
 * Builds the partners navigation graph in code with three destinations: the partners list as
 * start, the steps screen, and the generic web view named by class. The presenter is bound to the
 * activity's lifecycle and loads the partners. Results are kept here (categoriesResponse,
 * selectedPosition, clubCard) so the fragments can read them back through the getters. Back from
 * the steps or the web view pops the navigation stack, and the activity ends when there is nothing
 * left to pop.
 */
package com.vellarix.crfmobile.partners.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import analytics2.AnalyticsTracker
import analytics3.ClubScreen
import app.binding2.ActivityPartnersBinding
import app.partners.PartnersPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.extensions.loadImage
import com.vellarix.crfmobile.model.partners.CategoriesResponse
import com.vellarix.crfmobile.model.partners.Partner

/**
 * The partners programme of the club: the partners by category (PartnersFragment), a partner's
 * steps (StepsFragment) or its web page, and the customer's club card to show at the partner.
 */
class PartnersActivity : PartnersActivityBase(), PartnersPresenter.PartnersView {

    lateinit var partnersPresenter: PartnersPresenter

    private lateinit var binding: ActivityPartnersBinding

    private var categoriesResponse: CategoriesResponse? = null

    private var selectedPosition = 0

    private var clubCard = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_partners_fragment) as NavHostFragment).navController
        // Setting the graph here replaces any graph the host fragment had, and makes the partners
        // list the start destination.
        navController.graph = navController.createGraph(startDestination = R.id.partnersFragment3) {
            fragment<PartnersFragment>(R.id.partnersFragment3) {
                // Both actions are declared on the list destination, so only the list can navigate
                // by them.
                action(R.id.action_partnersFragment3_to_stepsFragment2) { destinationId = R.id.stepsFragment2 }
                action(R.id.action_partnersFragment3_to_genericWebViewFragment4) { destinationId = R.id.genericWebViewFragment4 }
            }
            fragment<StepsFragment>(R.id.stepsFragment2)
            // The app's generic web view, named by class as a navigation graph names it.
            addDestination(FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java)).also {
                it.id = R.id.genericWebViewFragment4
                it.setClassName("com.vellarix.crfmobile.custom.webview.GenericWebViewFragment")
            })
        }
        // Both copy buttons save the same number, which stays empty until showClubCard runs.
        binding.cardCopy.setOnClickListener { partnersPresenter.saveClubCard(clubCard) }
        binding.cardCopyPartner.setOnClickListener { partnersPresenter.saveClubCard(clubCard) }
        // The view is bound before loading, so the results have a view to reach.
        partnersPresenter.bindView(this, lifecycle)
        partnersPresenter.loadPartners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.sendClubScreenEvent(this, ClubScreen.CLUB_PARTNERS)
    }

    override fun showPartners(partners: CategoriesResponse) {
        // The response is stored first, so a PartnersFragment whose view does not exist yet can
        // read it later through getCategoriesResponse. Only a primary PartnersFragment that
        // already has a view is given it now.
        categoriesResponse = partners
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_partners_fragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as? PartnersFragment)?.takeIf { it.view != null }
            ?.onPartnersLoaded(partners)
    }

    override fun showClubCard(clubCard: String) {
        this.clubCard = clubCard
        binding.cardNumber.text = clubCard
        binding.cardNumberPartner.text = clubCard
    }

    fun getCategoriesResponse(): CategoriesResponse? = categoriesResponse

    fun getSelectedPosition(): Int = selectedPosition

    fun onCategoryClicked(position: Int) {
        // Kept here so the list can be shown again on the chosen category by reading
        // getSelectedPosition.
        selectedPosition = position
    }

    fun onPartnerClicked(position: Int) {
        // The tapped position is sent with the club-partners screen event.
        AnalyticsTracker.sendClubScreenEvent(this, ClubScreen.CLUB_PARTNERS, position)
    }

    /** A partner's image or PDF is shown in the list's place: its card goes with it. */
    fun onPartnerContentShown(partner: Partner) {
        binding.cardImagePartner.loadImage(partner.imageUrl)
    }

    /** A partner without inline content opens its page. */
    fun openPartner(partner: Partner) {
        val url = partner.url
        // A null or blank url opens nothing.
        if (url.isNullOrBlank()) return
        findNavController(R.id.nav_host_partners_fragment)
            .navigate(PartnersFragmentDirections.toGenericWebView(url, null, false, partner.name))
    }

    fun setScreenTitle(title: String) = setToolbarTitle(title)

    fun onStepsBackPressed() = navigateBack()

    fun exitWebView() = navigateBack()

    fun onWebViewNavigatedBack() {}

    private fun navigateBack() {
        // popBackStack returns false on the start destination, so back from the partners list
        // itself finishes the activity.
        if (!findNavController(R.id.nav_host_partners_fragment).popBackStack()) finish()
    }
}
