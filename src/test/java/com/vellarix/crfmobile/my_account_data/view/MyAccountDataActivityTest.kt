/*
 * These Robolectric tests drive the my-data screen by taps, starting each test from a signed-in
 * account tab with canned backend answers. They check the result through the JSON bodies recorded
 * in `launch.backend.log`. `openMyData` reaches the screen through the home activity's started
 * intent, `shown` waits for a fragment whose view exists, and `sent` parses the body of a logged
 * request. Answers are registered with `launch.answer` before the screen opens, because the
 * screens send their reads as they load. The companion's `openAccount` and `CLIENT` fixture are
 * also used by the preferences tests.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.JsonParser
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.my_account.view.MyAccountFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * My data of a signed-in customer, opened from the account tab's personal data shortcut: what the
 * backend's client holds, its edits and deleting the account, each reached by its taps.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class MyAccountDataActivityTest {

    private val launch = AppLaunch()

    @After
    fun close() = launch.close()

    /** Launched signed in, on the account tab: its personal data shortcut opens my data. */
    private fun openMyData(): MyAccountDataActivity {
        // `openAccount` registers the client answer and stores the session token before the home
        // opens, so the account tab can load the customer.
        val account = openAccount(launch)
        // Blocks until the repository holds the customer, so the screens opened next read filled
        // data rather than an empty customer.
        waitFor { launch.component.customerRepository().customer }
        val home = account.requireActivity()
        Finger.tap(account.binding.shortcutPersonalData.button)
        // Robolectric records the intent rather than starting the activity; `nextStartedActivity`
        // takes it, and building from it hands the screen the same extras the tap set.
        val started = shadowOf(home).nextStartedActivity
        // Fails the test if the shortcut started any other screen, or none, which would make
        // `started` null.
        assertEquals(MyAccountDataActivity::class.java.name, started.component!!.className)
        // `setup()` takes the activity through create, start and resume, so its fragments exist on
        // return.
        return Robolectric.buildActivity(MyAccountDataActivity::class.java, started).setup().get()
    }

    /**
     * `single()` fails the test unless exactly one menu fragment is attached.
     */
    private fun MyAccountDataActivity.menu() =
        supportFragmentManager.fragments.filterIsInstance<MyAccountMenuFragment>().single()

    /**
     * Reified so `filterIsInstance` can filter by `F`; only a fragment whose view has been created
     * counts, and the lambda yields null until one has.
     */
    private inline fun <reified F> MyAccountDataActivity.shown(): F =
        waitFor { supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull { (it as androidx.fragment.app.Fragment).view != null } }

    /**
     * Uses the first log line with the prefix; the text after "body=" must be a JSON object, or
     * parsing throws.
     */
    private fun sent(prefix: String): com.google.gson.JsonObject {
        // Yields null until the request has been logged, since the screen sends it off the test's
        // thread.
        waitFor { launch.backend.log.firstOrNull { it.startsWith(prefix) } }
        // For example, a line such as "PUT /path ... body={...}" yields the object between the
        // braces.
        return JsonParser.parseString(launch.backend.log.first { it.startsWith(prefix) }.substringAfter("body=")).asJsonObject
    }

    @Test
    fun thePersonalDataShortcutShowsTheBackendsCustomer() {
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutPersonalInfo.button)
        // The name is filled once the customer loads, so the test waits for non-empty text before
        // reading any field.
        waitFor { activity.findViewById<TextView>(R.id.name)?.text?.takeIf { it.isNotEmpty() } }

        assertEquals("Ana Ruiz", activity.findViewById<TextView>(R.id.name).text.toString())
        // Phone and document keep only their last three characters in sight.
        assertEquals("******000", activity.findViewById<TextView>(R.id.phone).text.toString())
        // Document 12345678Z shows as ******78Z, and the birth date 15/03/1990 becomes "15 Mar
        // 1990".
        assertEquals("******78Z", activity.findViewById<TextView>(R.id.doc_number).text.toString())
        assertEquals("15 Mar 1990", activity.findViewById<TextView>(R.id.birthdate).text.toString())
        for (id in listOf(R.id.name, R.id.phone, R.id.doc_number, R.id.birthdate)) {
            val field = activity.findViewById<TextView>(id)
            // The view on which `Finger` finds each value must be the field itself, not some other
            // view carrying the same text.
            assertEquals(field, Finger.seen(field, field.text.toString()))
        }
        // The bar's title stands in the bar, above the page.
        val (title, bar) = activity.findViewById<View>(R.id.toolbar_title) to activity.findViewById<View>(R.id.toolbar)
        Finger.onScreen(title)
        assertTitleInBar(title, bar, activity.findViewById(R.id.content_frame))
    }

    @Test
    fun anEditedBillingHolderIsSavedWithTheWholeHolder() {
        // Registered before opening, since the save sends its request as soon as the button is
        // tapped.
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/billingData", "{}")
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutBills.button)
        Finger.tap(activity.shown<MyDataBillingFragment>().binding.editInfo)
        // Waits until the edit form is filled with the holder's stored last name, Ruiz from the
        // `b1` entry of `CLIENT`.
        waitFor { activity.findViewById<EditText>(R.id.surname_textinput)?.takeIf { it.text.toString() == "Ruiz" } }

        activity.findViewById<EditText>(R.id.surname_textinput).setText("Ruiz Gil")
        Finger.tap(activity.findViewById<View>(R.id.save_changes))

        // The untouched holder fields (`id`, `firstName`, `docCode`) must be sent back alongside
        // the edited last name.
        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/billingData")
        // `clientId` comes from the `data.GR` claim of the session token stored by `openAccount`.
        assertEquals("client-1", body["clientId"].asString)
        val holder = body["billingData"].asJsonObject
        assertEquals("b1", holder["id"].asString)
        assertEquals("Ana", holder["firstName"].asString)
        assertEquals("Ruiz Gil", holder["lastName"].asString)
        assertEquals("12345678Z", holder["docCode"].asString)
    }

    @Test
    fun aNewAddressFilledInTheAddFormIsSavedForTheCustomer() {
        // Two provinces are answered.
        launch.answer("GET/md-locationsAccount-v1/master/provinces", PROVINCES)
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/address", "{}")
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutAddress.button)
        Finger.tap(activity.shown<AddressesFragment>().binding.addAddressButton)
        val form = activity.shown<AddAddressFragment>()
        // The provinces list is kept once read (a test before may have read it).
        waitFor { form.binding.provinceSelector.adapter?.count?.takeIf { it == 3 } }

        with(form.binding) {
            // A new address's fields and its save button read their words.
            assertEquals("Postal code", cpTitle.text.toString())
            assertEquals("Save address", addAddressButton.text.toString())
            assertEquals(cpTitle, Finger.seen(cpTitle, "Postal code"))
            provinceSelector.setSelection(2)
            cpTextinput.setText("28013")
            placeTextinput.setText("Madrid")
            addressTextinput.setText("Calle Mayor")
            numberTextinput.setText("5")
            contactPhoneTextinput.setText("600000000")
            // Runs the work posted by the edits, so the button's enabled state reflects the filled
            // form when it is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(addAddressButton.isEnabled)
            Finger.tap(addAddressButton)
        }

        val address = sent("PUT /md-profileClientApp-v1/profileClient/client/address")["address"].asJsonObject
        assertEquals("Calle Mayor", address["streetName"].asString)
        assertEquals("5", address["streetNumber"].asString)
        assertEquals("28013", address["postalCode"].asString)
        assertEquals("Madrid", address["province"].asString)
        assertEquals("600000000", address["contactPhone"].asString)
    }

    @Test
    fun aChangedNameIsSavedOnceTheEmailedCodeIsConfirmed() {
        // Sending the code is answered with a transaction id; the profile PUT answer and the
        // personal-data PUT answer let the confirmation reach the save.
        launch.answer("POST/md-profileClientApp-v1/profileClient/otp", """{"transactionId":"t1"}""")
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/profile", """{"finishActivate":true,"messageUser":""}""")
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/personalData", "{}")
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutPersonalInfo.button)
        Finger.tap(activity.shown<MyAccountPersonalDataFragment>().binding.modifyInfo)
        // Tapping modify replaces the read-only fragment with the editable form.
        val form = activity.shown<MyAccountPersonalDataFragment2>()
        form.binding.nameTextinput.setText("Eva")
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(form.binding.editPersonalDataButton)
        val otp = activity.shown<com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment>()
        // Any logged request whose path holds "/otp" shows that the code was requested.
        waitFor { launch.backend.log.firstOrNull { it.contains("/otp") } }
        // The code is typed once its sending is answered, as the e-mail that brings it arrives after.
        AppLaunch.settled()
        // The code field belongs to the validation fragment's view, not the activity's binding, so
        // it is found through `requireView()`.
        otp.requireView().findViewById<EditText>(R.id.otp_code).setText("123456")
        Finger.tap(otp.requireView().findViewById<View>(R.id.check_otp_button))

        val body = sent("PUT /md-profileClientApp-v1/profileClient/client/personalData")
        assertEquals("Eva", body["name"].asString)
        // The surname, which was not edited, is still sent with its stored value.
        assertEquals("Ruiz", body["surname"].asString)
        // The phone was not touched: the code went to confirm the customer's own number.
        assertTrue(launch.backend.log.joinToString(), launch.backend.log.none { it.contains("******") })
    }

    @Test
    fun anEditedAddressIsSavedWithItsChanges() {
        launch.answer("GET/md-locationsAccount-v1/master/provinces", PROVINCES)
        // The street-type box is filled from this list, which holds the address's "Calle".
        launch.answer("GET/md-locationsAccount-v1/master/roadTypes", """["Avenida","Calle"]""")
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/address", "{}")
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutAddress.button)
        val list = activity.shown<AddressesFragment>().binding.addressesList
        // `CLIENT` holds one address (`a1`), so the list settles at one row.
        waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        Finger.onScreen(list)
        // `!!` fails the test if row 0 has no view holder; the list is brought on screen first so
        // it is laid out.
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.modify))
        val form = activity.shown<MyAccountEditAddressFragment>()
        // The edit form is filled from the chosen address, whose street name is "Mayor".
        waitFor { form.binding.streetName.text.takeIf { it == "Mayor" } }
        // The street-type box, under its title, shows the address's type.
        waitFor { form.binding.streetType.adapter }
        Finger.seen(form.binding.streetType, "Calle")
        Finger.seen(form.binding.root, "Street type")

        form.binding.streetName.inputText.setText("Mayor Alta")
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(form.binding.editAddressButton)

        val address = sent("PUT /md-profileClientApp-v1/profileClient/client/address")["address"].asJsonObject
        // The edit keeps the address's `id`, postal code and street type and sends only the street
        // name changed.
        assertEquals("a1", address["id"].asString)
        assertEquals("Mayor Alta", address["streetName"].asString)
        assertEquals("28013", address["postalCode"].asString)
        assertEquals("Calle", address["streetType"].asString)
    }

    /** A device with a sensor and an enrolled fingerprint, the app allowed to use it. */
    private fun fingerprintDevice() {
        val fingerprints = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowFingerprintManager>(
            launch.app.getSystemService(android.hardware.fingerprint.FingerprintManager::class.java))
        fingerprints.setIsHardwareDetected(true)
        fingerprints.setDefaultFingerprints(1)
        shadowOf(launch.app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true)
        // Android grants the normal permissions the manifest asks for at install: the fingerprint's among them.
        val requested = launch.app.packageManager.getPackageInfo(launch.app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        // Grants `USE_FINGERPRINT` only when the manifest requests it, and nothing else.
        shadowOf(launch.app).grantPermissions(*requested.filter { it == android.Manifest.permission.USE_FINGERPRINT }.toTypedArray())
    }

    @Test
    fun thePasswordChangesOnTheSignInServiceWhenTheCurrentOneIsRight() {
        // An account is registered with the old password on the Gigya SDK's service; `onError`
        // throws with the service's message.
        val gigya = com.gigya.android.sdk.Gigya.getInstance()
        gigya.register("ana@example.com", "Old-pass-1", null, object : com.gigya.android.sdk.GigyaCallback<com.gigya.android.sdk.account.models.GigyaAccount>() {
            override fun onSuccess(obj: com.gigya.android.sdk.account.models.GigyaAccount) = Unit
            override fun onError(error: com.gigya.android.sdk.network.GigyaError) = throw AssertionError(error.localizedMessage)
        })
        // A device with an enrolled fingerprint; the earlier sign-in kept the password for it.
        fingerprintDevice()
        // Stored encrypted with `BlowfishCrypto`, as the screen reads the kept password in that
        // form.
        app.prefs2.PreferenceStore.userPass = security.BlowfishCrypto.encrypt("Old-pass-1")
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutAccessData.button)
        val access = activity.shown<MyAccountDataFragment>()
        // The access data offer the fingerprint sign-in.
        assertTrue(access.binding.fingerprintSwitch.isShown)
        Finger.onScreen(access.binding.fingerprintSwitch)
        val table = access.binding.userDataRecycler
        // Row 1 holds the password's action, so at least two rows must be bound before it is
        // tapped.
        waitFor { table.adapter?.itemCount?.takeIf { it >= 2 } }
        Finger.onScreen(table)
        Finger.tap(table.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.userdata_action_textview))
        val form = activity.shown<MyAccountChangePasswordFragment>()
        form.binding.actualPass.setText("Old-pass-1")
        form.binding.newPass.setText("New-pass-22")
        form.binding.repeatPass.setText("New-pass-22")
        shadowOf(Looper.getMainLooper()).idle()
        Finger.tap(form.binding.changePassButton)
        // The latest dialog appearing is taken as the end of the password change.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        // Logs out so the following login must prove the new password.
        gigya.logout()

        var signedIn = false
        // `onError` leaves `signedIn` false, so a rejected password keeps the wait below from
        // ending.
        gigya.login("ana@example.com", "New-pass-22", null, object : com.gigya.android.sdk.GigyaCallback<com.gigya.android.sdk.account.models.GigyaAccount>() {
            override fun onSuccess(obj: com.gigya.android.sdk.account.models.GigyaAccount) { signedIn = true }
            override fun onError(error: com.gigya.android.sdk.network.GigyaError) = Unit
        })
        waitFor { signedIn.takeIf { it } }
        // Logs out again so no session is left on the SDK after the test.
        gigya.logout()
    }

    @Test
    fun theAccessDataSaveButtonSendsTheFingerprintChoice() {
        // The answer is a JSON string literal, with its quotes.
        launch.answer("POST/md-profileClientApp-v1/profileClient/securityConfig", "\"ok\"")
        // A device with a fingerprint, which the customer chose earlier to sign in with (that sign-in kept the password).
        fingerprintDevice()
        app.prefs2.PreferenceStore.userPass = security.BlowfishCrypto.encrypt("Old-pass-1")
        // The fingerprint sign-in was chosen before, so the switch starts checked.
        app.prefs2.PreferenceStore.setUserFingerprint(true)
        val activity = openMyData()
        Finger.tap(activity.menu().binding.shortcutAccessData.button)
        val access = activity.shown<MyAccountDataFragment>()
        // The button answers once the access data are shown.
        waitFor { access.binding.userDataRecycler.adapter?.itemCount?.takeIf { it >= 2 } }
        assertEquals("Sign in with your fingerprint", access.binding.fingerprintSwitch.binding.label.text.toString())
        Finger.seen(access.binding.fingerprintSwitch, "Sign in with your fingerprint")
        // The customer turns the fingerprint sign-in off: the save button takes the change.
        assertTrue(access.binding.fingerprintSwitch.isChecked())
        // Tapping the switch's inner component turns the choice off; the save sends it.
        Finger.tap(access.binding.fingerprintSwitch.binding.switchComponent)
        val save = access.binding.saveButton
        assertEquals("Save", save.title.text.toString())
        // Save is the page's only button under the switch.
        assertFalse(access.binding.saveButtonAlt.isShown)
        Finger.tap(save.button)

        // The sent `fingerPrintConfig` must be false after the switch was turned off.
        assertFalse(sent("POST /md-profileClientApp-v1/profileClient/securityConfig")["fingerPrintConfig"].asBoolean)
    }

    /**
     * Checks the labels, taps delete, waits for the bottom sheet found by its tag once its view
     * exists, accepts, then waits for a DELETE to be logged.
     */
    private fun confirmDeletion(activity: MyAccountDataActivity) {
        assertEquals("Delete account", activity.menu().binding.deleteUser.text.toString())
        Finger.tap(activity.menu().binding.deleteUser)
        val sheet = waitFor { (activity.supportFragmentManager.findFragmentByTag("openDeleteAccountFragment") as? DeleteAccountBottomSheet)?.takeIf { it.view != null } }
        // The sheet's accept and return buttons must read these words, in this order.
        assertEquals(listOf("Delete my account", "Keep my account"), listOf(sheet.binding.acceptButton, sheet.binding.returnButton).map { it.text.toString() })
        Finger.tap(sheet.binding.acceptButton)
        waitFor { launch.backend.log.firstOrNull { it.startsWith("DELETE ") } }
    }

    @Test
    fun aConfirmedDeletionDeletesTheAccountAndOpensTheDeletedScreen() {
        // With an answer the DELETE ends 200; the refused-deletion test registers none.
        launch.answer("DELETE/md-profileClientApp-v1/profileClient/client", "{}")
        val activity = openMyData()
        confirmDeletion(activity)
        // The screen finishes after a successful deletion.
        waitFor { activity.isFinishing.takeIf { it } }

        // The `clientId` query parameter comes from the token's `data.GR` claim, client-1.
        assertEquals("DELETE /md-profileClientApp-v1/profileClient/client?clientId=client-1 -> 200",
            launch.backend.log.first { it.startsWith("DELETE ") })
        assertEquals(DeletedAccountActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRefusedDeletionKeepsTheAccountScreen() {
        val activity = openMyData()
        confirmDeletion(activity)
        // With no positive event to wait for, the test idles the main looper ten times about 100
        // ms apart, giving a wrong finish or start time to happen before the checks.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }

        // With no answer registered for it, the DELETE is expected to be logged as ending in 404.
        assertTrue(launch.backend.log.first { it.startsWith("DELETE ") }.endsWith("-> 404"))
        assertFalse(activity.isFinishing)
        // No screen may be started when the deletion is refused.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        /**
         * Launched signed in on the account tab (as a CUENTA destination opens the home), with the
         * backend's [client]. The session is kept as the client requests read it (SESSION_TOKEN, the
         * golden record client-1 in its claims), which the launch does not store yet (home issue).
         */
        fun openAccount(launch: AppLaunch, client: String = CLIENT): MyAccountFragment {
            launch.signedIn()
            launch.answer("GET/md-profileClientApp-v1/profileClient/client", client)
            // The claims JSON is encoded URL-safe and unwrapped, as a token's middle part is.
            val payload = Base64.encodeToString("""{"data.GR":"client-1","exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            // Three dot-separated parts, the middle one carrying the claims, stored under
            // `SESSION_TOKEN` in secure storage.
            launch.component.getSecureStorage().putString("SESSION_TOKEN", "h.$payload.s")
            val home = launch.home(4)
            // Waits for the account fragment inside the nav host, then for its view, so callers
            // can use its binding at once.
            val account = waitFor { home.navHostFragment.childFragmentManager.fragments.filterIsInstance<MyAccountFragment>().firstOrNull() }
            waitFor { account.view }
            return account
        }

        /**
         * Two provinces, Barcelona and Madrid.
         */
        const val PROVINCES = """[{"provinceCode":"08","provinceName":"Barcelona"},{"provinceCode":"28","provinceName":"Madrid"}]"""

        /**
         * One address (`a1`) and one billing holder (`b1`), matching what the tests above expect
         * to find and send back.
         */
        val CLIENT = """
            {"customer":{"name":"Ana","surname":"Ruiz","docType":"0","docId":"12345678Z","phoneNumber":"600000000",
              "birthDate":"15/03/1990","email":"ana@example.com","profileId":"client-1","marketingId":"m1",
              "addresses":[{"id":"a1","alias":"Casa","streetType":"Calle","streetName":"Mayor","streetNumber":"5",
                 "postalCode":"28013","city":"Madrid","province":"Madrid","contactPhone":"600000000",
                 "defaultShippingAddress":true,"defaultBillingAddress":true}],
              "billingData":[{"id":"b1","docType":"0","docCode":"12345678Z","firstName":"Ana","lastName":"Ruiz","defaultData":true}],
              "creditCardList":[],"giftCardList":[],"fidelityCardList":[],"fidelityCardBindedList":[]},
             "preferences":{},"misDatos":{},"canary":{}}"""
    }
}
