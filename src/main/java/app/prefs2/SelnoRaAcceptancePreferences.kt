/*
 * Stateless instance wrapper over PreferenceStore's acceptance-shown flag.
 */
package app.prefs2

class SelnoRaAcceptancePreferences {

    fun getShown(): Boolean = PreferenceStore.isAcceptanceShown()

    fun setShown(shown: Boolean) {
        PreferenceStore.setAcceptanceShown(shown)
    }
}
