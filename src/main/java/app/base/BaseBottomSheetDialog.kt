package app.base

import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Base of the app's bottom sheets (the selnora accept/recover sheets): a [BaseView] whose failures
 * go to [onFailure]; each sheet shows its own loading.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), BaseView {

    override fun showMessage(message: String) {
        if (isActive()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showFailure(failureType: FailureType) = onFailure(failureType)

    /** A sheet without a presenter (the holiday hours) shows no loading and is active while added. */
    override fun isActive(): Boolean = isAdded

    override fun showLoading() {}

    override fun hideLoading() {}

    open fun onFailure(failureType: FailureType) {
        showMessage(failureType.words(requireContext()))
    }

    /** Lets the sheet grow to its content's full height, up to the screen's, instead of the peek height. */
    protected fun BottomSheetDialog.applyBottomSheetHeight() {
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
        behavior.peekHeight = context.resources.displayMetrics.heightPixels
        behavior.skipCollapsed = true
    }

    /**
     * Closes the sheet once it is dragged mostly out of view: slideOffset runs from 0 when
     * collapsed to 1 when expanded, so values below 0.3 mean it was dragged most of the way down.
     */
    private val dismissOnSlideDown = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset < 0.3) {
                dismiss()
            }
        }
    }

    /**
     * Dismisses the sheet when it is dragged down. Safe to call on every onStart: the behavior
     * ignores a callback it already holds, so copies never stack.
     */
    protected fun BottomSheetDialog.dismissWhenDraggedDown() {
        behavior.addBottomSheetCallback(dismissOnSlideDown)
    }
}
