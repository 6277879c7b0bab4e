/*
 * Shows an editable delivery-instructions field for the default shipping address of the host
 * checkout activity's cart, and saves edits through a presenter. onCreateView inflates the
 * binding, attaches the fragment to the presenter, wires the buttons and text watcher, then fills
 * the field, so presenter must be assigned before the view is created. Between onStart and onStop,
 * a global-layout listener hides the button row whenever the visible window shrinks far enough to
 * suggest a keyboard. Saving hands the text and address to the presenter, and onAddressSaved, like
 * Cancel, navigates up.
 */
package com.vellarix.crfmobile.checkout.view.shipping

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import app.binding2.FragmentCheckoutShippingInstructionsBinding
import checkout.presenter.DeliveryInstructionsPresenter

class CheckoutShippingInstructionsFragment : BaseFragment(), DeliveryInstructionsPresenter.DeliveryInstructionsView {
    /**
     * Holds the text shown at load, or "" when the address has none; saveInstructions reads the
     * field itself instead of this value.
     */
    private var instructions: String? = null
    /**
     * Null when the host is not a CheckoutSummaryActivity or the cart has no default address, and
     * in that case Save does nothing.
     */
    private var defaultAddress: AddressInfoCheckout? = null
    lateinit var binding: FragmentCheckoutShippingInstructionsBinding
    lateinit var presenter: DeliveryInstructionsPresenter

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateKeyboardVisibility()
    }

    override fun onAddressSaved() {
        navigateBack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckoutShippingInstructionsBinding.inflate(layoutInflater)
        presenter.attachView(this)
        setupClickListeners()
        setupTextWatcher()
        loadAddressData()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        requireView()?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        super.onStop()
        requireView()?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private fun updateKeyboardVisibility() {
        val rect = Rect()
        requireView().getWindowVisibleDisplayFrame(rect)

        val screenHeight = requireView().rootView.height
        // Root view height minus visible frame height: for example, 2000 - (1200 - 0) = 800, which
        // exceeds 500 and hides the buttons.
        val keypadHeight: Int = screenHeight - (rect.bottom - rect.top)

        if (keypadHeight > 500) { // soft keyboard is taken to be open
            binding.buttonsGroup.visibility = View.GONE
        } else {
            binding.buttonsGroup.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.buttonSave.setOnClickListener { onSaveClick(it) }
        binding.buttonCancel.setOnClickListener { onBackClick(it) }
    }

    private fun onSaveClick(view: View) {
        saveInstructions()
    }

    private fun onBackClick(view: View) {
        navigateBack()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun loadAddressData() {
        // The safe casts yield null rather than throwing when the host activity is of another
        // type.
        defaultAddress = (activity as? CheckoutSummaryActivity)?.getCartResponse()?.food?.getShippingDefaultAddress()
        showInstructions((activity as? CheckoutSummaryActivity)?.getCartResponse()?.food?.getShippingDefaultAddress()?.instructions)
    }

    private fun showInstructions(it: String?) {
        instructions = it ?: ""
        binding.instructions.setText(instructions)
    }

    private fun setupTextWatcher() {
        binding.instructions.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // Save is enabled whenever the field holds at least one character, whitespace
                    // included.
                    if (text?.isNotBlank() == true || text?.length?:0 > 0)
                        binding.buttonSave.isEnabled = true
                    else binding.buttonSave.isEnabled = false
                }

                override fun afterTextChanged(text: Editable?) {}
            },
        )
    }

    private fun saveInstructions() {
        val instructions = binding.instructions.text.toString()
        // Empty text, or a missing address, sends nothing and leaves the screen open.
        if (instructions.length > 0) {
            defaultAddress?.let { presenter.updateAddressInstructions(instructions, it) }
        }
    }
}
