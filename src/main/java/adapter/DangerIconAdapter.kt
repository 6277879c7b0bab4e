/*
 * Shows danger entries as rows of a name and an image loaded from a URL. The listItems property is
 * backed by an observable delegate, so assigning a new list redraws every row; changing the
 * contents of the current list does not trigger a redraw. The item count and each bound row come
 * straight from listItems.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DangerDescriptionBinding
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.base.extensions.loadImageFromUrl
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.DangerIconModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@StabilityInferred(parameters = 0)
class DangerIconAdapter(listItems: List<DangerIconModel> = emptyList()) :
        RecyclerView.Adapter<DangerIconAdapter.DangerIconViewHolder>() {

    /**
     * The delegate holds the adapter so its afterChange hook can notify it; the starting list is
     * stored without any notification.
     */
    private val listItemsDelegate = ListItemsObserver(listItems, this)

    var listItems by listItemsDelegate

    override fun getItemCount() = listItems.size

    override fun onBindViewHolder(holder: DangerIconViewHolder, position: Int) =
        holder.bind(listItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DangerIconViewHolder(parent.inflateLayout(R.layout.item_danger))

    private class ListItemsObserver(
            initialValue: List<DangerIconModel>,
            private val adapter: DangerIconAdapter) :
            ObservableProperty<List<DangerIconModel>>(initialValue) {
        // Runs after every assignment, even when the new list equals the old one, and always
        // requests a full redraw.
        override fun afterChange(
                property: KProperty<*>,
                oldValue: List<DangerIconModel>,
                newValue: List<DangerIconModel>
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    @StabilityInferred(parameters = 0)
    class DangerIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = DangerDescriptionBinding.bind(view)
        /**
         * A null item, a null name or a null URL becomes an empty string, so the row shows blank
         * text and the image loader receives an empty URL.
         */
        fun bind(item: DangerIconModel?) {
                binding.tvDangerDescription.text = item?.name.orEmpty()
                binding.ivDanger.loadImageFromUrl(item?.url.orEmpty())
        }
    }
}
