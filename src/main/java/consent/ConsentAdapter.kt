/*
 * Shows a list of consent preferences in a RecyclerView, each row with a checkbox, an HTML title
 * and description, an expandable detail area and a nested list of dependency rows drawn by
 * DependencyAdapter. Checkbox clicks write the new value straight into the shared items list and
 * pass that list to ConsentListener.onListChanged, while link clicks go to onRefSelected. The
 * submit action is driven through setActionEnabled. onBindViewHolder enables it only when no item
 * has dependencies. Otherwise each holder's onDependencyChanged sets it from the
 * "perfiladoLiveRamp" rule, which shows an error when that item is unchecked while one of its
 * dependencies is accepted.
 */
package consent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConsentItemBinding
import app.coupon2.setGone
import app.coupon2.setHtmlText
import app.coupon2.show
import app.coupon2.toggleWithAnimations
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.consent.DependencyNewPreference
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum

/**
 * items is handed by reference to every holder in bind, so a checkbox click in a holder changes
 * this same list.
 */
class ConsentAdapter(
    private val items: MutableList<ListNewPreferenceDatum?>,
    private val context: Context,
    private val listener: ConsentListener
) :
    RecyclerView.Adapter<ConsentAdapter.ConsentViewHolder>() {
    private var noOwnCommsSeen = false

    /**
     * setActionEnabled is called from onBindViewHolder and from each holder's onDependencyChanged,
     * so the host ends up with the value from whichever call came last.
     */
    interface ConsentListener {
        fun setActionEnabled(act: Boolean)
        fun onListChanged(mList: List<ListNewPreferenceDatum?>?)
        fun onRefSelected(url: String)
    }

    private fun enableSubmit() {
        listener.setActionEnabled(true)
    }

    /**
     * Scans the whole list on every bind. For example, with three items where only the second has
     * a non-empty dependencies list, it returns at the second and leaves the action state to
     * onDependencyChanged. A null item, or a null or empty dependencies list, does not stop the
     * scan.
     */
    private fun updateSubmitState(list: List<ListNewPreferenceDatum?>) {
        // If any item still has dependencies, don't enable here; children will handle validation
        for (item in list) {
            val deps = item?.dependencies
            if (!deps.isNullOrEmpty()) {
                // Children will validate and enable/disable; don't force state here
                return
            }
        }
        // If no items have dependencies, we can safely enable submit
        enableSubmit()
    }

    /**
     * Also serves as the DependencyListener for its nested DependencyAdapter, so dependency
     * checkbox changes come back to this holder.
     */
    class ConsentViewHolder(itemView: View, private val listener: ConsentListener) :
        RecyclerView.ViewHolder(itemView), DependencyAdapter.DependencyListener {
        private val binding = ConsentItemBinding.bind(itemView)

        private var expanded = false
        /**
         * Points at the adapter's shared list after bind; onDependencyChanged searches it for the
         * "perfiladoLiveRamp" entry.
         */
        private var datumList: MutableList<ListNewPreferenceDatum?>? = null
        private var dependenciesAdapter: DependencyAdapter? = null
        /**
         * The item bound last; its dependencies decide the error in onDependencyChanged.
         */
        private var itemData: ListNewPreferenceDatum? = null
        /**
         * Captured from the inflated layout params at construction, before hideView can zero them,
         * so that showView can restore them.
         */
        private val originalWidth = itemView.layoutParams.width
        private val originalHeight = itemView.layoutParams.height
        /**
         * position indexes mList. The checkbox listener captures it, so a click writes to whatever
         * item sits at that index.
         */
        fun bind(
            data: ListNewPreferenceDatum,
            mList: MutableList<ListNewPreferenceDatum?>?,
            position: Int
        ) {
            datumList = mList
            itemData = data
            binding.textTitle.setHtmlText(data.title.toString())
            binding.textContent.movementMethod = LinkMovementMethod.getInstance()
            binding.textContent.setHtmlText(data.description.toString())
            binding.textError.setGone()

            // Show the error when perfiladoLiveRamp is unchecked while one of its dependencies is accepted
            if (mList?.get(position)?.preferenceName == "perfiladoLiveRamp" && mList[position]?.value == false) {
                mList[position]?.dependencies?.let { dependencies ->
                    for (dep in dependencies) {
                        // The loop stops at the first accepted dependency, so any accepted one
                        // shows the error.
                        if (dep?.value == true) {
                            val erMessage = "Es obligatorio al haber aceptado el consentimiento de cesión de datos a terceros"
                            binding.textErrorMore.text = erMessage
                            binding.textError.text = erMessage
                            binding.textError.show()
                            break
                        }
                    }
                }
            }

            if (data.shouldBeVisibleUI) {
                showView(itemView)
            } else {
                hideView(itemView)
            }
            // Sets the checked state from the item, so a recycled holder does not keep the old one.
            binding.checkBox.isChecked = data.value == true

            binding.textMoreInfo.setOnClickListener { onRefClick(data, it) }
            binding.imageArrow.setOnClickListener { onToggleClick(it) }
            binding.checkBox.setOnClickListener { onCheckboxClick(mList, position, it) }
            // Cleared first, so that an item without dependencies does not show the previous
            // item's nested rows on a recycled holder.
            binding.recyclerConsentItem.adapter = null
            data.dependencies?.let {
                // When the nested list binds its rows, each bind calls onDependencyChanged back on
                // this holder, which recomputes the error and the action state.
                dependenciesAdapter = DependencyAdapter(it, this)
                binding.recyclerConsentItem.layoutManager = LinearLayoutManager(itemView.context)
                binding.recyclerConsentItem.adapter = dependenciesAdapter
            }
        }
        /**
         * Zeroing the size as well as hiding keeps a hidden row from taking space; showView
         * restores the original width and height.
         */
        private fun hideView(view: View) {
            val params = view.layoutParams
            params.height = 0
            params.width = 0
            view.layoutParams = params
            view.setGone()
        }

        private fun showView(view: View) {
            val params = view.layoutParams
            params.width = originalWidth
            params.height = originalHeight
            view.layoutParams = params
            view.show()
        }

        /**
         * Loads new animation objects on each call. fillAfter keeps the arrow at its rotated angle
         * after the animation ends. While an error is showing, the message moves between textError
         * (collapsed) and textErrorMore (expanded), so only one copy is visible at a time.
         */
        private fun toggleExpand(context: Context) {
            val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
            val rotateReverse = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)
            val slowDown = AnimationUtils.loadAnimation(context, R.anim.slow_down)
            val slowUp = AnimationUtils.loadAnimation(context, R.anim.slow_up)
            rotate.fillAfter = true
            rotateReverse.fillAfter = true

            if (expanded) {
                if (binding.textErrorMore.isVisible) {
                    binding.textErrorMore.setGone()
                    binding.textError.show()
                }
                binding.imageArrow.startAnimation(rotateReverse)
            } else {
                if (binding.textError.isVisible) {
                    binding.textErrorMore.show()
                    binding.textError.setGone()
                }
                binding.imageArrow.startAnimation(rotate)
            }

            val custom = binding.customView
            custom.toggleWithAnimations(slowDown,slowUp)
            expanded = !expanded
        }

        /**
         * Called once per bound dependency row and on each dependency checkbox click. Each call
         * checks all of this item's dependencies, so any accepted one counts.
         */
        override fun onDependencyChanged(data: DependencyNewPreference) {
            datumList?.forEachIndexed { i, item ->
                if (item?.preferenceName == "perfiladoLiveRamp") {
                    // If any dependency is accepted, perfiladoLiveRamp must be checked. For
                    // example, dependencies [false, true] with perfiladoLiveRamp unchecked show
                    // the error and disable the action. Checking it, or clearing every dependency,
                    // hides the error and enables the action. A null value takes the enabling
                    // branch, since only false leads to the error.
                    if (itemData?.dependencies?.any { it?.value == true } == true) {
                        if (item.value == false) {
                            binding.textError.text = "Es obligatorio al haber aceptado el consentimiento de cesión de datos a terceros"
                            binding.textError.show()
                            listener.setActionEnabled(false)
                        } else {
                            binding.textError.setGone()
                            listener.setActionEnabled(true)
                        }
                    } else {
                        binding.textError.setGone()
                        listener.setActionEnabled(true)
                    }
                }
            }
        }

        override fun onUrlClick(url: String) {
            listener.onRefSelected(url)
        }

        private fun onRefClick(data: ListNewPreferenceDatum, view: View) {
            // A null ref is passed on as an empty string, so onRefSelected is called on every
            // click.
            listener.onRefSelected(data.ref ?: "")
        }

        private fun onToggleClick(view: View) {
            toggleExpand(itemView.context)
        }

        private fun onCheckboxClick(list: MutableList<ListNewPreferenceDatum?>?, position: Int, view: View) {
            // Inside the click listener the checkbox has already toggled, so this is the new
            // state.
            val isChecked = binding.checkBox.isChecked
            // Writes into the shared list before notifying, so the host receives the updated list.
            // A null list is still passed to onListChanged.
            list?.get(position)?.value = isChecked
            datumList = list

            listener.onListChanged(list)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Runs updateSubmitState over all items on every bind, so scrolling re-applies the enable
     * rule.
     */
    override fun onBindViewHolder(holder: ConsentViewHolder, position: Int) {
        // Remember whether the "noComunicacionesPropias" preference has been bound
        if (items[position]?.preferenceName == "noComunicacionesPropias") {
            noOwnCommsSeen = true
        }

        val data = items[position]
        // A null entry skips bind.
        data?.let { holder.bind(data, items, position) }

        // Update the action state
        updateSubmitState(items)
    }
    /**
     * Inflated without attaching; RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsentViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.my_preferences_consent_item,
                parent,
                false
            )
        return ConsentViewHolder(view, listener)
    }
}
