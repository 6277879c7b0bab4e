/*
 * Verification screen contract that adds a single submitCode action to the base view.
 */
package login.view.contract

interface VerificationView: BaseLoginView{
    fun submitCode()
}
