package com.vellarix.crfmobile.hypercustomization.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CutSelectionBinding
import app.coupon2.loadImageIfNotEmpty
import com.evverel.core.domain.model.promos.MyPromosProduct
import com.vellarix.crfmobile.model.checkout.CutRecommendedProduct
import com.vellarix.crfmobile.model.checkout.ImageCutRecommendedProduct

/**
 * Bottom sheet with nine fixed slots for cuts. Tapping a slot stores that cut's name in
 * product.cutSelected, passes the product to onCloseSheet and dismisses the sheet.
 */
class CutSelectionSheet(
    private val product: MyPromosProduct,
    private val onCloseSheet: ((MyPromosProduct)-> Unit),
) : CardType() {

    lateinit var binding: CutSelectionBinding
    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>
    private lateinit var ivBorderItems: ArrayList<ImageView>

    private var selectedCuts: List<CutRecommendedProduct>? = null

    /**
     * Built once at construction. A null cut still takes a slot, with a null name and no image
     * url.
     */
    private val cutItems = product.cuts.map { cut ->
        CutRecommendedProduct(
            name = cut?.displayName,
            images = ImageCutRecommendedProduct(url = cut?.images?.thumbnail)
        )
    }

    private fun selectCut(position: Int){
        // Clears the border on every slot, so only the tapped slot ends up marked.
        clearBorders()
        ivBorderItems[position].isSelected = true
        selectedCuts?.get(position)?.let { cut ->
            product.cutSelected = cut.name ?: ""
        }
        onCloseSheet.invoke(product)
        dismiss()
    }

    private fun clearBorders(){
        // The range 0..8 assumes the nine border views bound in bindItemViews, so this must run
        // after it.
        for(index in 0..8){
            ivBorderItems[index].isSelected = false
        }
    }

    private fun bindItemViews(){
        ivImageItems = arrayListOf(
            binding.ivImageItem1,
            binding.ivImageItem2,
            binding.ivImageItem3,
            binding.ivImageItem4,
            binding.ivImageItem5,
            binding.ivImageItem6,
            binding.ivImageItem7,
            binding.ivImageItem8,
            binding.ivImageItem9
        )

        tvTitleItems = arrayListOf(
            binding.tvTitleItem1,
            binding.tvTitleItem2,
            binding.tvTitleItem3,
            binding.tvTitleItem4,
            binding.tvTitleItem5,
            binding.tvTitleItem6,
            binding.tvTitleItem7,
            binding.tvTitleItem8,
            binding.tvTitleItem9
        )

        clItems = arrayListOf(
            binding.clItem1,
            binding.clItem2,
            binding.clItem3,
            binding.clItem4,
            binding.clItem5,
            binding.clItem6,
            binding.clItem7,
            binding.clItem8,
            binding.clItem9
        )

        ivBorderItems = arrayListOf(
            binding.ivBorderItem1,
            binding.ivBorderItem2,
            binding.ivBorderItem3,
            binding.ivBorderItem4,
            binding.ivBorderItem5,
            binding.ivBorderItem6,
            binding.ivBorderItem7,
            binding.ivBorderItem8,
            binding.ivBorderItem9
        )
    }

    private fun showCuts(cuts: List<CutRecommendedProduct>) {
        selectedCuts = cuts
        clearBorders()
        // Cut index N fills slot N, and there are only nine slots.
        cuts.forEachIndexed { index, product ->
            if(index < cuts.size){
                context?.let {
                    ivImageItems[index].loadImageIfNotEmpty(it, product.images?.url ?: "")
                }
                tvTitleItems[index].text = product.name
                // Only filled slots are made visible. Unused slots keep the visibility set in the
                // layout.
                clItems[index].visibility = View.VISIBLE
                clItems[index].setOnClickListener { selectCut(index) }
                // Marks the previously chosen cut by name, so every cut with that name gets a
                // border.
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
        binding = CutSelectionBinding.inflate(layoutInflater)
        // The view lists must be filled before showCuts and clearBorders index into them.
        bindItemViews()
        showCuts(cutItems)
        return binding.root
    }
}
