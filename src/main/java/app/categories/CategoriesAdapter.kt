/*
 * Base adapter for a list of favourite-category groups: each bound row is cast to a
 * CategoryGroupViewHolder and given a callback that passes the group and the tapped category to
 * the constructor's function.
 */
package app.categories

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ecommerce2.Category
import app.ecommerce2.FavouriteCategory

abstract class CategoriesAdapter<T>(
    list: List<T>,
    private val functionDetail: (FavouriteCategory, Category) -> Unit
) : BaseListAdapter<T>(list) {

    object CategoryListViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder {
            return CategoryGroupViewHolder(view)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every holder must come from CategoryListViewHolderFactory, because a holder of any other
        // type makes this cast throw.
        val viewHolder = holder as CategoryGroupViewHolder
        viewHolder.setOnCategoryClick(::onCategoryClicked)
    }

    private fun onCategoryClicked(favouriteCategory: FavouriteCategory, category: Category){
        functionDetail(favouriteCategory, category)
    }
}
