/*
 * Drives the personal-data edit form: loadPersonalData fills the view from the repository's
 * customer, the focus and text handlers validate name, surname and phone and report each result
 * through an error text plus a 1 or -1 flag on the view, and onBirthDateSelected checks adulthood.
 * phoneChanged, birthDateText and birthDateValid are shared between these handlers, isFormValid
 * and prepareSave. prepareSave must run before save, which sends the stored MyAccountPersonalData;
 * the repository's answer arrives in onPersonalDataLoaded, which closes the form.
 */
package app.myaccount

import app.account.ClientCallback
import app.account.PersonalDataCallback
import presenter.BasePresenter2
import app.engage.ResourceProvider
import app.barcode.AppUtils
import app.barcode.DateUtils
import app.barcode.FormValidator
import app.customer.CustomerRepository
import app.repository3.MyAccountManager
import account2.PersonalDataView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.MyAccountPersonalData
import com.vellarix.crfmobile.model.client.Client
import java.text.SimpleDateFormat
import java.util.Calendar

class PersonalDataPresenter2 : BasePresenter2<PersonalDataView>(),
  PersonalDataCallback.PersonalDataListener {

  lateinit var mMyAccountManager: MyAccountManager
  lateinit var mAndroidResourceHelper: ResourceProvider
  lateinit var mCustomerRepository: CustomerRepository

  private var newPhoneNumber = ""
  private var currentPhoneNumber = ""

  private var phoneChanged = false

  private var birthDateText = ""

  /**
   * Set to true by prepareSave in both branches; while true, onPersonalDataLoaded does nothing.
   */
  var pendingSave = false

  private var personalData: MyAccountPersonalData? = null

  /**
   * Cleared only by an under-age date in onBirthDateSelected; isFormValid requires it.
   */
  private var birthDateValid = true

  override fun onPersonalDataLoaded(accountPersonalData: MyAccountPersonalData?) {
    if (!pendingSave) {
      // A changed phone first refreshes the client, cancelling any fetch in progress; success and
      // failure both close the form, so a failed refresh does not keep it open.
      if (phoneChanged) {
        this.mMyAccountManager.cancelFetchJob()
        this.mMyAccountManager.getClient(object : ClientCallback.ClientListener {

          override fun onFailure(failureType: FailureType?) {
            closeEditing()
          }

          override fun onClient(client: Client?) {
            closeEditing()
          }
        })
      } else {
        closeEditing()
      }
    }
  }

  fun loadPersonalData() {
    val customer = this.mCustomerRepository.customer
    if (customer != null) {
      view.setName(customer.name)
      view.showSurnames(customer.surname)
      view.showPhone(AppUtils.maskDocumentNumber(customer.phoneNumber))
      // Kept unmasked so onPhoneTextChanged can tell the loaded number from an edit.
      this.currentPhoneNumber = customer.phoneNumber
      if (customer.birthDate != null && customer.birthDate!!.isNotEmpty()) {
        try {
          val formatter = SimpleDateFormat("dd/MM/yyyy")
          val birthDate = formatter.parse(customer.birthDate!!)
          val newDate = SimpleDateFormat("dd / MMM / yyyy").format(birthDate)
          // Stores the plain formatted text, before capitalising and dot removal, so
          // getBirthDateCalendar can parse it back with the same pattern.
          this.birthDateText = newDate
          // Capitalise the month abbreviation and strip its dots
          val pos = newDate.substring(5, 6).uppercase()
          var birthText = newDate.replaceRange(5, 6, pos).toString()
          // Above 16 chars the month abbreviation has five or more letters: "05 / Sept. / 1990"
          // drops index 8 to give "05 / Sep. / 1990", shown as "05 / Sep / 1990".
          if (birthText.length > 16) {
            birthText = birthText.replaceRange(8, 9, "").toString()
          }
          view.showBirthdate(birthText.replace(".", ""))
        } catch (e: Exception) {
          // Any failure, parsing included, shows an empty birth date; birthDateText is set only if
          // formatting got that far.
          view.showBirthdate("")
        }
      }
    }
  }

  fun getFormattedBirthDate() = this.birthDateText

  fun getBirthDateCalendar(): Calendar? {
    // Null until a date is loaded or picked; the parse can throw if the text is not in this
    // pattern.
    if (this.getFormattedBirthDate().isEmpty()) return null
    val birthDateDate = SimpleDateFormat("dd / MMM / yyyy").parse(this.getFormattedBirthDate())
    val birthDateCalendar = Calendar.getInstance()
    birthDateCalendar.time = birthDateDate
    return birthDateCalendar
  }

  fun onBirthDateSelected(year: Int, month: Int, day: Int) {
    // The Calendar month argument is zero-based, and the time of day stays the current one from
    // getInstance.
    val calendar = Calendar.getInstance()
    calendar.set(year, month, day)
    // An under-age date is still shown below; only the error, the -1 flag and birthDateValid mark
    // it.
    if (!DateUtils.isAdult(calendar)) {
      birthDateValid = false
      view.setCountryCode(-1)
      view.showBirthdateError(
        mAndroidResourceHelper.getString2(
          R.string.my_data_personal_data_birthdate_error
        )
      )
    } else {
      view.showBirthdateError("")
      view.setCountryCode(1)
      birthDateValid = true
    }
    val newDate =
      SimpleDateFormat("dd / MMM / yyyy").format(calendar.time)
    this.birthDateText = newDate
    // Capitalise the month abbreviation and strip its dots
    val pos = newDate.substring(5, 6).uppercase()
    var birthText = newDate.replaceRange(5, 6, pos).toString()
    if (birthText.length > 16) {
      birthText = birthText.replaceRange(8, 9, "").toString()
    }
    view.showBirthdate(birthText.replace(".", ""))
  }

  /**
   * Reports empty and invalid names with different messages; the view's setGender receives 1 only
   * for a valid name.
   */
  private fun validateName(text: String) {
    if (text.isEmpty()) {
      view.showDocumentError(
        mAndroidResourceHelper.getString2(
          R.string.my_data_personal_data_empty_error
        )
      )
      view.setGender(-1)
    } else {
      if (!FormValidator.isValidName(text)) {
        view.setGender(-1)
        view.showDocumentError(mAndroidResourceHelper.getString2(R.string.login_not_valid_error))
      } else {
        view.showDocumentError("")
        view.setGender(1)
      }
    }
  }
  /**
   * Same checks as validateName for the surname, reported through showError and setDocumentType.
   */
  private fun validateSurname(text: String) {
    if (text.isEmpty()) {
      view.showError(
        mAndroidResourceHelper.getString2(
          R.string.my_data_personal_data_empty_error
        )
      )
      view.setDocumentType(-1)
    } else {
      if (!FormValidator.isValidSurname(text)) {
        view.showError(mAndroidResourceHelper.getString2(R.string.login_not_valid_error))
        view.setDocumentType(-1)
      } else {
        view.showError("")
        view.setDocumentType(1)
      }
    }
  }

  fun onSurnameFocusChanged(focus: Boolean, text: String) {
    if (!focus) {
      validateSurname(text)
    } else {
      // Gaining focus clears the error but then revalidates at once, so an invalid surname shows
      // its error again.
      view.showError("")
      onSurnameTextChanged(text)
    }
  }

  fun onSurnameTextChanged(text: String) {
    validateSurname(text)
  }

  fun onNameFocusChanged(focus: Boolean, text: String) {
    if (!focus) {
      validateName(text)
    } else {
      view.showDocumentError("")
      onNameTextChanged(text)
    }
  }

  fun onNameTextChanged(text: String) {
    validateName(text)
  }

  private fun validatePhone(text: String) {
    if (text.isEmpty()) {
      view.showPhoneError(
        mAndroidResourceHelper.getString2(
          R.string.my_data_personal_data_empty_error
        )
      )
      view.setCivilStatus(-1)
    } else {
      if (!FormValidator.isValidMobilePhone(text)) {
        view.showPhoneError(mAndroidResourceHelper.getString2(R.string.login_not_valid_error))
        view.setCivilStatus(-1)
      } else {
        view.showPhoneError("")
        view.setCivilStatus(1)
      }
    }
  }

  fun onPhoneFocusChanged(focus: Boolean, text: String) {
    if (!focus) {
      validatePhone(text)
    } else {
      view.showPhoneError("")
      onPhoneTextChanged(text)
    }
  }

  /**
   * With a stored number X, typing X itself or its masked form leaves phoneChanged false; any
   * other text sets it.
   */
  fun onPhoneTextChanged(text: String) {
    // The field shows the loaded number masked: that text is the number unchanged.
    this.phoneChanged = this.currentPhoneNumber != text &&
        AppUtils.maskDocumentNumber(this.currentPhoneNumber) != text
    validatePhone(text)
  }

  fun save() {
    // Sends whatever prepareSave stored; without a prior prepareSave this is null.
    this.mCustomerRepository.updatePersonalData(this.personalData, this)
  }

  fun isFormValid(name: String, surname: String, phone: String): Boolean {
    var phone = phone
    // A masked phone number falls back to the stored one
    if (phone.contains("*")) {
      phone = mCustomerRepository.customer?.phoneNumber.toString()
    }
    // All must hold; birthDateValid comes from the last onBirthDateSelected and is true if no date
    // was picked.
    return FormValidator.isValidName(name) &&
        name.isNotEmpty() &&
        FormValidator.isValidSurname(surname) &&
        surname.isNotEmpty() &&
        phone.isNotEmpty() &&
        FormValidator.isValidMobilePhone(phone) &&
        this.birthDateValid
  }

  private fun closeEditing() {
    // Loading is hidden before dismissing, as showFailure and showMessage also do.
    view.hideLoading()
    view.dismiss()
  }

  override fun showFailure(failureType: FailureType) {
    view.hideLoading()
    view.showFailure(failureType)
  }

  override fun showMessage(message: String) {
    view.hideLoading()
    view.showMessage(message)
  }

  fun prepareSave(
    personalData: MyAccountPersonalData,
    phoneNumber: String
  ) {
    this.personalData = personalData
    personalData.clientId = this.mCustomerRepository.accountId.toString()
    if (phoneChanged) {
      newPhoneNumber = phoneNumber
      pendingSave = true
      view.setNewPhone(phoneNumber)
    } else {
      pendingSave = true
      // Unchanged phone: the view gets the number of the client held by MyAccountManager, or an
      // empty string when there is none.
      view.setNewPhone(
        MyAccountManager.getClient()?.customer?.phoneNumber ?: ""
      )
    }
  }
}
