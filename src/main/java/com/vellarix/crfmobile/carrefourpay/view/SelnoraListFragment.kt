/*
 * Shows the GivenSelnora items passed in the arguments, lets the user tick them and displays their
 * combined amount. onCreateView reads the list, copies it into the host activity's presenter,
 * installs the adapter, seeds the local selection with items already flagged selected, and shows
 * the total. Each toggle copies the item's selected flag onto the presenter entry with the same
 * idCheck, adds the item to the local selection or removes it, and swaps the cancel button for
 * accept. Both buttons only navigate back. The host must be a CarrefourPayActivity, because of the
 * casts.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment2
import app.binding2.SelectChequezumsBinding
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import text.format.formatAmount

class SelnoraListFragment : BaseFragment2(){
    lateinit var binding: SelectChequezumsBinding
    private val selected = mutableListOf<GivenSelnora>()
    /**
     * Stays false until the first toggle, so the initial updateTotal leaves the buttons as they
     * are.
     */
    private var selectionChanged = false

    companion object {
        private const val ARG_CHEQUEZUMS = "SELNORA_LIST"

        /** Utiliza este método para crear una nueva instancia */
            fun newInstance(selnoraList: List<GivenSelnora>): SelnoraListFragment {
            return SelnoraListFragment().apply {
                arguments = bundleOf(ARG_CHEQUEZUMS to selnoraList)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun setupRecycler(list: List<GivenSelnora>) {
        (activity as CarrefourPayActivity).presenter().givenChequezums().clear()
        (activity as CarrefourPayActivity).presenter().givenChequezums().addAll(list)
        binding.chequezumsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.chequezumsRecyclerView.adapter = SelnoRaAdapter(list) { item -> toggleSelection(item) }
    }

    private fun toggleSelection(item: GivenSelnora) {
        val mainList = (activity as CarrefourPayActivity).presenter().givenChequezums()
        // Copies the item's selected flag to the presenter entry with a matching idCheck. If no
        // entry matches, nothing changes.
        mainList.find { selnora -> selnora.idCheck == item.idCheck }
            ?.let { it.selected = item.selected }

        // Membership is by idCheck, so a second tap on the same selnora removes it.
        if (selected.map { it.idCheck }.contains(item.idCheck)) {
            selected.removeIf { it.idCheck == item.idCheck }
        } else {
            selected.add(item)
        }

        selectionChanged = true
        updateTotal()
    }

    private fun updateTotal() {
        if (selected.isEmpty()) {
            binding.totalBalanceText.text = "0,00 \u20ac"
        } else {
            // Cents are summed and divided by 100. Example: 1250 and 500 give 17.5, and "17.5" is
            // passed to formatAmount.
            binding.totalBalanceText.text = "${(selected.map { it.amountInCents }.sum() / 100.0).toString().formatAmount()} \u20ac"
        }
        // Once any toggle has happened, accept is shown and cancel is hidden. Nothing here
        // reverses that.
        if (selectionChanged) {
            show(binding.acceptButton)
            setGone(binding.cancelButton)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectChequezumsBinding.inflate(layoutInflater)
        (activity as CarrefourPayActivity).setToolbarTitle(getString(R.string.selnora_view_all_toolbar))

        val chequezumsList: List<GivenSelnora> = arguments
            ?.let {
                // From TIRAMISU the typed overload is used. A missing list or missing arguments
                // gives an empty list.
                val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(ARG_CHEQUEZUMS, GivenSelnora::class.java)
                } else {
                    it.getParcelableArrayList<GivenSelnora>(ARG_CHEQUEZUMS)
                }
                list?.toList() ?: emptyList()
            }
            ?: emptyList()

        // The presenter copy and adapter are set up before the pre-selected items are counted into
        // the total.
        setupRecycler(chequezumsList)

        // Items that arrive already selected are part of the initial total.
        selected.addAll(chequezumsList.filter { it.selected })
        updateTotal()

        binding.acceptButton.setOnClickListener { onAcceptClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }

        return binding.root
    }

    /**
     * Accept and cancel do the same thing. The selection already lives in the presenter's list.
     */
    private fun onAcceptClick(view: View) {
        activity?.onBackPressed()
    }

    private fun onCancelClick(view: View) {
        activity?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Pads the bottom of the root by the system bar inset and returns the insets
            // unconsumed.
            binding.root.updatePadding(bottom = bars.bottom)
            insets
        }
    }
}
