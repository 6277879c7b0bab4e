/*
 * Edit form for the billing contact's name, surname, document type and document number, driven by
 * PersonalDataPresenter through the DocumentView methods. onCreateView inflates the binding,
 * attaches this view and fills the presenter with the activity's billing data. It then wires the
 * listeners and sets the initial state of the save button. Each keystroke goes through a
 * FieldTextWatcher, which asks the presenter to validate that field and then re-checks isFormValid
 * to enable or disable saving. Focus changes and spinner selections also report to the presenter.
 * Saving sends the four current values, and the presenter answers through the error, state,
 * loading and dismiss methods.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import account2.DocumentView
import app.binding2.FragmentEditBillingContactBinding
import app.myaccount.PersonalDataPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.adapter.HintArrayAdapter

@AndroidEntryPoint
class UserDataEditFragment : HiltAccountDataFragmentB(), DocumentView {
    @Inject
    lateinit var presenter: PersonalDataPresenter

    /**
     * Assigned in onCreateView and read by FieldTextWatcher, so no watcher or listener may fire
     * before the view is created.
     */
    lateinit var binding : FragmentEditBillingContactBinding

    override fun setCivilStatus(state: Int) {
        binding.surnameLayout.setState(state)
    }

    override fun setGender(state: Int) {
        binding.nameLayout.setState(state)
    }

    override fun setDocumentType(state: Int) {
        binding.docNumberLayout.setState(state)
    }

    override fun setName(name: String) {
        binding.nameTextinput.setText(name)
    }

    override fun showLastName(lastname: String) {
        binding.surnameTextinput.setText(lastname)
    }

    override fun setDocumentNumber(docNumber: String) {
        binding.docNumberTextinput.setText(docNumber)
    }

    /**
     * The adapter is built only when a context is attached. Items use the app's custom item layout
     * and the platform's standard dropdown layout.
     */
    override fun showDocumentTypes(items: Array<String>) {
        val adapter =
            context?.let { HintArrayAdapter(it, R.layout.custom_spinner_item, items) }
        adapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.docTypeSelector.adapter = adapter
    }

    override fun showError(error: String) {
        binding.surnameLayout.setError(error)
    }

    override fun showDocumentError(error: String) {
        binding.nameLayout.setError(error)
    }

    override fun showNameError(error: String) {
        binding.docNumberLayout.setError(error)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * Closing the form is delegated to the activity's back handling, which returns to the previous
     * screen.
     */
    override fun dismiss() {
        (activity as MyAccountDataActivity).onBackPressed()
    }

    override fun selectPosition(position: Int) {
        binding.docTypeSelector.setSelection(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEditBillingContactBinding.inflate(layoutInflater)

        (activity as MyAccountDataActivity).setToolbarTitle(getString(R.string.my_data_billing_data_edit_data))

        presenter.attachView(this)
        presenter.populate((activity as MyAccountDataActivity).getBillingData())
        setupListeners()
        updateSubmitEnabled()

        return binding.root
    }

    fun setupListeners() {
        addTextWatcher(binding.nameTextinput)
        addTextWatcher(binding.surnameTextinput)
        addTextWatcher(binding.docNumberTextinput)

        setFocusListener(binding.nameTextinput)
        setFocusListener(binding.surnameTextinput)
        setFocusListener(binding.docNumberTextinput)

        // A new document type can change whether the current number is valid. The number is
        // therefore re-sent with the new position, and the save state is refreshed.
        binding.docTypeSelector.setSpinnerSelectedItemListener(object : CarrefourSpinner.OnSpinnerItemSelectedListener{
            override fun onSpinnerItemSelected(optionSelected: String, position: Int) {
                updateSubmitEnabled()
                presenter.onDocNumberChanged(binding.docNumberTextinput.text.toString(), position)
            }
        })

        // The document type is sent as its spinner position, not as its label.
        binding.saveChanges.setOnClickListener {
            presenter.saveBillingData(
                binding.nameTextinput.text.toString(),
                binding.surnameTextinput.text.toString(),
                binding.docTypeSelector.selectedItemPosition,
                binding.docNumberTextinput.text.toString()
            )
        }
    }

    /**
     * Each field gets its own watcher instance, which remembers its field so that onTextChanged
     * can tell which input changed.
     */
    private fun addTextWatcher(editText: EditText) {
        editText.addTextChangedListener(FieldTextWatcher(editText, this))
    }

    /**
     * One shared listener tells the fields apart by reference identity (===). The document-number
     * branch also sends the selected type position, because validation depends on it.
     */
    private fun setFocusListener(view: EditText) {
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (v === binding.nameTextinput) {
                presenter.onSurnameFocusChanged(
                    hasFocus,
                    binding.nameTextinput.text.toString()
                )
            } else if (v === binding.surnameTextinput) {
                presenter.onNameFocusChanged(
                    hasFocus,
                    binding.surnameTextinput.text.toString()
                )
            } else if (v === binding.docNumberTextinput) {
                presenter.onDocNumberFocusChanged(
                    hasFocus,
                    binding.docNumberTextinput.text.toString(),
                    binding.docTypeSelector.selectedItemPosition
                )
            }
        }
    }

    /**
     * Saving stays disabled unless the presenter judges all four current values valid together, so
     * it is re-evaluated after every edit and type change.
     */
    private fun updateSubmitEnabled() {
        binding.saveChanges.isEnabled =
            presenter.isFormValid(
                binding.nameTextinput.text.toString(),
                binding.surnameTextinput.text.toString(),
                binding.docTypeSelector.selectedItemPosition,
                binding.docNumberTextinput.text.toString())
    }

    /**
     * A nested, not inner, class, so it reaches the fragment only through the explicit reference
     * it is given. Only onTextChanged does any work; the other two callbacks are empty.
     */
    class FieldTextWatcher(private val editText: EditText, val fragment: UserDataEditFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (editText === fragment.binding.nameTextinput) {
                fragment.presenter.validateSurname(s.toString())
                fragment.updateSubmitEnabled()
            } else if (editText === fragment.binding.surnameTextinput) {
                fragment.presenter.validateName(s.toString())
                fragment.updateSubmitEnabled()
            } else if (editText === fragment.binding.docNumberTextinput) {
                // The document number is validated together with the selected type position, so
                // the same text can pass for one type and fail for another.
                fragment.presenter.validateDocNumber(
                    fragment.binding.docTypeSelector.selectedItemPosition,
                    s.toString()
                )
                fragment.updateSubmitEnabled()
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
