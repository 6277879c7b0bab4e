/*
 * Edits the user's name, surnames, phone and birth date through PersonalDataPresenter2, which
 * loads the current values and pushes them back through the PersonalDataView setters. Every
 * keystroke and focus change is forwarded to the presenter. The save button is re-enabled from the
 * presenter's isFormValid on each text change. Saving builds a MyAccountPersonalData from the
 * fields, converts the birth date to day/month/year digits and passes it with the phone text to
 * prepareSave. When setNewPhone is called, an OTP validation screen is pushed; once it completes,
 * the pending save is cleared and the presenter saves.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.ActionType
import app.base.BaseActivity
import app.binding2.PersonalInfoEditBinding
import app.myaccount.PersonalDataPresenter2
import account2.PersonalDataView
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment
import java.text.SimpleDateFormat

class MyAccountPersonalDataFragment2 : HiltMyAccountPersonalDataFragment2(), PersonalDataView {
    lateinit var mPresenter: PersonalDataPresenter2
    lateinit var binding: PersonalInfoEditBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PersonalInfoEditBinding.inflate(
            layoutInflater
        )
        // The presenter is attached before loadPersonalData is requested, and the listeners are
        // added only afterwards.
        mPresenter?.run {
            this.attachView(this@MyAccountPersonalDataFragment2)
            loadPersonalData()
        }
        setUpListeners()

        return binding.getRoot()
    }

    /**
     * Each watcher reports the new text to the presenter and then recomputes the save button; the
     * birth date field has no watcher and opens the picker on click instead.
     */
    fun addTextWatchers() {
        binding.nameTextinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onNameTextChanged(s.toString())
                updateSaveButton()
            }
        })
        binding.surnamesTextinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onSurnameTextChanged(charSequence.toString())
                updateSaveButton()
            }
        })
        binding.phoneTextinput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                mPresenter.onPhoneTextChanged(charSequence.toString())
                updateSaveButton()
            }
        })
        binding.birthdateTextinput.setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * The birth date is sent only when the field has text. A date from getFormattedBirthDate wins
     * over the field text, and either way it must match the input pattern. E.g. "05 / Mar / 2020"
     * in an English default locale becomes "05/03/2020".
     */
    private fun saveData() {
        showLoading()
        val data = MyAccountPersonalData()
        if (binding.birthdateTextinput.text.length > 0) {
            val original = binding.birthdateTextinput.text.toString()
            data.birthDate = formatBirthDate(
                if (mPresenter.getFormattedBirthDate()
                        .isNotEmpty()
                ) mPresenter.getFormattedBirthDate() else original
            )
        }
        data.name = binding.nameTextinput.text.toString()
        data.surname = binding.surnamesTextinput.text.toString()
        mPresenter.prepareSave(data, binding.phoneTextinput.text.toString())
    }

    private fun showDatePicker() {
        val armedDate = mPresenter.getBirthDateCalendar()

        // The date picker needs an initial date. If no date was set yet,
        // fall back to the current date.
        val year = if (armedDate != null) armedDate.get(java.util.Calendar.YEAR)
        else java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        val month = if (armedDate != null) armedDate.get(java.util.Calendar.MONTH)
        else java.util.Calendar.getInstance().get(java.util.Calendar.MONTH)
        val day = if (armedDate != null) armedDate.get(java.util.Calendar.DAY_OF_MONTH)
        else java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        // Months are zero-based both in Calendar and in the picker callback, so values pass
        // through unchanged; the chosen date goes only to the presenter, not into the field.
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->
                mPresenter.onBirthDateSelected(selectedYear, selectedMonth, selectedDay)
            }, year, month, day
        )
        val todayCal: java.util.Calendar = java.util.Calendar.getInstance()
        todayCal.set(
            java.util.Calendar.getInstance().get(java.util.Calendar.YEAR),
            java.util.Calendar.getInstance().get(java.util.Calendar.MONTH),
            java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        )

        // Capping at today's date stops a future birth date being picked; set() keeps the current
        // time of day, so today itself stays selectable.
        datePickerDialog.datePicker.maxDate = todayCal.timeInMillis
        datePickerDialog.show()
    }
    /**
     * Closing goes through the hosting activity's back handling; with no attached activity nothing
     * happens.
     */
    override fun dismiss() {
        if (activity != null) {
            val activity = activity as MyAccountDataActivity?
            activity!!.onBackPressed()
        }
    }

    private fun setUpListeners() {
        binding.editPersonalDataButton.setOnClickListener {
            saveData()
        }
        addTextWatchers()
        setUpFocusListeners()
    }
    /**
     * The presenter judges validity from the three current texts only; the birth date plays no
     * part in enabling the button.
     */
    private fun updateSaveButton() {
        binding.editPersonalDataButton.setEnabled(
                mPresenter.isFormValid(
                        binding.nameTextinput.getText().toString(),
                        binding.surnamesTextinput.getText().toString(),
                        binding.phoneTextinput.getText().toString()
                )
        )
    }

    /**
     * Parses with BIRTH_DATE_INPUT and reformats with BIRTH_DATE, both in the default locale.
     * Empty input gives an empty string, and text not matching the input pattern makes parse throw
     * ParseException.
     */
    private fun formatBirthDate(date: String): String {
        if (date.length > 0) {
            val originalFormat = SimpleDateFormat(BIRTH_DATE_INPUT)
            val targetFormat = SimpleDateFormat(BIRTH_DATE)
            val date = originalFormat.parse(date)
            return targetFormat.format(date)
        }
        return ""
    }

    override fun setName(name: String) {
        binding.nameTextinput.setText(name)
    }
    override fun showSurnames(surnames: String) {
        binding.surnamesTextinput.setText(surnames)
    }

    override fun showPhone(phone: String) {
        binding.phoneTextinput.setText(phone)
    }

    override fun showBirthdate(birthdate: String) {
        binding.birthdateTextinput.setText(birthdate)
    }

    /**
     * These four setters pass the presenter's integer state directly to an input layout's setState
     * without checking the value.
     */
    override fun setGender(state: Int) {
        binding.nameLayout.setState(state)
    }

    override fun setDocumentType(state: Int) {
        binding.surnamesLayout.setState(state)
    }

    override fun setCivilStatus(state: Int) {
        binding.phoneLayout.setState(state)
    }

    override fun setCountryCode(state: Int) {
        binding.birthdateLayout.setState(state)
    }
    override fun hideLoading() {
        super.hideLoading()
    }
    /**
     * Errors are written onto input layouts rather than a separate message view, so each one shows
     * under a field.
     */
    override fun showError(error: String) {
        binding.surnamesLayout.setError(error)
    }

    override fun showDocumentError(error: String) {
        binding.nameLayout.setError(error)
    }

    override fun showPhoneError(error: String) {
        binding.phoneLayout.setError(error)
    }

    override fun showBirthdateError(error: String) {
        binding.birthdateLayout.setError(error)
    }
    /**
     * The OTP fragment's completion block runs the actual save: loading is shown again,
     * pendingSave is cleared and save is called on the presenter.
     */
    override fun setNewPhone(newPhone: String) {
        (requireActivity() as BaseActivity).getNavigator().addFragment(OtpCodeValidationFragment.newInstance(ActionType.ChangePhone(newPhone)) {
            showLoading()
            mPresenter.pendingSave = false
            mPresenter.save()
        })
    }
    private fun setUpFocusListeners() {
        binding.nameTextinput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            mPresenter.onNameFocusChanged(hasFocus, binding.nameTextinput.getText().toString())
        }
        binding.surnamesTextinput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            mPresenter.onSurnameFocusChanged(hasFocus, binding.surnamesTextinput.getText().toString())
        }
        binding.phoneTextinput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            // Focusing the phone field clears it so a new number can be typed
            if (hasFocus) binding.phoneTextinput.setText("")
            // Because the text was just cleared, the presenter receives an empty string whenever
            // the phone field gains focus.
            mPresenter.onPhoneFocusChanged(hasFocus, binding.phoneTextinput.getText().toString())
        }
    }
    companion object {
        /**
         * BIRTH_DATE is the format sent on save; BIRTH_DATE_INPUT is the format expected from the
         * field or presenter before conversion.
         */
        private const val BIRTH_DATE = "dd/MM/yyyy"
        private const val BIRTH_DATE_INPUT = "dd / MMM / yyyy"
    }
}
