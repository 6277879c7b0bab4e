/*
 * A bottom sheet shows up to nine cut options for a recommended product in fixed slots and lets
 * the user pick one. onCreateView inflates the layout, gathers the nine slot views into four
 * parallel lists that share one index, and then binds the product's cuts to those slots. Tapping a
 * slot highlights its border, writes that cut's name into the product's typeOfCut, hands the same
 * product object to onCloseSheet and dismisses the sheet. initItemViews must run before bindCuts
 * or selectCut, because both read the lists it fills.
 */
package app.checkout4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CutSelectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.coupon2.loadImageIfNotEmpty
import com.vellarix.crfmobile.model.checkout.CutRecommendedProduct
import com.vellarix.crfmobile.model.checkout.RecommendedProduct

class RecommendedProductSheet(
    private val product: RecommendedProduct,
    private val onCloseSheet: (selectedCut: RecommendedProduct) -> Unit
) : BottomSheetDialogFragment() {

    lateinit var binding: CutSelectionBinding
    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>
    private lateinit var ivBorderItems: ArrayList<ImageView>
    /**
     * The cuts list from the last bindCuts call, indexed the same way as the slots; it stays null
     * until bindCuts runs.
     */
    private var cuts: List<CutRecommendedProduct>? = null

    /**
     * The position is both a slot index from 0 to 8 and an index into cuts, so it only works while
     * the slots and cuts line up one to one.
     */
    private fun selectCut(position: Int) {
        clearSelection()
        ivBorderItems[position].isSelected = true
        // If cuts is still null, the product is passed back without changes; a null cut name is
        // stored through orEmpty.
        cuts?.get(position)?.let {
            product.typeOfCut = it.name.orEmpty()
        }
        // The callback receives the same product instance after it has been changed in place, not
        // a copy.
        onCloseSheet(product)
        dismiss()
    }

    /**
     * Clears all nine borders by fixed index, so ivBorderItems must hold exactly nine views.
     */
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

    private fun initItemViews() {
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
        clItems = arrayListOf(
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
        ivBorderItems = arrayListOf(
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

    /**
     * Only the first nine cuts bind to the nine slots; any further cuts are not shown.
     */
    private fun bindCuts(cuts: List<CutRecommendedProduct>) {
        this.cuts = cuts
        clearSelection()
        // For example, with twelve cuts, indexes 0 to 8 fill slots and indexes 9 to 11 are skipped
        // by the size check; with three cuts, only slots 0 to 2 are made visible here.
        cuts.forEachIndexed { index, item ->
            if (index < clItems.size) {
                // The image loads only while the fragment has a context, but the title and click
                // handling are still set without one.
                context?.let {
                    ivImageItems[index].loadImageIfNotEmpty(it, item.images?.url.orEmpty())
                }
                tvTitleItems[index].text = item.name
                clItems[index].visibility = View.VISIBLE
                // The listener captures this slot's index, so a tap selects the matching cut.
                clItems[index].setOnClickListener {
                    selectCut(index)
                }
                // Pre-highlights the slot whose name equals the current typeOfCut; if several cuts
                // share that name, each of them is highlighted.
                if (item.name == product.typeOfCut) {
                    ivBorderItems[index].isSelected = true
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching, and the returned root becomes the
        // fragment's view.
        binding = CutSelectionBinding.inflate(layoutInflater, null, false)
        initItemViews()
        // A product with a null cuts list binds nothing, so no slot is made visible by this code.
        bindCuts(product.cuts.orEmpty())
        return binding.root
    }
}
