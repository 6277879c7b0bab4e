/*
 * Renders C4OptionDialogItem rows with their text and an optional icon, and passes a tapped row's
 * item to the adapter's OptionListener. ListAdapter diffs each submitted list with
 * ItemDiffCallback, and bind sets the title, then the icon, then the click handler. Rows bound
 * while listener is null stay unclickable.
 */
package app.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import yb.OptionItemBinding

internal class OptionAdapter : ListAdapter<C4OptionDialogItem, OptionAdapter.OptionViewHolder>(ItemDiffCallback) {

    var listener: OptionDialog.OptionListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding =
            OptionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class OptionViewHolder(
        private val binding: OptionItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: C4OptionDialogItem) {
            binding.title.text = item.text
            bindIcon(item)
            bindClick(item)
        }

        private fun bindIcon(item: C4OptionDialogItem) {
            binding.run {
                if (item.icon == null) {
                    // GONE removes the image from layout rather than leaving an empty slot.
                    binding.icon.visibility = View.GONE
                } else {
                    binding.icon.visibility = View.VISIBLE
                    binding.icon.setImageResource(item.icon!!)
                }
            }
        }

        private fun bindClick(item: C4OptionDialogItem) {
            // No handler is attached without a listener, and the listener is read again through
            // the adapter at click time.
            if (listener == null) return
            binding.root.setOnClickListener {
                onItemClick(this@OptionAdapter, item, it)
            }
        }

        private fun onItemClick(
            adapter: OptionAdapter,
            item: C4OptionDialogItem,
            view: View?,
        ) {
            adapter.listener?.onOptionSelected(item)
        }
    }

    object ItemDiffCallback : DiffUtil.ItemCallback<C4OptionDialogItem>() {
        /**
         * Rows match by text alone, so items with equal text count as the same row and equality
         * then decides whether it is rebound; for example, changing an item's text shows up as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: C4OptionDialogItem, newItem: C4OptionDialogItem) =
            oldItem.text == newItem.text

        override fun areContentsTheSame(oldItem: C4OptionDialogItem, newItem: C4OptionDialogItem) =
            oldItem == newItem
    }
}
