/*
 * Presenter for the fast-payment QR screen: on initView it takes the payment data held by the
 * activity presenter, submits a payment transaction, and fills the view with a list of labels for
 * the card, club, coupons, vouchers, gift cards and employee discount. submitPayment builds a
 * CPayTransactionData from the customer repository, the card and mCPayData, then hands it with the
 * processor to the payment call. Results come back through the Callback2 overrides, which relay QR
 * codes, messages and failures to the view. The injected lateinit fields and createProcessor must
 * be set up before initView. startTimer separately runs a ten-minute countdown shown as mm:ss.
 */
package app.checkout.payment2

import android.os.CountDownTimer
import app.carrefour2.CarrefourPayCall as PaymentCall
import app.carrefour2.CarrefourPayProcessor as PaymentProcessor
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CPayData
import com.vellarix.crfmobile.model.CPayTransactionData
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.TransactionSelnoRa
import com.vellarix.crfmobile.model.TransactionGiftCard
import app.currency.Currency
import app.currency.Money
import app.customer.CustomerRepository as CustomerRepositoryAlias
import app.balance.formatAmount
import payment.PaymentType
import app.prefs2.PreferenceStore
import presenter.BasePresenter2
import app.engage.ResourceProvider
import app.session.AppSession
import app.ui.payment.QrDiscountView
import app.barcode.AppStrings
import app.barcode.AppUtils
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements Callback2 so the processor built in createProcessor with this as argument can report
 * back to this presenter.
 */
class FastPaymentPresenter : BasePresenter2<QrDiscountView>(), PaymentProcessor.Callback2 {
    lateinit var mCustomerRepository: CustomerRepositoryAlias
    lateinit var mCarrefourPayProcessor: PaymentProcessor
    lateinit var mCarrefourPayCall: PaymentCall
    lateinit var mAndroidResourceHelper: ResourceProvider
    lateinit var mActivityPresenter: SelnoraPresenter
    lateinit var flowState: CheckoutPresenter
    lateinit var mCPayData: CPayData

    /**
     * Copied from mCPayData.card in initView; submitPayment and buildCardName read this field.
     */
    private var card: Card? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays empty when there is no card, which keeps it out of the labels in buildSummaryLines.
     */
    private var displayName: String = ""

    /**
     * Labels are appended in a fixed order and sent to the view together at the end of
     * buildSummaryLines.
     */
    private var selectedLabels: MutableList<String> = mutableListOf()

    /**
     * Nothing beyond attaching the view happens when the activity presenter has no CPayData, so
     * the view gets neither loading state nor labels.
     */
    fun initView(view: QrDiscountView) {
        attachView(view)

        if (mActivityPresenter.getCPayData() != null) {
            mCPayData = mActivityPresenter.getCPayData()!!
            card = mCPayData.card

            // buildCardName has to run before buildSummaryLines, which reads displayName;
            // submitPayment only needs card and mCPayData, both set just above.
            submitPayment()
            buildCardName()
            buildSummaryLines()
            showPaymentStep()
        }
    }

    /**
     * Gathers every coupon sent with the payment: selected coupons for a non-INVITED club card, a
     * voucher with an original cheque, and all subscription coupons. A voucher without an original
     * cheque is not a coupon; it is appended to transaction.chequeZums instead, so this method
     * also changes the transaction passed in.
     */
    private fun collectCoupons(transaction: CPayTransactionData): List<Coupon> {
        val result = mutableListOf<Coupon>()

        // Selected coupons only apply to club cards that are not merely invited
        if (mCPayData.clubCard != null) {
            if (mCPayData.clubCard?.binding != "INVITED")
                result.addAll(getSelectedCoupons())
        }

        // The voucher counts only when it exists and voucherSelected is true; missing voucher
        // fields fall back to "" and 0 cents.
        if (mCPayData.voucher != null && mCPayData.voucherSelected) {
            if (mCPayData.voucher?.originalCheck == true) {
                val coupon = Coupon()
                coupon.couponCode = mCPayData.voucher?.chequeNumber
                result.add(coupon)
            } else {
                if (transaction.chequeZums == null)
                    transaction.chequeZums =
                        mutableListOf(
                            TransactionSelnoRa(
                                mCPayData.voucher?.chequeNumber
                                    ?: "", mCPayData.voucher?.idSubcheck
                                    ?: "", mCPayData.voucher?.amountInCents ?: 0
                            )
                        )
                else
                    transaction.chequeZums?.add(
                        TransactionSelnoRa(
                            mCPayData.voucher?.chequeNumber
                                ?: "", mCPayData.voucher?.idSubcheck
                                ?: "", mCPayData.voucher?.amountInCents ?: 0
                        )
                    )
            }
        }

        // Subscription coupons are added whether or not a club card is present.
        val subscriptionCoupons =
            mCPayData.couponsList?.filter { it.subscriptionCoupon }

        if (!(subscriptionCoupons.isNullOrEmpty())) {
            val subscriptions =
                mCPayData.couponsList?.filter { it.subscriptionCoupon }

            if (subscriptions != null) {
                result.addAll(subscriptions)
            }
        }

        return result
    }

    /**
     * Must be called before initView, because submitPayment passes mCarrefourPayProcessor to the
     * payment call.
     */
    fun createProcessor() {
        mCarrefourPayProcessor = PaymentProcessor(this)
    }

    /**
     * Shows loading, then builds and submits the transaction; nothing here hides the loading
     * state, so that is left to the view or callbacks.
     */
    private fun submitPayment() {
        view.showLoading()

        // Any exception while building or submitting, including an unset lateinit field or a gift
        // card amount that does not parse, becomes an OTHER_ERROR failure on the view.
        try {
            val cPayTransaction = CPayTransactionData()

            if (mCustomerRepository.customer != null) {
                cPayTransaction.docId = mCustomerRepository.customer?.docId
                cPayTransaction.docType = mCustomerRepository.customer?.docType
            }

            cPayTransaction.clientId = mCustomerRepository.accountId.toString()
            cPayTransaction.idIcarus = mCustomerRepository.profileId.toString()
            cPayTransaction.flow = "PAYMENT"
            // The origin follows the view's scanning state: "HIPER" while scanning, otherwise
            // "FUELSTATION".
            if (view.isScanning()) {
                cPayTransaction.origin = "HIPER"
            } else {
                cPayTransaction.origin = "FUELSTATION"
            }
            cPayTransaction.deviceId = AppUtils.getDeviceUuid()

            // Card fields are sent only when paying by card; the credit/debit flag is sent only
            // for PASS cards.
            if (mCPayData.payWithCard && card != null) {
                cPayTransaction.creditCardAlias = card?.aliasId
                cPayTransaction.paymentType = card!!.paymentType

                if (card!!.paymentType == PaymentType.PASS)
                    cPayTransaction.creditDebitFlag = card!!.creditDebitFlag.toString()
            }

            if (mCPayData.clubCard != null) {
                cPayTransaction.clubCard = mCPayData.clubCard?.number
            }

            cPayTransaction.carrefourEmployee = mCPayData.employeeSelected

            // Existing chequeZums are copied in before collectCoupons runs, so the voucher entry
            // that collectCoupons may append is added to this list rather than replaced by it.
            if (mCPayData.chequeZums != null && mCPayData.chequeZums!!.isNotEmpty()) {
                cPayTransaction.chequeZums = mCPayData.chequeZums!!.toMutableList()
            }

            cPayTransaction.setAllCoupons(collectCoupons(cPayTransaction))

            // Each gift card amount is converted to whole cents as a string, e.g. "12.5" becomes
            // 12.5 × 100 = 1250.0, rounded to "1250".
            if (mCPayData.giftCardsList != null && mCPayData.giftCardsList!!.isNotEmpty()) {
                var giftCardTransactions: ArrayList<TransactionGiftCard>? = null
                mCPayData.giftCardsList?.let { giftCardList ->
                    giftCardTransactions = ArrayList(giftCardList.size)
                    for (giftCard in giftCardList) {
                        // Amounts are sent in cents
                        val giftCardTransaction = TransactionGiftCard(
                            Math.round(giftCard.cardAmount.toDouble() * 100).toInt().toString(),
                            giftCard.cardCode
                        )
                        giftCardTransactions!!.add(giftCardTransaction)
                    }
                }

                cPayTransaction.giftCards = giftCardTransactions
            }

            // The processor passed here is the object that later calls the overrides below.
            mCarrefourPayCall.submitPayment(cPayTransaction, mCarrefourPayProcessor)
        } catch (exception: Exception) {
            view.showFailure(FailureType.OTHER_ERROR)
        }
    }

    /**
     * Callback2 overrides; each one only forwards its argument to the view.
     */
    override fun showMessage(message: String) {
        view.showMessage(message)
    }

    override fun showQrCode(qrInfo: String?) {
        view.showQrCode(qrInfo)
    }

    /**
     * Shows the QR text on the view the same way showQrCode does.
     */
    override fun storeQrText(qrInfo: String?) {
        view.showQrCode(qrInfo)
    }

    override fun showFailure(failureType: FailureType) {
        view.showFailure(failureType)
    }

    /**
     * A 600,000 ms countdown that ticks every second; each tick sends the remaining time to the
     * view as a discount-code text, and on finish the view goes back to scanning.
     */
    fun startTimer() {
        // Ten-minute countdown, shown as mm:ss
        countDownTimer = object : CountDownTimer(1000 * 60 * 10, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Minutes and leftover seconds are derived from millisUntilFinished. A "0" is
                // prepended when minutes < 10, and "0%d" is used when seconds < 10, e.g. 65,000 ms
                // gives 1 min 5 s, which is formatted as "01:05".
                val time =
                    if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) < 10) {
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            ) < 10
                        ) {
                            "0" + String.format(
                                Locale.getDefault(),
                                "%d:0%d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                            )
                        } else {
                            "0" + String.format(
                                Locale.getDefault(),
                                "%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                            )
                        }
                    } else {
                        // Only reached at ten minutes or more, e.g. 600,000 ms gives "10:00".
                        if (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            ) < 10
                        ) {
                            String.format(
                                Locale.getDefault(),
                                "%d:0%d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                            )
                        } else {
                            String.format(
                                Locale.getDefault(),
                                "%d:%d",
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                )
                            )
                        }
                    }

                view.showDiscountCode(time)
            }

            override fun onFinish() {
                view.startScan()
            }
        }

        countDownTimer?.start()
    }

    /**
     * Keeps the order of couponsList and includes only coupons whose code is in couponsSelected;
     * selected codes with no matching coupon are ignored, and the result is empty if either list
     * is null.
     */
    fun getSelectedCoupons(): List<Coupon> {
        val subscriptions = mutableListOf<Coupon>()
        if (mCPayData.couponsSelected != null && mCPayData.couponsList != null) {
            mCPayData.couponsList?.forEach { coupon ->
                if (mCPayData.couponsSelected?.contains(coupon.couponCode) == true) {
                    subscriptions.add(coupon)
                }
            }
        }

        return subscriptions
    }

    /**
     * The name starts as the card's default string, is replaced by the card's own name when that
     * is non-empty, and for PASS cards gets a second line saying credit or debit.
     */
    private fun buildCardName() {
        if (card != null) {
            displayName = AppStrings.getString(card!!.getDefaultName())

            if (card!!.name.isNotEmpty()) {
                displayName = card!!.name
            }

            // mCPayData.card is the same object assigned to card in initView.
            if (card!!.paymentType!!.value() == PaymentType.PASS.value()) {
                displayName = if (mCPayData.card!!.creditDebitFlag == Card.CardType.CREDIT) {
                    displayName + "\n" + AppStrings.getString(R.string.qr_pass_credit)
                } else {
                    displayName + "\n" + AppStrings.getString(R.string.qr_pass_debit)
                }
            }
        }
    }

    /**
     * Builds the labels in this order: card name, club title, segment, coupon count, subscription,
     * voucher, cheques, gift cards, employee discount. The club title is always added.
     */
    private fun buildSummaryLines() {
        if (displayName.isNotEmpty() && mCPayData.payWithCard) {
            selectedLabels.add(displayName)
        }

        selectedLabels.add(AppStrings.getString(R.string.fast_payment_club_title))

        mCPayData.segment?.let { cardType ->
            selectedLabels.add(mAndroidResourceHelper.getString2(cardType.typeName))
        }

        // Nothing is added when the selected list is empty or null.
        mCPayData.couponsSelected?.let { selectedCodes ->
            if (selectedCodes.isNotEmpty()) {
                val editCouponText = PreferenceStore.get("coupon_edit", false) as Boolean
                if (editCouponText) {
                    selectedLabels.add(
                        mAndroidResourceHelper.getString2(
                            R.string.qr_coupons_text,
                            selectedCodes.size,
                            mCPayData.totalCoupons
                        )
                    )
                } else {
                    // When the "coupon_edit" preference is false, couopnsInyectableNoVisible is
                    // subtracted from the count, e.g. 5 selected minus 2 gives "3" out of
                    // totalCoupons.
                    selectedLabels.add(
                        mAndroidResourceHelper.getString2(
                            R.string.qr_coupons_text,
                            selectedCodes.size - mCPayData.couopnsInyectableNoVisible,
                            mCPayData.totalCoupons
                        )
                    )
                }
            }
        }

        // The subscription label is shown only while scanning. It prefers the button text from the
        // app config and falls back to the string resource.
        if (view.isScanning()) {
            val subscriptions = mCPayData.couponsList?.filter { it.subscriptionCoupon }

            if (!subscriptions.isNullOrEmpty())
                selectedLabels.add(
                    AppSession.getInstance().getAppConfig()?.subscriptions?.buttonText
                        ?: AppStrings.getString(R.string.qr_segment_subscription)
                )
        }

        // The voucher amount is in cents, e.g. 1500 becomes 15.0 before formatting.
        if (mCPayData.voucherSelected) {
            val voucherAmount = mCPayData.voucher?.amountInCents?.div(100.0)
            selectedLabels.add(
                AppStrings.getFormattedString(
                    R.string.qr_savings_coupon_text,

                    formatAmount(voucherAmount.toString())
                )
            )
        }

        // Cent amounts are summed and then converted to euros, e.g. 500 + 250 = 750, which is
        // passed as "7.5" to formatAmount.
        if (mCPayData.chequeZums != null && mCPayData.chequeZums!!.isNotEmpty()) {
            var total = 0
            var finalAmount: Double? = null
            mCPayData.chequeZums?.forEach {
                total += it.amountInCents
                finalAmount = total / 100.0
            }

            selectedLabels.add(
                AppStrings.getFormattedString(
                    R.string.qr_selnora_text,
                    formatAmount(finalAmount.toString())
                )
            )
        }

        // Amounts that don't parse as numbers add 0.0 to the sum, which is shown as euros.
        if (mCPayData.giftCardsList != null && mCPayData.giftCardsList!!.isNotEmpty()) {
            val sumAmount = mCPayData.giftCardsList
                ?.sumOf { it.cardAmount.toDoubleOrNull() ?: 0.0 }
                ?.toBigDecimal()
                ?: BigDecimal.ZERO
            selectedLabels.add(
                mAndroidResourceHelper.getString2(
                    R.string.gift_card_fast_payment_tittle,
                    Money(sumAmount, Currency.EURO)
                )
            )
        }

        if (mCPayData.employeeSelected) {
            selectedLabels.add(AppStrings.getString(R.string.qr_discount_text))
        }

        // The view receives the whole list in one call.
        view.showDiscounts(selectedLabels)
    }

    /**
     * When the activity presenter reports ready, scanning stops; otherwise the view shows its
     * empty-discounts state.
     */
    private fun showPaymentStep() {
        if (mActivityPresenter.isSelnoraReady()) {
            view.stopScan()
        } else {
            view.showEmptyDiscounts()
        }
    }
}
