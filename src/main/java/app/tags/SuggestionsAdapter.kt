/*
 * Shows search suggestions for a typed keyword, hiding any suggestion equal to it and bolding the
 * text around the matched part. onBindViewHolder picks the icon and delete button by suggestion
 * type and draws the text through bindHighlightedText. It also wires two click listeners that
 * report to SuggestionListener by list position. firstBind carries state across binds, so only the
 * first NEXTQUERY bind shows the separation line.
 */
package app.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setHtmlText
import app.coupon2.setVisibleIf
import app.search.model.SearchSuggestion
import com.appsflyer.R.id as AppsFlyerViewIds
import com.vellarix.crfmobile.R

class SuggestionsAdapter(
    private val items: ArrayList<SearchSuggestion>,
    private val keyword: String,
    private val callback: SuggestionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true and is cleared by the first NEXTQUERY bind. Nothing sets it back, so every later
     * NEXTQUERY bind hides the line.
     */
    private var firstBind = true

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds SuggestionViewHolder, so every holder passed here is one.
        holder as SuggestionViewHolder

        // A suggestion equal to the keyword is collapsed; any other one is shown at its layout's
        // size, so a recycled holder collapsed before comes back.
        if (!items[position].name.equals(keyword, true)) {
            holder.itemView.setVisibleIf(true)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bindHighlightedText(holder, position)
            when (items[position].type) {
                SearchSuggestion.SuggestionType.LAST_SEARCH -> {
                    holder.icon.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.clock)
                    holder.deleteButton.visibility = View.VISIBLE
                }
                SearchSuggestion.SuggestionType.NEXTQUERY -> {
                    holder.icon.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_light)
                    holder.deleteButton.visibility = View.GONE
                    if (firstBind) {
                        firstBind = false
                        holder.separationLine.visibility = View.VISIBLE
                    } else {
                        holder.separationLine.visibility = View.GONE
                    }
                }
                else -> {}
            }
            // The delete button reports a deletion by name, while tapping the row container reports
            // a selection.
            holder.deleteButton.setOnClickListener {
                // Both listeners read items at tap time using the position captured in this bind.
                onDeleteClick(position, it)
            }
            holder.suggestionContainer.setOnClickListener {
                onSuggestionClick(position, it)
            }
        } else {
            holder.itemView.setVisibleIf(false)
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    private fun onSuggestionClick(position: Int, view: View) {
        callback.onSuggestionSelected(items[position])
    }

    private fun onDeleteClick(position: Int, view: View) {
        callback.onSuggestionDeleted(items[position].name)
    }

    private fun bindHighlightedText(viewHolder: SuggestionViewHolder, position: Int) {
        val item = items[position].name
        // The match is found ignoring case, and the output keeps the suggestion's own characters.
        // For example, "Pan blanco" with keyword "AN" gives "<b>P</b>an<b> blanco</b>".
        val matchingIndex = item.indexOf(keyword, ignoreCase = true)
        if (item.contains(keyword, true) && keyword.isNotEmpty()) {
            // Once the outer check passes, the index is at least 0, so the else branch covers a
            // match at the start. For example, "pan integral" with keyword "pan" gives "Pan<b>
            // integral</b>".
            if (matchingIndex > 0) {
                var text = item.substring(0, matchingIndex)
                if (text.isNotEmpty()) {
                    text = text.replaceFirstChar {
                        it.titlecase()
                    }
                }
                // The matched slice is cut using keyword.length, which equals the matched length
                // because a case-insensitive indexOf compares that many characters.
                viewHolder.suggestionText.setHtmlText("<b>${text.replaceFirstChar { it.titlecase() }}</b>${item.substring(matchingIndex, matchingIndex + keyword.length)}<b>${item.substring(matchingIndex + keyword.length)}</b>")
            } else {
                val text = item.substring(keyword.length, item.length)
                viewHolder.suggestionText.setHtmlText("${item.substring(0, keyword.length).replaceFirstChar { it.titlecase() }}<b>$text</b>")
            }
        } else {
            // With no usable match, the whole name is shown as plain text with only its first
            // letter titlecased.
            var text = items[position].name
            if (text.isNotEmpty()) {
                text = text.replaceFirstChar { it.titlecase() }
            }
            viewHolder.suggestionText.text = text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.suggestions_item, parent, false)
        return SuggestionViewHolder(view)
    }

    class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val suggestionText: TextView = view.findViewById(R.id.suggestion_text)
        val icon: ImageView = view.findViewById(AppsFlyerViewIds.icon)
        val deleteButton: ImageButton = view.findViewById(R.id.delete_button)
        val suggestionContainer: ConstraintLayout = view.findViewById(R.id.suggestion_container)
        val separationLine: View = view.findViewById(R.id.separation_line)
    }

    interface SuggestionListener {
        fun onSuggestionSelected(suggestion: SearchSuggestion)
        fun onSuggestionDeleted(name: String)
    }
}
