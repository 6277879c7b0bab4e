/*
 * Fills a grid with one tile per store service, binding each item's image and title into the given
 * layout.
 */
package shop.services.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding2.ServicesItemBinding
import com.vellarix.crfmobile.model.ServicesItem

/** Used by ShopDetailFragment: the store's service tiles (icon and name) in [layout] (ServicesItemBinding's views). */
class ServicesGridAdapter(context: Context, private val layout: Int, items: List<ServicesItem>) :
    ArrayAdapter<ServicesItem>(context, layout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is rebound as it is; otherwise the layout is inflated with attachToRoot
        // false, because the grid attaches the view itself.
        val binding = ServicesItemBinding.bind(convertView ?: LayoutInflater.from(context).inflate(layout, parent, false))
        // A null item leaves the image and the name empty instead of failing.
        val item = getItem(position)
        binding.servicesImage.setImageDrawable(item?.image)
        binding.servicesName.text = item?.title
        return binding.root
    }
}
