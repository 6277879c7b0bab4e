package presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base of the presenters whose view actions take the attached view as their parameter
 * (`launchWithView { view -> ... }`; `presenter.BasePresenter`'s take it as receiver). Work runs on
 * the main dispatcher and is cancelled, and the view dropped, when the view's lifecycle ends.
 */
abstract class BasePresenter<T : BaseView> : CoroutineScope {

    @JvmField protected var view: T? = null

    private var job = SupervisorJob()

    override val coroutineContext: CoroutineContext get() = job + Dispatchers.Main

    fun getView(): T? = view

    fun attachView(baseView: T, lifecycle: Lifecycle) {
        job = SupervisorJob()
        view = baseView
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                job.cancel()
                view = null
            }
        })
    }

    /** Runs [action] with the attached view; without one nothing is launched. */
    fun launchWithView(action: suspend (T) -> Unit): Job? = view?.let { attached -> launch { action(attached) } }
}
