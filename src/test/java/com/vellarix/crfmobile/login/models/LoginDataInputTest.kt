/*
 * Round-trips LoginDataInput through Gson to check its channel and step enums, then parses server
 * JSON whose step matches no constant, expecting only that field to be dropped.
 */
package com.vellarix.crfmobile.login.models

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LoginDataInputTest {

    private val gson = Gson()

    @Test
    fun channelAndStepTravelAsTheirWireValues() {
        val json = gson.toJson(
            LoginDataInput(
                channel = LoginDataInput.ChannelEnum.SMS,
                email = "ana@example.com",
                step = LoginDataInput.StepEnum.VALIDATE_OTP,
            )
        )
        // Parsing the string just written shows both directions agree on each enum's wire name.
        val back = gson.fromJson(json, LoginDataInput::class.java)

        assertEquals(LoginDataInput.ChannelEnum.SMS, back.channel)
        assertEquals(LoginDataInput.StepEnum.VALIDATE_OTP, back.step)
        assertEquals("ana@example.com", back.email)
    }

    @Test
    fun unknownStepFromServerReadsAsNull() {
        // Gson maps a string that matches no enum constant to null instead of failing, so channel
        // still parses.
        val back = gson.fromJson("""{"step":"SOMETHING_NEW","channel":"EMAIL"}""", LoginDataInput::class.java)

        assertNull(back.step)
        assertEquals(LoginDataInput.ChannelEnum.EMAIL, back.channel)
    }
}
