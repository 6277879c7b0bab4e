package app.base

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.WindowManager
import android.widget.Toast
import app.coupon2.setVisibleIf
import androidx.fragment.app.Fragment
import com.vellarix.crfmobile.base.net.error.FailureType

/** Base of the app's View-system fragments: BaseView through the hosting activity. */
abstract class BaseFragment2 : Fragment(), BaseView {

    override fun isActive(): Boolean = isAdded && !isDetached && !isRemoving

    override fun showLoading() {
        (activity as? BaseView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseView)?.hideLoading()
    }

    override fun showMessage(message: String) {
        val host = activity
        if (host is BaseView) host.showMessage(message)
        else if (host != null) Toast.makeText(host, message, Toast.LENGTH_LONG).show()
    }

    override fun showFailure(failureType: FailureType) {
        val host = activity
        if (host is BaseView) host.showFailure(failureType) else if (host != null) showMessage(failureType.words(host))
    }

    /** A screen that handles the back press itself. */
    interface BackPressListener {
        fun onBackPressed()
    }

    /** Whether the host may leave this screen on back (RefuelActivity asks its current screen). */
    open fun allowBackNavigation(): Boolean = true

    open fun setToolbarTitle(title: String?) {
        (activity as? BaseActivity)?.setToolbarTitle(title)
    }

    /** A tab's screen marks its section in the host's tab bar when it shows (MyListsPagerFragment). */
    open fun setActiveSection() = Unit

    /** Hides the soft keyboard shown for [view]'s window. */
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setViewVisible(view: View, visible: Boolean) = view.setVisibleIf(visible)

    @JvmName("setVisibleOf")
    fun View.setViewVisible(visible: Boolean) = setVisibleIf(visible)

    /** Screens that show card data keep it out of screenshots and the recents preview. */
    fun preventScreenCapture() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
