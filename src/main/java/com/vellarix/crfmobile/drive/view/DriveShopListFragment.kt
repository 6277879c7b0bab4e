/*
 * Shows the drive sale points in a spinner, lets the user pick one and confirm it, and then
 * navigates to the result screen. It acts as the presenter's view. onCreateView inflates the
 * binding and attaches itself before calling presenter.init, so binding is already set when the
 * presenter calls showSalePoints, setContinueEnabled or onStoreConfirmed. The confirm button
 * starts disabled and is enabled only while a spinner position other than 0 is selected. Back,
 * cancel and the system back button all end in navigateUp.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import analytics2.AnalyticsTracker
import analytics3.BuyEvent
import app.binding2.DriveListBinding
import app.coupon2.toggleWithAnimations
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.drive.RalriVio
import drive.DriveRalriVioPresenter
import ui.adapter.HintArrayAdapter
import javax.inject.Inject

class DriveShopListFragment : DriveShopListFragmentBase(), DriveRalriVioPresenter.DriveRalriVioView,
    CarrefourSpinner.OnSpinnerItemSelectedListener {

    /**
     * Must be injected before onCreateView runs, because that method uses it straight away.
     */
    @Inject
    lateinit var presenter: DriveRalriVioPresenter

    /**
     * Assigned in onCreateView. Any presenter callback that arrives before then fails on the
     * uninitialised lateinit.
     */
    lateinit var binding: DriveListBinding

    override fun showSalePoints(salesPointDrive: List<RalriVio>) {
        // Only the names reach the spinner, so a later selection gives the presenter a name, not a
        // RalriVio.
        val options = salesPointDrive.map { it.name }

        // With an empty list nothing is set up, so the confirm button stays disabled from
        // setupToolbar.
        if (salesPointDrive.isNotEmpty()) {
            binding.driveSelector.spinnerSelectedItemListener = this
            val adapter =
                HintArrayAdapter(
                    requireContext(),
                    R.layout.custom_spinner_item,
                    options.toTypedArray()
                )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.driveSelector.adapterDriveList = adapter
            // Selecting position 0 triggers onSpinnerItemSelected with position 0, which keeps the
            // confirm button disabled until the user picks another entry.
            binding.driveSelector.setSelection(0)
        }
    }

    override fun setContinueEnabled(enable: Boolean) {
        binding.buttonConfirm.isEnabled = enable
    }

    /**
     * Forwards the presenter's chosen store and address unchanged into the navigation arguments.
     */
    override fun onStoreConfirmed(storeName: String?, address: Addresses?) {
        findNavController().navigate(
            DriveShopListFragmentDirections.toDriveResultFragment(
                storeName,
                address
            )
        )
    }

    override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
        // Position 0 never reaches the presenter. For example, choosing position 2 passes that
        // entry's name to selectRalriVio and enables the button.
        if (position != 0) {
            presenter.selectRalriVio(optionSelected)
            binding.buttonConfirm.isEnabled = true
        } else {
            binding.buttonConfirm.isEnabled = false
        }
    }

    private fun setupAnimations() {
        val animationArrowUp = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow)
        val animationArrowDown = AnimationUtils.loadAnimation(context, R.anim.rotate_arrow_reverse)
        val animationDown = AnimationUtils.loadAnimation(context, R.anim.slow_down)
        val animationUp = AnimationUtils.loadAnimation(context, R.anim.slow_up)

        animationArrowUp.fillAfter = true
        animationArrowDown.fillAfter = true

        // Makes viewDrive slide down and up when toggled.
        binding.viewDrive.toggleWithAnimations(animationDown, animationUp)
    }

    private fun setupToolbar() {
        (activity as DriveActivity).setToolbarTitle(getString(R.string.drive_title))
        val callback = object : OnBackPressedCallback(true) {
            // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed
            // and does not pile up on each view recreation.
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        (activity as DriveActivity).onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
        // Starts with confirm disabled until a valid spinner entry is chosen.
        setContinueEnabled(false)
    }

    private fun setupClickListeners() {
        binding.buttonConfirm.setOnClickListener { onConfirmClicked() }
        binding.backLabel.setOnClickListener { onBackClicked() }
        binding.buttonCancel.setOnClickListener { onCancelClicked() }
    }

    private fun onConfirmClicked() {
        activity?.let {
            AnalyticsTracker.trackEvent(it, BuyEvent.BUYDELIVERYDRIVECONFIRMATION)
        }
        // Saves both flags before confirming, so they are already set by whatever navigation
        // confirmStore leads to.
        PreferenceStore.setAddressOrDriveSelect(true)
        PreferenceStore.setSaveAddressOrDrive(true)
        presenter.confirmStore()
    }

    private fun onBackClicked() {
        // The activity's back handling goes through its dispatcher, so it reaches the callback
        // registered in setupToolbar and navigates up.
        activity?.onBackPressed()
    }

    private fun onCancelClicked() {
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DriveListBinding.inflate(layoutInflater)

        // Attached before setupToolbar and presenter.init, so the view exists for any callback
        // those steps trigger.
        presenter.attachView(this)

        setupToolbar()
        setupClickListeners()
        setupAnimations()
        // Called last, after the listeners and the disabled confirm state are in place.
        presenter.init(requireContext())

        return binding.root
    }
}
