package com.vellarix.crfmobile.enrollment.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import app.binding2.EnrollmentBinding
import app.enrollment.EnrollmentPresenter
import app.enrollment.EnrollmentStepPresenter.EnrollmentOrchestrator
import app.failure.FailureHandler.FailureListener
import base.BaseFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.enrollment.EnrollmentData
import com.vellarix.crfmobile.my_account.view.SecuritySettingsActivity
import com.vellarix.crfmobile.wallet.view.PaymentCardDetailActivity
import extras.ExtraKey

/**
 * Adding a payment card (opened by the wallet, refuel, checkout and in-store payment screens).
 * [EnrollmentPresenter] runs the steps against the backend and tells this screen which step to
 * show: the card type choice, the provider's card form, the secure-code (3DS) page, the SMS code,
 * a card already added, and the PIN and fingerprint set-up once the card is in. Extras: "card"
 * and "enrollmentData" (a card to validate), [ExtraKey.ENROLLMENT_FROM_CHECKOUT]. The result is
 * OK once a card was added.
 */
class EnrollmentActivity : InjectableActivity(), EnrollmentPresenter.EnrollmentView {

    lateinit var presenter: EnrollmentPresenter

    private lateinit var binding: EnrollmentBinding

    private var enrollmentCompleted = false

    private var cardNumber = ""

    /** Confirms leaving the enrollment: [onConfirm] stays, [onCancel] leaves. */
    interface ExitConfirmListener {
        fun onConfirm()

        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnrollmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarClose.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val step = supportFragmentManager.findFragmentById(R.id.content_frame)
                if (step is BaseFragment.BackPressListener) step.onBackPressed() else finish()
            }
        })
        presenter.attachView(this, lifecycle)
        @Suppress("DEPRECATION")
        val card = intent.getSerializableExtra("card") as Card?
        @Suppress("DEPRECATION")
        val data = intent.getSerializableExtra("enrollmentData") as EnrollmentData?
        presenter.startEnrollment(data ?: EnrollmentData(), card ?: Card(),
            intent.getBooleanExtra(ExtraKey.ENROLLMENT_FROM_CHECKOUT.value(), false))
    }

    private fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, step).commitAllowingStateLoss()
    }

    override fun registerDefaultListener(successListener: EnrollmentOrchestrator) =
        showStep(EnrollmentInfoFragment().apply { attachListener(successListener) })

    override fun registerStepListener(stepListener: EnrollmentOrchestrator) =
        showStep(EnrollmentUrlFragment().apply { bindListener(stepListener) })

    override fun registerActivateListener(validationListener: EnrollmentOrchestrator) =
        showStep(EnrollmentHtmlFragment().apply { bindListener(validationListener) })

    override fun registerAliasListener(aliasListener: EnrollmentOrchestrator) =
        showStep(SettingsFragment().apply { bindListener(aliasListener) })

    override fun registerValidationListener(validationListener: EnrollmentOrchestrator) =
        showStep(EnrollmentSummaryFragment().apply { attachListener(validationListener) })

    override fun registerSuccessListener(successListener: EnrollmentOrchestrator) =
        showStep(EnrollmentCardFragment().apply { bindListener(successListener) })

    override fun resetView() {
        enrollmentCompleted = false
    }

    override fun showBin(bin: String) {
        cardNumber = bin
    }

    fun getCardNumber(): String = cardNumber

    fun setEnrollmentCompleted(completed: Boolean) {
        enrollmentCompleted = completed
    }

    /** Another card may follow the one just added, unless the enrollment was opened from the checkout. */
    fun canAddMoreCards(): Boolean = !intent.getBooleanExtra(ExtraKey.ENROLLMENT_FROM_CHECKOUT.value(), false)

    /** The card form's title is hidden when the checkout opened the enrollment (its own header names it). */
    fun isTitleHidden(): Boolean = intent.getBooleanExtra(ExtraKey.ENROLLMENT_FROM_CHECKOUT.value(), false)

    fun component(): EnrollmentActivity = this

    fun trackScreen() = AnalyticsTracker.sendPrivateAreaEvent(this, UserScreenEvent.WALLET_ADD_TYPE)

    override fun showTitle(title: String) = setToolbarTitle(title)

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    override fun setToolbarTitle(title: Int) = setToolbarTitle(getString(title))

    override fun setToolbarTextColor(color: Int) = binding.toolbarTitle.setTextColor(ContextCompat.getColor(this, color))

    override fun setToolbarBackground(colorResource: Int) =
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, colorResource))

    override fun setStatusBarColor(colorResource: Int) {
        window.statusBarColor = ContextCompat.getColor(this, colorResource)
    }

    @Suppress("DEPRECATION")
    override fun setWindowFlags(flag: Int) {
        window.decorView.systemUiVisibility = flag
    }

    override fun setProgressVisible(progressVisible: Boolean) {
        if (progressVisible) showLoading() else hideLoading()
    }

    override fun showError(failureType: FailureType, failureListener: FailureListener, errorMessage: String, showAdditionalText: Boolean) {
        hideLoading()
        if (!isActive()) return
        val message = if (showAdditionalText) "$errorMessage\n\n${getString(R.string.enrollment_step_error_additional_text)}" else errorMessage
        AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> failureListener.onFailureDismissed(failureType) }
            .show()
    }

    /** Asks before leaving the enrollment half done. */
    fun showExitDialog(listener: ExitConfirmListener) {
        if (!isActive()) return
        AlertDialog.Builder(this)
            .setMessage(R.string.enrollment_exit_dialog_message)
            .setPositiveButton(R.string.enrollment_exit_dialog_stay) { _, _ -> listener.onConfirm() }
            .setNegativeButton(R.string.enrollment_exit_dialog_leave) { _, _ -> listener.onCancel() }
            .show()
    }

    override fun showCardDetail(card: Card) {
        startActivity(Intent(this, PaymentCardDetailActivity::class.java).putExtra("paymentCardSelected", card))
        finish()
    }

    override fun showSecurityConfiguration() {
        startActivity(Intent(this, SecuritySettingsActivity::class.java))
        finish()
    }

    /** Nothing more to show: the enrollment ends, with a result once a card was added. */
    override fun showEmptyState() {
        hideLoading()
        setResult(if (enrollmentCompleted) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }
}
