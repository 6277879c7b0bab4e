/*
 * Checks that the personal-information view model loads the holder's data on one intent. A
 * successful answer becomes Loaded holding the same object. A failure becomes an error that
 * carries the intent to repeat.
 */
package com.evverel.sfc.feature.personalinformation

import app.card2.AddressInfo
import app.card2.CustomerData
import app.card2.PersonalInfo
import com.evverel.sfc.answer
import com.evverel.sfc.core.PersonalInformationEffect
import com.evverel.sfc.core.PersonalInformationState
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Personal information: the holder's data from the backend, or an error that retries the load. */
@RunWith(RobolectricTestRunner::class)
class PersonalInformationViewModelTest {

    @Test
    fun loadsTheHolderDataOrOffersARetry() {
        // The same customer fills both customer slots of PersonalInfo. The comparison at the end
        // is by equality of the whole object.
        val customer = CustomerData("ana@mail.test", "Ruiz", "Ana", "600000000", "HOLDER", "Ruiz")
        val info = PersonalInfo(AddressInfo("Calle Mayor 1", "Madrid", "", "28001"), customer, customer, "ES00 0000", "1990-01-01")
        val viewModel = PersonalInformationViewModel(answer(info))
        viewModel.handleIntent(PersonalInformationIntent.LoadPersonalInfo)
        idle()
        assertEquals(PersonalInformationState.Loaded(info), viewModel.state.value)

        val failing = PersonalInformationViewModel(failure())
        failing.handleIntent(PersonalInformationIntent.LoadPersonalInfo)
        idle()
        // The error is held in state and names LoadPersonalInfo, so a retry can resend that
        // intent.
        assertEquals(PersonalInformationEffect.Error(PersonalInformationIntent.LoadPersonalInfo), failing.state.value)
    }
}
