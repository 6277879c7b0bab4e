/*
 * Binds catalog entries through the base list adapter and reports the tapped CatalogModel to
 * onClick. The cast in onBindViewHolder depends on holders being built as ProductViewHolder, as
 * ViewHolderFactory does.
 */
package app.ecommerce.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import app.catalog.CatalogModel

abstract class ProductAdapter(
    list: List<CatalogModel>,
    private val onClick : ((catalogModel: CatalogModel) -> Unit)
) : BaseListAdapter<CatalogModel>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ProductViewHolder).setOnItemClickListener{
            // The position is read when the row is tapped, so it must still index into items at
            // that time.
            onClick(items[position])
        }
    }

    object ViewHolderFactory {
        fun create(view: View): RecyclerView.ViewHolder {
            return ProductViewHolder(view)
        }
    }


}
