/*
 * Phone login contract: it records whether SMS is selected and opens the code-entry screen.
 */
package login.view.contract

interface PhoneLoginView : BaseLoginView {
    fun setSmsSelected(isSmsSelected: Boolean)
    fun showSmsCodeScreen()
}
