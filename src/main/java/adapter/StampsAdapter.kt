package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CertificateItemBinding
import app.coupon2.inflateLayout
import app.coupon2.loadImageWithPlaceholder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Stamps
import kotlin.properties.Delegates

/**
 * Shows certificate stamps as an image with a description in a RecyclerView. Assigning listItems
 * redraws every row, and each holder loads the stamp image with a placeholder and sets its text.
 */
class StampsAdapter(listItems: List<Stamps> = listOf()) :
    RecyclerView.Adapter<StampsAdapter.StampsViewHolder>() {

    /**
     * Any reassignment triggers a full redraw; changing the contents of the same list object does
     * not.
     */
    var listItems: List<Stamps> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: StampsViewHolder, position: Int) {
        holder.bind(listItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StampsViewHolder {
        return StampsViewHolder(parent.inflateLayout(R.layout.item_stamps_view))
    }

    class StampsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CertificateItemBinding.bind(view)

        fun bind(item: Stamps?) {
            with(binding) {
                // A null item is skipped, so the views keep what they showed for the holder's
                // previous item.
                if (item != null) {
                    // Null image URLs and descriptions are replaced by empty strings before
                    // reaching the views.
                    certificateImage.loadImageWithPlaceholder(item.imgUrl.orEmpty())
                    certificateDescription.text = item.description.orEmpty()
                }
            }
        }

    }
}
