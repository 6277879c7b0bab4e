/*
 * Bottom sheet that shows the legal notice, naming the store when one is given, and closes on the
 * accept button. The caller's callback runs on every dismissal, whichever path closed it.
 */
package com.vellarix.crfmobile.hypercustomization.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.LegalInfoBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vellarix.crfmobile.R

class LegalInfoSheet(
    private val storelocated: String? = null,
    private val onDismiss: () -> Unit = {},
) : BottomSheetDialogFragment() {

    lateinit var binding: LegalInfoBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds (a turned phone, a restored process) has neither the store
        // nor the caller's callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private fun setupCloseButton() {
        binding.acceptButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LegalInfoBottomSheetBinding.inflate(layoutInflater)
        // A null or empty store picks the generic text; any other value fills the store into the
        // located variant.
        binding.descriptionText.text = if (storelocated.isNullOrEmpty()) {
            context?.getString(R.string.promos_legal_info_description)
        } else {
            context?.getString(R.string.promos_legal_info_located_description, storelocated)
        }
        setupCloseButton()
        return binding.root
    }

    // Also runs for the dismiss made in onCreate after a restore, so the caller's callback can
    // fire for a sheet the user never saw.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
