/*
 * Sealed set of link-accounts intents, holding one object for the link click.
 */
package app.sheet

sealed interface LinkAccountsIntent {
    data object OnLinkAccountsClickedIntent : LinkAccountsIntent
}
