/*
 * Shows one category's text and image as a grid cell. The action for a tap comes from outside
 * through setOnItemClick.
 */
package app.categories

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoryItemBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.ecommerce2.Category

class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Category> {

    private val binding = CategoryItemBinding.bind(itemView)

    override fun bind(data: Category) {
        binding.textName.text = data.text
        binding.imageCategory.loadImage(data.image)
    }

    fun setOnItemClick(functionDetail: () -> Unit) {
        // Each call replaces the listener, so a recycled holder runs only the action from its
        // latest bind.
        itemView.setOnClickListener { view -> onItemClicked(functionDetail, view) }
    }

    private fun onItemClicked(functionDetail: () -> Unit, view: View) {
        functionDetail()
    }

}
