/*
 * Binds one favourite-category group as its name above a three-column grid of its categories,
 * which a nested adapter fills. A tap in the grid goes to dispatchCategoryClick, which calls the
 * function stored by setOnCategoryClick. That setter must run before any tap, or the lateinit
 * access throws. CategoriesAdapter calls it on every bind.
 */
package app.categories

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoriesBinding
import app.ecommerce2.Category
import app.ecommerce2.FavouriteCategory
import com.vellarix.crfmobile.R

class CategoryGroupViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), DataBinder<FavouriteCategory> {


    private lateinit var favouriteCategory: FavouriteCategory
    private val binding = CategoriesBinding.bind(itemView)


    private lateinit var functionDetail: (FavouriteCategory, Category) -> Unit

    class NestedCategoryAdapter(
        list: List<Category>,
        favouriteCategory: FavouriteCategory,
        function: (FavouriteCategory, Category) -> Unit
    ) : FavouriteCategoryAdapter<Category>(favouriteCategory, list, function) {

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return FavouriteCategoryAdapter.FavouriteCategoryViewHolderFactory.createViewHolder(view)
        }

        /**
         * Every cell uses the same layout, so all items share one view type.
         */
        override fun resolveItemType(position: Int, obj: Category): Int {
            return R.layout.item_categories_buttons
        }
    }

    override fun bind(data: FavouriteCategory) {
        favouriteCategory = data
        binding.textName.text = data.name

        binding.recyclerCategories.layoutManager =
            GridLayoutManager(itemView.context, 3, RecyclerView.VERTICAL, false)
        // When categories is null the grid gets a null adapter, which clears cells left by an
        // earlier group on a recycled holder.
        binding.recyclerCategories.adapter = data.categories?.let { createNestedAdapter(it) }
    }
    private fun createNestedAdapter(list: List<Category>): FavouriteCategoryAdapter<Category> {
        // bind has just set favouriteCategory, so every grid tap reports this holder's current
        // group.
        return NestedCategoryAdapter(list, favouriteCategory, ::dispatchCategoryClick)
    }

    private fun dispatchCategoryClick(favouriteCategory: FavouriteCategory, category: Category) {
        functionDetail(favouriteCategory,category)
    }

    fun setOnCategoryClick(function: (FavouriteCategory, Category) -> Unit) {
        functionDetail = function
    }

}
