/*
 * Attaches a view under the LocationView alias and asks it to show preferences.
 */
package app.onboarding

import ui.contract.PreferencesView as LocationView

class LocationPresenter : OnboardingPresenter() {

    fun attachLocationView(onboardingView: LocationView) {
        attachView(onboardingView)
    }

    fun requestLocation() {
        (view as LocationView).showPreferences()
    }
}
