/*
 * Read-only list of ECommPermanent entries, each shown as an image and a name, with no click
 * handling. Reassigning listItems redraws everything, and each row is bound directly from the item
 * at its position.
 */
package adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageNameBinding
import app.coupon2.inflateLayout
import app.coupon2.loadImageBasic
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ECommPermanent
import kotlin.properties.Delegates

@SuppressLint("NotifyDataSetChanged")
class BioSelectedAdapter(
    listItems: List<ECommPermanent> = emptyList(),
) : RecyclerView.Adapter<BioSelectedAdapter.BioSelectedViewHolder>() {

    /**
     * Starts empty by default, and every assignment triggers a full notifyDataSetChanged, even
     * when the new list equals the old one.
     */
    var listItems: List<ECommPermanent> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: BioSelectedViewHolder, position: Int) {
        holder.apply {
            bind(listItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BioSelectedViewHolder {
        val layoutInflater = parent.inflateLayout(R.layout.item_preferences_bio_selected)
        return BioSelectedViewHolder(layoutInflater)
    }

    class BioSelectedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ImageNameBinding = ImageNameBinding.bind(view)

        /**
         * A null item or a missing imageUrl passes an empty URL to loadImageBasic, and the name
         * shows the item's text as given.
         */
        fun bind(item: ECommPermanent?) {
            binding.apply {
                name.text = item?.text
                image.loadImageBasic(item?.imageUrl ?: "")
            }
        }
    }
}
