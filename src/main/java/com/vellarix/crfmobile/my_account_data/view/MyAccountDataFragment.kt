/*
 * Shows one section of the user's account data as a list: personal, billing, access, addresses or
 * billing holders. The section comes from the DATA_TO_SHOW argument, read in onCreateView.
 * onCreateView also sends a screen event and attaches this view to the presenter. onStart builds
 * the adapter and asks the presenter to load data. The presenter answers through hideLoading2,
 * showEmptyState or showFailure. Row taps lead either to host-activity screens or to an
 * AddressBillingDialog, whose selection callback asks the presenter to remove the item. The
 * fingerprint switch reports to the presenter, which enables the save button; saving sends the
 * switch state back to the presenter.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.addresses.MyAccountDataAdapter
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountDataTable
import com.vellarix.crfmobile.model.MyAccountDataTable.DataToShow
import banner.BannerAction
import extras.ExtraKey
import app.base.BaseActivity
import app.binding2.MyAccountUserDataBinding
import dialogs.AddressBillingDialog
import app.myaccount.MyAccountUserDataPresenter
import analytics3.UserScreenEvent

/**
 * Acts as the presenter's view, the delete dialog's listener and the save button's CTA listener,
 * so every outside callback ends in a method here.
 */
class MyAccountDataFragment : HiltMyAccountDataFragment(), MyAccountUserDataPresenter.MyAccountUserDataView,
    AddressBillingDialog.AddressBillingDialogListener, CTAComponent.CTAListener {
    /**
     * Created anew in every onStart; stays null until then, and setTableData dereferences it with
     * !!.
     */
    private var adapter: MyAccountDataAdapter? = null

    /**
     * Must be set before onCreateView runs, since attachView is called there; reading it earlier
     * throws.
     */
    lateinit var mPresenter: MyAccountUserDataPresenter
    lateinit var binding: MyAccountUserDataBinding

    /**
     * Stays PERSONAL when the fragment has no arguments; only onCreateView changes it.
     */
    var dataToShow: DataToShow = DataToShow.PERSONAL
        private set

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView, so dataToShow already holds the argument's section when
        // the fingerprint section is updated.
        mPresenter.disableFingerprint()
        mPresenter.updateFingerprintSection(dataToShow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = MyAccountUserDataBinding.inflate(layoutInflater)

        arguments?.let {
            // If arguments exist but lack the key, or hold null, the !! throws instead of keeping
            // the default.
            dataToShow = (it.getSerializable(ExtraKey.DATA_TO_SHOW.value()) as DataToShow?)!!
        }

        // ADDRESS, BILLING_HOLDERS and any other section fall into else and send no screen event.
        when (dataToShow) {
            DataToShow.PERSONAL -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_DATA_PERSONAL_DATA)
            }
            DataToShow.BILLING -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_DATA_BILLING)
            }
            DataToShow.ACCESS -> {
                AnalyticsTracker.sendPrivateAreaEvent(requireActivity(), UserScreenEvent.MY_DATA_ACCESS)
            }
            else -> {
            }
        }

        // Attached only after binding is inflated, so presenter callbacks that touch binding find
        // it ready.
        mPresenter.attachView(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // onResume follows onStart, so the loader appears after loadData was requested;
        // setupContent or showFailure hides it.
        showLoading()
    }

    override fun onStart() {
        super.onStart()

        val context = requireContext()
        val listener: MyAccountDataAdapter.MyAccountDataAdapterListener = object : MyAccountDataAdapter.MyAccountDataAdapterListener {
            // The remove action opens a confirmation dialog; removal itself happens in
            // onAddressSelected or onBillingSelected.
            override fun onRemoveClicked(data: MyAccountDataTable?, position: Int) {
                data?.let {
                    openEditDialog(it, position)
                }
            }

            override fun onEditClicked(data: MyAccountDataTable?, position: Int) {
                data?.let {
                    handleCellClick(it, position)
                }
            }

            override fun onAddClicked() {
                if (activity != null) {
                    (activity as MyAccountDataActivity).openBillingData()
                }
            }
        }

        // The adapter is rebuilt and data reloaded on every start, for example after returning
        // from an edit screen.
        adapter = MyAccountDataAdapter(context, listener)

        binding.userDataRecycler.layoutManager = LinearLayoutManager(this.context)
        binding.userDataRecycler.adapter = adapter

        mPresenter.loadData()
    }

    /**
     * The checks are separate ifs, not else-if, so one tap can trigger more than one. In BILLING,
     * a BILLING_ADDRESS cell skips the contact check and only opens the default address form.
     * ACCESS and PERSONAL rely on row order: in ACCESS, row 0 edits the email and row 1 opens the
     * password change.
     */
    private fun handleCellClick(data: MyAccountDataTable, position: Int) {
        activity?.let {
            if (dataToShow == DataToShow.ACCESS && position == 0) {
                (it as MyAccountDataActivity).openEditData(null, MyAccountEditDataFragment.EditType.EMAIL)
            }
            if (dataToShow == DataToShow.ACCESS && position == 1) {
                (it as MyAccountDataActivity).openChangePassword()
            }
            if (dataToShow == DataToShow.PERSONAL && position == 0) {
                (it as MyAccountDataActivity).openEditData(null, MyAccountEditDataFragment.EditType.PERSONAL)
            }
            if (dataToShow == DataToShow.BILLING && data.cellType !== MyAccountDataTable.CellType.BILLING_ADDRESS) {
                // BILLING always edits the default billing data, whatever the position;
                // BILLING_HOLDERS instead uses the tapped position as an index.
                val billingData = mPresenter.findDefaultBillingData(mPresenter.getCustomerInfo().billingData)
                (it as MyAccountDataActivity).openEditData(billingData, MyAccountEditDataFragment.EditType.BILLING_CONTACT)
            }
            if (dataToShow == DataToShow.BILLING_HOLDERS && data.cellType !== MyAccountDataTable.CellType.BILLING_ADDRESS) {
                val billingData = mPresenter.getBillingDataAt(position)
                (it as MyAccountDataActivity).openEditData(billingData, MyAccountEditDataFragment.EditType.BILLING_CONTACT)
            }
            if (data.cellType === MyAccountDataTable.CellType.BILLING_ADDRESS) {
                val address = mPresenter.findDefaultAddress(mPresenter.getCustomerInfo())
                (it as MyAccountDataActivity).openAddressForm(address, true)
            }
            if (data.cellType === MyAccountDataTable.CellType.ADDRESS) {
                val address = mPresenter.getAddressAt(position)
                (it as MyAccountDataActivity).openAddressForm(address, false)
            }
        }
    }

    private fun openEditDialog(data: MyAccountDataTable, position: Int) {
        context?.let {
            when (data.cellType) {
                MyAccountDataTable.CellType.ADDRESS -> {
                    val addressDialog = AddressBillingDialog.create(it, AddressBillingDialog.AddressBillingDialogType.ADDRESS)
                    val address = mPresenter.getAddressAt(position)
                    // With ?. the argument is evaluated only when create returned a dialog. So
                    // address!! throws only when a dialog exists but no address is found at that
                    // position.
                    addressDialog?.setAddressId(address!!.id)
                    addressDialog?.setListener(this)
                    addressDialog?.show()
                }
                MyAccountDataTable.CellType.BILLING_CONTACT -> {
                    val billingDialog = AddressBillingDialog.create(it, AddressBillingDialog.AddressBillingDialogType.BILLING)
                    var billingData = mPresenter.getBillingDataAt(position)
                    // In BILLING the positional lookup is replaced by the default billing data,
                    // matching what handleCellClick edits.
                    if (dataToShow == DataToShow.BILLING) {
                        billingData = mPresenter.findDefaultBillingData(mPresenter.getCustomerInfo().billingData)
                    }

                    billingDialog?.setBillingId(billingData!!.id)
                    billingDialog?.setListener(this)
                    billingDialog?.show()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Receives the id given to the dialog through setAddressId.
     */
    override fun onAddressSelected(addressId: String) {
        mPresenter.removeAddress(addressId)
    }

    override fun onBillingSelected(billingId: String) {
        mPresenter.removeBillingData(billingId)
    }

    /**
     * Runs on each hideLoading2 call. Without both a context and an activity, it only hides the
     * loader.
     */
    private fun setupContent() {
        if (context != null && activity != null) {
            if (dataToShow === DataToShow.ADDRESS || dataToShow === DataToShow.BILLING_HOLDERS) {
                binding.userDataRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

                binding.addressNotebookButton.setText(
                    if (dataToShow === DataToShow.ADDRESS) R.string.my_data_add_new_delivery_direction else R.string.my_data_add_new_billing_holder)
                binding.addressNotebookButton.visibility = View.VISIBLE
                // Within this branch the click resolves to the address form for ADDRESS and a
                // blank billing holder for BILLING_HOLDERS.
                binding.addressNotebookButton.setOnClickListener { openAddressOrBillingForm(dataToShow === DataToShow.ADDRESS) }

            } else if (dataToShow === DataToShow.BILLING) {
                binding.userDataRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                binding.addressNotebookButton.setText(R.string.my_data_no_data_billing_button)
                binding.addressNotebookButton.visibility = View.VISIBLE
                binding.addressNotebookButton.setOnClickListener {
                    (activity as MyAccountDataActivity?)!!.openBillingData()
                }
            } else if (dataToShow === DataToShow.ACCESS) {
                binding.userDataRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                mPresenter.updateFingerprintSection(dataToShow)
                binding.userDataRecycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                binding.addressNotebookButton.visibility = View.GONE
            }

            // Hides the empty-state layout in case showEmptyState showed it earlier.
            binding.noDataLayout.visibility = View.GONE

            binding.fingerprintSwitch.setOnCheckedChangeListener(object : CustomSwitch.CustomSwitchCheckedListener {
                override fun onCheckedChanged(customSwitch: CustomSwitch, isChecked: Boolean) {
                    mPresenter.setSwitchCheckedFromToggle(isChecked)
                }
            })
            // Save taps come back through onActionRequested.
            binding.saveButton.listener = this

            // Rows come from the presenter for the current section.
            setTableData(mPresenter.buildTableRows(dataToShow))
        }
        // Runs even when the content setup was skipped.
        hideLoading()
    }

    /**
     * A new address form opens only while the presenter's getResumed() is false. The billing path
     * opens an edit screen with an empty BillingData.
     */
    private fun openAddressOrBillingForm(isAddress: Boolean) {
        if (activity != null) {
            if (isAddress) {
                if (!mPresenter.getResumed()) {
                    (activity as MyAccountDataActivity).openAddressForm(Addresses(), false)
                }
            } else {
                (activity as MyAccountDataActivity).openEditData(BillingData(), MyAccountEditDataFragment.EditType.BILLING_CONTACT)
            }
        }
    }

    /**
     * Both !! assume onStart ran and the presenter returned a list. notifyDataSetChanged redraws
     * every row after the cells are replaced.
     */
    private fun setTableData(myAccountDataTable: List<MyAccountDataTable>?) {
        adapter!!.submitCells(myAccountDataTable!!)
        adapter!!.notifyDataSetChanged()

        binding.userDataRecycler.visibility = View.VISIBLE
    }

    /**
     * The parameter shadows the field. For PERSONAL or ACCESS, no text, image or click handler is
     * set, yet the visibility changes below still apply.
     */
    override fun showEmptyState(dataToShow: DataToShow?) {
        when (dataToShow) {
            DataToShow.ADDRESS -> {
                binding.noDataImage.setImageResource(2131232164)
                binding.noDataText.setText(R.string.my_data_no_data_address_text)
                binding.addressNotebookButton.setText(R.string.my_data_no_data_address_button)
                binding.addressNotebookButton.setOnClickListener { openAddressOrBillingForm(true) }
            }
            DataToShow.BILLING -> {
                binding.noDataImage.setImageResource(2131232165)
                binding.noDataText.setText(R.string.my_data_no_data_billing_text)
                binding.addressNotebookButton.setText(R.string.my_data_no_data_billing_button)
                binding.addressNotebookButton.setOnClickListener {
                    if (activity != null) {
                        (activity as MyAccountDataActivity).openBillingData()
                    }
                }
            }
            DataToShow.BILLING_HOLDERS -> {
                binding.noDataImage.setImageResource(2131232166)
                binding.noDataText.setText(R.string.my_data_no_data_holders_text)
                binding.addressNotebookButton.setText(R.string.my_data_no_data_holders_button)
                binding.addressNotebookButton.setOnClickListener { openAddressOrBillingForm(false) }
            }
            else -> {
            }
        }

        binding.userDataRecycler.visibility = View.GONE
        binding.noDataLayout.visibility = View.VISIBLE
        binding.addressNotebookButton.visibility = View.VISIBLE
    }

    /**
     * Error display is left to the host, which must be a BaseActivity. The loader is hidden either
     * way.
     */
    override fun showFailure(failureType: FailureType) {
        if (activity != null) {
            (activity as BaseActivity).showFailure(failureType)
        }
        hideLoading()
    }

    /**
     * The presenter's signal that data is ready; it leads to setupContent.
     */
    override fun hideLoading2() {
        setupContent()
    }

    override fun setFingerprintVisible(visible: Boolean) {
        binding.fingerprintSwitch.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setFingerprintChecked(checked: Boolean) {
        binding.fingerprintSwitch.setChecked(checked)
    }

    override fun setFingerprintSectionVisible(visible: Boolean) {
        binding.myAccountUserDataActionLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Drives the save button's enabled state, not the switch itself; setFingerprintChecked sets
     * the switch.
     */
    override fun setSwitchChecked(checked: Boolean) {
        binding.saveButton.setEnabledState(checked)
    }

    /**
     * Controls the same button that setupContent and showEmptyState set up.
     */
    override fun setSecondaryVisible(visible: Boolean) {
        binding.addressNotebookButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActionRequested(action: BannerAction) {
        // Other banner actions are ignored. SAVE sends the switch's current state, not a stored
        // value.
        if (action == BannerAction.SAVE) {
            mPresenter.toggleFingerprint(binding.fingerprintSwitch.isChecked())
        }
    }
}
