/*
 * A base dialog that inflates a binding holding a ComposeView and fills it with the shared sheet
 * content from SheetComposables. The composition is disposed when the view tree's lifecycle is
 * destroyed.
 */
package ug

import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.BindingDialogFragment
import res.Constants
import app.ui.binding.ComposeViewBinding as AddAddressView

abstract class BaseSheetDialog : BindingDialogFragment<AddAddressView>() {
    override fun inflateBinding(inflater: LayoutInflater): AddAddressView {
        return AddAddressView.inflate(inflater)
    }

    override fun getTheme(): Int {
        return Constants.dialogTheme
    }

    override fun onInitView() {
        // Back presses and taps outside the dialog cannot dismiss it.
        setCancelable(false)

        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(SheetComposables.getSheetContentLambda())
        }
    }
}
