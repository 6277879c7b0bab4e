/*
 * Shows items in a bottom sheet, with one OptionAdapter per group joined by a ConcatAdapter, a
 * FooterAdapter between groups, and a close button that dismisses the sheet. Both items and
 * setListener must be applied before onSetupComplete runs, because populateAdapters reads them
 * once and copies the listener into each group adapter.
 */
package app.options

import android.view.LayoutInflater
import androidx.recyclerview.widget.ConcatAdapter
import com.evverel.core.view.widget.dialog.bottomsheet.BindingBottomSheetFragment
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import android.view.View
import yb.OptionDialogBinding

class OptionDialog : BindingBottomSheetFragment<OptionDialogBinding>() {

    var items = listOf<C4OptionDialogItem>()

    private var listener: OptionListener? = null

    fun setListener(listener: OptionListener) {
        this.listener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater) = OptionDialogBinding.inflate(inflater)

    override fun onSetupComplete() {
        binding.run {
            recyclerView.setHasFixedSize(true)
            populateAdapters()
        }
    }

    override fun onViewReady() {
        binding.run {
            closeButton.setOnClickListener { onCancelClick(it) }
        }
    }

    private fun onCancelClick(view: View?) {
        // Dismisses without throwing even if the fragment's state was already saved.
        dismissAllowingStateLoss()
    }

    private fun populateAdapters() {

        val concatAdapter = ConcatAdapter()

        // groupBy keeps groups in order of first appearance, so groups A, B, A, C give adapters A,
        // footer, B, footer, C, and an empty items list leaves the list empty.
        val map = items.groupBy { it.group }

        // One adapter per group, with a footer between consecutive groups
        map.values.forEachIndexed { index, items ->
            val adapter = OptionAdapter()
            adapter.listener = listener
            adapter.submitList(items)
            concatAdapter.addAdapter(adapter)

            if (map.values.size != index + 1) {
                concatAdapter.addAdapter(FooterAdapter())
            }
        }

        binding.run {
            recyclerView.adapter = concatAdapter
        }

    }

    interface OptionListener {
        fun onOptionSelected(option: C4OptionDialogItem)
    }
}
