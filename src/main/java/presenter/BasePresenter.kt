/*
 * A presenter base that acts as a coroutine scope on the main dispatcher and holds a view
 * reference until its lifecycle is destroyed. attachView must come first: it creates a fresh
 * SupervisorJob, stores the view and starts observing the lifecycle. When ON_DESTROY arrives, the
 * job is cancelled and the view is cleared. After that, the helpers do nothing until the next
 * attach.
 */
package presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseView
import logging.Logger2
import com.vellarix.crfmobile.base.net.error.FailureType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BasePresenter<T : BaseView> : CoroutineScope {

    @JvmField protected var view: T? = null

    /**
     * Replaced on every attachView, so a presenter whose job was cancelled by an earlier destroy
     * can launch again.
     */
    private var job: CompletableJob = SupervisorJob()

    fun getView(): T? = view

    fun getViewOrNull(): T? = view

    /**
     * Evaluated on each access, so each launch picks up the current job.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                Logger2.instance.info("BaseCoroutinePresenter", "Job and view cancelled for: $view")
                job.cancel()
                view = null
            }
            else -> {}
        }
    }


    /**
     * Returns null and launches nothing when no view is attached; the coroutine keeps the view it
     * captured at launch even if the view is cleared later.
     */
    fun launchWithView(action: suspend T.() -> Unit): Job? {
        return view?.let {
            launch { it.action() }
        }
    }

    fun withView(function: T.() -> Unit) {
        view?.run(function)
    }

    fun attachView(baseView: T, lifecycle: Lifecycle) {
        this.job = SupervisorJob()
        this.view = baseView
        lifecycle.addObserver(lifecycleObserver)
    }

    open fun showMessage(message: String) {
        withView {
            showMessage(message)
        }
    }

    open fun showFailure(failureType: FailureType) {
        withView {
            showFailure(failureType)
        }
    }
}
