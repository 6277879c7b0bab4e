/*
 * Shows the club advantages onboarding wizard. onCreateView sends the private-area and user-area
 * analytics events, attaches this fragment to the injected presenter as its view, and returns a
 * ComposeView that renders WizardScreen for CLUB_ADVANTAGES. Wizard errors appear as a generic
 * error message through showMessage. Presenter failures reach onFailure, which runs the base
 * handling and then goes back through the hosting list activity.
 */
package com.vellarix.crfmobile.club.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import app.enums.OnboardingScreen
import app.onboarding2.WizardScreen
import club.telsanor.AdvantagesPresenter
import app.failure.FailureHandler
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ClubAdvantagesFragment : ClubItemHiltFragment(), AdvantagesPresenter.AdvantagesView, FailureHandler.FailureListener {

    /**
     * Hilt injects this before onCreateView runs, and the attachView call there depends on that.
     */
    @Inject
    lateinit var presenter: AdvantagesPresenter
    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_club_advantages, container, false)
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
        presenter.attachView(this)
        val arrayComposeView = ComposeView(requireContext())
        arrayComposeView.setContent {
            WizardScreen(
                wizardType = OnboardingScreen.CLUB_ADVANTAGES,
                onFinish = {},
                onError = {
                    val message = requireActivity().getString(R.string.error_generic_title)
                    showMessage(message)
                }
            )
        }
        return arrayComposeView
    }

    override fun onFailure(failureType: FailureType) {
        super.onFailure(failureType)
        // This cast assumes the fragment is hosted by BravoTroListActivity; any other host throws
        // ClassCastException.
        val activity = activity as BravoTroListActivity
        // The host's back handling closes this screen after a failure.
        activity.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // onCreateView runs only when the view is built, so these events are sent again on each
        // return to the screen.
        AnalyticsTracker.sendContentGroupEvent(ScreenTag.PRIVATE_AREA.tag)
        AnalyticsTracker.sendSiteBusinessUnitEvent(ScreenTag.USER_AREA.tag)
    }
}
