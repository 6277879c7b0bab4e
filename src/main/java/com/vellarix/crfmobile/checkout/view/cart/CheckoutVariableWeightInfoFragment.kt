/*
 * Shows the variable weight information screen from its inflated binding.
 */
package com.vellarix.crfmobile.checkout.view.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import app.base.BaseFragment2
import app.binding2.VariableWeightInfoBinding

class CheckoutVariableWeightInfoFragment : BaseFragment2() {

    lateinit var binding: VariableWeightInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view binding is inflated fresh on every onCreateView.
        binding = VariableWeightInfoBinding.inflate(layoutInflater)

        setupListeners()

        return binding.root
    }

    private fun setupListeners() {
        // Tapping the back label pops this screen off the navigation stack with navigateUp.
        binding.textBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

}
