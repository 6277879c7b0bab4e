/*
 * A confirmation sheet where the clear button runs the supplied callback and then closes the
 * sheet, while the cancel button only closes it.
 */
package app.checkout4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.CartClearBottomSheetBinding

class ClearConfirmationSheet(
    private val onClickClear: () -> Unit
) : CheckoutCartChangesSheetBase() {

    lateinit var binding: CartClearBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the passed-in inflater, and keeps
        // the binding in a public field.
        binding = CartClearBottomSheetBinding.inflate(layoutInflater)
        binding.clearButton.setOnClickListener {
            // The callback runs before dismiss, so it fires while the sheet is still showing.
            onClickClear()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
