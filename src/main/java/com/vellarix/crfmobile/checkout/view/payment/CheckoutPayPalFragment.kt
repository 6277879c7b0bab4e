/*
 * Shows the PayPal checkout tab with support contact links. Each time it resumes while visible, it
 * tells the host that PayPal is the active tab, enables the pay button with a PayPal label and
 * records PayPal as payment method. It sets up no presenter and no input.
 */
package com.vellarix.crfmobile.checkout.view.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.binding2.CheckoutPaypalBinding
import checkout.hilt.ContactPaymentFragmentHiltBase
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.checkout.view.CheckoutSummaryActivity

class CheckoutPayPalFragment : ContactPaymentFragmentHiltBase() {
    lateinit var binding: CheckoutPaypalBinding
    /**
     * Both observers stay null until setObservers, and the safe calls in onResume then post
     * nothing.
     */
    private var buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>? = null
    private var tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>? = null
    private fun callSupport() {
        val intentDial = Intent(Intent.ACTION_DIAL)
        val support = getString(R.string.checkout_summary_support_number)
        // ACTION_DIAL with a tel: URI opens the dialer pre-filled without calling.
        intentDial.data = Uri.parse("tel:$support")
        startActivity(intentDial)
    }

    private fun setupClickListeners() {
        binding.stepHelpSupportPhone.setOnClickListener {
            callSupport()
        }
        binding.stepHelpSupportTitle.setOnClickListener {
            callSupport()
        }
    }

    fun setObservers(buttonObserver: MutableLiveData<CheckoutPayFragment.PaymentViewState>, tabObserver: MutableLiveData<CheckoutPayFragment.TabVisibilityState>) {
        this.buttonObserver = buttonObserver
        this.tabObserver = tabObserver
    }

    /* * * * * * * * * * * LIFE CYCLE * * * * * * * * * * * */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CheckoutPaypalBinding.inflate(layoutInflater)
        setupClickListeners()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Unlike the gift card tab there is no current-tab check, so every visible resume posts
        // again and re-enables payment.
        if(isVisible) {
            buttonObserver?.postValue(
                CheckoutPayFragment.PaymentViewState(
                    true,
                    system = getString(R.string.checkout_pay_finish_buy_paypal)
                )
            )
            tabObserver?.postValue(
                CheckoutPayFragment.TabVisibilityState(
                    CheckoutSummaryActivity.TabVisibility.PAYPAL
                )
            )
            (activity as? CheckoutSummaryActivity)?.setPaymentMethod(
                CheckoutSummaryActivity.PaymentMethod.PAYPAL
            )
        }
    }
}
