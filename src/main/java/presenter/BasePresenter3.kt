/*
 * A presenter base that keeps a view from attach until the given lifecycle reports ON_DESTROY,
 * then clears it; the private setter means only attach and the observer change it.
 */
package presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.base.BaseView

abstract class BasePresenter3<T : BaseView> {

    /**
     * The JVM getter rename avoids a clash with the explicit getView function.
     */
    @get:JvmName("viewProperty")
    var view: T? = null
        private set

    fun getView(): T? = view

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                view = null
            }
            else -> {
                // do nothing
            }
        }
    }

    fun attach(baseView: T, lifecycle: Lifecycle) {
        this.view = baseView
        lifecycle.addObserver(lifecycleObserver)
    }

}
