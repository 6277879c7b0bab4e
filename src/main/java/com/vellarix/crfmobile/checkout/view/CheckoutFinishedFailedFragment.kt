/*
 * Shows a failed-checkout screen whose retry button returns up the navigation stack and whose
 * phone text dials the support number. onCreateView fills the binding before wiring the listeners,
 * which read it.
 */
package com.vellarix.crfmobile.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding2.FragmentCheckoutFinishedFailedBinding
import app.coupon2.dialPhone
import com.vellarix.crfmobile.R

class CheckoutFinishedFailedFragment : CheckoutFinishedFailedFragmentBase() {

    private fun setupViews() {

    }


    private fun setupClickListeners() {
        binding.tryAgainButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.textPhone.setOnClickListener {
            // If the fragment is no longer attached, activity is null and the tap does nothing.
            activity?.apply {
                dialPhone(getString(R.string.checkout_phone_support_help))
            }
        }
    }

    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentCheckoutFinishedFailedBinding

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View {
        binding = FragmentCheckoutFinishedFailedBinding.inflate(layoutInflater)
        setupClickListeners()
        setupViews()
        return binding.root
    }

}
