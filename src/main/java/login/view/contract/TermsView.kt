/*
 * Terms screen contract: it accepts the terms and reports whether the box is checked.
 */
package login.view.contract

interface TermsView : BaseLoginView {
    fun acceptTerms()
    fun isTermsChecked(): Boolean
}
