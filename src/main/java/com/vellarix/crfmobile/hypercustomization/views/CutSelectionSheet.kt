/*
 * Shows a product's cuts in a fixed grid of nine slots, records the tapped cut's name on the
 * product and hands the product back to the caller before closing. The cut list is built once from
 * the product when the sheet is constructed. onCreateView must collect the slot views before
 * filling them, because both the fill and the selection code index the four view lists by slot.
 * showCuts keeps the list it drew so that a tap on slot i is resolved against that same list, and
 * it pre-marks the slot whose name equals the product's current cut.
 */
package com.vellarix.crfmobile.hypercustomization.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CutSelectionBinding
import app.coupon2.loadImageIfNotEmpty
import com.evverel.core.domain.model.promos.MyPromosProduct
import com.vellarix.crfmobile.model.checkout.CutRecommendedProduct
import com.vellarix.crfmobile.model.checkout.ImageCutRecommendedProduct

class CutSelectionSheet(
    private val product: MyPromosProduct,
    private val onCloseSheet: ((MyPromosProduct)-> Unit),
) : HiltBaseFragment4() {

    lateinit var binding: CutSelectionBinding
    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>
    private lateinit var ivBorderItems: ArrayList<ImageView>

    /**
     * Null until showCuts runs; selectCut reads from it by slot index.
     */
    private var selectedCuts: List<CutRecommendedProduct>? = null

    /**
     * Each cut becomes a name plus thumbnail url; a null cut gives an entry with both values null.
     */
    private val cutItems = product.cuts.map { cut ->
        CutRecommendedProduct(
            name = cut?.displayName,
            images = ImageCutRecommendedProduct(url = cut?.images?.thumbnail)
        )
    }

    /**
     * The callback and dismiss run even when no cut is found at this position, so the product is
     * returned unchanged; a cut with a null name is stored as an empty string.
     */
    private fun selectCut(position: Int){
        clearBorders()
        ivBorderItems[position].isSelected = true
        selectedCuts?.get(position)?.let { cut ->
            product.cutSelected = cut.name ?: ""
        }
        onCloseSheet.invoke(product)
        dismiss()
    }

    private fun clearBorders(){
        // Covers all nine slots, 0 through 8, so the border list must already hold nine views.
        for(index in 0..8){
            ivBorderItems[index].isSelected = false
        }
    }

    /**
     * The four lists are parallel: index i in each one is the image, title, container and border
     * of the same slot.
     */
    private fun bindItemViews(){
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

    private fun showCuts(cuts: List<CutRecommendedProduct>) {
        selectedCuts = cuts
        clearBorders()
        cuts.forEachIndexed { index, product ->
            if(index < clItems.size){
                context?.let {
                    ivImageItems[index].loadImageIfNotEmpty(it, product.images?.url ?: "")
                }
                tvTitleItems[index].text = product.name
                clItems[index].visibility = View.VISIBLE
                clItems[index].setOnClickListener { selectCut(index) }
                // Restores the earlier choice: if cutSelected equals the third cut's name, slot 2
                // starts with its border selected.
                if(product.name == this.product.cutSelected){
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
        binding = CutSelectionBinding.inflate(layoutInflater, null, false)
        bindItemViews()
        showCuts(cutItems)
        return binding.root
    }
}
