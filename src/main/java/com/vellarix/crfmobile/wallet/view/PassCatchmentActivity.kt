package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding2.PassCatchmentBinding
import app.session.AppSession
import com.vellarix.crfmobile.R

/**
 * The PASS card application flow. Its web step (CarrefourWebView) reports the page's outcome:
 * pl() when the card was granted, nl(errorType) when the application ended without one.
 * Its steps: the pass conditions (PassCatchmentFragment), recovering the customer's data
 * (PassRecoverDataFragment), the application form (CatchmentWebFragment).
 */
class PassCatchmentActivity : BaseWalletActivityB() {

    private lateinit var binding: PassCatchmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PassCatchmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { finish() }
        if (savedInstanceState == null) show(steps[currentStep]())
        else {
            currentStep = savedInstanceState.getInt("currentStep")
            savedInstanceState.getIntArray("completedSteps")?.let { completedSteps += it.toList() }
            updateStepViews()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentStep", currentStep)
        outState.putIntArray("completedSteps", completedSteps.toIntArray())
    }

    private val steps: List<() -> Fragment> = listOf(::PassCatchmentFragment, ::PassRecoverDataFragment, ::CatchmentWebFragment)
    private var currentStep = 0
    private val completedSteps = mutableSetOf<Int>()

    /** The pass conditions show: the flow is at its first step. */
    fun onPassInfoShown() {
        currentStep = 0
        updateStepViews()
    }

    /** The pass conditions page of the app config. */
    fun getPassUrl(): String? = AppSession.getInstance().getAppConfig()?.passCatchment

    fun completeCurrentStep() {
        completedSteps += currentStep
    }

    fun showNextStep() {
        if (currentStep + 1 >= steps.size) return
        currentStep++
        show(steps[currentStep]())
        updateStepViews()
    }

    /** The toolbar names the step shown and the count of steps. */
    fun updateStepViews() {
        binding.toolbarTitle.text = getString(R.string.pass_catchment_step, currentStep + 1, steps.size)
    }

    /** The conditions were accepted with camera and microphone allowed: that step is done. */
    fun prepareCapture() = completeCurrentStep()

    /** The capture follows the conditions: the next step of the flow. */
    fun startCapture() = showNextStep()

    /** Capture is turned off on this device: the application ends without a retry. */
    fun showCaptureFallback() = nl("?retry=false&end=true")

    /** The card was granted: the result step. */
    fun pl() = show(PassCatchmentResultFragment())

    /** The application ended; [errorType] is the outcome query of the page ("?card=false", ...). */
    fun nl(errorType: String) = show(PassCatchmentErrorFragment().also { it.errorType = errorType })

    fun onCatchmentFinished() = finish()

    fun finishFlow() = finish()

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
    }
}
