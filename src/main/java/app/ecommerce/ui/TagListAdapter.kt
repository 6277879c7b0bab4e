/*
 * Base adapter for small tag lists whose rows are allergen holders. After the base class binds a
 * row, it wires a tap on that row to the click callback, passing the item at that position cast to
 * InfoTag.
 */
package app.ecommerce.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.ecommerce.model.InfoTag

abstract class TagListAdapter<T>(
    list: List<T>,
    private val onClick: (InfoTag) -> Unit,
) : BaseListAdapter<T>(list) {

    object ViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder = AllergenViewHolder(view)
    }

    private fun onClick(position: Int) {
        onClick(items[position] as InfoTag)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as AllergenViewHolder).setOnClickListener {
            onClick(position)
        }
    }

}
