/*
 * Display contract for a personal-data form that shows or sets each field, shows a general error
 * or one tied to phone, document or birthdate, and dismisses.
 */
package account2

import app.base.BaseView

interface PersonalDataView : BaseView {
    fun showPhone(phone: String)
    fun showSurnames(surnames: String)
    fun showBirthdate(birthdate: String)

    fun setName(name: String)
    fun setGender(state: Int)
    fun setCivilStatus(state: Int)
    fun setDocumentType(state: Int)
    fun setCountryCode(state: Int)
    fun setNewPhone(newPhone: String)

    fun showError(error: String)
    fun showPhoneError(error: String)
    fun showDocumentError(error: String)
    fun showBirthdateError(error: String)

    fun dismiss()
}
