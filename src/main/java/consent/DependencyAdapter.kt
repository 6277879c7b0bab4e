/*
 * Shows one consent item's dependency preferences in a nested RecyclerView, each row with a
 * checkbox, an HTML title and description and an expandable detail area. Each bind and each
 * checkbox click report the row to DependencyListener.onDependencyChanged. The checkbox writes its
 * value into the same DependencyNewPreference object that the parent item's dependencies list
 * holds, so the listener sees the change when it rereads that list. Link clicks reach onUrlClick
 * only when the row has a ref.
 */
package consent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConsentBinding
import app.coupon2.setHtmlText
import app.coupon2.toggleWithAnimations
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.consent.DependencyNewPreference

class DependencyAdapter(private var items: List<DependencyNewPreference?>, private val listener:
DependencyListener
) :
    RecyclerView.Adapter<DependencyAdapter.DependencyViewHolder>() {

    interface DependencyListener {
        fun onDependencyChanged(data: DependencyNewPreference)
        fun onUrlClick(url: String)

    }
    class DependencyViewHolder(itemView: View, private val listener: DependencyListener) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = ConsentBinding.bind(itemView)

        private var expanded = false
        /**
         * A null value shows as unchecked. Calling onDependencyChanged on every bind lets the
         * parent recompute its error as soon as the rows appear.
         */
        fun bind(data: DependencyNewPreference) {
            binding.checkBoxConsent.isChecked = data.value ?: false
            binding.checkBoxConsent.setOnClickListener { onCheckboxClick(data, it) }
            binding.imageArrow.setOnClickListener { onToggleClick(it) }
            binding.textMoreInfo.setOnClickListener { onRefClick(data, it) }

            binding.textTitleConsent.setHtmlText(data.title.toString())
            binding.textContentConsent.movementMethod= LinkMovementMethod.getInstance()
            binding.textContentConsent.setHtmlText(data.description.toString())
            listener.onDependencyChanged(data)
        }

        /**
         * The checkbox has already toggled when this runs, so the value written is the new one.
         */
        private fun onCheckboxClick(data: DependencyNewPreference, view: View) {
            val isChecked = binding.checkBoxConsent.isChecked
            data.value = isChecked

           listener.onDependencyChanged(data)
        }

        private fun onToggleClick(view: View) {
            toggleExpand(itemView.context)
        }

        private fun onRefClick(data: DependencyNewPreference, view: View) {
            // With a null ref nothing is sent, unlike the parent row, which sends an empty string.
            data.ref?.let { listener.onUrlClick(it) }

        }

        /**
         * Same arrow rotation and slide as the parent row, without moving any error message.
         */
        private fun toggleExpand(context: Context) {
            val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
            val rotateReverse = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)
            val slowDown = AnimationUtils.loadAnimation(context, R.anim.slow_down)
            val slowUp = AnimationUtils.loadAnimation(context, R.anim.slow_up)
            rotate.fillAfter = true
            rotateReverse.fillAfter = true

            if (expanded) {
                binding.imageArrow.startAnimation(rotateReverse)
            } else {
                binding.imageArrow.startAnimation(rotate)
            }

            val custom = binding.customView
            custom.toggleWithAnimations(slowDown,slowUp)
            expanded = !expanded
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null entry skips bind, so no onDependencyChanged call is made for it.
     */
    override fun onBindViewHolder(holder: DependencyViewHolder, position: Int) {
        val data = items[position]
        data?.let { holder.bind(data) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DependencyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.my_preferences_consent_item_item,
                parent,
                false
            )
        return DependencyViewHolder(view, listener)
    }
}
