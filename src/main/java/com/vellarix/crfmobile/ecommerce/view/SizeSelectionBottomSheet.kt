/*
 * Bottom sheet that shows sizes from the "sizes" Serializable argument in a three-column grid. A
 * click on an available size keeps the selection to one item and refreshes the grid. It then
 * reports the size to the callback given at construction. The argument must be set before the view
 * is created, because onCreateView reads and casts it straight away.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.SizeItem
import app.binding2.SizesBottomSheetBinding
import app.ui.items.SizeSelectAdapter

class SizeSelectionBottomSheet(
    private val functionSizeSelected: (item: SizeItem) -> Unit = {}
) : BottomSheetDialogFragment() {

    lateinit var binding: SizesBottomSheetBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SizesBottomSheetBinding.inflate(layoutInflater)
        // The unchecked cast assumes the "sizes" entry is a List of SizeItem; a missing entry
        // makes the cast of null fail.
        setupSizes(arguments?.getSerializable("sizes") as List<SizeItem>)
        return binding.root
    }

    private fun setupSizes(sizes: List<SizeItem>) {

        binding.recyclerSizes.adapter = createAdapter(sizes)

        binding.recyclerSizes.layoutManager = GridLayoutManager(context,3)
    }

    private fun createAdapter(
        list: List<SizeItem>
    ): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // The sheet itself is passed so the click handler can reach its binding and refresh the
        // grid.
        return SizeAdapter(list) { size ->
            onSizeClicked(list,this,size)
        }
    }

    // Clears the previous selection so that at most one size stays selected
    private fun onSizeClicked(
        list: List<SizeItem>,
        sheet: SizeSelectionBottomSheet,
        size: SizeItem
    ) {
        // Clicks on unavailable sizes change nothing and never reach the callback.
        if(size.availability) {
            list.firstOrNull { it.selected } ?.let {
                it.selected = false
            }
            // If the clicked size was already selected, the step above has just cleared it, so
            // this sets it back to true; clicking the selected size keeps it selected.
            size.selected = size.selected.not()
            // The whole grid is refreshed because two items may have changed: the old selection
            // and the new one.
            sheet.binding.recyclerSizes.adapter?.notifyDataSetChanged()
            functionSizeSelected(size)
        }


    }

    class SizeAdapter(
        list: List<SizeItem>,
        onSizeClicked: (item: SizeItem) -> Unit
    ): SizeSelectAdapter<SizeItem>(list, onSizeClicked) {
        /**
         * Every position uses the same layout, so position and item are ignored.
         */
        override fun resolveItemType(position: Int, obj: SizeItem): Int {
            return R.layout.item_fashion_size_dialog
        }



        override fun createViewHolder(
            view: View,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return SizeSelectAdapter.Factory.createViewHolder(view)
        }


    }
}
