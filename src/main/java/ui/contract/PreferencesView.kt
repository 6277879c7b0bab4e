/*
 * Adds one call to show preferences on top of the consent callbacks.
 */
package ui.contract

interface PreferencesView : ConsentView {
    fun showPreferences()
}
