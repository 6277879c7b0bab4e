package app.checkout4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.CutSelectionBinding2
import app.coupon2.loadImageIfNotEmpty
import com.vellarix.crfmobile.model.checkout.CutRecommendedProduct
import com.vellarix.crfmobile.model.checkout.RecommendedProduct

/**
 * Shows up to nine cuts for product; tapping one writes its name to product.typeOfCut, reports
 * product and closes the sheet.
 */
class RecommendedProductSheet(
    private val product: RecommendedProduct,
    private val onCloseSheet: (selectedCut: RecommendedProduct) -> Unit
) : CheckoutBottomSheetBase() {

    lateinit var binding: CutSelectionBinding2
    /**
     * Index i in each of these four lists refers to the same slot; each holds exactly nine views.
     */
    private lateinit var ivImageItems: ArrayList<ImageView>
    private lateinit var tvTitleItems: ArrayList<TextView>
    private lateinit var clItems: ArrayList<ConstraintLayout>
    private lateinit var ivBorderItems: ArrayList<ImageView>
    private var cuts: List<CutRecommendedProduct>? = null

    /**
     * position comes only from a bound slot, so it is below cuts.size and at most 8.
     */
    private fun selectCut(position: Int) {
        clearSelection()
        ivBorderItems[position].isSelected = true
        cuts?.get(position)?.let {
            // A cut without a name stores an empty string, not null.
            product.typeOfCut = it.name.orEmpty()
        }
        onCloseSheet(product)
        dismiss()
    }

    private fun clearSelection() {
        // Resets all nine slots, so ivBorderItems must hold exactly nine views.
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

    /**
     * cuts must hold at most nine entries; a tenth would index past the nine slots.
     */
    private fun bindCuts(cuts: List<CutRecommendedProduct>) {
        this.cuts = cuts
        clearSelection()
        cuts.forEachIndexed { index, item ->
            if (index < cuts.size) {
                // The image loads only while a context is available; title and click still bind
                // without it.
                context?.let {
                    ivImageItems[index].loadImageIfNotEmpty(it, item.images?.url.orEmpty())
                }
                tvTitleItems[index].text = item.name
                clItems[index].visibility = View.VISIBLE
                clItems[index].setOnClickListener {
                    selectCut(index)
                }
                // Pre-highlights the cut already stored on product, matched by name.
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
        binding = CutSelectionBinding2.inflate(layoutInflater)
        // The slot lists must be filled before bindCuts indexes into them.
        initItemViews()
        // A null cuts list binds no slots.
        bindCuts(product.cuts.orEmpty())
        return binding.root
    }
}
