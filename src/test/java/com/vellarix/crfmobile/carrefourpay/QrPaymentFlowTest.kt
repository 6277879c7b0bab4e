/*
 * Drives the payment from the checkout presenter to the QR fragment against a backend that answers
 * from files. The presenter is fed the club card and employee choice, and GENERATE_PAYMENT_CODE
 * hands its CPayData to a proxied view. That data is given to CarrefourPayActivity's presenter
 * before QrPaymentFragment is added. The fragment sends the transaction, and the backend answers
 * with the code. The backend is started before each test and shut down after it, and its request
 * log is what the sent body is checked against.
 */
package com.vellarix.crfmobile.carrefourpay

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent
import app.ui.payment.SelnoraPaymentView
import backend.BackendStandIn
import banner.BannerAction
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.carrefourpay.view.QrPaymentFragment
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.ClubCard
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The in-store payment: the choices made on the checkout (club card, employee discount) become
 * the CheckoutPresenter's payment data; the QR step sends them as one transaction to the backend
 * and shows the code it answers, the discounts applied and the ten-minute countdown.
 */
@RunWith(AndroidJUnit4::class)
class QrPaymentFlowTest {

    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    /**
     * Each test gets a fresh temporary directory, so answer files written by one test are never
     * seen by another.
     */
    private val answers = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(answers)

    @Before
    fun startBackend() {
        backend.start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    @Test
    fun theCheckoutChoicesAreSentAndTheAnsweredCodeIsShown() {
        // An answer file's path is the HTTP method, then the request path, then .json; mkdirs
        // creates the folders the path needs.
        File(answers, "POST/md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction.json")
            .apply { parentFile!!.mkdirs() }.writeText("""{"qrtext":"CPAY-QR-42","idTrx":"7"}""")

        val checkout = (app.generatedComponent() as AppComponent).checkoutPresenter()
        val paymentData = ArrayList<CPayData>()
        // The dynamic proxy implements SelnoraPaymentView with one handler. showPaymentData
        // records its argument and returns null. isActive answers true. Any other method returning
        // a primitive boolean answers false, and everything else answers null.
        checkout.attachView(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SelnoraPaymentView::class.java)) { _, method, args ->
            when {
                method.name == "showPaymentData" -> paymentData.add(args[0] as CPayData).let { null }
                method.name == "isActive" -> true
                method.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as SelnoraPaymentView)
        checkout.setDefaultClubCard(ClubCard().apply { number = "9400123" })
        checkout.setEmployeeSelected(true)
        checkout.handleAction(BannerAction.GENERATE_PAYMENT_CODE)
        // single() fails unless showPaymentData was called exactly once by the action.
        val data = paymentData.single()
        assertEquals("9400123", data.clubCard?.number)

        val activity = Robolectric.buildActivity(CarrefourPayActivity::class.java).setup().get()
        // The payment data is set on the activity's presenter before the fragment is added and
        // committed.
        activity.activityPresenter().setCPayData(data)
        val fragment = QrPaymentFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment).commitNow()

        // The ten-minute countdown starts once the code is shown (it may have ticked once since).
        val countdown = waitFor { fragment.binding.qrCountdownTime.text.toString().ifEmpty { null } }
        assertTrue(countdown, countdown.matches(Regex("10:00|09:5\\d")))
        assertNotNull(fragment.binding.qrGeneratedQr.drawable)
        // Log entries read "METHOD /path…". single() also fails if setTransaction was sent more
        // than once.
        val sent = backend.log.single { it.startsWith("POST /md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction") }
        // The club card number travels as a string. carrefourEmployee is true because of
        // setEmployeeSelected(true) above.
        assertTrue(sent, sent.contains("\"clubCard\":\"9400123\"") && sent.contains("\"carrefourEmployee\":true") &&
            sent.contains("\"origin\":\"HIPER\""))
        val discounts = fragment.binding.qrDiscountsGrid.adapter
        assertEquals(listOf(app.getString(R.string.fast_payment_club_title), app.getString(R.string.qr_discount_text)),
            (0 until discounts.count).map { discounts.getItem(it) })
    }

    /**
     * Up to 100 rounds, each idling the main looper, probing and sleeping 100 ms, which is about
     * 10 s in all. A null from the probe means not yet, and one last probe runs before the
     * failure.
     */
    private fun <T> waitFor(probe: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 10 s")
    }
}
