/*
 * Presents the club saving section as four action cards. createView inflates the binding.
 * initView, which uses that binding, sends the area analytics, sets the title, marks the club
 * section on a HomeActivity host and registers this fragment as the listener for every card. Card
 * presses arrive in onActionRequested. It maps each BannerAction to an activity launch for
 * coupons, brochures, the advantages card list or the user's pass screen, and ignores any other
 * action.
 */
package com.vellarix.crfmobile.club.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics2.AnalyticsTracker
import analytics3.ClubScreen
import analytics3.ScreenTag
import base.BaseFragment
import app.binding2.ClubAhorroBinding
import app.enums.MainSection
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.catalogs.view.CatalogsActivity
import com.vellarix.crfmobile.coupon.view.CouponListActivity
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.wallet.view.PassCatchmentActivity
import banner.BannerAction
import extras.ExtraKey

class ClubSavingFragment : BaseFragment(), ActionCardComponent.ActionListener {

    /**
     * Assigned in createView. Reading it before then throws.
     */
    lateinit var binding: ClubAhorroBinding

    override fun createView(): View {
        binding = ClubAhorroBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        setupActionBarTitle(activity, getString(R.string.the_carrefour_club))
        showClubTab();
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        // Unlike the two area events, the club screen event needs an attached activity.
        activity?.let { AnalyticsTracker.sendClubScreenEvent(it, ClubScreen.CLUB_SAVE) }
    }

    private fun showClubTab() {
        val activity = getActivity()
        // Only a HomeActivity host is told to select the CLUB section.
        if (activity is HomeActivity) {
            activity.selectSection(MainSection.CLUB)
        }
    }

    private fun bindListeners() {
        // All four cards share this listener, so onActionRequested tells them apart only by the
        // action they send.
        binding.couponLayout.setListener(this)
        binding.promoLayout.setListener(this)
        binding.advantagesLayout.setListener(this)
        binding.passLayout.setListener(this)
    }

    override fun onActionRequested(action: BannerAction) {
        // Actions not listed fall to the empty else branch and do nothing.
        when (action) {
            BannerAction.SHOW_COUPONS -> openCoupons()
            BannerAction.SHOW_BROCHURES -> openBrochures()
            BannerAction.SHOW_CLUB_ADVANTAGES -> {
                val bundle = Bundle()
                // The advantages list is reached through BravoTroListActivity, with the ADVANTAGES
                // list type passed in the SHOW_CARDS extra.
                bundle.putSerializable(ExtraKey.SHOW_CARDS.value(), BravoTroListActivity.ListType.ADVANTAGES)
                openCardsList(bundle)
            }
            BannerAction.SHOW_MY_CARDS -> openMyCards()
            else -> {}
        }
    }
    /**
     * A null bundle launches the activity without extras.
     */
    private fun openCardsList(bundle: Bundle?) {
        val intent = Intent(context, BravoTroListActivity::class.java)
        bundle?.let { intent.putExtras(it) }
        // setFlags replaces any existing flags. With SINGLE_TOP, an instance already on top is
        // reused instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun openBrochures() {
        val intent = Intent(context, CatalogsActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    private fun openMyCards() {
        // Opens only on a HomeActivity host. The username extra is null when getHomePresenter
        // returns null.
        activity?.let { home ->
            if (home is HomeActivity) {
                val username = home.getHomePresenter()?.username()
                val intent = Intent(home, PassCatchmentActivity::class.java)
                intent.putExtra(ExtraKey.USERNAME.value(), username)
                startActivity(intent)
            }
        }
    }

    private fun openCoupons() {
        // This launch goes through the host activity rather than the fragment and sets no flags,
        // unlike the other launches.
        activity?.let {
            val intent = Intent(it, CouponListActivity::class.java)
            it.startActivity(intent)
        }
    }
}
