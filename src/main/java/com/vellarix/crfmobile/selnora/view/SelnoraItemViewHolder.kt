/*
 * Binds a (text, number) pair into a numbered text row. The first element is parsed as HTML, so
 * its markup shows as styled text.
 */
package com.vellarix.crfmobile.selnora.view

import android.text.Html
import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.NumberTextItemBinding

class SelnoraItemViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView), DataBinder<Pair<String, Int>> {

    private val binding: NumberTextItemBinding = NumberTextItemBinding.bind(itemView)

    override fun bind(data: Pair<String, Int>) {
        binding.text.text = Html.fromHtml(data.first)
        // The Int is shown as its decimal string, so 3 displays as "3".
        binding.number.text = data.second.toString()
    }
}
