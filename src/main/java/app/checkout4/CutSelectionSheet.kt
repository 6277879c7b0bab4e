/*
 * Shows a product's cut options in a bottom sheet of nine fixed slots, marks the slot whose name
 * matches the product's current cut, and on a tap stores the chosen cut in the product, hands the
 * product to the callback and dismisses. The slot lists are lateinit, so bindItemViews must run
 * before showCuts or clearSelection touches them. Slot index ties everything together: slot n
 * shows cuts[n], and selectCut(n) reads cuts[n] back from the stored list.
 */
package app.checkout4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding2.CutSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.coupon2.loadImageIfNotEmpty
import com.vellarix.crfmobile.ecommerce.model.Cut
import com.vellarix.crfmobile.ecommerce.model.ProductItem

class CutSelectionSheet(
	private val product: ProductItem,
	private val onCloseSheet: (ProductItem) -> Unit
) : BottomSheetDialogFragment() {
	lateinit var binding: CutSelectionBinding
	private lateinit var ivImageItems: ArrayList<ImageView>
	private lateinit var tvTitleItems: ArrayList<TextView>
	private lateinit var clItems: ArrayList<ConstraintLayout>
	private lateinit var ivBorderItems: ArrayList<ImageView>
	/**
	 * Kept so selectCut can turn a tapped slot index back into its Cut; null until showCuts runs.
	 */
	private var cuts: List<Cut>? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = CutSelectionBinding.inflate(layoutInflater, null, false)
		bindItemViews()
        // A null cut list is shown as empty, which still clears every border.
        showCuts(product.cuts ?: emptyList())
		return binding.root
	}

	private fun bindItemViews() {
		ivImageItems = arrayListOf(
			binding.imageItem1,
			binding.imageItem2,
			binding.imageItem3,
			binding.imageItem4,
			binding.imageItem5,
			binding.imageItem6,
			binding.imageItem7,
			binding.imageItem8,
			binding.imageItem9
		)
		tvTitleItems = arrayListOf(
			binding.titleItem1,
			binding.titleItem2,
			binding.titleItem3,
			binding.titleItem4,
			binding.titleItem5,
			binding.titleItem6,
			binding.titleItem7,
			binding.titleItem8,
			binding.titleItem9
		)
		clItems =
			arrayListOf(
				binding.item1,
				binding.item2,
				binding.item3,
				binding.item4,
				binding.item5,
				binding.item6,
				binding.item7,
				binding.item8,
				binding.item9
			)
		ivBorderItems =
			arrayListOf(
				binding.borderItem1,
				binding.borderItem2,
				binding.borderItem3,
				binding.borderItem4,
				binding.borderItem5,
				binding.borderItem6,
				binding.borderItem7,
				binding.borderItem8,
				binding.borderItem9
			)
	}

    private fun showCuts(cuts: List<Cut>) {
        this.cuts = cuts

        // Clears all borders first so only matches from this list stay marked.
        clearSelection()
        cuts.forEachIndexed { index, cut ->
            if (index < clItems.size) {
                // The image loads only while a context is available, and a missing thumbnail is
                // passed as an empty string.
                this.context?.let { ctx ->
                    ivImageItems[index].loadImageIfNotEmpty(
                        ctx,
                        cut.images?.thumbnail ?: ""
                    )
                }
                tvTitleItems[index].text = cut.displayName
                clItems[index].isVisible = true

                // Listeners go only on filled slots, so a tapped position always lies inside cuts.
                clItems[index].setOnClickListener {
                    selectCut(index)
                }
                // Cuts sharing the product's cut name are all marked, so duplicates give several
                // marked borders.
                if (cut.displayName == product.typeOfCut) {
                    ivBorderItems[index].isSelected = true
                }
            }
        }
    }

    private fun selectCut(position: Int) {
        clearSelection()
        ivBorderItems[position].isSelected = true
        // A cut with a null display name writes an empty string into the product.
        cuts?.get(position)?.let {
            product.typeOfCut = it.displayName ?: ""
        }
        // The callback receives the same product instance just changed, before the sheet closes.
        onCloseSheet(product)
        dismiss()
    }

    private fun clearSelection() {
        ivBorderItems[0].isSelected = false
        ivBorderItems[1].isSelected = false
        ivBorderItems[2].isSelected = false
        ivBorderItems[3].isSelected = false
        ivBorderItems[4].isSelected = false
        ivBorderItems[5].isSelected = false
        ivBorderItems[6].isSelected = false
        ivBorderItems[7].isSelected = false
        ivBorderItems[8].isSelected = false

    }
}
