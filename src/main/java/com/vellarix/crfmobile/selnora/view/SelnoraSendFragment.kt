/*
 * Drives the send screen by turning phone, amount, slider, switch and checkbox input into
 * SelnoraAmountPresenter calls. The presenter answers through the PaymentStatusView methods, which
 * set field states, errors, the amount text, the slider and the button, or navigate to OTP
 * validation or the error result. Closing the keyboard is the point where the typed amount is
 * committed, so hideKeyboard is reached from the editor action, from focus loss and from a global
 * layout listener that watches the window height. That listener is added in onViewCreated and
 * removed in onDestroyView.
 */
package com.vellarix.crfmobile.selnora.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.action.ActionType
import app.binding2.FragmentSendSelnoraBinding
import app.selnora.SelnoraAmountPresenter
import app.coupon2.getAppColor
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import app.payment.view.PaymentStatusView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.club_graphs.view.ClubDetailActivity
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import text.format.AmountFormatter

class SelnoraSendFragment : SelnoraSendFragmentBase(), PaymentStatusView {

    private lateinit var binding: FragmentSendSelnoraBinding
    /**
     * Must be assigned before onCreateView runs, because attach is called on it at once.
     */
    lateinit var presenter: SelnoraAmountPresenter
    /**
     * Last keyboard state seen by the layout listener, used to detect the change from shown to
     * hidden.
     */
    private var keyboardVisible = false
    /**
     * Kept so that onDestroyView can unregister the listener from the same view tree it was added
     * to.
     */
    private var keyboardListenerRoot: View? = null
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendSelnoraBinding.inflate(layoutInflater)

        // Attached before any other presenter call here and bound to the view lifecycle, not to
        // the fragment's own lifecycle.
        presenter.attach(this, viewLifecycleOwner.lifecycle)

        // The screen can be hosted by either activity; any other host gets no loading or title
        // change.
        if (activity is SelnoraActivity) {
            (activity as SelnoraActivity).hideLoading()
            (activity as SelnoraActivity).setToolbarTitle(R.string.selnora_send)
        } else if (activity is ClubDetailActivity) {
            (activity as ClubDetailActivity).hideLoading()
            (activity as ClubDetailActivity).setToolbarTitle(R.string.selnora_send)
        }
        presenter.loadCheckZum()

        // Hint shows the minimum as a plain integer and the total through AmountFormatter.
        binding.hintAmount.setText(
            requireContext().getString(
                R.string.selnora_send_amount,
                presenter.minAmountInt.toString(),
                AmountFormatter.formatAmount(presenter.totalAmount.toString())
            )
        )
        binding.inputPhone.setErrorIconDrawable(null)
        binding.inputAmount.setErrorIconDrawable(null)

        setupListeners()
        setupConditionsList()

        return binding.root
    }

    private fun setupConditionsList() {
        // Each string is paired with its 1-based position, so the third condition becomes (text,
        // 3).
        val list = requireContext().resources.getStringArray(R.array.selnora_send_phone_conditions_array).mapIndexed { index, it -> Pair(it, index + 1) }
        binding.conditionsAdapter.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.conditionsAdapter.adapter = createAdapter(list)
    }

    private fun setupListeners() {
        binding.button.setOnClickListener(View.OnClickListener {
            presenter.sendSelnora()
        })

        binding.inputPhoneText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                presenter.setPhoneNumber(charSequence?.toString() ?: "")
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // Allows one character more than the digit count of the whole maximum amount, e.g. a
        // maximum of 500 gives "500", 3 digits, so at most 4 characters.
        binding.inputAmountText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                presenter.maxAgoraAmount?.toInt().toString().length + 1
            )
        )
        binding.inputAmountText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}

            // Sends raw text without committing; the committed pass comes from hideKeyboard with
            // true.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                presenter.setAmountText(charSequence?.toString() ?: "", false)
            }

        })

        // IME_NULL covers the Enter key; returning false leaves the event unconsumed so the
        // default action, such as moving focus on Next, still happens.
        binding.inputAmountText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {  // hide virtual keyboard
                hideKeyboard()
            }
            false
        })

        // Leaving the field commits the amount as well, even when the keyboard was not closed from
        // the field itself.
        binding.inputAmountText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboard()
            }
        }


        binding.checkBox.setOnCheckedChangeListener { _, b -> presenter.setAccepted(b) }
        binding.seeLegalBasisButton.setOnClickListener { navigateToLegalBasis() }
        binding.appCompatSeekBar.setOnSeekBarChangeListener(ProgressListener())
        binding.allSwitch.setOnCheckedChangeListener(object : CustomSwitch.CustomSwitchListener {
            override fun onCheckedChanged(view: CustomSwitch, isChecked: Boolean) {
                // Setting the progress from code also triggers ProgressListener, so the presenter
                // receives 100 twice.
                if (isChecked) {
                    presenter.setPercentage(100)
                    binding.appCompatSeekBar.progress = 100
                }
                // While the switch is on, both manual inputs stay locked; turning it off unlocks
                // them but keeps the last value.
                binding.appCompatSeekBar.isEnabled = !isChecked
                binding.inputAmountText.isEnabled = !isChecked
            }
        })
    }

    private fun createAdapter(conditions: List<Pair<String, Int>>): SelnoraItemAdapter<Pair<String, Int>> = ConditionsAdapter(conditions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addKeyboardVisibilityListener(view)
    }

    override fun onDestroyView() {
        // The listener sits on the window's top view, not on this fragment's view, so it has to be
        // removed here or it keeps firing after the binding is gone.
        keyboardListener?.let { keyboardListenerRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        keyboardListenerRoot = null
        super.onDestroyView()
    }

    private fun addKeyboardVisibilityListener(rootView: View) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            // The visible frame excludes the area covered by the soft keyboard.
            rootView.rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView.rootView.height

            // r.bottom is the position above soft keypad or device button.
            // if keypad is not shown, the r.bottom will be equal to screenHeight.
            // and if keypad is shown, there will be a difference which we can use to validate
            val keypadHeight: Int = screenHeight - r.bottom

            // E.g. a height of 2000 with r.bottom at 1200 gives 800, above the 300 threshold, so
            // the keyboard counts as shown; small gaps such as navigation bars stay under 15%.
            val shown = keypadHeight > screenHeight * 0.15
            // Acts only on the change from shown to hidden while the amount field has focus, such
            // as closing the keyboard with the back key, so the amount gets committed.
            if (keyboardVisible && !shown && binding.inputAmount.hasFocus()) {
                hideKeyboard()
            }
            keyboardVisible = shown
        }
        rootView.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
        keyboardListenerRoot = rootView.rootView
        keyboardListener = listener
    }

    private fun hideKeyboard() {
        (requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view?.windowToken, 0)
        // Scrolls to the top once the keyboard is gone.
        binding.scrollView.smoothScrollTo(0, 0)
        // Passing true lets the presenter write the full amount back through showAmount, whose
        // setText fires the text watcher again with false.
        presenter.setAmountText(binding.inputAmountText.text.toString(), true)
        // setText moves the cursor, so it is placed back at the end of the committed text.
        binding.inputAmountText.setSelection(binding.inputAmountText.text.length)
    }

    /**
     * Renames the toolbar on whichever host is present, then opens the legal basis screen with the
     * presenter's legal text.
     */
    fun navigateToLegalBasis() {
        (activity as? SelnoraActivity)?.setToolbarTitle(R.string.selnora_legal_basis_title)
        (activity as? ClubDetailActivity)?.setToolbarTitle(R.string.selnora_legal_basis_title)
        findNavController().navigate(
            SendSelnoraDirections.toLegalBasis(
                presenter.legalText
            )
        )
    }

    override fun showTransferReceipt(
        amount: Double,
        phoneNumber: String,
        profileId: String,
        chequeNumber: String,
        transactionID: String,
        amountType: String
    ) {
        // No receipt is shown here; the transfer data is packed into a ChequeAction under
        // OTP_CODE_VALIDATION_OPERATION for the OTP validation screen.
        findNavController().navigate(R.id.otpCodeValidationFragment,
            bundleOf("OTP_CODE_VALIDATION_OPERATION" to ActionType.ChequeAction(amount,
                phoneNumber,
                profileId,
                chequeNumber,
                transactionID,
                amountType))
        )

    }

    /**
     * Also fires ProgressListener, which passes the value back to the presenter as a percentage.
     */
    override fun showProgress(progress: Int) {
        binding.appCompatSeekBar.progress = progress
    }

    /**
     * View.OnScrollChangeListener exists only from API 23; only the seek bar callbacks are used.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    internal inner class ProgressListener : View.OnScrollChangeListener, SeekBar.OnSeekBarChangeListener {
        override fun onScrollChange(
            v: View?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
        }

        /**
         * fromUser is ignored, so changes made from code are forwarded just like drags.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            presenter.setPercentage(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * The state goes to the phone field; -1 marks an invalid number and any other value clears the
     * message.
     */
    override fun showPaymentState(state: Int) {
        binding.inputPhone.setState(state)
        if (state == -1) {
            binding.inputPhone.error = "Número de teléfono incorrecto"
        } else {
            binding.inputPhone.error = null
        }
        // Repeated after each state change so the field keeps showing only the text, as set up in
        // onCreateView.
        binding.inputPhone.errorIconDrawable = null

    }

    /**
     * Same pattern as the phone field, applied to the amount field.
     */
    override fun showStatusStep(state: Int) {
        binding.inputAmount.setState(state)
        if (state == -1) {
            binding.inputAmount.error = "Importe incorrecto"
        } else {
            binding.inputAmount.error = null
        }
        binding.inputAmount.errorIconDrawable = null
    }

    override fun setProcessing(status: Boolean) {
        binding.button.isEnabled = status
    }

    /**
     * A null code becomes an empty string, which SelnoraSendResultKOFragment replaces with its
     * default body.
     */
    override fun showErrorCode(koCode: String?) {
        hideLoading()
        findNavController().navigate(
            SendSelnoraDirections.toSendResultError(
                koCode ?: ""
            )
        )
    }

    /**
     * When showAllDigit is false, only the max hint changes and the input text stays as the user
     * typed it.
     */
    override fun showAmount(amount: String, showAllDigit:Boolean) {
        val msg = "onSetAmount $amount"
        logFragmentMessage(this, msg)
        if (showAllDigit) binding.inputAmountText.setText(amount)
        binding.hintAmountMax.text = amount
        binding.hintAmountMax.setTextColor(getAppColor(R.color.black))
    }

}
