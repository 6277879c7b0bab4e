/*
 * ArrayAdapter that fills grid cells with a service's image and title. getView inflates layoutId
 * only when no recycled view is passed in. It stores a ViewHolder in the new view's tag, so a
 * recycled cell reuses its binding instead of looking up its children again.
 */
package com.vellarix.crfmobile.shop_detail.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.binding2.ServicesItemBinding
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.ServicesItem

class ServicesGridViewAdapter(
		context: Context,
		private var layoutId: Int,
		private var items: ArrayList<ServicesItem>
) : ArrayAdapter<ServicesItem>(context, layoutId, items) {

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		val item = getItem(position)

		val view: View
		val viewHolder: ViewHolder
		if (convertView == null) {
			val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
			view = inflater.inflate(layoutId, parent, false)
			viewHolder = ViewHolder(view)
			view.tag = viewHolder
		} else {
			view = convertView
			// This cast assumes every recycled view came from this adapter and so carries a
			// ViewHolder tag.
			viewHolder = view.tag as ViewHolder
		}
		// A null item shows no image and an empty title rather than failing.
		viewHolder.bind(item?.image, item?.title ?: "")
		return view
	}


	class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
		/**
		 * bind attaches to the already inflated view, so layoutId must contain the ids
		 * ServicesItemBinding expects, or binding throws.
		 */
		private val binding: ServicesItemBinding = ServicesItemBinding.bind(view)

		fun bind(imgItem: Drawable?, textItem: String) {
			with(binding) {
				servicesImage.setImageDrawable(imgItem)
				servicesName.text = textItem
			}
		}
	}
}
