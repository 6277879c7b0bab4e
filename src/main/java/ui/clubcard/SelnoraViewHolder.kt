/*
 * Binds one given-selnora entry to SelnoraDashboardBinding views. It fills the accept subtitle
 * with the amount and exposes setters for the click handlers of the accept and return buttons,
 * which GivenSelnoraAdapter sets on every bind.
 */
package ui.clubcard

import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SelnoraDashboardBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import text.format.formatAmount

class SelnoraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<GivenSelnora> {
    private val binding = SelnoraDashboardBinding.bind(itemView)

    override fun bind(data: GivenSelnora) {
        // The amount in cents becomes a Double in currency units before formatting, for example
        // 1250 becomes 12.5 and then the string "12.5", which formatAmount then formats.
        binding.acceptSubtitle.text = itemView.context.getString(R.string.selnora_accept_sub_text, (data.amountInCents.toDouble() / 100).toString().formatAmount())
    }

    /**
     * A view holds one click listener, so each call replaces the one set before. This matters
     * because rebinding a recycled row calls it again.
     */
    fun setOnAcceptClickListener(listener: () -> Unit) {
        binding.acceptButton.setOnClickListener { listener.invoke() }
    }

    fun setOnReturnClickListener(listener: () -> Unit) {
        binding.returnButton.setOnClickListener { listener.invoke() }
    }
}
