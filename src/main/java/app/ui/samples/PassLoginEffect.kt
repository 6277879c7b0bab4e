/*
 * Defines the sealed set of pass-login effects, with one navigation to the link-accounts success
 * screen.
 */
package app.ui.samples

internal sealed interface PassLoginEffect {

        data object NavigateToLinkAccountsSuccessScreen: PassLoginEffect

}
