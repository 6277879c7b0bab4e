/*
 * Shows SearchParams tags as clickable cards in a RecyclerView and reports the chosen tag's query
 * to a TagClickListener. onCreateViewHolder inflates each row, and the holder records the row's
 * initial layout params. onBindViewHolder either collapses a row to zero size when its tag text is
 * missing or restores those params and fills the text. Because holders are recycled, both branches
 * must set visibility and layout params on every bind.
 */
package app.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.capitalize
import app.coupon2.setVisibleIf
import app.search.model.SearchParams
import com.vellarix.crfmobile.R

class TagListAdapter(
    private val tags: List<SearchParams>,
    private val callback: TagClickListener
) : RecyclerView.Adapter<TagListAdapter.TagViewHolder>() {
    override fun getItemCount() = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // getOrNull returns null for an out-of-range position, which is then handled like an empty
        // tag.
        val currentTag = tags.getOrNull(position)
        // Rows without tag text are hidden and collapsed
        if (currentTag == null || currentTag.tag.isNullOrEmpty()) {
            holder.itemView.setVisibleIf(false)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                0,
                0
            )
            return
        }

        holder.itemView.setVisibleIf(true)
        // Restores the size captured at inflation, undoing a zero-size collapse left by an earlier
        // bind of this recycled holder.
        holder.itemView.layoutParams = holder.originalParams
        holder.tagText.text = "+ ${currentTag.tag?.capitalize()}"
        holder.card.setOnClickListener { view ->
            notifyTagSelected(currentTag, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.tag_list_element, parent, false)
        return TagViewHolder(view)
    }

    private fun notifyTagSelected(tag: SearchParams, view: View) {
        // Only the tag's query is sent to the listener, not the tag text shown on the card.
        callback.onTagClicked(tag.query)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagText: TextView = view.findViewById(R.id.tag_name)
        val card: CardView = view.findViewById(R.id.tag)
        /**
         * Captured once at creation, before any bind can replace the params, so it keeps the
         * layout's own size.
         */
        val originalParams: ViewGroup.LayoutParams? = view.layoutParams
    }

    interface TagClickListener {
        fun onTagClicked(tag: String)
    }

}
