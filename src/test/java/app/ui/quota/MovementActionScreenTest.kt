/*
 * Renders MovementActionScreen in a bare activity for one payment method per test, then checks
 * which action labels are in its tree. The card id and deferral URL are fixed, and only the type
 * changes between tests.
 */
package app.ui.quota

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The movements' actions sheet: only a cash card is offered to put its purchases off. */
@RunWith(AndroidJUnit4::class)
class MovementActionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun show(type: PaymentMethod) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { MovementActionScreen(type = type, cardId = "C1", putOffShoppingUrl = "https://defer.test") }
        // waitForIdle lets the first composition finish before the text lookups run.
        compose.waitForIdle()
    }

    @Test
    fun aCashCardCanPutItsPurchasesOff() {
        show(PaymentMethod.CASH)
        compose.onNodeWithText("Aplazar compras").assertExists()
        compose.onNodeWithText("Ver extractos").assertExists()
    }

    @Test
    fun aCreditCardCannot() {
        show(PaymentMethod.CREDIT)
        compose.onNodeWithText("Aplazar compras").assertDoesNotExist()
        // The search row is checked too, which shows that the sheet was drawn and only the
        // deferral row is missing.
        compose.onNodeWithText("Buscar movimientos").assertExists()
    }
}
