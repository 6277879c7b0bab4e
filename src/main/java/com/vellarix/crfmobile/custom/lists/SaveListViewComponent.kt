/*
 * Shows a bottom sheet that asks whether a named list is a food or non-food list, then reports the
 * choice. Construction inflates and binds the layout, then attaches the click handlers. The view
 * starts hidden; showSaveList fills in the texts, resets the choice to food and slides the items
 * in. Taps on a checkbox or a label go through updateSelection, and the save button passes the
 * second option's state to the listener before sliding out.
 */
package com.vellarix.crfmobile.custom.lists

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.binding2.ActionSheetBinding
import app.coupon2.animateSlide
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R

class SaveListViewComponent(context: Context, attrs: AttributeSet?)
    : ViewStateLayout(context, attrs) {

    /**
     * Set only in onDetached; any member that reads it before that call throws because the
     * lateinit is unset.
     */
    private lateinit var binding: ActionSheetBinding
    private lateinit var mContext: Context
    private var listName: String = ""
    /**
     * Must be set through setListener before the save button is tapped, otherwise onSaveClick
     * throws on the unset lateinit.
     */
    private lateinit var listener: SaveListener

    init {
        // Inflate the layout first, then wire up the click listeners
        onDetached()
        // onAttached reads binding, so it only works after onDetached has inflated and bound the
        // layout.
        onAttached()
    }

    override fun onAttached() {
        super.onAttached()
        binding.icClose.setOnClickListener { onOverlayClick(it) }
        binding.returnText.setOnClickListener { onCloseClick(it) }
        binding.actionButton.setOnClickListener { onSaveClick(it) }
        binding.item.checkBox.setOnClickListener { onFoodOptionClick(it) }
        binding.item.nameText.setOnClickListener { onFoodLabelClick(it) }
        binding.item2.checkBox.setOnClickListener { onNonFoodOptionClick(it) }
        binding.item2.nameText.setOnClickListener { onNonFoodLabelClick(it) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // When inflated from XML the sheet starts invisible, and only showSaveList sets it back to
        // VISIBLE.
        visibility = INVISIBLE
    }

    override fun onDetached() {
        val view = inflate(getContext(), R.layout.save_list_component, this)
        binding = ActionSheetBinding.bind(view)
        // Sends inset changes to onApplyWindowInsets, so the container's bottom padding follows
        // the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(view, this::onApplyWindowInsets)
        mContext = getContext()
    }

    /*Interface*/
    fun showSaveList(text: String) {
        visibility = VISIBLE
        this.listName = text
        binding.sTitle.text = mContext.getString(R.string.save_list, listName)
        binding.item.nameText.text = mContext.getString(R.string.web_search_food)
        binding.item2.nameText.text = mContext.getString(R.string.web_search_nofood)
        // Every show starts with the food option selected, even if the previous save chose
        // non-food.
        updateSelection(false)
        animateSlide(true, 500, binding.clContainerItems)
    }

    fun setListener(listener: SaveListener) {
        this.listener = listener
    }

    /*Interfaces*/
    interface SaveListener {
        fun onSave(listName: String, nonFood: Boolean)
    }

    fun hideItems() {
        animateSlide(false, 500, binding.clContainerItems)
    }

    /**
     * Manages the state of the food / non-food checkboxes
     */
    fun updateSelection(nonFood: Boolean) {
        // Exactly one option ends up checked, and its container gets the selected border while the
        // other gets the unselected one.
        if (nonFood) {
            binding.item.checkBox.isChecked = false
            binding.item.container.setBackgroundResource(R.drawable.border_list_unselected)
            binding.item2.checkBox.isChecked = true
            binding.item2.container.setBackgroundResource(R.drawable.border_list_selected)
        } else {
            binding.item.checkBox.isChecked = true
            binding.item.container.setBackgroundResource(R.drawable.border_list_selected)
            binding.item2.checkBox.isChecked = false
            binding.item2.container.setBackgroundResource(R.drawable.border_list_unselected)
        }
    }

    /*Views Listeners*/

    private fun onOverlayClick(view: View) {
        hideItems()
    }

    private fun onCloseClick(view: View) {
        hideItems()
    }

    private fun onSaveClick(view: View) {
        // The non-food flag is the second item's checked state, which updateSelection keeps
        // opposite to the first, so false means food.
        listener.onSave(listName, binding.item2.checkBox.isChecked)
        hideItems()
    }

    private fun onFoodOptionClick(view: View) {
        updateSelection(false)
    }

    private fun onFoodLabelClick(view: View) {
        updateSelection(false)
    }

    private fun onNonFoodOptionClick(view: View) {
        updateSelection(true)
    }

    private fun onNonFoodLabelClick(view: View) {
        updateSelection(true)
    }

    private fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Only the bottom padding is replaced, with the navigation bar height. The other three
        // sides keep their current values, so repeated inset passes do not add up.
        val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        binding.clContainerItems.setPadding(
            binding.clContainerItems.paddingLeft,
            binding.clContainerItems.paddingTop,
            binding.clContainerItems.paddingRight,
            navBarInsets.bottom
        )
        // The insets are returned without being consumed.
        return insets
    }
}
