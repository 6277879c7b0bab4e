/*
 * Styles one category row from the flags and name of an EcommerceCategory. The first category
 * shows its icon, header rows get a tinted background, a semibold font and the all-products
 * button, and other rows get an arrow. Because holders are recycled, each branch sets the colour,
 * background and visibility it needs. A final check then overrides any name containing "ofertas".
 * updateArrowLayout then anchors the name to whichever trailing view is left visible.
 */
package app.categories

import adapters2.DataBinder
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProductCategoryBinding
import app.coupon2.getAppColor
import app.coupon2.loadImageHideOnError
import app.coupon2.loadImageWithPlaceholder
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.EcommerceCategory

class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        DataBinder<EcommerceCategory> {

    private val binding = ProductCategoryBinding.bind(itemView)

    override fun bind(data: EcommerceCategory) {
        binding.textName.text = data.name


        if (data.isFirstCategory) {
            binding.imageCategory.loadImageWithPlaceholder(data.icon, R.drawable.no_image)
            binding.imageCategory.show()
        } else {
            binding.imageCategory.setGone()
        }
        if (data.isHeader){
            binding.imageArrow.setGone()
            binding.imageCategory.loadImageHideOnError(data.icon)
            binding.buttonAllProducts.show()

            binding.layout.setBackgroundColor(getAppColor(R.color.black_squeeze))
            val roboto: Typeface =  Typeface.createFromAsset(itemView.context.assets, "fonts/SourceSansPro-SemiBold.ttf")
            binding.textName.typeface = roboto
            // The match ignores case, and orEmpty stops a null name from throwing. A matching
            // header keeps its current colour here because the block after the chain recolours it.
            if (!data.name.orEmpty().contains("ofertas", true)) binding.textName.setTextColor(getAppColor(R.color.advertising_black))



        } else if (data.name == itemView.resources.getString(R.string.sales_and_promotions)) {
            binding.textName.setTextColor(getAppColor(R.color.coupons_dark_red))
            binding.imageArrow.setGone()
            binding.buttonAllProducts.setGone()
            binding.layout.setBackgroundColor(getAppColor(R.color.white))
        } else if (data.name.equals("Ofertas", true) && !data.isHeader && data.behavior.equals(
                "OFFERS",
                true
            )
        ) {
            // This branch is reached only for a non-header row named "Ofertas" in any case with
            // behavior "OFFERS". It replaces only the shown text, and the block below sets the
            // rest of its styling.
            binding.textName.text =
                itemView.resources.getString(R.string.sales_and_promotions_supermarket)
        } else {
            binding.textName.setTextColor(getAppColor(R.color.advertising_black))
            val roboto =  Typeface.createFromAsset(itemView.context.assets, "fonts/SourceSansPro-Regular.ttf")
            binding.textName.typeface = roboto

            // BOLD is applied on top of the regular typeface set just above, so a name containing
            // "rebajas" is shown bold and red.
            if (data.name.orEmpty().contains("rebajas",true))
            {
                binding.textName.setTextColor(getAppColor(R.color.coupons_dark_red))
                binding.textName.setTypeface(binding.textName.typeface, Typeface.BOLD)


            }
            binding.imageArrow.show()
            binding.buttonAllProducts.setGone()
            binding.layout.setBackgroundColor(getAppColor(R.color.white))

        }
        // This runs after the whole chain, so any name containing "ofertas" ends up red and
        // semibold with the arrow and without the button. It even overrides a header's styling
        // from the first branch.
        if (data.name.orEmpty().contains("ofertas", true))
        {
            binding.textName.setTextColor(getAppColor(R.color.coupons_dark_red))
            val roboto =  Typeface.createFromAsset(itemView.context.assets, "fonts/SourceSansPro-SemiBold.ttf")
            binding.textName.typeface = roboto
            binding.imageArrow.show()
            binding.buttonAllProducts.setGone()
            binding.layout.setBackgroundColor(getAppColor(R.color.white))
        }


        // This call must come last because it reads the button's final visibility.
        updateArrowLayout()
    }

    /**
     * The row and its button run the same function. The adapter sets it again on every bind.
     */
    fun setOnClick(function: () -> Unit) {
        itemView.setOnClickListener { view -> onRowClick(function, view) }
        binding.buttonAllProducts.setOnClickListener { view -> onButtonClick(function, view) }
    }

    private fun onRowClick(function: () -> Unit, view: View){
        function()
    }

    private fun onButtonClick(function: () -> Unit, view: View){
        function()
    }

    /**
     * With the button visible, the name ends at the button and can wrap to two lines. Otherwise it
     * ends at the arrow on one line. For example, a header without "ofertas" keeps the button and
     * gets maxLines 2.
     */
    private fun updateArrowLayout() {
        if (binding.buttonAllProducts.isVisible) {
            val params = binding.textName.layoutParams as ConstraintLayout.LayoutParams
            params.endToStart = binding.buttonAllProducts.id
            binding.textName.layoutParams = params
            binding.textName.maxLines = 2
            binding.textName.isSingleLine = false

        } else {
            val params = binding.textName.layoutParams as ConstraintLayout.LayoutParams
            params.endToStart = R.id.imageArrow
            binding.textName.layoutParams = params
            binding.textName.maxLines = 1
            binding.textName.isSingleLine = true
        }
    }

}
