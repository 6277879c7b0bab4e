package com.vellarix.crfmobile.my_account.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.carrefourpay.view.PayFragment
import com.vellarix.crfmobile.deeplink.view.DeepLinkActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.otp.view.OtpCodeValidationFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar

/**
 * The payment PIN as a client without one meets it: the in-store pay screen asks for security on
 * its card, whose action opens the security settings; the change PIN button asks for the password
 * (a wrong one shows its error), then the four digits, which the e-mailed code confirms; the
 * settings then go back to the pay screen with the result, which reads the client again: its card is
 * ready to pay.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class SecuritySettingsTest {

    private val launch = AppLaunch().signedIn().withClient()
    private val controllers = ArrayList<ActivityController<*>>()
    // The sign-in stand-in keeps its accounts for the whole run: this test registers its own.
    private val email = "pin${System.nanoTime()}@example.com"

    @After
    fun close() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        Gigya.getInstance().logout()
        launch.close()
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 30 s; sent: " + launch.backend.log)
    }

    private fun client(security: String = "") = launch.answer("GET/md-profileClientApp-v1/profileClient/client",
        """{"customer": {"profileId": "client-1", "name": "Ana", "email": "$email", "surname": "Ruiz", "phoneNumber": "600000000", "docType": "NIF", "docId": "00000000T", "marketingId": "m1",
          "creditCardList":[{"creditCardAlias":"alias-1","pan":"4111111111111111","expirationDate":"12/30","cardName":"Visa",
            "defaultCard":true,"otpVerified":true}],"giftCardList":[],
          "fidelityCardList":[{"number":"9400000000011","type":"CLUB","defaultCard":true}],"fidelityCardBindedList":[],
          "fidelityCardDefault":{"number":"9400000000011","type":"CLUB","defaultCard":true}},
          "preferences": {"favouriteMall":{"mallId":"M7","name":"Hiper Centro","mallType":"HIPER"}$security}, "misDatos": {}, "canary": {}}""")

    @Test
    fun aClientWithoutPinSetsItFromThePayScreen() {
        Gigya.getInstance().register(email, "Secret-pass-1", emptyMap(), object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount) = Unit
            override fun onError(error: GigyaError) = throw AssertionError(error.localizedMessage)
        })
        client()
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"coupons":[]}""")
        launch.answer("GET/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"coupons":[]}""")
        launch.answer("POST/md-profileClientApp-v1/profileClient/otp", """{"transactionId":"t1"}""")
        launch.answer("PUT/md-profileClientApp-v1/profileClient/client/profile", """{"finishActivate":true,"messageUser":""}""")

        // The pay link -> the home -> the pay screen, whose card asks for security.
        launch.launch()
        val link = Intent(launch.app, DeepLinkActivity::class.java).setData(Uri.parse("c4app://shortcut:FAST_PAYMENT"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).also { controllers += it }.setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(deepLink).nextStartedActivity).also { controllers += it }.setup().get()
        val toPay = waitFor { generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == CarrefourPayActivity::class.java.name } }
        val pay = Robolectric.buildActivity(CarrefourPayActivity::class.java, toPay).also { controllers += it }.setup().get()
        val screen = pay.supportFragmentManager.findFragmentById(R.id.content_frame) as PayFragment
        val card = screen.binding.fastPaymentPassCardPaymentComponent.binding
        waitFor { card.messageAction.takeIf { it.isShown && it.text.toString() == pay.getString(R.string.fast_payment_add_security) } }
        Finger.tap(card.messageAction)
        val toSettings = shadowOf(pay).nextStartedActivityForResult
        assertEquals(SecuritySettingsActivity::class.java.name, toSettings.intent.component?.className)

        // The security settings: change PIN asks for the password first.
        val settings = Robolectric.buildActivity(SecuritySettingsActivity::class.java, toSettings.intent).also { controllers += it }.create().get()
        // Started for a result, as Android records it for the started screen.
        shadowOf(settings).setCallingActivity(pay.componentName)
        controllers.last().start().postCreate(null).resume().visible()
        assertTitleInBar(settings.findViewById(R.id.toolbarTitle), settings.findViewById(R.id.sec_settings_toolbar), settings.findViewById(R.id.content_frame))
        Finger.tap(settings.findViewById<View>(R.id.changePinButton))
        val password = waitFor { settings.supportFragmentManager.findFragmentById(R.id.content_frame) as? SecuritySettingsPasswordFragment }
        val field = password.binding.passwordContainer
        field.setText("Wrong-pass-1")
        Finger.tap(password.binding.continueButton)
        waitFor { password.binding.loginError.takeIf { it.isShown } }
        assertEquals(settings.getString(R.string.i28_wrong_password), password.binding.loginError.text.toString())
        Finger.seen(password.binding.loginError, settings.getString(R.string.i28_wrong_password))
        field.setText("Secret-pass-1")
        Finger.tap(password.binding.continueButton)

        // The new PIN: four digits, then the code e-mailed for it.
        val pin = waitFor { settings.supportFragmentManager.findFragmentById(R.id.content_frame) as? SecuritySettingsPinFragment }
        listOf(pin.binding.firstDigit, pin.binding.secondDigit, pin.binding.thirdDigit, pin.binding.fourthDigit)
            .zip(listOf("1", "2", "3", "4")).forEach { (digit, value) -> digit.setText(value) }
        waitFor { pin.binding.changeButton.takeIf { it.isEnabled } }
        Finger.tap(pin.binding.changeButton)
        val otp = waitFor { settings.supportFragmentManager.fragments.firstOrNull { it is OtpCodeValidationFragment && it.view != null } }
        waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /md-profileClientApp-v1/profileClient/otp") } }
        // The code is typed once its sending is answered, as the e-mail that brings it arrives after.
        AppLaunch.settled()
        otp.requireView().findViewById<EditText>(R.id.otp_code).setText("123456")
        Finger.tap(waitFor { otp.requireView().findViewById<View>(R.id.check_otp_button).takeIf { it.isEnabled } })

        // The save carries the new PIN; the settings tell it changed and go back to the pay screen.
        val save = waitFor { launch.backend.log.firstOrNull { it.startsWith("PUT /md-profileClientApp-v1/profileClient/client/profile") } }
        // The SHA-256 of the four digits 1234.
        assertTrue(save, save.contains("\"newPin\":\"03ac674216f3e15c761ee1a5e255f067953623c8b388b4459e13f978d7c846f4\""))
        val changed = settings.getString(R.string.pin_changed)
        val notice = waitFor { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text.toString() == changed } }
        Finger.tap(notice.getButton(AlertDialog.BUTTON_POSITIVE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        // Back on the pay screen, the profile read again holds the PIN: the card is ready to pay.
        client(""","securityInfoEntity":{"pinStatus":"ENABLED","fingerPrintConfig":false}""")
        shadowOf(pay).receiveResult(toSettings.intent, Activity.RESULT_OK, null)
        waitFor { card.cardContent.takeIf { it.isShown && !card.actionContent.isShown } }
        assertEquals("Visa", card.cardName.text.toString())
        Finger.seen(card.cardName, "Visa")
    }

    @Test
    fun aDeviceWithAnEnrolledFingerprintOffersItInTheSettings() {
        // The device has a fingerprint, which the app may use.
        val biometrics = Shadow.extract<ShadowBiometricManager>(launch.app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(true)
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        shadowOf(launch.app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        client()
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"coupons":[]}""")
        launch.answer("GET/md-customerLoyalty-v1/AlsavikHUB/alsavikData", """{"coupons":[]}""")

        // The pay link -> the home -> the pay screen, whose card's action opens the security settings.
        launch.launch()
        val link = Intent(launch.app, DeepLinkActivity::class.java).setData(Uri.parse("c4app://shortcut:FAST_PAYMENT"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).also { controllers += it }.setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(deepLink).nextStartedActivity).also { controllers += it }.setup().get()
        val toPay = waitFor { generateSequence { shadowOf(home).nextStartedActivity }
            .firstOrNull { it.component?.className == CarrefourPayActivity::class.java.name } }
        val pay = Robolectric.buildActivity(CarrefourPayActivity::class.java, toPay).also { controllers += it }.setup().get()
        val card = (pay.supportFragmentManager.findFragmentById(R.id.content_frame) as PayFragment).binding.fastPaymentPassCardPaymentComponent.binding
        waitFor { card.messageAction.takeIf { it.isShown && it.text.toString() == pay.getString(R.string.fast_payment_add_security) } }
        Finger.tap(card.messageAction)
        val settings = Robolectric.buildActivity(SecuritySettingsActivity::class.java, shadowOf(pay).nextStartedActivityForResult.intent)
            .also { controllers += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The fingerprint can be turned on there.
        val screen = settings.supportFragmentManager.findFragmentById(R.id.content_frame) as SecuritySettingsFragment
        assertTrue(screen.binding.fingerprintSwitch.isShown)
        Finger.onScreen(screen.binding.fingerprintSwitch)
    }
}
