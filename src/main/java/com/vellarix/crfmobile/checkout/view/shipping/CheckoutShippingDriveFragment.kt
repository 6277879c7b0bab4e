/*
 * Lets the user choose a drive sale point from a spinner and passes the chosen point on to the
 * address delivery screen. onCreateView attaches this fragment to the presenter, calls
 * onRetryClicked, may move on at once when coming back from time slot selection, and registers for
 * the cart changes result. The presenter answers through showSalePoints, goToDriveAddress and
 * showCartChanges. Spinner choices are kept in selectedPosition until the save button hands them
 * to the presenter. The cancel button instead leaves by the checkout entry point.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import ui.adapter.HintArrayAdapter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.checkout.shipping.DriveFragmentBase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.model.DriveAddress
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.model.checkout.CartChanges
import com.vellarix.crfmobile.model.drive.RalriVio
import app.binding2.CheckoutDriveAddressBinding
import checkout.presenter.DriveRalriVioPresenter

class CheckoutShippingDriveFragment : DriveFragmentBase(), DriveRalriVioPresenter.DriveRalriVioView,
    CarrefourSpinner.OnSpinnerItemSelectedListener {

    lateinit var binding: CheckoutDriveAddressBinding

    /**
     * -1 means no spinner selection has been reported yet; onSelectDriveClick ignores both -1 and
     * 0.
     */
    private var selectedPosition = -1

    /**
     * Must be assigned before onCreateView runs, because it is lateinit and used there straight
     * away.
     */
    lateinit var presenter: DriveRalriVioPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CheckoutDriveAddressBinding.inflate(layoutInflater)

        // Attached before onRetryClicked so that the presenter already has this fragment as its
        // view when it responds.
        presenter.attachView(this)

        presenter.onRetryClicked()

        // Can navigate away before the view is even returned, so the spinner may never be shown in
        // that case.
        preselectDrive()

        registerChangesListener()

        return binding.root
    }

    /**
     * Uses the activity's navHostFragment controller. Coming from the cart leads to the summary,
     * and both shipping entry points lead back to the shipping fragment.
     */
    private fun navigateByEntryPoint() {
        val activity = (activity as? CheckoutSummaryActivity)?.getEntryPoint()

        // A null entry point, as when the host is not a CheckoutSummaryActivity, falls to else and
        // nothing happens.
        when (activity) {
            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_CART ->
                requireActivity().findNavController(R.id.navHostFragment).navigate(
                    CheckoutShippingAddressDeliveryDirections.toCheckoutSummaryFragment()
                )

            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING,
            CheckoutSummaryActivity.CheckoutEntryPoint.COMING_FROM_SHIPPING_DELIVERY_TYPE ->
                requireActivity().findNavController(R.id.navHostFragment).navigate(
                    CheckoutShippingAddressDeliveryDirections.toCheckoutShippingFragment()
                )

            else -> return
        }
    }

    /**
     * Builds the hint from three spans: gray hint text, a space plus the free text in green, and a
     * gray period. The first part is set and the rest appended, so each part keeps its own colour.
     */
    private fun showDriveHint() {
        // First part of the text in gray
        val firstPart = SpannableString(getString(R.string.checkout_drive_hint))
        val grayColor =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gray_666666))
        firstPart.setSpan(grayColor, 0, firstPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textHintDrive.text = firstPart

        // Second part of the text in green
        val secondPart = SpannableString(" " + getString(R.string.checkout_drive_hint_free))
        val greenColor =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.carrefourGreen))
        secondPart.setSpan(greenColor, 0, secondPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textHintDrive.append(secondPart)


        val thirdPart = SpannableString(".")
        val colorGray =
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.gray_666666))
        thirdPart.setSpan(colorGray, 0, thirdPart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textHintDrive.append(thirdPart)

    }

    private fun navigateToAddressDelivery(driveAddress: RalriVio) {
        // Only storeId, name and province carry over; the RalriVio id is not passed, and the two
        // middle fields are null.
        val addressToAdd = DriveAddress(
            driveAddress.storeId,
            driveAddress.name,
            null,
            null,
            driveAddress.province
        )
        findNavController().navigate(
            R.id.action_checkoutShippingDriveFragment_to_checkoutShippingAddressDeliveryFragment,
            bundleOf(
                "address" to addressToAdd,
                "addressType" to CheckoutShippingAddressDeliveryFragment.AddressType.Drive
            )
        )
    }

    private fun onSelectDriveClick() {
        // For example, after the user picks the third spinner entry, position 2 goes to
        // selectRalriVio. Position 0, the default set in showSalePoints, does nothing.
        if (selectedPosition != 0 && selectedPosition != -1) presenter.selectRalriVio(
            selectedPosition
        )
    }

    private fun onNextClick() {
        navigateByEntryPoint()
    }

    private fun preselectDrive() {
        // Detect if moving back from Time Slot Selection
        if ((activity as CheckoutSummaryActivity).getSelectionScreen() ==
            CheckoutSummaryActivity.SelectionScreen.TIMESLOT_SELECTION &&
            (activity as CheckoutSummaryActivity).getCheckoutDeliveryMode() == CheckoutSummaryActivity.DeliveryMode.DRIVE
        ) {
            // Fetch the shipping type && preselect the Drive
            val checkoutSummaryActivity = activity as? CheckoutSummaryActivity
            // Any null link in the chain skips the preselection and leaves the user on this
            // screen.
            val driveInfo = checkoutSummaryActivity?.getCartCheckoutResponse()?.food?.driveInfo
            if (driveInfo != null) {
                // Missing driveInfo fields are passed as empty strings rather than blocking the
                // navigation.
                navigateToAddressDelivery(
                    RalriVio(
                        driveInfo.id ?: "",
                        driveInfo.storeId ?: "",
                        driveInfo.storeName ?: "",
                        driveInfo.province ?: ""
                    )
                )
            }
        }
    }

    private fun registerChangesListener() {
        // Registered on the activity's fragment manager under "cartRalrivioChangesAccept" and
        // tied to viewLifecycleOwner, so it is removed along with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "cartRalrivioChangesAccept",
            viewLifecycleOwner
        ) { requestKey, result ->
            handleChangesAccepted(
                requestKey,
                result
            )
        }
    }

    private fun handleChangesAccepted(requestKey: String, result: Bundle) {
        when (requestKey) {
            "cartRalrivioChangesAccept" -> {
                // Bundle.getBoolean returns false when the key is absent, so a result without it
                // never navigates.
                val accepted = result.getBoolean("changesAccordance")
                // The cast allows null, so a missing RalriVio is filtered out by the check below
                // instead of throwing.
                val changesRalriVio = result.getSerializable("changesRalriVio") as RalriVio?

                if (accepted && changesRalriVio != null) {
                    navigateToAddressDelivery(changesRalriVio)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDriveHint()

        binding.buttonSaveDrive.setOnClickListener {
            onSelectDriveClick()
        }

        binding.buttonCancelDrive.setOnClickListener {
            onNextClick()
        }
    }

    override fun goToDriveAddress(driveAddress: RalriVio) {
        navigateToAddressDelivery(driveAddress)
    }

    override fun showSalePoints(salesPointDrive: List<RalriVio>) {
        // Only names go to the spinner, so spinner positions line up with indexes in
        // salesPointDrive.
        val items: MutableList<String> = ArrayList()
        for (ralriVio in salesPointDrive) {
            items.add(ralriVio.name)
        }

        // With an empty list the spinner gets no adapter or listener, selectedPosition stays -1
        // and save does nothing.
        if (salesPointDrive.isNotEmpty()) {
            binding.cardDriveSelector.setSpinnerSelectedItemListener(this)

            val adapter = HintArrayAdapter(
                requireContext(), R.layout.custom_spinner_item, items.toTypedArray()
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.cardDriveSelector.setAdapter(adapter)

            // Set the default selection
            binding.cardDriveSelector.setSelection(0)
        }
    }

    override fun showCartChanges(
        cartChanges: CartChanges,
        ralriVio: RalriVio?
    ) {
        // Passes the RalriVio under "changesRalriVio", the same key handleChangesAccepted reads
        // from the "cartRalrivioChangesAccept" result.
        requireActivity().findNavController(R.id.navHostFragment).navigate(
            R.id.action_checkoutShippingDeliveryTypeFragment_to_checkoutCartChangesFragment,
            bundleOf(
                "cartChanges" to cartChanges,
                "addressType" to CheckoutShippingAddressDeliveryFragment.AddressType.Drive,
                "changesRalriVio" to ralriVio
            )
        )
    }


    override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
        selectedPosition = position
        // The button is never disabled here again. Moving back to position 0 after another choice
        // keeps it enabled, but onSelectDriveClick still ignores position 0.
        if (selectedPosition != 0) binding.buttonSaveDrive.isEnabled = true
    }
}
