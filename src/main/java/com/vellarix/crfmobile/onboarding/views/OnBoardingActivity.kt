/*
 * Hosts the onboarding in a FrameLayout built in code. OnboardingPresenter.startOnboarding picks
 * the first step, and the step fragments come back through navigateTo. attachPresenter gives each
 * step fragment a new presenter, which onboardingStep fills with repositories from the
 * application's AppComponent. After recreation, only the fragment found in the container is given
 * a fresh presenter.
 */
package com.vellarix.crfmobile.onboarding.views

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseActivity
import app.base.BaseFragment2
import app.di.AppComponent
import app.onboarding.ActivateCardPresenter
import app.onboarding.CatchmentCouponPresenter
import app.onboarding.LocationPresenter
import app.onboarding.PaperZeroPresenter
import app.onboarding.OnboardingPresenter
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
        // CONTAINER_ID is created once in the companion, so every instance of this activity in the
        // process uses the same container id.
        container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        // The activity's own presenter gets its repositories before startOnboarding uses it.
        onboardingStep(presenter)
        if (savedInstanceState == null) {
            // If the extra is missing or not an OnboardingStep, the flow starts at INITIAL.
            val step = intent.getSerializableExtra("onboardingStep") as? OnboardingStep ?: OnboardingStep.INITIAL
            presenter.startOnboarding(this, step)
        } else {
            (supportFragmentManager.findFragmentById(container.id) as? BaseFragment2)?.let { attachPresenter(it) }
        }
    }

    private val component: AppComponent
        get() = (application as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as AppComponent

    /** What every onboarding step's presenter is given. */
    private fun <P : OnboardingPresenter> onboardingStep(stepPresenter: P): P = stepPresenter.apply {
        remoteConfig = component.remoteConfigSource()
        preferencesRepository = component.preferencesRepository()
        customerRepository = component.customerRepository()
    }

    /** Shows a step; the steps' presenters come from here (no injector of the tree sets them). */
    override fun navigateTo(fragment: BaseFragment2) {
        attachPresenter(fragment)
        // No back-stack entry is added, so back does not return to earlier steps.
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
    }

    private fun attachPresenter(fragment: BaseFragment2) {
        // Fragments of any other type get no presenter.
        when (fragment) {
            is OnboardingAccountFragment -> fragment.presenter = onboardingStep(CatchmentCouponPresenter())
            is LocationPermissionFragment -> fragment.presenter = onboardingStep(LocationPresenter())
            is PaperZeroFragment -> fragment.presenter = onboardingStep(PaperZeroPresenter()).apply {
                // PaperZeroPresenter also takes the same repository that onboardingStep just set,
                // under its other field name.
                preferenceRepository = preferencesRepository
                mMyAccountManager = component.myAccountManager()
            }
            is ActivateCardFragment -> fragment.presenter = onboardingStep(ActivateCardPresenter())
        }
    }

    /** The location step hands its presenter over, so the permission answer reaches it. */
    fun setLocationPresenter(presenter: LocationPresenter) {
        locationPresenter = presenter
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any permission answer, granted or not, moves on to ACTIVATE_CARD. Before
        // setLocationPresenter is called, nothing happens.
        locationPresenter?.navigateToStep(OnboardingStep.ACTIVATE_CARD)
    }

    /** The FINISH step: onboarding is over and the user goes on to home. */
    override fun showConsentDialog() {
        // The onboarding is marked as seen before home starts. finish removes this activity, so
        // back from home does not return to it.
        presenter.customerRepository.setSeenOnboarding()
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private companion object {
        val CONTAINER_ID = android.view.View.generateViewId()
    }
}
