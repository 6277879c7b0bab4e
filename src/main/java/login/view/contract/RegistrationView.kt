/*
 * Besides the base view, this contract shows date and name errors and offers country choices. It
 * returns birth date and referral code as raw Strings, toggles optional sections, and handles
 * terms acceptance.
 */
package login.view.contract

/**
 * Vista de Registro.
 */
interface RegistrationView : BaseLoginView {
    fun showDateError(text: String)
    fun showNameError(text: String)
    fun showCountryOptions(items: Array<String>)

    fun getBirthDate(): String
    fun getReferralCode(): String

    fun setNameFieldVisible(visible: Boolean)
    fun setMarketingVisible(visible: Boolean)
    fun setSocialVisible(visible: Boolean)

    fun onDatePicked()

    fun setTermsAccepted(enabled: Boolean)

    fun showTermsDialog()
}
