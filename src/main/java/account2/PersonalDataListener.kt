/*
 * Callbacks raised as each personal-data field is edited: phone, document type and number,
 * birthdate, name.
 */
package account2

interface PersonalDataListener {
    fun onPhoneChanged(phone: String)
    fun onDocTypeChosen(docType: String)
    fun onDocNumberChanged(docNumber: String)
    fun onBirthdateChanged(birthdate: String)
    fun onNameChanged(name: String)
}
