/*
 * A PIN-setup and enrollment-success screen driven by a PinSetupPresenter. When the view is
 * created, it registers itself and an orchestrator with the presenter, which must be handed over
 * earlier through bindListener. After that the presenter switches between the PIN form and the
 * success panel through the view callbacks. Four single-digit fields each get a watcher that waits
 * half a second after a change, then asks the presenter which field to focus and refreshes the
 * submit button. Submitting sends the four digits joined in order, plus the fingerprint switch
 * state, to savePin.
 */
package com.vellarix.crfmobile.enrollment.view

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.biometric.BiometricManager
import app.barcode.AppUtils
import app.binding2.EnrollmentSuccessBinding
import app.base.BaseActivity
import base.BaseFragment as BackPressHandler
import app.enrollment.EnrollmentStepPresenter
import app.enrollment.PinSetupPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.enrollment.EnrollmentData

class EnrollmentCardFragment : SummaryFragmentBase(), PinSetupPresenter.PinSetupView, BackPressHandler.BackPressListener {
    /**
     * Assigned from outside the fragment; it must be set before onViewCreated runs, or that first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PinSetupPresenter

    lateinit var listener: EnrollmentStepPresenter.EnrollmentOrchestrator

    lateinit var binding: EnrollmentSuccessBinding

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated from the fragment's own layoutInflater without the container, so
        // it is not attached to a parent here.
        binding = EnrollmentSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads listener, so bindListener must have been called before the view is created; unlike
        // the web-view fragments, there is no isInitialized guard here.
        with(presenter) {
            attachView(this@EnrollmentCardFragment)
            attach(listener)
        }

        addDigitWatcher(binding.firstDigitContainer)
        addDigitWatcher(binding.secondDigitContainer)
        addDigitWatcher(binding.thirdDigitContainer)
        addDigitWatcher(binding.fourthDigitContainer)

        val biometricManager = BiometricManager.from(requireContext())
        // The fingerprint option stays visible both when biometrics can be used and when hardware
        // exists but nothing is enrolled; every other result hides it.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> binding.fingerprintEnable.visibility = View.VISIBLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> binding.fingerprintEnable.visibility = View.VISIBLE
            else -> binding.fingerprintEnable.visibility = View.GONE
        }
    }

    override fun initViews() {
        with(binding) {
            finishButton.setOnClickListener { onContinueClicked(it) }
            securityButton.setOnClickListener { onSubmitClicked(it) }
        }
    }

    override fun setHeaderTitle(stringRes: Int) {
        // Inside the enrollment flow the title goes by resource id; otherwise it is resolved to
        // text for BaseActivity, and any other activity type makes that cast throw.
        if (activity is EnrollmentActivity) {
            (activity as EnrollmentActivity).setToolbarTitle(stringRes)
        } else {
            val title = getString(stringRes)
            (activity as BaseActivity).setToolbarText(title)
        }
    }

    override fun setPinVisible(visible: Boolean?) {
        // A null flag leaves every view unchanged.
        visible?.let {
            if (activity is EnrollmentActivity) {
                (activity as EnrollmentActivity).setEnrollmentCompleted(false)
                // Showing the form focuses the first digit and toggles the keyboard, but only
                // inside EnrollmentActivity.
                if (visible) {
                    binding.firstDigitContainer.requestFocus()
                    AppUtils.toggleKeyboard(activity)
                }
            }
            setViewVisible(binding.securityLayout, visible)
        }
    }

    override fun setFingerprintVisible(visible: Boolean?) {
        visible?.let {
            setViewVisible(binding.successLayout, visible)
            if (visible && (activity is EnrollmentActivity)) {
                (activity as EnrollmentActivity).setEnrollmentCompleted(true)
                // The card brand picks the artwork; the pass brand defers to a prefix check, and
                // any unmatched brand falls to the default resource.
                when (presenter.getCardBrand()) {
                    EnrollmentData.CardType.MASTERCARD -> binding.card.setBackgroundResource(2131231278)
                    EnrollmentData.CardType.VISA -> binding.card.setBackgroundResource(R.drawable.visa_xl)
                    EnrollmentData.CardType.PASS -> setPassCardBackground()
                    else -> binding.card.setBackgroundResource(2131232456)
                }

                // The add-more button appears only when the activity allows more cards and the
                // presenter reports more than one.
                if ((activity as EnrollmentActivity).canAddMoreCards() && presenter.hasMultipleCards()) {
                    binding.addMoreCards.visibility = View.VISIBLE
                } else {
                    binding.addMoreCards.visibility = View.GONE
                }

                binding.cardNumber.setText("")
            }
        }
    }

    private fun onSubmitClicked(view: View?) {
        view?.let {
            hideKeyboard(it)
        }
        // Empty fields add nothing, so a PIN with a blank field arrives shorter: "1", "2", "", "4"
        // gives "124".
        presenter.savePin(getEnteredDigits(), binding.fingerprintSwitch.isChecked)
    }

    private fun onContinueClicked(view: View?) {
        view?.let {
            hideKeyboard(it)
        }
        // The finish button and continueEnrollment both end up in the presenter's onCancel.
        presenter.onCancel()
    }

    private fun getEnteredDigits(): String {
        val firstNumber = binding.firstDigitContainer.text
        val secondNumber = binding.secondDigitContainer.text
        val thirdNumber = binding.thirdDigitContainer.text
        val fourthNumber = binding.fourthDigitContainer.text

        return "$firstNumber$secondNumber$thirdNumber$fourthNumber"
    }

    override fun onBackPressed() {
        // Back press in this step maps straight to onRetry, with no exit dialog.
        presenter.onRetry()
    }

    fun continueEnrollment() {
        presenter.onCancel()
    }

    fun bindListener(listener: EnrollmentStepPresenter.EnrollmentOrchestrator) {
        this.listener = listener
    }

    override fun setPinComplete(enable: Boolean?) {
        // A null flag leaves the submit button as it was.
        enable?.let {
            binding.securityButton.isEnabled = it
        }
    }

    override fun getDigit(digitPosition: Int): String {
        // Positions are one-based, 1 to 4; any other value gives an empty string.
        return when (digitPosition) {
            1 -> binding.firstDigitContainer.text.toString()
            2 -> binding.secondDigitContainer.text.toString()
            3 -> binding.thirdDigitContainer.text.toString()
            4 -> binding.fourthDigitContainer.text.toString()
            else -> ""
        }
    }

    private fun addDigitWatcher(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change posts its own delayed task, so fast typing queues several, each
            // running 500 ms after its change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Focus moves to the next digit field a moment after typing
                val handler = Handler()
                handler.postDelayed({
                    s?.let {
                        val toFillDigit = binding.run {
                            // The presenter receives the changed field, all four fields in order
                            // and whether the changed field now holds text, and returns the field
                            // to focus.
                            presenter.moveFocus(editText, firstDigitContainer, secondDigitContainer, thirdDigitContainer, fourthDigitContainer, it.isNotEmpty())
                        }
                        toFillDigit.requestFocus()

                        // Runs after focus has moved, so the submit state reflects all four fields
                        // at that moment.
                        presenter.updateSubmitState()

                    }
                }, 500)
            }
        })
    }

    // The pass card artwork depends on the card number prefix
    private fun setPassCardBackground() {
        // This cast holds only because the single caller is inside the EnrollmentActivity branch
        // of setFingerprintVisible.
        val cardNumber = (activity as EnrollmentActivity).getCardNumber()
        when {
            // Prefixes are tested in order: one prefix picks its own artwork, either of two others
            // picks gold, and anything else is blue; for example "5447491234" matches the second
            // test and gets gold.
            cardNumber.startsWith("558454") -> binding.card.setBackgroundResource(2131232460)
            cardNumber.startsWith("544749") || cardNumber.startsWith("549821") -> {
                binding.card.setBackgroundResource(R.drawable.ic_card_pass_gold)
            }
            else -> binding.card.setBackgroundResource(R.drawable.ic_card_pass_blue)

        }
    }
}
