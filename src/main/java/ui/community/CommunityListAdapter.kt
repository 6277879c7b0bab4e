package ui.community

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CommunitiesBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import com.vellarix.crfmobile.model.communities.ListCommunity

class CommunityListAdapter(
	private val communities: ArrayList<ListCommunity>,
	private val context: Context,
	private val listener: OnCommunityClickListener,
) :
	RecyclerView.Adapter<CommunityListAdapter.CommunityViewHolder>() {
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityViewHolder {
		val binding: CommunitiesBinding =
			CommunitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return CommunityViewHolder(binding)
	}

	/**
	 * A row whose url or text is null shows its text, if any, with no image and no click listener.
	 */
	override fun onBindViewHolder(holder: CommunityViewHolder, position: Int) {
		val community = communities.getOrNull(position) ?: return
		holder.title.text = community.text
		holder.image.setImageDrawable(null)
		holder.container.setOnClickListener(null)
		val url = community.url ?: return
		val text = community.text ?: return
		// With no image the view stays cleared.
		community.image?.let {
			holder.image.loadImage(it)
		}
		holder.container.setOnClickListener {
			// Passes the community url first and its title second, matching openLink's parameter
			// order.
			listener.openLink(url, text)
		}
	}

	/**
	 * Counts every community, including those skipped during binding.
	 */
	override fun getItemCount() = communities.size

	inner class CommunityViewHolder(binding: CommunitiesBinding) :
		RecyclerView.ViewHolder(binding.root) {
		val title: TextView = binding.itemTitle
		val image: ImageView = binding.itemImage
		val container: ConstraintLayout = binding.itemLayout
	}

	interface OnCommunityClickListener {
		/**
		 * Called when a community item is clicked.
		 * @param item Url of the community.
		 */
		fun openLink(item: String, itemTitle: String)
	}
}
