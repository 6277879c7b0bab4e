/*
 * Adds click handling to BaseListAdapter for allergen rows: after the base bind, each holder gets
 * a listener that passes that row's item to onClick.
 */
package app.checkout.ui

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.checkout.AllergenRecommendedProduct

abstract class ClickableListAdapter<T>(
    list: List<T>,
    private val onClick: (AllergenRecommendedProduct) -> Unit
) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        (holder as AllergenViewHolder).setOnItemClickListener {
            // The position is fixed at bind time, but the item is looked up in items when the tap
            // happens.
            onClick(items[position] as AllergenRecommendedProduct)
        }
    }

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return AllergenViewHolder(view)
        }
    }
}
