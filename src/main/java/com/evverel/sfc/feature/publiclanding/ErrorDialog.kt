/*
 * Shows a non-cancelable error dialog with a single go-home button that dismisses it. The button
 * label comes from a navigation argument, or else from a default string resource.
 */
package com.evverel.sfc.feature.publiclanding

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.navArgs
import app.binding.BindingDialogFragment
import com.evverel.sfc.ResourceIds
import databinding.ErrorDialogBinding
import dialog.GoToHomeDialog
import app.errordialog.ErrorDialogArgs
import res.Constants

class ErrorDialog : BindingDialogFragment<ErrorDialogBinding>() {
    private val args: ErrorDialogArgs by navArgs()
    /**
     * The dialog's theme comes from Constants rather than from the host activity.
     */
    override fun getTheme(): Int = Constants.dialogTheme

    override fun inflateBinding(inflater: LayoutInflater): ErrorDialogBinding {
        return ErrorDialogBinding.inflate(inflater)
    }

    override fun onInitView() {
        // Blocks back-press and outside-tap dismissal. Together with the empty onDismissRequest,
        // this leaves the go-home callback as the dismissal path.
        isCancelable = false
        with(binding.composeView) {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // stringResource can only be called inside composition, so the null fallback is
                // resolved here and not when args is read.
                val buttonName = args.buttonName ?: stringResource(ResourceIds.defaultButtonName)
                GoToHomeDialog(
                    onDismissRequest = {

                    },
                    onGoToHome = {
                        dismiss()
                    },
                    goHomeText = buttonName
                )
            }
        }

    }
}
