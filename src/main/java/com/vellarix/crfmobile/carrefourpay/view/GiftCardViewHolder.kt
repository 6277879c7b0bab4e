/*
 * A RecyclerView row that shows one GiftCardUsage and lets the user choose how much of the card to
 * spend, either by typing in an EditText or by dragging a seek bar. bind stores the usage and then
 * refreshes the checkbox, the greyscale or colour image, the seek position, the hint and the
 * labels. The public setters install the callbacks. Typed text is cleaned on every edit but only
 * turned into an amount on Done or when setOnAmountUpdateListener runs. Seek moves update the
 * amount and labels as they happen, and the callback fires when the drag stops. Every handler
 * reads giftCardUsage, so bind must run before any of them.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import barcode.fromRes
import app.binding2.GiftCardAmountBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.presenter.GiftCardUsage
import kotlin.math.roundToInt

class GiftCardViewHolder(
    private val context: Context,
    itemView: View,
) : RecyclerView.ViewHolder(itemView), DataBinder<GiftCardUsage> {

    private val binding: GiftCardAmountBinding = GiftCardAmountBinding.bind(itemView)
    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var giftCardUsage: GiftCardUsage

    // Uses only the holder's own fields, so one watcher is added in init and serves every bind.
    private val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s ?: return
            val editText = binding.cvGcEt
            val raw = s.toString()
            // Dots are turned into commas first, so "12.345" becomes "12,345" and is then cut to
            // "12,34".
            val sanitized = formatDecimalInput(raw.replace('.', ','))
            if (raw != sanitized) {
                // The watcher is removed during setText so the change does not re-enter
                // afterTextChanged, and the cursor is moved to the end of the cleaned text.
                editText.removeTextChangedListener(this)
                editText.setText(sanitized)
                editText.setSelection(sanitized.length)
                editText.addTextChangedListener(this)
            }
        }
    }

    init {
        binding.cvGcEt.addTextChangedListener(amountWatcher)
    }

    // Keeps digits and up to two decimals after the first comma
    private fun formatDecimalInput(str: String): String =
        if (str.matches("^\\d*(,\\d{0,2})?$".toRegex())) str
        else str.replace("[^\\d,]".toRegex(), "").split(',').let {
            val intPart = it[0]
            val decPart = it.getOrElse(1) { "" }
            if (decPart.length > 2) "$intPart,${decPart.substring(0, 2)}" else if (it.size > 1) "$intPart,$decPart" else intPart
        }

    private fun applyTypedAmount(value: String) {
        // Dots are dropped as thousands separators and the comma becomes the decimal point, so
        // "1.234,56" parses as 1234.56. Empty or unparsable text gives 0.0.
        val parsed = value
            .replace(".", "")
            .replace(",", ".")
            .toDoubleOrNull() ?: 0.0
        // The amount is kept between 0.0 and giftCardUsage.maxAmount().
        val clamped = when {
            parsed > giftCardUsage.maxAmount() -> giftCardUsage.maxAmount()
            parsed < 0.0 -> 0.0
            else -> parsed
        }
        giftCardUsage.updateAmount(roundToCents(clamped))
    }

    private fun applySeekProgress(progress: Int) {
        // Progress runs from 0 to 100, the max set in updateProgress. Example: 37 with maxAmount() = 50.0
        // gives 18.5.
        val percentage = progress / 100.0
        val amount = giftCardUsage.maxAmount() * percentage
        giftCardUsage.updateAmount(roundToCents(amount))
    }

    /**
     * Example: 3.14159 becomes 314.159, rounds to 314 and gives 3.14.
     */
    private fun roundToCents(value: Double): Double = (value * 100.0).roundToInt() / 100.0

    private fun updateLabels() {
        binding.tcGcAmount1.text = giftCardUsage.amountText()
        // The euro sign is removed before setText. The watcher then strips any other characters
        // that are not digits or commas.
        binding.cvGcEt.setText(giftCardUsage.amountText().replace("\u20ac", ""))
    }

    private fun updateViews() {
        binding.cbGc.isChecked = giftCardUsage.isUsed()
        binding.tvGcAmount.isVisible = !giftCardUsage.isUsed()

        binding.clGcSelected.isVisible = giftCardUsage.isUsed()
        binding.llGcAmount.isVisible = giftCardUsage.isUsed()
        binding.clGcBase.background = AppCompatResources.getDrawable(
            context,
            if (!giftCardUsage.isUsed()) R.drawable.gift_card_button_disabled
            else R.drawable.gift_card_button_enabled
        )

        val filterMatrix = ColorMatrix()
        // Saturation 0 shows the card image in greyscale while isUsed() is false.
        filterMatrix.setSaturation(if (giftCardUsage.isUsed()) 1f else 0f)

        binding.ivGcCard.colorFilter = ColorMatrixColorFilter(filterMatrix)
        binding.tcGcAmount2.text = R.string.tv_gift_card_total_sub.fromRes(giftCardUsage.maxAmountText())

        binding.tvGcAmount.text = giftCardUsage.maxAmountText()
        binding.gcCardNumber.text = giftCardUsage.card().cardId
    }

    private fun onItemClick(onClickItem: (Int, Double, Boolean) -> Unit, view: View) {
        // Passes the negated isUsed(), which is the state being requested, not the current one.
        onClickItem.invoke(bindingAdapterPosition, giftCardUsage.amount(), !giftCardUsage.isUsed())
    }

    /**
     * Other action ids are ignored. Returning false leaves the action unconsumed, so the
     * EditText's default handling still runs.
     */
    private fun onEditorAction(editText: EditText, onUpdateAmount: (Int, Double) -> Unit, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editText.clearFocus()
            applyTypedAmount(editText.text?.toString().orEmpty())
            onUpdateAmount.invoke(
                bindingAdapterPosition,
                giftCardUsage.amount()
            )
        }
        return false
    }

    /**
     * Runs for each progress change the seek listener delivers. It stores the amount and refreshes
     * the labels but does not call the update callback.
     */
    private fun onSeekChanged(progress: Int) {
        applySeekProgress(progress)
        updateLabels()
    }

    /**
     * Reports the amount stored by the last onSeekChanged, after hiding the keyboard.
     */
    private fun onSeekStopped(
        seekBar: AppCompatSeekBar,
        onUpdateAmount: (Int, Double) -> Unit,
        progress: Int,
    ) {
        val imm = seekBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(seekBar.windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
        onUpdateAmount.invoke(
            bindingAdapterPosition,
            giftCardUsage.amount()
        )

    }

    private fun setupAmountInput() {
        val editText = binding.cvGcEt
        editText.hint = R.string.tv_gift_card_hint_max_amount.fromRes(giftCardUsage.maxAmountText())

        // A new focus listener replaces the previous one on each bind.
        editText.setOnFocusChangeListener { v, hasFocus ->
            onAmountFocusChanged(editText, v, hasFocus)
        }
    }

    private fun onAmountFocusChanged(editText: EditText, v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Selects the amount without its last character
            editText.setSelection(0, (editText.text.length - 1).coerceAtLeast(0))
        }
    }

    private fun updateProgress() {
        val seekBar = binding.cvGcSeekBar
        seekBar.max = 100
        val amount = giftCardUsage.amount()
        // The ratio is truncated toward zero, so 18.5 of 50.0 gives 37. If maxAmount() is 0.0,
        // then 0/0 is NaN, and toInt() gives 0.
        seekBar.progress = (amount / giftCardUsage.maxAmount() * 100).toInt()
    }

    override fun bind(data: GiftCardUsage) {
        giftCardUsage = data
        updateViews()
        updateProgress()
        setupAmountInput()
        // updateLabels comes last, so the EditText shows the stored amount after the other views
        // are set.
        updateLabels()
    }

    /**
     * Does not register anything. It applies the current text at once and passes the resulting
     * amount to the callback.
     */
    fun setOnAmountUpdateListener(onUpdateAmountKeyboard: (Int, Double) -> Unit) {
        applyTypedAmount(binding.cvGcEt.text?.toString().orEmpty())
        onUpdateAmountKeyboard.invoke(
            bindingAdapterPosition,
            giftCardUsage.amount()
        )
    }

    fun setOnItemClickListener(onClickItem: (Int, Double, Boolean) -> Unit) {
        binding.cbGc.setOnClickListener {
            onItemClick(onClickItem, it)
        }
    }

    /**
     * The seek bar gets a change handler and a stop handler. The EditText reports the amount when
     * Done is pressed.
     */
    fun bindListeners(onUpdateAmount: (Int, Double) -> Unit) {
        val seekBar = binding.cvGcSeekBar
        seekBar.setDebouncedSeekBarListener(100L,
            { progress -> onSeekChanged(progress) },
            { progress -> onSeekStopped(seekBar, onUpdateAmount, progress) })

        val editText = binding.cvGcEt
        editText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(editText, onUpdateAmount, v, actionId, event)
        }
    }


}
