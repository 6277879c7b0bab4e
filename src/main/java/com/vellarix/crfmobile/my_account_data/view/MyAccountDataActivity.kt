package com.vellarix.crfmobile.my_account_data.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.binding2.MyAccountDataBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountDataTable
import extras.ExtraKey

/**
 * My account data: the menu of the customer's data (MyAccountMenuFragment) first, then each screen
 * it opens (personal data, access data, addresses, billing, edit forms) over it in the content
 * frame; back returns to the previous screen.
 */
class MyAccountDataActivity : HiltMyAccountDataActivity() {

    private lateinit var binding: MyAccountDataBinding

    private var billingMode = false
    private var fromBilling = false
    private var editMode = false
    private var billingData: BillingData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyAccountDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.my_data_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_frame, MyAccountMenuFragment())
                .commit()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) setToolbarTitle(getString(R.string.my_data_title))
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    fun showTitle(title: String) = setToolbarTitle(title)

    fun getHeaderView(): View = binding.toolbar

    /** Shows the fragment over the current one; back returns to it. */
    fun openFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun showPersonalInfo() = openFragment(MyAccountPersonalDataFragment())

    fun showEditPersonalData() = openFragment(MyAccountPersonalDataFragment2())

    fun showDataTable(dataToShow: MyAccountDataTable.DataToShow) {
        setToolbarTitle(getString(dataToShow.titleId))
        openFragment(MyAccountDataFragment().apply {
            arguments = Bundle().apply { putSerializable(ExtraKey.DATA_TO_SHOW.value(), dataToShow) }
        })
    }

    fun showAddresses() = openFragment(AddressesFragment())

    fun showBills(billing: Boolean) {
        billingMode = billing
        openFragment(MyDataBillingFragment())
    }

    fun openBillingData() = showBills(true)

    fun setBillingMode(billing: Boolean) {
        billingMode = billing
    }

    fun isFromBilling(): Boolean = fromBilling

    fun setFromBilling(fromBilling: Boolean) {
        this.fromBilling = fromBilling
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        fromBilling = editMode
    }

    fun getBillingData(): BillingData? = billingData

    /** The billing holder's data, edited in UserDataEditFragment (which reads it back here). */
    fun openEditBillingAddress(billingData: BillingData?) {
        this.billingData = billingData
        openFragment(UserDataEditFragment())
    }

    /**
     * The address form: a saved address to edit, or (none given) the add form (AddAddressFragment).
     */
    fun openAddressForm(address: Addresses?, isFromBillingData: Boolean = billingMode) {
        fromBilling = isFromBillingData
        openFragment(if (address == null) AddAddressFragment()
            else MyAccountEditAddressFragment.newInstance(address, isFromBillingData))
    }

    fun openEditData(billingData: BillingData?, type: MyAccountEditDataFragment.EditType) {
        setToolbarTitle(getString(type.modifyTitleId))
        openFragment(MyAccountEditDataFragment.newInstance(billingData, type))
    }

    fun openChangePassword() {
        setToolbarTitle(getString(R.string.my_data_password))
        openFragment(MyAccountChangePasswordFragment())
    }

    /** The password was changed: the change screen closes. */
    fun finishPasswordChange() = supportFragmentManager.popBackStack()

    /** Asks to confirm the new e-mail address before the change goes on. */
    fun showEmailChangeConfirmation(onConfirm: () -> Unit, newEmail: String?) {
        AlertDialog.Builder(this)
            .setTitle(R.string.my_data_change_email)
            .setMessage(getString(R.string.my_data_change_email_confirm, newEmail ?: ""))
            .setPositiveButton(R.string.my_data_accept) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.my_data_cancel, null)
            .show()
    }

    /** Explains what the billing address is used for. */
    fun showHelp() {
        AlertDialog.Builder(this)
            .setTitle(R.string.my_data_billing_data)
            .setMessage(R.string.my_data_billing_help)
            .setPositiveButton(R.string.my_data_accept, null)
            .show()
    }
}
