/*
 * Lets the user edit one part of their account in a single screen: email, personal data or a
 * billing holder. The mode comes from the fragment arguments. newInstance packs the mode and
 * optional billing data into arguments, onCreateView restores them and asks the injected presenter
 * to load the customer, and the presenter's onCustomerLoaded callback then builds the visible
 * section. Text watchers on the inputs rerun validation on every edit, which switches saveEnabled
 * and the save button's look. A save click reads the inputs and passes them to the presenter, or
 * for email to the host activity's confirmation, and onFinished leaves through the host activity's
 * back handling.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.barcode.AppUtils
import app.barcode.ViewAnimator
import app.binding2.MyAccountEditDataBinding
import app.myaccount.AccountSettingsPresenter
import analytics2.AnalyticsTracker
import analytics3.AnalyticsScreen
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.edittext.CarrefourTextInput
import com.vellarix.crfmobile.custom.edittext.CarrefourTextInput.ValidationType
import com.vellarix.crfmobile.model.BillingData
import com.vellarix.crfmobile.model.MyAccountPersonalData
import ui.adapter.HintArrayAdapter
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MyAccountEditDataFragment : HiltMyAccountEditDataFragment(), AccountSettingsPresenter.View {

    /**
     * Each edit mode carries the string resource for its title; setupView, onSaveClick and the
     * text watcher all branch on the mode.
     */
    enum class EditType(val modifyTitleId: Int) {
        EMAIL(R.string.my_data_change_email),
        PERSONAL(R.string.my_data_change_personal_data),
        BILLING_CONTACT(R.string.my_data_change_billing_contact),
        MY_DATA_BILLING_ADD(R.string.my_data_add_new_billing_holder),
        ADDRESS(R.string.my_data_change_shipping_direction);
    }

    /**
     * Assigned in onCreateView; the watchers and presenter callbacks read it, so they must not run
     * before the view is created.
     */
    lateinit var binding: MyAccountEditDataBinding

    /**
     * Read from the arguments in restoreArguments; null when no "type" argument was given, in
     * which case no section is shown and a save click does nothing.
     */
    private var editType: EditType? = null
    val currentType get() = editType
    val selectedType: EditType? get() = editType

    /**
     * Billing holder being edited, taken from the arguments; onSaveClick replaces it with the
     * newly built data just before sending that to the presenter.
     */
    private var billingData: BillingData? = null

    /**
     * Presenter callback for a finished operation; it closes this screen through the host
     * activity's back handling and does nothing when the fragment is detached.
     */
    override fun onFinished() {
        if (activity != null) {
            val activity = activity as MyAccountDataActivity
            activity.onBackPressed()
        }
    }

    @Inject
    lateinit var mMyAccountEditDataPresenter: AccountSettingsPresenter
    /**
     * Only setSaveButtonState changes this, and onSaveClick ignores clicks while it is false; it
     * starts false, so saving stays off until a validation pass turns it on.
     */
    private var saveEnabled: Boolean = false

    /**
     * Runs once the presenter holds the customer; setupView reads the customer's fields, so it has
     * to wait for this callback.
     */
    override fun onCustomerLoaded() {
        setupView()
        hideLoading()
    }

    private fun setupView() {
        // Sized one above the number of document types, so that type i lands at index i + 1 and
        // index 0 stays the first entry.
        mSpinnerValues = Array<String?>(AppUtils.documentTypes.size + 1) { null }
        mSpinnerValues[0] = AppUtils.documentTypeLabel(0)

        for (i in AppUtils.documentTypes.indices) {
            mSpinnerValues[i + 1] = AppUtils.documentTypeLabel(i)
        }

        // Only the matching layout is made visible. The email branch also hides the personal
        // layout and starts both email fields empty, so the new address must be typed twice.
        // Missing customer values fall back to empty strings.
        if (editType == EditType.EMAIL) {
            binding.editEmailLayout.visibility = View.VISIBLE
            binding.currentEmailTextview.text = mMyAccountEditDataPresenter.customer?.email ?: ""
            binding.emailTextinput.setText("")
            binding.repeatEmailTextinput.setText("")
            setupValidation(binding.emailTextinput, ValidationType.EMAIL, true)
            setupValidation(binding.repeatEmailTextinput, ValidationType.EMAIL, true)
            binding.editPersonalDataLayout.visibility = View.GONE

        } else if (editType == EditType.PERSONAL) {
            binding.editPersonalDataLayout.visibility = View.VISIBLE
            binding.nameTextinput.setText(mMyAccountEditDataPresenter.customer?.name ?: "")
            binding.surnamesTextinput.setText(mMyAccountEditDataPresenter.customer?.surname ?: "")
            binding.phoneTextinput.setText(mMyAccountEditDataPresenter.customer?.phoneNumber ?: "")
            val birthDate = mMyAccountEditDataPresenter.customer?.birthDate ?: ""
            binding.birthdateTextinput.setText(birthDate)
        } else if (editType == EditType.BILLING_CONTACT) {
            binding.editBillingLayout.visibility = View.VISIBLE

            // requireNoNulls passes because slot 0 was set first and the loop filled every slot
            // from 1 onward.
            val spinnerAdapter = context?.let {
                HintArrayAdapter(
                    it,
                    R.layout.custom_spinner_item, mSpinnerValues.requireNoNulls()
                )
            }

            spinnerAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.billingDocType.adapter = spinnerAdapter

            // The local copy lets the null check smart-cast; without billing data the fields keep
            // their layout defaults.
            val billingData = billingData
            if (billingData != null) {
                binding.billingDocNumberTextinput.setText(billingData.docCode)
                binding.billingNameTextinput.setText(billingData.firstName)
                binding.billingSurnameTextinput.setText(billingData.lastName)
                binding.billingFavCheck.isChecked = billingData.defaultData
                // The first spinner entry is the hint, so document types start at position 1
                binding.billingDocType.setSelection(billingData.docType.toInt()+1)
            }
            
            // Name and surname are required from the start; the document number only gets its rule
            // once a document type is chosen in the listener below.
            setupValidation(binding.billingNameTextinput, ValidationType.NAME_REQUIRED, true)
            setupValidation(binding.billingSurnameTextinput, ValidationType.SURNAME_REQUIRED, true)

            // Validación de dni/nie/cif
            binding.billingDocType.setSpinnerSelectedItemListener { optionSelected, _ ->
                val validation = when (optionSelected) {
                    "DNI" -> ValidationType.DNI
                    "NIE" -> ValidationType.NIE
                    "CIF" -> ValidationType.CIF
                    else -> ValidationType.NUMBER
                }

                // Every selection calls setupValidation again, which sets the new rule and adds
                // one more watcher to the document number input. Picking "NIE" gives
                // ValidationType.NIE, and any label other than DNI, NIE or CIF falls back to
                // NUMBER.
                setupValidation(binding.billingDocNumberTextinput, validation, true)
                // An empty number is not rechecked, so switching type before typing shows no
                // error; otherwise the number is rechecked under the new rule and the save state
                // is recomputed for the three billing fields.
                if(binding.billingDocNumberTextinput.getText().isNotEmpty()) {
                    binding.billingDocNumberTextinput.refreshStatus()
                    validateInputs(
                        arrayOf(
                            binding.billingDocNumberTextinput,
                            binding.billingNameTextinput,
                            binding.billingSurnameTextinput
                        )
                    )
                }
            }
        }

        // The click passes this fragment and the tapped view to onSaveClick, which needs the view
        // to hide the keyboard.
        binding.myAccountEditAddressButton.setOnClickListener { view: View ->
            onSaveClick(
                this, view
            )
        }

        // Sends one analytics event per opened mode; ADDRESS and a null mode send none.
        when(editType){
            EditType.EMAIL -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),
                AnalyticsScreen.MY_DATA_ACCESS_CHANGE_EMAIL
            )
            EditType.PERSONAL -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),
                AnalyticsScreen.MY_DATA_PERSONAL_DATA_MODIFY
            )
            EditType.BILLING_CONTACT -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),
                AnalyticsScreen.MY_DATA_BILLING_EDIT
            )
            EditType.MY_DATA_BILLING_ADD -> AnalyticsTracker.sendPrivateAreaEvent(requireActivity(),
                AnalyticsScreen.MY_DATA_BILLING_ADD
            )
            else -> { }
        }
    }

    /**
     * The keys must match those written by newInstance; a missing bundle leaves both fields null.
     */
    private fun restoreArguments(args: Bundle?) {
        if (args != null) {
            editType = args.getSerializable("type") as EditType?
            billingData = args.getSerializable("billingData") as BillingData?
        }

    }

    lateinit var mSpinnerValues: Array<String?>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MyAccountEditDataBinding.inflate(layoutInflater)

        // Arguments are restored before loading so that setupView, reached through
        // onCustomerLoaded, sees the mode and billing data. The presenter is attached first so it
        // has this view, scoped to the view lifecycle, to call back.
        restoreArguments(arguments)
        mMyAccountEditDataPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        mMyAccountEditDataPresenter.loadCustomer()
        return binding.root
    }

    private fun onSaveClick(
        myAccountEditDataFragment: MyAccountEditDataFragment,
        view: View
    ) {
        // Clicks while saving is disabled are ignored entirely, including the keyboard hiding
        // below.
        if (myAccountEditDataFragment.saveEnabled) {
            when (myAccountEditDataFragment.currentType) {
                EditType.EMAIL -> openEmailConfirmation(myAccountEditDataFragment.binding.emailTextinput.getText())
                EditType.PERSONAL -> {
                    val personalData = MyAccountPersonalData()
                    personalData.name = myAccountEditDataFragment.binding.nameTextinput.text.toString()
                    personalData.surname = myAccountEditDataFragment.binding.surnamesTextinput.text.toString()
                    // An empty birth date is sent as null rather than as an empty string.
                    personalData.birthDate = myAccountEditDataFragment.binding.birthdateTextinput.text.toString().ifEmpty { null }
                    myAccountEditDataFragment.mMyAccountEditDataPresenter.updatePersonalData(personalData)
                }
                EditType.BILLING_CONTACT -> {
                    val billingData = BillingData()
                    // Keeps the id of the holder being edited, or uses an empty id when none was
                    // passed in.
                    billingData.id = myAccountEditDataFragment.billingData?.id ?: ""
                    val spinner = myAccountEditDataFragment.binding.billingDocType
                    billingData.docType =
                        if (spinner.selectedItemPosition == 0) "0" else (spinner.selectedItemPosition - 1).toString()
                    billingData.docCode = myAccountEditDataFragment.binding.billingDocNumberTextinput.getText()
                    billingData.firstName= myAccountEditDataFragment.binding.billingNameTextinput.getText()
                    billingData.lastName= myAccountEditDataFragment.binding.billingSurnameTextinput.getText()
                    billingData.defaultData= myAccountEditDataFragment.binding.billingFavCheck.isChecked
                    // Stored so that isBillingDataEmpty reflects what was just saved.
                    this.billingData = billingData
                    myAccountEditDataFragment.mMyAccountEditDataPresenter.updateBillingData(billingData)
                }
                else -> {}
            }

            myAccountEditDataFragment.hideKeyboard(view)
        }
    }

    /**
     * Each call adds a new ValidationTextWatcher without removing earlier ones, so repeated calls
     * on one input stack watchers on it.
     */
    private fun setupValidation(
        view: CarrefourTextInput,
        validation: ValidationType,
        isRequired: Boolean
    ) {
        view.setMValidationType(validation)
        view.setIsRequired(isRequired)
        view.getInputText().addTextChangedListener(ValidationTextWatcher(view, this))
    }

    /**
     * Makes two passes over the given inputs. The first validates each input against its current
     * text; the second asks whether each change is acceptable. How the save state is decided
     * depends on the mode, while the second pass always drives the error banner.
     */
    private fun validateInputs(fieldsToCheck: Array<CarrefourTextInput>) {
        var requiredFieldsOk = true
        for (input in fieldsToCheck) {
            input.validate(input.getText())
            if (!input.isValid()) {
                requiredFieldsOk = false
            }
        }

        var changedFieldsOk = true
        for (input in fieldsToCheck) {
            if (!input.isChangeValid()) {
                changedFieldsOk = false
            }
        }

        // In email mode the save button is left alone until the repeat field has been edited. A
        // mismatch shows the repeat error and disables saving. A match with a valid repeat clears
        // the error and enables saving only if both passes succeeded. A match with an invalid
        // repeat leaves the button as it was.
        if (editType == EditType.EMAIL) {
            val email = binding.emailTextinput.getText()
            val repeatedEmail = binding.repeatEmailTextinput.getText()
            if (binding.repeatEmailTextinput.getMHasChanged()) {
                if (email != repeatedEmail) {
                    binding.repeatEmailTextinput.showError()
                    setSaveButtonState(false)
                } else {
                    // Emails match and the repeated one has a valid format
                    if (binding.repeatEmailTextinput.isValid()) {
                        binding.repeatEmailTextinput.clearError()

                        setSaveButtonState(requiredFieldsOk && changedFieldsOk)
                    }
                }
            }
        } else {
            // Other modes use only the first pass, so a failed change check shows the banner but
            // does not block saving.
            setSaveButtonState(requiredFieldsOk)
        }

        updateErrorView(changedFieldsOk)
    }

    /**
     * Hands the new address to the host activity's confirmation along with a callback that runs
     * once the user confirms; the host must be MyAccountDataActivity.
     */
    private fun openEmailConfirmation(newEmail: String?) {
        val activity = requireActivity() as MyAccountDataActivity
        activity.showEmailChangeConfirmation({ onEmailChangeConfirmed(this) }, newEmail)
    }

    private fun onEmailChangeConfirmed(fragment: MyAccountEditDataFragment?) {
        fragment!!.mMyAccountEditDataPresenter.requestAccountDeletion()
    }

    /**
     * The banner slides in only when hidden and slides out only when visible, so repeated
     * validation passes do not restart the animation; the host header is brought to the front
     * before the slide-in.
     */
    private fun updateErrorView(changedFieldsOk: Boolean) {
        if (changedFieldsOk) {
            if (binding.secSettingsValidationError.visibility == View.VISIBLE) {
                ViewAnimator.slideOut(binding.secSettingsValidationError)
            }
        } else {
            if (binding.secSettingsValidationError.visibility != View.VISIBLE) {
                val activity = activity as MyAccountDataActivity?
                activity!!.getHeaderView().bringToFront()

                ViewAnimator.slideIn(binding.secSettingsValidationError)
            }
        }
    }

    /**
     * Keeps saveEnabled and the button background in step: blue when enabled, grey when disabled.
     */
    private fun setSaveButtonState(requiredFieldsOk: Boolean) {
        if (requiredFieldsOk) {
            saveEnabled = true
            binding.myAccountEditAddressButton.background = ContextCompat.getDrawable(binding.myAccountEditAddressButton.context, R.drawable.button_blue_carrefour)
        } else {
            saveEnabled = false
            binding.myAccountEditAddressButton.background = ContextCompat.getDrawable(binding.myAccountEditAddressButton.context, R.drawable.button_filter_shape_grey)
        }
    }

    /**
     * True when there is no billing data or when both names are empty; a first name of "" with a
     * last name of "X" gives false.
     */
    val isBillingDataEmpty: Boolean
        get() {
            val billingData = this.billingData
            if(billingData == null) return true
            return 0 == billingData.firstName.length && 0 == billingData.lastName.length
        }

    /**
     * Added by setupValidation; it revalidates its own input on each change and then reruns
     * validateInputs over the fields of the current mode.
     */
    class ValidationTextWatcher(
        private val input: CarrefourTextInput,
        private val fragment: MyAccountEditDataFragment
    ) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // For date inputs, a change that replaces characters in text ending with "/" sets the
            // slash-removal flag before the edit lands.
            if (input.getMValidationType() == ValidationType.DATE) {
                if (count > 0 && s.toString().endsWith("/")) {
                    input.toggleSlashRemoval()
                }
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // With the flag set, the flag is cleared and one more character is cut from the new
            // text, so deleting the slash in "12/" leaves "1". Clearing the flag first means the
            // change caused by setText takes the validating branch.
            if (input.getMValidationType() == ValidationType.DATE && input.isRemovingSlash()) {
                input.toggleSlashRemoval()
                input.setText(s.subSequence(0, s.length - 1).toString())
            } else {
                input.validate(s)
                input.refreshStatus()

                // In personal and the other modes only the edited input is revalidated, and the
                // save state is not touched.
                when (fragment.currentType) {
                    EditType.EMAIL -> fragment.validateInputs(
                        arrayOf(
                            fragment.binding.emailTextinput,
                            fragment.binding.repeatEmailTextinput
                        )
                    )
                    EditType.BILLING_CONTACT -> fragment.validateInputs(
                        arrayOf(
                            fragment.binding.billingDocNumberTextinput,
                            fragment.binding.billingNameTextinput,
                            fragment.binding.billingSurnameTextinput
                        )
                    )
                    else -> {}
                }

            }
        }

        override fun afterTextChanged(s: Editable) {}

    }

    companion object {
        @JvmStatic
        fun newInstance(
            billingData: BillingData?,
            type: EditType
        ): MyAccountEditDataFragment {

            // Stored under the keys that restoreArguments reads back; billingData may be null,
            // which leaves the billing fields empty.
            val arguments = Bundle().apply {
                putSerializable("billingData", billingData)
                putSerializable("type", type)
            }

            return MyAccountEditDataFragment().apply {
                setArguments(arguments)
            }
        }
    }
}
