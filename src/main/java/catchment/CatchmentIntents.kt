/*
 * Builds an Intent with a fixed custom action that carries the user name; the other extra keys are
 * declared for the same action.
 */
package catchment

import android.content.Intent

object CatchmentIntents {

    private const val CATCHMENT_ACTION = "com.evverel.micarrefour.PASS_CATCHMENT_ACTION"

    enum class IntentExtra(val value: String) {
        IS_REGISTERED("isRegister"),
        ENROLLMENT("enrollment"),
        CARD("card"),
        USERNAME("username")
    }

    fun newCatchmentIntent(name: String) = Intent(CATCHMENT_ACTION).putExtra(IntentExtra.USERNAME.value, name)

}
