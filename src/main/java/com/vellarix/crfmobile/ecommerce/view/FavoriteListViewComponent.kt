/*
 * Shows a panel where the user ticks one or more customer lists, or names a new one, and passes
 * the result to the hosting activity. A host calls showList or setCustomerLists, which preselects
 * lists and pushes them into the adapter. Ticks come back from the adapter through itemListClicked
 * into mSelectedList, whose observer keeps hasSelection and the save button's look in step. The
 * adapter also hands over the creation row, and names confirmed there are checked here before
 * onListCreated is called. Results leave through the context cast to a listener or activity type,
 * so nothing is sent when the context is of another type.
 */
package com.vellarix.crfmobile.ecommerce.view

import adapter.CustomerListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding2.ItemListBinding
import app.coupon2.animateSlide
import com.vellarix.crfmobile.base.extensions.getDisplayMetrics
import app.coupon2.hideKeyboard
import app.shoppinglist.ShoppingListsListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.lists.ComponentListCreation
import com.vellarix.crfmobile.ecommerce.model.CustomerList
import com.vellarix.crfmobile.finder.view.FinderActivity
import com.vellarix.crfmobile.hypercustomization.views.HyperCustomizationActivity
import logging.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class FavoriteListViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ItemListBinding.bind(inflate(context, R.layout.favorite_list_component, this))
    /**
     * The adapter reports ticks through itemListClicked and passes its creation row to
     * setComponentListCreation.
     */
    private val adapter = CustomerListAdapter(this::itemListClicked, this::setComponentListCreation)
    /**
     * Only the adapter's callback sets this, so refreshContent checks isInitialized first.
     * handleListNameInput needs no check, because it is reached only through the listener
     * installed in that same callback.
     */
    private lateinit var componentListCreation: ComponentListCreation

    private var customerLists = mutableListOf<CustomerList>()
    /**
     * Every assignment, even of an equal list, reruns updateSelectionState, so a selection change
     * must assign this field rather than mutate the list it holds.
     */
    private var mSelectedList: List<CustomerList> by Delegates.observable(listOf()) { _, _, newValue ->
        updateSelectionState(newValue)
    }

    private var hasSelection: Boolean = false
    private var onHide: () -> Unit = {}

    var visible = false

    init {
        setupViews()
    }

    private fun refreshContent() {
        binding.loading.visibility = View.GONE
        binding.recyclerList.visibility = View.VISIBLE
        // The lists come in above the new-list row already shown: the panel opens on the first list.
        adapter.submitList(customerLists) { binding.recyclerList.scrollToPosition(0) }
        customerLists.firstOrNull()?.site?.let { setTitleBySite(it) }

        // Reset component state
        if (::componentListCreation.isInitialized) {
            componentListCreation.apply {
                resetToAddMode()
                refreshStyle()
                clearName()
            }
        }
    }

    private fun setupViews() {
        binding.recyclerList.adapter = adapter

        (binding.recyclerList.layoutParams).apply {
            // The list is fixed at a third of the screen height (2400 px gives 800 px), so longer
            // sets of lists scroll inside the panel.
            height = context.getDisplayMetrics().heightPixels / 3
            binding.recyclerList.layoutParams = this
        }

        binding.recyclerList.layoutManager = LinearLayoutManager(context)

        binding.btnCancel.setOnClickListener { close() }
        binding.icClose.setOnClickListener { close() }
        binding.btnSaveList.setOnClickListener { confirmSelection() }

    }

    private fun updateSelectionState(selectedList: List<CustomerList>) {
        hasSelection = selectedList.any { it.isSelected }
        // At 0.5 alpha the button still takes clicks; confirmSelection ignores them while
        // hasSelection is false.
        binding.btnSaveList.alpha = if (hasSelection) 1f else 0.5f
    }

    private fun isReservedListName(name: String): Boolean {
        val reservedNames = setOf(
            "Mis productos comprados",
            "food",
            "nonFood",
            "Favoritos"
        )
        // Matching is by substring and case-sensitive, so "Mis Favoritos" and "seafood" are
        // refused while "favoritos" passes.
        return reservedNames.any { name.contains(it) }
    }

    private fun itemListClicked(customerList: CustomerList) {
        // Only the clicked list is replaced, by a copy with its new flag; the result feeds both
        // the selection and the adapter.
        customerLists = customerLists.map { list ->
            if (list.id == customerList.id) list.copy(isSelected = customerList.isSelected) else list
        }.toMutableList()

        mSelectedList = customerLists.filter { it.isSelected }
        adapter.submitList(customerLists)
    }

    private fun handleListNameInput(listName: String) {
        when {
            listName.isEmpty() -> {
                componentListCreation.showError(ERROR_EMPTY_NAME)
            }
            // Names arrive trimmed, so "  " becomes empty and gets ERROR_EMPTY_NAME. Case is
            // ignored here, so "compra" is refused when "Compra" exists.
            customerLists.any { it.name.equals(listName, ignoreCase = true) } ||
                    isReservedListName(listName) -> {
                componentListCreation.showError(ERROR_DUPLICATE_NAME)
            }
            else -> {
                requestNewList(listName)
            }
        }
    }

    private fun confirmSelection() {
        when {
            hasSelection -> {
                (context as? ShoppingListsListener)?.onCustomerListsSelected(mSelectedList)
            }
            else -> {
                Logger2.instance.e("FavoriteListViewComponent", "No item selected")
            }
        }
    }

    /**
     * The new list is not added to customerLists here; it appears only when a later
     * setCustomerLists call includes it.
     */
    private fun requestNewList(listName: String) {
        (context as? BaseActivity)?.hideKeyboard(binding.root)
        (context as? ShoppingListsListener)?.onListCreated(listName)
    }

    private fun setComponentListCreation(componentListCreation: ComponentListCreation) {
        componentListCreation.setListener(object : ComponentListCreation.NameListener {
            override fun onNameConfirmed(listName: String) {
                handleListNameInput(listName.trim())
            }
        })
        this.componentListCreation = componentListCreation
    }

    private fun setTitleBySite(site: String) {
        // Every site other than "nonFood", "food" included, gets the food title; refreshContent
        // reads the site from the first list only.
        binding.tvTitle.text = when (site) {
            "nonFood" -> context.resources.getString(R.string.add_to_list_nonFood)
            else -> context.resources.getString(R.string.add_to_list_food)
        }
    }

    fun showList(customerLists: List<CustomerList>, onHide: () -> Unit) {
        setCustomerLists(customerLists)
        show(onHide = onHide)
    }

    fun setCustomerLists(customerLists: List<CustomerList>) {
        // toMutableList copies only the list, so the isSelected flags set below are written onto
        // the caller's CustomerList objects.
        this.customerLists = customerLists.toMutableList()

        // lastSelected wins: with A lastSelected and B defaultList, only A is ticked. If no list
        // is lastSelected, only the default is ticked, and if neither exists the incoming flags
        // stay as they are.
        if (customerLists.any { it.lastSelected == true }) {
            // Seleccionar las listas con lastSelected
            this.customerLists.forEach { list ->
                list.isSelected = list.lastSelected == true
            }
        } else {
            // No hay lista con lastSelected → usar defaultList
            val defaultIndex = this.customerLists.indexOfFirst { it.defaultList == true }
            if (defaultIndex != -1) {
                this.customerLists.forEach { it.isSelected = false }
                this.customerLists[defaultIndex].isSelected = true
            }
        }
        // This is assigned before refreshContent, so the save button shows the preselection as
        // soon as the panel opens.
        this.mSelectedList = this.customerLists.filter { it.isSelected }
        refreshContent()
    }

    fun onCreateListFailed() {
        Logger2.instance.f("FavoriteListViewComponent", "onCreateNewListFailed")
    }

    fun hideLoading() {
        binding.loading.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The panel starts hidden after XML inflation; show makes it visible before sliding the
        // items container in.
        visibility = View.INVISIBLE
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consuming every touch keeps taps on the panel's background from reaching the views
        // behind it.
        return true // Prevents interaction with underlying views
    }

    fun show(onHide: () -> Unit = {}) {
        // The callback is kept until close runs it, so a second show replaces one that was never
        // called.
        this.onHide = onHide
        visible = true
        visibility = View.VISIBLE
        animateSlide(true, 500, binding.clContainerItems)
    }

    fun close() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(this.getWindowToken(), 0)
        (context as? HyperCustomizationActivity)?.onFavoriteListHidden()
        // onHide runs before the 500 ms slide-out starts, and visible turns false at the same
        // moment.
        onHide()
        visible = false
        animateSlide(false, 500, binding.clContainerItems)
        (context as? FinderActivity)?.updateFavoriteListState(true)
    }

    companion object {
        /**
         * These codes are passed to showError to choose which message the creation row shows.
         */
        const val ERROR_DUPLICATE_NAME = 0
        const val ERROR_EMPTY_NAME = 1

        fun LifecycleCoroutineScope.launchAfterDelay(action: () -> Unit) {
            launch {
                // The action waits 800 ms inside the scope, so it is dropped if the scope is
                // cancelled first.
                delay(800)
                action()
            }
        }
    }

}
