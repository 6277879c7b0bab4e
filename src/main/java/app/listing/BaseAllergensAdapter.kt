/*
 * Base adapter for lists of info-tag icons that wires every AllergenViewHolder to one callback
 * during binding.
 */
package app.listing

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.InfoTag

abstract class BaseAllergensAdapter<T> (
    list: List<T>,
    private val onClickAllergens: (List<InfoTag>) -> Unit,
) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return AllergenViewHolder(view)
        }
    }

    /**
     * Subclasses must create AllergenViewHolder instances, or this cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as AllergenViewHolder).setOnAllergenClickListener { invokeAllergensClick() }
    }

    /**
     * A tap on any icon passes the whole item list, not the tapped tag; the cast assumes T is
     * InfoTag.
     */
    private fun  invokeAllergensClick() {
        onClickAllergens(items as List<InfoTag>)
    }
}
