package failure

import app.base.BaseActivity
import com.vellarix.crfmobile.base.net.error.FailureType

/** Used by EcommerceCategoriesFragment: a screen told of a failure it showed. */
object FragmentInjector {

    /** The failure dialog of BaseActivity.showFailureDialog was closed: the screen hears it as onFailure5. */
    interface FailureListener : BaseActivity.FailureDialogListener {
        fun onFailure5(failureType: FailureType)

        override fun onFailureDialogClosed(failureType: FailureType) = onFailure5(failureType)
    }
}
