/*
 * Binds one product row in an offline shopping-list screen. The checkbox, label, icon and
 * background show whether the product is marked. The row height collapses or expands by list state
 * and a filter flag, and a nested horizontal list shows the product's info tags. Taps on the name,
 * the add controls and the tag icons go to callbacks that the owner sets through the three setter
 * methods. The tag callback is kept in a lateinit field that the nested adapter reads only when a
 * tag is tapped.
 */
package app.listing

import adapters2.DataBinder
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProductAddListBinding
import com.vellarix.crfmobile.base.extensions.loadImageFromUrl
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.InfoTag
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * filterAddedToList reverses which rows stay visible; see updateLayoutHeight.
 */
class AllergensProductViewHolder(
    private val filterAddedToList: Boolean, itemView: View
) : RecyclerView.ViewHolder(itemView), DataBinder<ProductItem> {

    private lateinit var allergensProductAdapter: BaseAllergensAdapter<InfoTag>

    private val binding: ProductAddListBinding = ProductAddListBinding.bind(itemView)

    /**
     * Every item uses one layout and an AllergenViewHolder, which the base adapter's cast in
     * onBindViewHolder requires.
     */
    class AllergensProductAdapter(
        list: List<InfoTag>,
        onClickAllergens: (List<InfoTag>) -> Unit
    ) : BaseAllergensAdapter<InfoTag>(list, onClickAllergens) {

        override fun resolveItemType(position: Int, obj: InfoTag): Int {
            return R.layout.item_allergen_product
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
            ViewHolderFactory.createViewHolder(view)
    }

    private lateinit var functionAllergens: (List<InfoTag>) -> Unit

    /**
     * The lambda reads functionAllergens at tap time, so setAllergensListener may run after bind.
     * It must run before the first tap, or reading the lateinit field throws.
     */
    private fun createAllergensAdapter(list: List<InfoTag>): BaseAllergensAdapter<InfoTag> {
        return AllergensProductAdapter(list)
        { functionAllergens(it) }
    }

    override fun bind(data: ProductItem) {
        bindOfflineListState(data)
        updateLayoutHeight(data)
        bindImageAndName(data)
        bindAllergens(data)
    }

    /**
     * Checked state and label come from markedOfflineList, while row height comes from
     * addedToOfflineList in updateLayoutHeight; the two flags are read independently.
     */
    private fun bindOfflineListState(product: ProductItem) {
        if (product.markedOfflineList) {
            binding.addListCheckBox.isChecked = true
            binding.addListText.text =
                itemView.context.getString(R.string.store_offline_list_added_list)

            binding.addListText.setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    itemView.resources, R.drawable.shopping_list_added_cart, null
                ),
                null,
                null,
                null
            )

            binding.addListContainer.setBackgroundColor(Color.parseColor("#F2FCF7"))
        } else {
            binding.addListCheckBox.isChecked = false
            binding.addListText.text =
                itemView.context.getString(R.string.store_offline_list_add_list)

            binding.addListText.setCompoundDrawablesWithIntrinsicBounds(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    itemView.resources, R.drawable.shopping_list_add_cart, null
                ),
                null,
                null,
                null
            )

            binding.addListContainer.setBackgroundColor(Color.parseColor("#F5FAFF"))
        }
    }

    /**
     * Example: with filterAddedToList true, a product with addedToOfflineList true gets height 0
     * and one with false wraps its content. With the flag false the result is reversed, so only
     * added products show.
     */
    private fun updateLayoutHeight(product: ProductItem) {
        if (filterAddedToList) {
            if (product.addedToOfflineList) collapse() else expand()
        } else {
            if (product.addedToOfflineList) expand() else collapse()
        }
    }

    private fun bindImageAndName(product: ProductItem) {
        binding.productImage.loadImageFromUrl(product.images?.mobile)
        binding.nameText.text = product.name
    }

    private fun bindAllergens(product: ProductItem) {
        if (product.infoTags != null) {
            binding.allergensList.visibility = View.VISIBLE
            // A new layout manager and a new adapter are built on every bind, so a recycled row
            // never keeps the previous product's tags.
            binding.allergensList.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

            allergensProductAdapter = createAllergensAdapter(product.infoTags!!)
            binding.allergensList.adapter = allergensProductAdapter
        } else {
            // Hidden for a null tag list; the branch above shows it again when a recycled row
            // is bound to a product with tags.
            binding.allergensList.visibility = View.GONE
        }
    }

    fun setAllergensListener(function: (List<InfoTag>) -> Unit) {
        functionAllergens = function
    }

    /**
     * Height 0 keeps the row in the adapter but takes no space on screen.
     */
    private fun collapse() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = 0
        binding.root.layoutParams = layoutParams
    }

    private fun expand() {
        val layoutParams = binding.root.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = layoutParams
    }

    fun setOnDetailClickListener(
        functionDetail: () -> Unit
    ) {
        binding.nameText.setOnClickListener {
            functionDetail()
        }
    }

    /**
     * The button and the checkbox call the same callback. The checkbox's own toggle is overwritten
     * by bindOfflineListState on the next bind.
     */
    fun setOnAddClickListener(
        functionAddList: () -> Unit
    ) {
        binding.addListButton.setOnClickListener {
            functionAddList()
        }
        binding.addListCheckBox.setOnClickListener {
            functionAddList()
        }
    }
}
