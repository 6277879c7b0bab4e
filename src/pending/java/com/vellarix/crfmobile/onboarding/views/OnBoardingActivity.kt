package com.vellarix.crfmobile.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseActivity
import app.base.BaseFragment2
import app.di.AppComponent
import app.onboarding.LocationPresenter
import app.onboarding.OnboardingPresenter
import app.repository3.PreferencesRepository
import com.vellarix.crfmobile.home.view.HomeActivity
import navigation.OnboardingStep
import app.customer.CustomerRepository
import ui.contract.ConsentView

/**
 * The legacy onboarding: shows the step fragments [OnboardingPresenter] picks, one at a time, and
 * opens home when the flow finishes.
 */
class OnBoardingActivity : BaseActivity(), ConsentView {

    private val presenter = OnboardingPresenter()

    private var locationPresenter: LocationPresenter? = null

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        val component = (application as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        presenter.remoteConfig = component.remoteConfigSource()
        presenter.preferencesRepository = component.shared(PreferencesRepository::class.java) { PreferencesRepository() }
        presenter.customerRepository = component.shared(CustomerRepository::class.java) { CustomerRepository() }
        if (savedInstanceState == null) {
            val step = intent.getSerializableExtra("onboardingStep") as? OnboardingStep ?: OnboardingStep.INITIAL
            presenter.startOnboarding(this, step)
        }
    }

    override fun navigateTo(fragment: BaseFragment2) {
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }

    /** The location step hands its presenter over, so the permission answer reaches it. */
    fun setLocationPresenter(presenter: LocationPresenter) {
        locationPresenter = presenter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationPresenter?.navigateToStep(OnboardingStep.ACTIVATE_CARD)
    }

    /** The FINISH step: onboarding is over and the user goes on to home. */
    override fun showConsentDialog() {
        presenter.customerRepository.setSeenOnboarding()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private companion object {
        val CONTAINER_ID = android.view.View.generateViewId()
    }
}
