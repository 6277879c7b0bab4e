/*
 * A presenter base that holds a lateinit view set by attach or attachView, and all of its view
 * accessors throw if no view was ever attached. The message and failure forwarders first check
 * hasView and isActive, then also hide loading.
 */
package presenter

import app.base.BaseView
import app.feedback.FeedbackView
import com.vellarix.crfmobile.base.net.error.FailureType

abstract class BasePresenter2<T : BaseView> : FeedbackView {
    lateinit var mView: T

    fun attach(baseView: T) {
        mView = baseView
    }

    /**
     * Checks the lateinit backing field, so callers can test for a view without reading mView and
     * triggering the uninitialized-property exception.
     */
    fun hasView(): Boolean = ::mView.isInitialized

    open fun attachView(baseView: T) = attach(baseView)

    fun isViewAttached(): Boolean = hasView()

    /**
     * Renames the JVM getter, because the default getView name would clash with the getView
     * function below.
     */
    @get:JvmName("viewProperty")
    val view: T
        get() = mView

    fun getView(): T = mView

    fun view(): T = mView

    fun requireView(): T = mView

    override fun showMessage(message: String) {
        if (hasView() && mView.isActive) {
            mView.showMessage(message)
            mView.hideLoading()
        }
    }

    override fun showFailure(failureType: FailureType) {
        if (hasView() && mView.isActive) {
            mView.showFailure(failureType)
            mView.hideLoading()
        }
    }
}
