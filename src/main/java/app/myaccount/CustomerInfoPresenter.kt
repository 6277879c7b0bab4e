/*
 * Reports the repository's current customer to a listener field by field, masking phone and
 * document number and reformatting the birth date from dd/MM/yyyy to day, capitalised month
 * abbreviation and year; nothing is reported when there is no customer.
 */
package app.myaccount

import account2.PersonalDataListener
import presenter.BasePresenter2
import app.base.BaseView
import app.barcode.AppUtils
import app.customer.CustomerRepository
import java.text.ParseException
import java.text.SimpleDateFormat

class CustomerInfoPresenter : BasePresenter2<BaseView>() {

  lateinit var personalDataListener: PersonalDataListener
  /**
   * Must be assigned before loadCustomerInfo, or reading it throws.
   */
  lateinit var mCustomerRepository: CustomerRepository

  fun loadCustomerInfo(callback: PersonalDataListener) {
    this.personalDataListener = callback
    val customer = this.mCustomerRepository.customer
    if (customer != null) {
      callback.onNameChanged(customer.name + " " + customer.surname)
      callback.onPhoneChanged(AppUtils.maskDocumentNumber(customer.phoneNumber))
      if (customer.birthDate != null && customer.birthDate!!.isNotEmpty()) {
        // A malformed birth date here is skipped and no birth date is reported.
        try {
        val formatter = SimpleDateFormat("dd/MM/yyyy")
        val birthDate = formatter.parse(customer.birthDate!!)
        val newDate = SimpleDateFormat("dd MMM yyyy").format(birthDate)
        // Capitalise the month abbreviation and strip its dots
        val pos = newDate.substring(3, 4).uppercase()
        var birthText = newDate.replaceRange(3, 4, pos).toString()
        // Longer than 12 means a month abbreviation of five or more chars: "05 Sept. 1990" loses
        // index 6 to become "05 Sep. 1990", then "05 Sep 1990" once dots are removed.
        if (birthText.length > 12) {
          birthText = birthText.replaceRange(6, 7, "").toString()
        }
        callback.onBirthdateChanged(birthText.replace(".", ""))
        } catch (e: ParseException) {
        }
      }
      callback.onDocTypeChosen(customer.docTypeStringText)
      callback.onDocNumberChanged(AppUtils.maskDocumentNumber(customer.docId))
    }
  }
}
