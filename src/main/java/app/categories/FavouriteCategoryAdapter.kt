/*
 * Base adapter for the category cells of one favourite group. It keeps that group and, on a tap,
 * passes it with the tapped item, cast to Category, to onClickCategory.
 */
package app.categories

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ecommerce2.Category
import app.ecommerce2.FavouriteCategory

abstract class FavouriteCategoryAdapter<T>(
        private val favouriteCategory : FavouriteCategory,
        list: List<T>,
        private val onClickCategory: (FavouriteCategory, Category) -> Unit

) : BaseListAdapter<T>(list) {

    object FavouriteCategoryViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val categoryViewHolder = holder as CategoryViewHolder
        // The position is captured when the cell is bound, and the item is looked up in items only
        // when it is tapped.
        categoryViewHolder.setOnItemClick { onItemClick(position) }
    }


    private fun onItemClick(position: Int){
        val category = items[position] as Category
        onClickCategory(favouriteCategory, category)
    }
}
