/*
 * Shows a fixed list of product images in a RecyclerView and passes a tapped image to the caller
 * through onClickImage. Every row uses one layout, and the view type carries that layout's
 * resource id through to onCreateViewHolder.
 */
package app.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Image

class ImageAdapter(
    private val list: List<Image>,
    private val onClickImage:(Image) -> Unit
) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly as
     * viewType.
     */
    override fun getItemViewType(position: Int) = R.layout.item_image_product

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind2(list[position])
        holder.onItemClickListener {
            onClickImage(list[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)

        return ImageViewHolder(view)
    }
}
