/*
 * Shows a list of dependent consent entries, each with a checkbox, an HTML title and description,
 * and a more-info link. onCreateViewHolder gives every holder the adapter's listener, and
 * onBindViewHolder passes each non-null entry to the holder's bind. A checkbox click writes the
 * new state back into the same DependencyNewPreference object and reports that entry through
 * onItemChanged. A more-info click reports the entry's ref only when it is not null.
 */
package consent

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConsentBinding3
import app.coupon2.setHtmlText
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.consent.DependencyNewPreference

class ConsentItemAdapter(
    private var mList: List<DependencyNewPreference?>,
    private val listenerItem: ConsentItemListener
) : RecyclerView.Adapter<ConsentItemAdapter.ConsentItemViewHolder>() {

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ConsentItemViewHolder, position: Int) {
        val item = mList[position]

        item?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.my_preferences_my_consent_item_item, parent, false
        )
        return ConsentItemViewHolder(view, listenerItem)
    }

    class ConsentItemViewHolder(
        view: View,
        private val listenerItem: ConsentItemListener
    ) :
        RecyclerView.ViewHolder(view) {
        private val binding: ConsentBinding3

        init {
            binding = ConsentBinding3.bind(view)
        }

        fun bind(data: DependencyNewPreference) {

            // Only true checks the box; null or false leave it unchecked.
            binding.checkBoxConsent.isChecked = data.value == true
            binding.checkBoxConsent.setOnClickListener {
                // The click has already toggled the box, so isChecked is the new value, which is
                // stored on the entry itself before the listener is told.
                data.value = binding.checkBoxConsent.isChecked
                listenerItem.onItemChanged(data)
            }
            binding.textMoreInfo.setOnClickListener {
                data.ref?.let {
                    listenerItem.onUrlClick(it)
                }
            }

            binding.textTitleConsent.setHtmlText(data.title.toString() )
            // LinkMovementMethod makes links inside the HTML description tappable.
            binding.textContentConsent.movementMethod = LinkMovementMethod.getInstance()
            binding.textContentConsent.setHtmlText(data.description.toString())

        }
    }


    interface ConsentItemListener {
        fun onItemChanged(data: DependencyNewPreference)
        fun onUrlClick(url: String)
    }
}
