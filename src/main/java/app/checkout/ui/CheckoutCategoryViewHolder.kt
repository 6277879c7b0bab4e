/*
 * Shows one checkout category as a header with its count of products not temporarily deleted,
 * above a nested vertical list of its products that a tap on the row expands or collapses. The
 * host registers seven callbacks through the setters. bind builds a fresh ProductAdapter whose
 * lambdas read those fields only when a product action fires, so listeners may be set before or
 * after bind but must be set before the first action. A tap rotates the arrow, animates the
 * product list and flips category.expanded.
 */
package app.checkout.ui

import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.coupon2.toggleWithAnimations
import app.checkout4.ItemSpacingDecoration
import app.binding2.ProductListBinding3
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ProductItem
import com.vellarix.crfmobile.model.checkout.CheckoutCategory

class CheckoutCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<CheckoutCategory> {

    /**
     * Each callback is lateinit, so invoking one that was never set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var functionDetail: (ProductItem) -> Unit
    private lateinit var functionIncrease: (CheckoutCategory, ProductItem) -> Unit
    private lateinit var functionDecrease: (CheckoutCategory, ProductItem) -> Unit
    private lateinit var functionDelete: (CheckoutCategory, ProductItem) -> Unit
    private lateinit var functionUpdate: (CheckoutCategory, ProductItem) -> Unit
    private lateinit var functionRecover: (CheckoutCategory, ProductItem) -> Unit
    private lateinit var functionVariableWeight: () -> Unit

    private val binding = ProductListBinding3.bind(itemView)

    /**
     * Set on every bind, before createProductAdapter reads it.
     */
    private lateinit var category: CheckoutCategory
    private lateinit var productAdapter: BaseProductAdapter<ProductItem>

    private fun createProductAdapter(list: List<ProductItem>): BaseProductAdapter<ProductItem> {
        return ProductAdapter(list, category, {
            // Each lambda looks up the matching field when it is called rather than capturing the
            // function, so a listener replaced later is still the one that runs.
            functionDetail.invoke(it)
        }, { genericCategory, product ->
            functionIncrease.invoke(genericCategory, product)
        }, { genericCategory, product ->
            functionDecrease.invoke(genericCategory, product)
        }, { genericCategory, product ->
            functionDelete.invoke(genericCategory, product)
        }, { genericCategory, product ->
            functionUpdate.invoke(genericCategory, product)
        }, { genericCategory, product ->
            functionRecover.invoke(genericCategory, product)
        }, {
            functionVariableWeight.invoke()
        })
    }

    override fun bind(category: CheckoutCategory) {
        this.category = category
        // The count skips products flagged isTemporalyDeleted, while the full list is handed to
        // the adapter below: with 5 products of which 2 are flagged, "Fruit" reads "Fruit (3)".
        binding.textName.text = category.name + " (${category.products.filter { !it.isTemporalyDeleted }.size})"
        binding.recyclerProducts.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
        // A new adapter is created on every bind, replacing whatever the recycled holder showed
        // before.
        productAdapter = createProductAdapter(category.products)
        binding.recyclerProducts.adapter = productAdapter

        // The spacing decoration is added only on the first bind, so a recycled holder keeps a
        // single one.
        if (binding.recyclerProducts.itemDecorationCount == 0) {
            binding.recyclerProducts.addItemDecoration(ItemSpacingDecoration(itemView.context))
        }

        // The listener captures the bound category, so each tap toggles that object's expanded
        // flag.
        itemView.setOnClickListener { toggleCategoryExpansion(category) }
    }

    fun setOnVariableWeightListener(function: () -> Unit) {
        functionVariableWeight = function
    }

    fun setOnDecreaseListener(function: (CheckoutCategory, ProductItem) -> Unit) {
        functionDecrease = function
    }

    fun setOnDeleteListener(function: (CheckoutCategory, ProductItem) -> Unit) {
        functionDelete = function
    }

    fun setOnDetailListener(function: (ProductItem) -> Unit) {
        functionDetail = function
    }

    fun setOnIncreaseListener(function: (CheckoutCategory, ProductItem) -> Unit) {
        functionIncrease = function
    }

    fun setOnRecoverListener(function: (CheckoutCategory, ProductItem) -> Unit) {
        functionRecover = function
    }

    fun setOnUpdateListener(function: (CheckoutCategory, ProductItem) -> Unit) {
        functionUpdate = function
    }

    /**
     * The arrow animation is chosen from expanded before it is flipped: an expanded category plays
     * the reverse rotation and a collapsed one the forward rotation.
     */
    private fun toggleCategoryExpansion(category: CheckoutCategory) {
        val fadeIn = AnimationUtils.loadAnimation(itemView.context, R.anim.rotate_arrow)
        val fadeOut = AnimationUtils.loadAnimation(itemView.context, R.anim.rotate_arrow_reverse)
        val slowDown = AnimationUtils.loadAnimation(itemView.context, R.anim.slow_down)
        val slowUp = AnimationUtils.loadAnimation(itemView.context, R.anim.slow_up)

        // fillAfter keeps the arrow at the end state of the rotation instead of snapping back.
        fadeIn.fillAfter = true
        fadeOut.fillAfter = true

        if (category.expanded) {
            binding.imageArrow.startAnimation(fadeOut)
        } else {
            binding.imageArrow.startAnimation(fadeIn)
        }

        // Both slide animations are handed over, and toggleWithAnimations decides which one plays.
        binding.recyclerProducts.toggleWithAnimations(slowDown, slowUp)

        // The state lives on the category object, not on the holder, so it persists across rebinds
        // of the same category.
        category.expanded = !category.expanded

    }

    class ProductAdapter(
        list: List<ProductItem>,
        category: CheckoutCategory,
        onClickProduct: (ProductItem) -> Unit,
        onClickIncrease: (CheckoutCategory, ProductItem) -> Unit,
        onClickDecrease: (CheckoutCategory, ProductItem) -> Unit,
        onClickDelete: (CheckoutCategory, ProductItem) -> Unit,
        onClickUpdate: (CheckoutCategory, ProductItem) -> Unit,
        onClickRecover: (CheckoutCategory, ProductItem) -> Unit,
        onClickVariableWeight: () -> Unit
    ) : BaseProductAdapter<ProductItem>(
        category,
        list,
        onClickProduct,
        onClickIncrease,
        onClickDecrease,
        onClickDelete,
        onClickUpdate,
        onClickRecover,
        onClickVariableWeight
    ) {

        /**
         * Every product row uses the same layout, whatever its position.
         */
        override fun resolveItemType(position: Int, product: ProductItem): Int {
            return R.layout.item_checkout_product
        }

        /**
         * viewType is ignored, and CategoryFactory builds every holder.
         */
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return BaseProductAdapter.CategoryFactory.create(view)
        }
    }
}
