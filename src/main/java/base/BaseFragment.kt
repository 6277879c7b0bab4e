package base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.base.BaseView
import app.coupon2.setVisibleIf

/**
 * Base of the app's View fragments; its host asks [allowBackNavigation] before going back.
 * A fragment gives its view in [createView] and sets it up in [initView].
 */
abstract class BaseFragment : Fragment() {

    /** A fragment that handles the back press itself. */
    interface BackPressListener {
        fun onBackPressed()
    }

    open fun allowBackNavigation(): Boolean = true

    fun setViewVisible(view: View, visible: Boolean) = view.setVisibleIf(visible)

    /** The fragment's view; null leaves it to Fragment (its layout id, if any). */
    open fun createView(): View? = inflateView()

    /** Runs once the view is created: its views' texts and listeners, then its presenter. */
    open fun initView() {
        setupViews()
        setupView()
    }

    /** The same steps as the club dashboard names them (createView, then initView's two parts). */
    open fun inflateView(): View? = null

    open fun setupViews() {}

    open fun setupView() {}

    fun setupActionBarTitle(activity: Activity?, title: String) = showToolbarTitle(activity, title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView() ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun isActive(): Boolean = isAdded

    fun showLoading() {
        (activity as? BaseView)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseView)?.hideLoading()
    }

    fun showFailure(failureType: com.vellarix.crfmobile.base.net.error.FailureType) {
        (activity as? BaseView)?.showFailure(failureType)
    }

    fun showToolbarTitle(activity: Activity?, title: String) {
        (activity as? BaseActivity)?.setToolbarTitle(title)
    }
}
