/*
 * Shows a horizontal row of products inside this frame layout, each row a plain text view with the
 * product's name. The list is built once at construction. setItems swaps the adapter's list and
 * redraws every row, and a tap on a row hands that product to the callback set through
 * setProductsComponentCallback. Until a callback is set, taps do nothing.
 */
package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.ProductItem

/**
 * Used by EcommerceCategoriesFragment: the client's products on the
 * categories page, in a row; a tap on one opens it through the page's callback.
 */
class MyProductsComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The adapter's rows report a tap through onProductOpened.
     */
    interface ProductsCallback {
        fun onProductSelected(product: ProductItem)
        fun onProductOpened(product: ProductItem)
        fun onProductDetailRequested(product: ProductItem)
        fun onAddToCart(product: ProductItem)
        fun onRemoveFromCart(product: ProductItem)
        fun onProductQuantityIncreased(product: ProductItem)
    }

    val adapter = ProductsAdapter()

    init {
        // The list fills the frame's width and takes the height of its rows.
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setProductsComponentCallback(callback: ProductsCallback) {
        adapter.callback = callback
    }

    fun setItems(products: List<ProductItem>) {
        adapter.items = products
        // A full notify rather than per-row changes, so every visible row is rebound whenever the
        // list is replaced.
        adapter.notifyDataSetChanged()
    }

    /**
     * Holds the rows' data and the callback, both replaced from outside: items by setItems and
     * callback by setProductsComponentCallback.
     */
    class ProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<ProductItem> = emptyList()
        var callback: ProductsCallback? = null

        /** The product's row (matched by id), else the row the landing page gave. */
        fun indexOf(product: ProductItem?, indexProductLandingPage: Int, limit: Boolean): Int =
            items.indexOfFirst { it.id == product?.id }.takeIf { it >= 0 } ?: indexProductLandingPage

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = items[position]
            (holder.itemView as TextView).text = product.name
            // The product is captured when the row is bound, so a tap reports the item that row
            // showed at its last bind.
            holder.itemView.setOnClickListener { callback?.onProductOpened(product) }
        }
    }
}
