/*
 * Abstract list adapter whose rows must be ColorViewHolder instances; after the base binding it
 * attaches a row click that passes the row's item, cast to Color, to the callback given in the
 * constructor.
 */
package app.ui.items

import android.view.View
import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.ecommerce.model.Color

abstract class ColorAdapter<T>(
    list: List<T>,
    private val functionOnColorClick: (Color) -> Unit
) : BaseListAdapter<T>(list) {

    private fun notifyColorClick(position: Int) {
        // The item must be a Color and the holder a ColorViewHolder, or the casts throw
        // ClassCastException.
        functionOnColorClick(items[position] as Color)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ColorViewHolder).setSelectListener {
            notifyColorClick(position)
        }
    }

    object ColorViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return ColorViewHolder(view)
        }
    }
}
