package base

import android.view.View
import androidx.fragment.app.Fragment
import app.coupon2.setVisibleIf

/**
 * Base of the app's View fragments; its host asks [allowBackNavigation] before going back.
 */
abstract class BaseFragment : Fragment() {

    /** A fragment that handles the back press itself. */
    interface BackPressListener {
        fun onBackPressed()
    }

    open fun allowBackNavigation(): Boolean = true

    fun setViewVisible(view: View, visible: Boolean) = view.setVisibleIf(visible)
}
