/*
 * Presents a fidelity-card QR screen. Attaching a view builds a QR code from the stored card
 * number and profile id and shows two menu labels. startTimer runs a ten-minute countdown that
 * writes the remaining time to the view each second and asks the view to start a scan when it
 * ends. The presenter also serves as the PaymentProcessor callback, passing messages and failures
 * on to the view. Every path reaches the view through view(), so a view must be attached first.
 */
package app.checkout.payment2

import android.os.CountDownTimer
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import app.carrefour2.CarrefourPayCall as PaymentCall
import app.carrefour2.CarrefourPayProcessor as PaymentProcessor
import app.engage.ResourceProvider
import app.prefs2.PreferenceStore
import presenter.BasePresenter2
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.ui.payment.QrDiscountView
import app.customer.CustomerRepository
import app.barcode.AppStrings
import app.barcode.CodeBuilder

class FidelityCardPresenter : BasePresenter2<QrDiscountView>(),
    PaymentProcessor.Callback2 {

    /**
     * Lateinit: reading it before initInteractor has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var interactor: PaymentProcessor
    lateinit var repository: PaymentCall
    lateinit var navigator: CustomerRepository
    lateinit var listener: SelnoraPresenter
    lateinit var eventHandler: CheckoutPresenter
    lateinit var customerRepository: CustomerRepository
    lateinit var tracker: ResourceProvider
    /**
     * Holds the running countdown so a later startTimer can cancel it; null until the first start.
     */
    private var timer: CountDownTimer? = null
    /**
     * One list reused across calls and refilled by showMenuLabels.
     */
    private var menuLabels: MutableList<String> = ArrayList()

    private fun loadFidelityCard() {
        try {
            // A missing card number or profile id throws, so the catch covers it as well as
            // failures inside the code build.
            var client = PreferenceStore.instance.client?.customer?.fidelityCardDefault?.number!!.toString()
            val profileId = PreferenceStore.instance.client?.customer?.profileId!!.toString()
            view().showQrCode(CodeBuilder.buildCode(client, profileId))
        } catch (e: Exception) {
            // Any failure reaches the view as OTHER_ERROR, and no QR code is shown.
            view().showFailure(FailureType.OTHER_ERROR)
        }
    }

    private fun showMenuLabels(){
        // The list is cleared first, so each call shows the same two labels once.
        menuLabels.clear()
        menuLabels.add(AppStrings.getString(R.string.error_screen_coupons))
        menuLabels.add(AppStrings.getString(R.string.fast_payment_club_title))
        view().showDiscounts(menuLabels)
    }

    /**
     * The view is bound first because both loaders below reach it through view().
     */
    override fun attachView(view: QrDiscountView) {
        attach(view)
        loadFidelityCard()
        showMenuLabels()
    }

    override fun showMessage(message: String) {
        view().showMessage(message)
    }

    fun startTimer() {
        // Cancelling first leaves only one countdown writing to the view when startTimer is called
        // again.
        timer?.cancel()
        // 600000 ms is ten minutes, with one tick per 1000 ms.
        timer = object : CountDownTimer(600000, 1000) {
            // Shows the remaining time as m:ss, prefixed with a zero below ten minutes
            override fun onTick(millisUntilFinished: Long) {
                // Minutes and leftover seconds, unpadded: for 545000 ms, 9 minutes and 545 − 540 =
                // 5 seconds give "9:5".
                val text = String.format(
                    Locale.getDefault(), "%d:%d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                // The literal 0 pads single-digit seconds, so the same 545000 ms gives "9:05".
                val text2 = String.format(
                    Locale.getDefault(), "%d:0%d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                )
                // These add a leading zero to the minutes, so the 545000 ms case becomes "09:05".
                val text3 = "0$text"
                val text4 = "0$text2"
                // Only a remaining time of at least ten minutes takes the else branch, for example
                // "10:00".
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) < 10L) {
                    if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        ) < 10L
                    ) view().showDiscountCode(text4) else view().showDiscountCode(
                        text3
                    )
                } else {
                    if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millisUntilFinished
                            )
                        ) < 10L
                    ) view().showDiscountCode(text2) else view().showDiscountCode(
                        text
                    )
                }
            }

            override fun onFinish() {
                // When the countdown ends, the view is asked to start a scan.
                view().startScan()
            }
        }
        (timer as CountDownTimer).start()
    }

    override fun storeQrText(qrInfo: String?) {

    }


    override fun showQrCode(qrInfo: String?) {

    }

    /**
     * Processor failures are passed straight to the view.
     */
    override fun showFailure(failureType: FailureType) {
        view().showFailure(failureType)
    }

    fun initInteractor() {
        // Passes this presenter as the callback, so processor results arrive in the overrides
        // above.
        interactor = PaymentProcessor(this)
    }
}
