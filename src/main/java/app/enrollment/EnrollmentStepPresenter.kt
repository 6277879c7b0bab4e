package app.enrollment

import app.base.BaseView
import presenter.BasePresenter2
import app.failure.FailureHandler.FailureListener
import app.engage.ResourceProvider
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData

/**
 * Base class for enrollment steps
 * Sets this instance of [EnrollmentStepPresenter] into [EnrollmentOrchestrator]
 * Provides common property [mAndroidResourceHelper]
 * Implements retry in case of failure
 *
 * @param <T> the View associated to this class
 */
abstract class EnrollmentStepPresenter<T : BaseView> : BasePresenter2<T>(), FailureListener {
    lateinit var mAndroidResourceHelper: ResourceProvider

    protected lateinit var mOrchestrator: EnrollmentOrchestrator

    /**
     * User can retry a request that went wrong
     * Retry is managed by the orchestrator
     */
    open fun onRetry() {
        mOrchestrator.showError()
    }

    override fun onFailureDismissed(mType: FailureType) {
        mOrchestrator.showError()
    }

    /**
     * Associates this [EnrollmentStepPresenter] to a specific [EnrollmentOrchestrator]
     *
     * @param orchestrator the [EnrollmentOrchestrator] that is running steps
     */
    open fun attach(orchestrator: EnrollmentOrchestrator) {
        this.mOrchestrator = orchestrator
        this.mOrchestrator.registerPresenter(this)
    }

    interface EnrollmentOrchestrator {
        val card: Card?
        val enrollmentData: EnrollmentData

        fun registerPresenter(stepPresenter: EnrollmentStepPresenter<out BaseView>)

        fun goToNextStep(enrollmentData: EnrollmentData)

        fun applySecurityConfig(configureSecurity: Boolean)

        fun showError()
    }
}
