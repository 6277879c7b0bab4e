/*
 * Abstract adapter for allergen tags: after the base binding, it makes each row's allergen image
 * tappable, and a tap hands the adapter's items, cast to InfoTag, to the callback given at
 * construction.
 */
package app.lists.adapter

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.InfoTag

abstract class AllergenListAdapter<T>(list: List<T>, private val onClickAllergens: (List <InfoTag>) -> Unit) : BaseListAdapter<T>(list) {

    /**
     * onBindViewHolder casts every holder to AllergenViewHolder, so holders must come from this
     * factory.
     */
    object Factory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return AllergenViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as AllergenViewHolder).setOnClick {
            // Any row reports the whole item list, not just the tapped tag.
            onClickAllergens(items as List<InfoTag>)
        }
    }
}
