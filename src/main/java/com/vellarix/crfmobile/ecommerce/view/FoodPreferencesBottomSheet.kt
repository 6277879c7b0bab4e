/*
 * Bottom sheet that lists preference items and lets the user close the sheet or clear the chosen
 * filters. The caller supplies the item-click and clear callbacks at construction, and pushes data
 * in with setItems. setItems can run before or after the view exists. hasSelection and
 * updateButtons switch between a lone close button and the selected-items button group. That
 * switch waits until the binding is inflated.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ECommPermanent
import adapter.BioPreferencesAdapter
import app.binding2.PreferencesBioDialogBinding
import app.coupon2.setVisibleIf

class FoodPreferencesBottomSheet(
    onClickItemListener: (item: ECommPermanent) -> Unit = {},
    private val onClickClearFilter: () -> Unit = {}
): BottomSheetDialogFragment() {

    private var items: List<ECommPermanent> = emptyList()
    // The adapter is created up front with an empty list, so setItems can feed it before the view
    // exists; the recycler receives it in setupViews.
    private var adapter: BioPreferencesAdapter = BioPreferencesAdapter(emptyList(), onClickItemListener)

    lateinit var binding: PreferencesBioDialogBinding

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        dismiss()
    }

    // Unlike the other three handlers, clearing only calls back and leaves the sheet open.
    private fun onClearFilterClick(view: View) {
        onClickClearFilter()
    }

    private fun setupViews() {
        binding.title.text = getString(R.string.food_preferences_tittle)
        binding.recycler.adapter = adapter
        // onCloseClick, onBackClick and onConfirmClick all just dismiss, so each of these three
        // buttons closes the sheet.
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnApply.setOnClickListener(::onBackClick)
        binding.ivClose.setOnClickListener(::onConfirmClick)
        binding.btnClearAll.setOnClickListener(::onClearFilterClick)
        // Sets the first button state from items already passed in before the view was created.
        updateButtons(hasSelection())
    }

    fun setItems(list: List<ECommPermanent>) {
        this.items = list
        adapter.listItems = list
    }

    fun hasSelection(): Boolean {
        // True when at least one item is selected; an empty list gives false.
        return items.filter { it.selected }.isNotEmpty()
    }

    fun updateButtons(show: Boolean) {
        // Returns early when called before onCreateView, where reading the lateinit binding would
        // throw.
        if(::binding.isInitialized.not()) return

        // With a selection, the close button hides and the selected-buttons layout shows; without
        // one, the reverse.
        if(show){
            binding.btnClose.setVisibleIf(false)
            binding.selectedButtonsLayout.visibility = View.VISIBLE
        }else{
            binding.btnClose.setVisibleIf(true)
            binding.selectedButtonsLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (a turned phone, a restored process) has neither the caller's
        // items nor its callbacks, so it closes; the list opens a new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = PreferencesBioDialogBinding.inflate(layoutInflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

}
