/*
 * Recycler adapter that keeps no item data itself and asks a ChequeDetailPresenter for the count,
 * the view type and the binding of each position. It only inflates the consumed-product layout and
 * wraps it in a ConsumedProductViewHolder, which the presenter then fills by position.
 */
package app.raltafen

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters2.SimpleRecyclerAdapter
import app.cheque.ChequeDetailPresenter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class ConsumedProductAdapter(private val presenter: ChequeDetailPresenter) : SimpleRecyclerAdapter() {
    override fun getItemCount(): Int = presenter.productCount()

    override fun getItemViewType(position: Int): Int = presenter.viewTypeAt(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding uses the position argument, which is valid at bind time even while adapter
        // updates are pending.
        presenter.bindProduct(holder as ConsumedProductViewHolder, position)
    }

    /**
     * Every view type gets the same layout and holder, so the cast in onBindViewHolder holds
     * whatever viewTypeAt returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val rootView = inflater.inflate(
            R.layout.consumed_product_graph_element, parent, false
        )

        return ConsumedProductViewHolder(rootView)
    }
}
