/*
 * Shows the result by attaching itself to the injected presenter and passing the storeName and
 * address navigation arguments to confirmSelection. The presenter answers with onStoreSelected or
 * onAddressSelected. Both write into the binding, so the binding is created before that call.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding2.DriveResultBinding
import com.vellarix.crfmobile.model.Addresses
import drive.StoreSelectPresenter
import javax.inject.Inject

/**
 * The drive flow's last step: shows the chosen drive store (by name) or the chosen delivery
 * address, as StoreSelectPresenter picks from the navigation arguments; confirm closes the flow.
 */
class DriveResultFragment : DriveResultFragmentBase(), StoreSelectPresenter.StoreSelectView {

    @Inject
    lateinit var presenter: StoreSelectPresenter

    private lateinit var binding: DriveResultBinding

    private val args: DriveResultFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DriveResultBinding.inflate(inflater, container, false)
        // The view is attached before confirmSelection, so the presenter's answer has a view to
        // reach.
        presenter.attachView(this)
        // Confirm finishes the whole activity instead of popping back to the earlier drive steps.
        binding.buttonConfirm.setOnClickListener { activity?.finish() }
        presenter.confirmSelection(args.storeName, args.address)
        return binding.root
    }

    override fun onStoreSelected(storeName: String) {
        binding.textTitle.text = storeName
    }

    override fun onAddressSelected(address: Addresses) {
        // Empty parts are dropped before joining. For example, "Calle", "Mayor" and "" become
        // "Calle Mayor".
        binding.textTitle.text = listOf(address.streetType, address.streetName, address.streetNumber)
            .filter { it.isNotEmpty() }.joinToString(" ")
        binding.textAddress.text = address.city
        binding.textPostalCode.text = address.postalCode
    }
}
