/*
 * Shows a bottom sheet that offers a permission flow. The permission button launches an
 * activity-result contract with the first financial permission route as its destination. The
 * returned result code decides where, if anywhere, the app navigates after the sheet is dismissed.
 * The cancel button only dismisses the sheet.
 */
package com.evverel.sfc.feature.publiclanding

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.evverel.core.view.widget.dialog.bottomsheet.BindingBottomSheetFragment
import com.evverel.core.view.widget.dialog.bottomsheet.C4BottomSheetConfig
import com.evverel.sfc.navigation.Destination
import app.consent.state.PermissionResultContract
import databinding.WelcomeBottomSheetBinding

class WelcomeBottomSheetDialog : BindingBottomSheetFragment<WelcomeBottomSheetBinding>() {

    /**
     * Registered in a field initializer so the registration happens before the fragment is
     * created, as the result API requires. Each result is handed to onFinancialPermissionResult.
     */
    private val permissionLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(PermissionResultContract()) { result ->
            onFinancialPermissionResult(result)
        }

    override fun onViewReady() {
        binding.permissionButton.setOnClickListener {
            permissionLauncher.launch(
                bundleOf(
                    "DESTINATION" to
                            Destination.FirstFinancialPermission.route
                )
            )
        }
        binding.cancelButton.setOnClickListener { this.dismiss() }
    }

    override fun inflateBinding(inflater: LayoutInflater): WelcomeBottomSheetBinding {
        return WelcomeBottomSheetBinding.inflate(inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before calling super, so the draggable, hideable wrap-content config is already
        // set when the base class builds the view.
        this.config =
            C4BottomSheetConfig.WarpContent(isDraggable = true, isHideable = true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Any other result code only dismisses the dialog
    private fun onFinancialPermissionResult(result: Int) {
        // Dismissing comes first for every result, including the ones that then navigate.
        this.dismiss()
        when (result) {
            222 ->
                findNavController().navigate(
                    WelcomeBottomSheetDialogDirections.toPassLoginFragment()
                )

            Activity.RESULT_OK ->
                findNavController().navigate(
                    WelcomeBottomSheetDialogDirections.actionWithoutArguments()
                )
        }
    }

}
