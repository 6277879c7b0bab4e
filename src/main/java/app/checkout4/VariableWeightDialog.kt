/*
 * Fills a message bottom sheet according to messageType. With "replace" it shows a centred
 * substitution title and text, hides both price views and shows a button that dismisses the sheet.
 * With "variableWeight" it sets the variable-weight title and text. Any other value leaves the
 * inflated layout unchanged.
 */
package app.checkout4

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding2.CheckoutMessageBottomSheetBinding
import app.coupon2.setGone
import com.vellarix.crfmobile.R

class VariableWeightDialog(
	private val messageType: String,
	private val weightCosts: String = ""
) : CheckoutCartChangesSheetHost() {
	lateinit var binding: CheckoutMessageBottomSheetBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = CheckoutMessageBottomSheetBinding.inflate(layoutInflater)

		if (messageType == "replace") {
			binding.textTitle.gravity = Gravity.CENTER
			binding.textTitle.text = getText(R.string.checkout_bottom_sheet_substitution_title)
			binding.textDescription.text =
				getText(R.string.checkout_bottom_sheet_substitution_subtitle)
			binding.priceText.setGone()
			binding.priceDescription.setGone()
			binding.checkoutDialogButton.isVisible = true
			binding.checkoutDialogButton.setOnClickListener {
				dismiss()
			}
		} else if (messageType == "variableWeight") {
			binding.textTitle.text = getText(R.string.checkout_bottom_sheet_variable_weight_title)
			binding.textDescription.text = resources.getString(
				R.string.checkout_bottom_sheet_variable_weight_subtitle,
				if (weightCosts.isEmpty()) "" else " de $weightCosts"
			)
		}
		return binding.root
	}

	companion object {
	}
}
