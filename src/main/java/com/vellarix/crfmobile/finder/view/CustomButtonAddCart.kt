/*
 * A product cart control that picks which of its views to show from the cart quantity, stock,
 * maximum stock and pack minimum, and reports user actions through CustomButtonListener. Setting
 * any of those four properties calls setStateButton, which derives a ButtonState and hands it to
 * applyButtonState. applyButtonState hides every view and then calls one show method. Clicks and
 * edits to the quantity field reach the host through the listener set with
 * setCustomButtonListener, and MinMaxInputFilter keeps that field between 0 and 99.
 */
package com.vellarix.crfmobile.finder.view

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding2.CustomButtonAddCartBinding
import app.coupon2.hideKeyboard
import app.repository3.MyAccountManager
import com.vellarix.crfmobile.R
import dialog.CartDialog

class CustomButtonAddCart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Each assignment recomputes and applies the view state at once. The = 0 initializer writes
     * the backing field directly, so no state is applied before init inflates the binding.
     */
    var quantityAddedToCart: Int = 0
        set(value) {
            field = value
            setStateButton(value)
        }

    /**
     * Until stock is set above 0, every quantity resolves to TEMPORALLY_OUT, so a host that
     * assigns the quantity first briefly shows that view.
     */
    var stock : Int = 0
        set(value) {
            field = value
            setStateButton(quantityAddedToCart)
        }

    /**
     * Zero means no limit; any other value switches to STOCK_EXCEEDED once the cart quantity
     * reaches it.
     */
    var maxStock : Int = 0
        set(value) {
            field = value
            setStateButton(quantityAddedToCart)
        }

    private var customButtonListener: CustomButtonListener? = null
    lateinit var binding: CustomButtonAddCartBinding
    /**
     * Quantity last written into the field by a show method; notifyQuantityChanged calls back only
     * when the parsed value differs from it.
     */
    private var lastNotifiedQuantity: Int? = null
    /**
     * At this quantity the decrease button shows the trash icon, just as it does at a quantity of
     * 1.
     */
    var packMinimum: Int = 1
        set(value) {
            field = value
            setStateButton(quantityAddedToCart)
        }

    /**
     * Last state passed to applyButtonState; the increase click reads it to choose between a toast
     * and onAddToCart.
     */
    var buttonState: ButtonState = ButtonState.UNDEFINED

    init {
        inflateBinding()
    }

    fun setCustomButtonListener(listener: CustomButtonListener) {
        customButtonListener = listener
    }

    private fun inflateBinding() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomButtonAddCartBinding.inflate(layoutInflater, this, true)
    }

    // Falls back to the current cart quantity when the typed text is not a valid number
    private fun notifyQuantityChanged() {
        val quantity =
            if (binding.etQuantity.text.isNotEmpty()) try {
                binding.etQuantity.text.toString().toInt()
            } catch (exception: Exception) {
                quantityAddedToCart
            }
            else 0

        // Example: if the field shows 3 and the user leaves it unchanged, there is no callback;
        // typing 5 reports 5, and clearing the field reports 0.
        if (lastNotifiedQuantity != quantity) {
            customButtonListener?.onQuantityChanged(quantity)
        }
    }

    /**
     * Resets the field to 0 and records 0, so a later focus loss with 0 in the field does not call
     * back.
     */
    private fun showAddState() {
        binding.addButton.visibility = VISIBLE
        binding.etQuantity.clearFocus()
        binding.etQuantity.setText("0")
        lastNotifiedQuantity = 0
    }

    private fun showLoaderState() {
        binding.loader.visibility = VISIBLE
        binding.temporarilyOut.visibility = INVISIBLE
        binding.addButton.visibility = INVISIBLE
        binding.multipleButtons.visibility = INVISIBLE
        binding.updateButton.visibility = GONE
    }

    /**
     * Shows the current quantity and records it, so leaving the field untouched does not fire
     * onQuantityChanged; the increase button gets its normal color back.
     */
    private fun showMultipleButtonsState() {
        binding.multipleButtons.visibility = VISIBLE
        binding.etQuantity.setText(quantityAddedToCart.toString())
        lastNotifiedQuantity = quantityAddedToCart
        binding.increaseQuantity.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.button_color_carrefour
            )
        )

    }
    /**
     * Uses the same views as the multiple-buttons state, but the increase button gets the disabled
     * color and its click shows a toast instead of adding.
     */
    private fun showStockExceededState() {
        binding.multipleButtons.visibility = VISIBLE
        binding.etQuantity.setText(quantityAddedToCart.toString())
        lastNotifiedQuantity = quantityAddedToCart
        binding.increaseQuantity.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.button_disabled_notrans
            )
        )
    }

    private fun showTemporallyOutState() {
        binding.temporarilyOut.visibility = VISIBLE
    }

    private fun showUpdateState(){
        binding.updateButton.visibility = VISIBLE
    }

    private fun setStateButton(quantityAddedToCart: Int) {
        var buttonState: ButtonState
        var iconId: Int? = null

        // Branches are checked in order, so zero stock overrides every quantity and a reached
        // maximum overrides the quantity cases. Example: stock 5, maxStock 3, quantity 3 and
        // packMinimum 1 give STOCK_EXCEEDED with the minus icon; maxStock 0, packMinimum 2 and
        // quantity 2 give MULTIPLE_BUTTONS with the trash icon.
        when {
            stock == 0 -> {
                buttonState = ButtonState.TEMPORALLY_OUT
            }
            (maxStock != 0 && maxStock <= quantityAddedToCart) -> {
                buttonState = ButtonState.STOCK_EXCEEDED
                // With more than one unit in stock and a decrease that keeps the line, the decrease
                // button shows a minus icon; otherwise it shows a trash icon, since it empties the line.
                iconId = if(stock > 1 && quantityAddedToCart > 1 && quantityAddedToCart != packMinimum) R.drawable.ic_menos else R.drawable.ic_trash
            }
            quantityAddedToCart == 0 -> {
                buttonState = ButtonState.ADD
            }
            quantityAddedToCart == 1 || quantityAddedToCart == packMinimum -> {
                buttonState = ButtonState.MULTIPLE_BUTTONS
                iconId = R.drawable.ic_trash
            }
            else -> {
                buttonState = ButtonState.MULTIPLE_BUTTONS
                iconId = R.drawable.ic_menos
            }
        }

        applyButtonState(buttonState)
        // Only the states that show the decrease button set an icon; the others leave the previous
        // drawable in place.
        iconId?.let {
            binding.decreaseQuantity.setImageDrawable(ContextCompat.getDrawable(context, it))
        }
    }

    /**
     * Public so callers can show LOADER or UPDATE, which setStateButton never derives. All five
     * views are hidden first, then the chosen show method makes its view visible.
     */
    fun applyButtonState(buttonState: ButtonState) {
        this.buttonState = buttonState
        // Only the out-of-stock state disables the container.
        binding.rootContainer.isEnabled = (buttonState != ButtonState.TEMPORALLY_OUT)
        binding.rootContainer.isClickable= (buttonState != ButtonState.TEMPORALLY_OUT)
        binding.loader.visibility = GONE
        binding.addButton.visibility = GONE
        binding.multipleButtons.visibility = GONE
        binding.updateButton.visibility = GONE
        binding.temporarilyOut.visibility = GONE
        when (buttonState) {
            ButtonState.MULTIPLE_BUTTONS -> {
                showMultipleButtonsState()
            }
            ButtonState.ADD -> {
                showAddState()
            }
            ButtonState.LOADER -> {
                showLoaderState()
            }
            ButtonState.UPDATE -> {
                showUpdateState()
            }
            ButtonState.STOCK_EXCEEDED -> {
                showStockExceededState()
            }
            ButtonState.TEMPORALLY_OUT -> {
                showTemporallyOutState()
            }
            // Falls back to the state derived from the current values; this cannot recurse again,
            // since setStateButton never yields UNDEFINED.
            ButtonState.UNDEFINED -> {
                setStateButton(quantityAddedToCart)
            }
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped when isInEditMode is true, as in a layout editor preview.
        if (!isInEditMode) {
            // Starts in ADD whatever the properties hold; the next property assignment replaces
            // it.
            applyButtonState(ButtonState.ADD)

            // The decrease click always calls onRemoveFromCart; only its icon changes between
            // minus and trash.
            binding.decreaseQuantity.setOnClickListener {
                customButtonListener?.onRemoveFromCart()
            }

            binding.increaseQuantity.setOnClickListener {
                if(buttonState == ButtonState.STOCK_EXCEEDED) {
                    Toast.makeText(context, context.getString(R.string.finder_max_units_exceeded), Toast.LENGTH_SHORT).show()
                } else {
                    customButtonListener?.onAddToCart()
                }
            }

            binding.addButton.setOnClickListener {
                // Guests get the cart dialog instead of the add callback; only signed-in users
                // trigger onAddToCart here.
                if (!MyAccountManager.isLoggedIn()) {
                    CartDialog(context, CartDialog.CartDialogType.CART).show()
                } else {
                    customButtonListener?.onAddToCart()
                }
            }

            binding.updateButton.setOnClickListener {
                customButtonListener?.onUpdateCart()
            }

            // Edits that would leave text outside 0 to 99 are dropped as they are typed.
            binding.etQuantity.filters = arrayOf(MinMaxInputFilter(0, 99))
            // Done hides the keyboard and clears focus, which fires the focus listener below and
            // so reports the typed quantity; returning true consumes the action.
            binding.etQuantity.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.etQuantity.hideKeyboard()
                    binding.etQuantity.clearFocus()
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
            binding.etQuantity.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    notifyQuantityChanged()
                }
            }
        }
    }

    /**
     * Accepts an edit only if the whole resulting text parses to an Int inside the range.
     */
    inner class MinMaxInputFilter() : InputFilter {
        private var minValue: Int = 0
        private var maxValue: Int = 0

        constructor(minValue: Int, maxValue: Int) : this() {
            this.minValue = minValue
            this.maxValue = maxValue
        }

        // Checks c against the range between a and b, whichever of them is larger
        private fun isInRange(a: Int, b: Int, c: Int): Boolean {
            return if (b > a) c in a..b else c in b..a
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dStart: Int,
            dEnd: Int
        ): CharSequence? {
            try {
                // Tests the text as it would read after the edit; an empty result is allowed so the
                // field can be cleared.
                val result = dest.substring(0, dStart) + source.subSequence(start, end) + dest.substring(dEnd)
                if (result.isEmpty()) return null
                // Example with range 0 to 99: field 9 plus a typed 5 gives 95, accepted; typing
                // another 9 into 99 gives 999, rejected. Text such as a lone minus sign throws and
                // falls through to rejection.
                val input = result.toInt()
                if (isInRange(minValue, maxValue, input)) return null
            } catch (nfe: NumberFormatException) {
                nfe.printStackTrace()
            }
            // Returning an empty string discards the typed characters, while null keeps them as
            // entered.
            return ""
        }

    }

    enum class ButtonState {
        MULTIPLE_BUTTONS, UPDATE, LOADER, ADD, STOCK_EXCEEDED, TEMPORALLY_OUT, UNDEFINED
    }

    /**
     * onAddToCart comes from the add and increase buttons, onRemoveFromCart from decrease,
     * onUpdateCart from update, and onQuantityChanged from the field losing focus.
     */
    interface CustomButtonListener {
        fun onAddToCart()
        fun onUpdateCart()
        fun onRemoveFromCart()
        fun onQuantityChanged(quantity: Int)
    }

}
