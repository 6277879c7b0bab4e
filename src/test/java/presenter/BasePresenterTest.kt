/*
 * Attaches a presenter to a recording view and a lifecycle driven by hand. It checks that the view
 * is returned and receives messages while the lifecycle is alive. After ON_DESTROY, getView is
 * expected to be null and later messages are dropped.
 */
package presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.base.BaseView
import com.vellarix.crfmobile.base.net.error.FailureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: the presenter logs through android.util.Log when its lifecycle ends.
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest {

    /**
     * isActive is always true, so only the lifecycle decides whether messages get through;
     * showMessage records each message.
     */
    private class View : BaseView {
        val messages = mutableListOf<String>()
        override fun isActive() = true
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showMessage(message: String) { messages += message }
        override fun showFailure(failureType: FailureType) {}
    }

    private class Presenter : BasePresenter<View>()

    private class Owner : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread checks, so the test thread can drive the events.
         */
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun theViewIsReachedUntilItsLifecycleIsDestroyed() {
        val presenter = Presenter()
        val view = View()
        val owner = Owner()
        // Moved to CREATED before attaching, so the presenter observes a live lifecycle.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        presenter.attachView(view, owner.lifecycle)
        assertSame(view, presenter.getView())
        presenter.showMessage("hola")

        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        presenter.showMessage("after")
        assertNull(presenter.getView())
        // Only "hola" arrived; "after", sent after ON_DESTROY, never reached the view.
        assertEquals(listOf("hola"), view.messages)
    }
}
