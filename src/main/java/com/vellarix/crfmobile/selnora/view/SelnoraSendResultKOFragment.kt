/*
 * Shows the failure screen after a send. The SELNORA_SEND_ERROR_CODE argument becomes the title
 * text, and the default error body is used when that argument is missing or empty. The button
 * returns to the previous screen.
 */
package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment2
import app.binding2.FragmentSelnoraSendResultErrorBinding
import com.vellarix.crfmobile.R

class SelnoraSendResultKOFragment : BaseFragment2() {

    private lateinit var binding: FragmentSelnoraSendResultErrorBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelnoraSendResultErrorBinding.inflate(layoutInflater)
        val errorCode = arguments?.getString("SELNORA_SEND_ERROR_CODE")

        // An empty code, as sent by showErrorCode for a null code, falls back to the default text.
        if (errorCode.isNullOrEmpty()) {
            binding.titleErrorConditions.text = getString(R.string.selnora_send_error_default_body)
        } else {
            binding.titleErrorConditions.text = errorCode
        }

        hideLoading()
        setupButtons()
        return binding.root
    }

    private fun setupButtons() {
        binding.button.setOnClickListener {
            // Pops one entry, returning to the screen that navigated here.
            findNavController().popBackStack()
        }
    }

}
