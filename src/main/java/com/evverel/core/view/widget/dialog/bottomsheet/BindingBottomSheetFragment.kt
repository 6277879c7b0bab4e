/*
 * A base bottom-sheet dialog fragment that inflates a view binding and applies a
 * C4BottomSheetConfig to its dialog. onCreateView stores the binding from inflate. onViewCreated
 * then applies config, followed by onViewReady and onSetupComplete in that order. config therefore
 * has to be assigned before the view is created to take effect.
 */
package com.evverel.core.view.widget.dialog.bottomsheet

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.ViewBindingInflater
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheetFragment<T : ViewBinding> : BottomSheetDialogFragment(),
    ViewBindingInflater<T> {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: T
        private set

    /**
     * The default WarpContent is not hideable, not cancelable by outside touch and not draggable.
     */
    var config: C4BottomSheetConfig = C4BottomSheetConfig.WarpContent()

    protected open fun onViewReady() {}

    protected open fun onSetupComplete() {}

    /**
     * Scales the visible display frame height. For example, 2000 px at 0.9 gives 1800. With no
     * activity the Rect stays empty and the result is 0.
     */
    private fun computeHeight(percent: Float): Int =
        Rect().apply {
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(this)
        }.height().let {
            (it * percent).toInt()
        }

    private fun applyConfig(config: C4BottomSheetConfig) {
        when (config) {
            is C4BottomSheetConfig.WarpContent -> applyBehavior(config)
            is C4BottomSheetConfig.FullSize -> {
                applyFullSize(config)
                applyBehavior(config)
            }
        }
    }

    /**
     * Does nothing unless the dialog is a BottomSheetDialog.
     */
    private fun applyBehavior(configuration: C4BottomSheetConfig) {
        (dialog as? BottomSheetDialog)?.run {
            behavior.apply {
                isHideable = configuration.isHideable()
                isDraggable = configuration.isDraggable()
            }
            setCanceledOnTouchOutside(configuration.isCancelable())
            // Opens the sheet fully instead of at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                // This reads the fragment's config property when the event fires, not the
                // configuration argument, so a later reassignment changes this check.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Keep the sheet expanded while dragging is disabled
                    if (!config.isDraggable() && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
    }

    private fun applyFullSize(configuration: C4BottomSheetConfig.FullSize) {
        val height = computeHeight(configuration.getPercent())
        // Only a negative result is skipped; zero is still applied.
        if (height < 0) return
        setContainerHeight(height)
    }

    private fun setContainerHeight(minimumHeight: Int) {
        // Sets the height on the binding root's parent only when that parent is a FrameLayout.
        // Reassigning layoutParams makes the new height take effect.
        return (binding.root.parent as? FrameLayout)?.let {
            return it.layoutParams.apply {
                this.height = minimumHeight
            }.run {
                it.layoutParams = this
            }
        } ?: Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyConfig(config)
        onViewReady()
        onSetupComplete()
    }
}
