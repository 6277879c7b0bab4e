package app.myaccount

import app.customer.CustomerRepository
import com.vellarix.crfmobile.model.client.Customer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the personal data form is checked against before it is saved. */
class PersonalDataRulesTest {

    private val presenter = PersonalDataPresenter2().apply {
        mCustomerRepository = CustomerRepository().apply {
            customer = Customer().apply { phoneNumber = "600000000" }
        }
    }

    @Test
    fun nameSurnameAndMobileMustAllPass() {
        assertTrue(presenter.isFormValid("Ana María", "Ruiz-Gil", "712345678"))
        // Names take letters, spaces, apostrophes and hyphens only, up to 40 characters.
        assertFalse(presenter.isFormValid("Ana2", "Ruiz", "600000000"))
        assertFalse(presenter.isFormValid("A".repeat(41), "Ruiz", "600000000"))
        assertFalse(presenter.isFormValid("", "Ruiz", "600000000"))
        assertFalse(presenter.isFormValid("Ana", "", "600000000"))
        // A mobile is nine digits starting with 6 or 7.
        assertFalse(presenter.isFormValid("Ana", "Ruiz", "912345678"))
        assertFalse(presenter.isFormValid("Ana", "Ruiz", "60000000"))
        assertFalse(presenter.isFormValid("Ana", "Ruiz", ""))
    }

    @Test
    fun aMaskedPhoneStandsForTheStoredOne() {
        assertTrue(presenter.isFormValid("Ana", "Ruiz", "******000"))
        presenter.mCustomerRepository.customer!!.phoneNumber = "912345678"
        assertFalse(presenter.isFormValid("Ana", "Ruiz", "******678"))
    }
}
