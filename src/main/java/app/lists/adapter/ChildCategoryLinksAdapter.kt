/*
 * Shows child categories as a row of clickable link cards, with at most one marked as selected.
 * Each model's selected flag holds the selection: selectChild rewrites the flags, and bind reads
 * them to pick the card's background and text colour. Taps go to OnChildSelectedListener with the
 * bound model.
 */
package app.lists.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParentLinkItemBinding
import app.coupon2.inflateLayout
import app.coupon2.setTextColorRes
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ChildCategoryModel
import kotlin.properties.Delegates

class ChildCategoryLinksAdapter(
    listItems: MutableList<ChildCategoryModel>,
    private val listener: OnChildSelectedListener
) : RecyclerView.Adapter<ChildCategoryLinksAdapter.ChildCategoryViewHolder>() {

    /**
     * Assigning a new list triggers a full redraw through the observable delegate. Changing the
     * current list in place does not, so such edits need selectChild or an explicit notify.
     */
    var listItems: MutableList<ChildCategoryModel> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = listItems.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChildCategoryViewHolder(parent.inflateLayout(R.layout.item_category_links), listener)

    override fun onBindViewHolder(holder: ChildCategoryViewHolder, position: Int) = holder.bind(listItems[position])

    class ChildCategoryViewHolder(view: View, private val listener: OnChildSelectedListener) :
        RecyclerView.ViewHolder(view) {

        private val binding = ParentLinkItemBinding.bind(view)

        fun bind(data: ChildCategoryModel) {
            with(binding) {
                parentLinkName.text = data.name
                // The click only reports the bound model. The highlight moves only when
                // selectChild is called.
                parentLinkCard.setOnClickListener {
                    listener.onChildSelected(
                        data
                    )
                }
                if (data.selected) {
                    parentLinkCard.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.border_child_links_black_white)
                    parentLinkName.setTextColorRes(R.color.black)
                } else {
                    parentLinkCard.background =
                        ContextCompat.getDrawable(itemView.context, R.drawable.border_child_links)
                    // An unselected card gets the red offer colour only when its name equals this
                    // exact string. A selected card always uses black.
                    if (data.name == "En promoción")
                        parentLinkName.setTextColorRes(R.color.red_offer)
                    else
                        parentLinkName.setTextColorRes(R.color.colorPrimaryDark)
                }
            }

        }
    }

    interface OnChildSelectedListener {
        fun onChildSelected(item: ChildCategoryModel)
    }

    /**
     * Clears the first selected item, then selects the first item whose name matches, so matching
     * is by name, not identity. If no name matches, nothing stays selected. If names repeat, only
     * the first match gets selected.
     */
    fun selectChild(item: ChildCategoryModel) {
        listItems.firstOrNull { it.selected }?.selected = false
        listItems.firstOrNull { it.name == item.name }?.selected = true
        notifyDataSetChanged()
    }

}
