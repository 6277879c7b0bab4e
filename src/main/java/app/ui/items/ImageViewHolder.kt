/*
 * Binds one product image into a row by loading its large URL, and lets the adapter attach a tap
 * handler to the image view.
 */
package app.ui.items

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ProductImageBinding
import app.coupon2.loadImageWithOkHttp
import com.vellarix.crfmobile.ecommerce.model.Image

class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Image> {
    
    private val binding = ProductImageBinding.bind(itemView)

    override fun bind(image: Image){
        // When large is null, nothing is loaded.
        image.large?.let{
            binding.imageProduct.loadImageWithOkHttp(it)
        }
    }

    fun onItemClickListener(function: () -> Unit) {
        // The listener is set on the image view, not on the whole row.
        binding.imageProduct.setOnClickListener{
            function()
        }
    }
}
