/*
 * Shows a list-creation control with two rows: an add row and an input row for typing a list name.
 * Tapping the add row switches to the input row and asks for the keyboard. A global layout
 * listener then follows the keyboard: it shows the input row while the keyboard is open and
 * returns to the add row, with the name cleared, once it closes. Typing resets the error look
 * through refreshStyle, and showError switches to the error look. The confirm button hands the
 * typed name to the NameListener, which must be set before the first confirm.
 */
package com.vellarix.crfmobile.custom.lists

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import banner.BannerAction
import app.binding2.AddListBinding
import app.coupon2.setMarginsDp
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

import com.vellarix.crfmobile.R

class ComponentListCreation(
    context: Context,
    attrs: AttributeSet?
) : ViewStateLayout(context, attrs) {

    private val binding: AddListBinding = AddListBinding.bind(inflate(context, R.layout.component_list_creation, this))
    /**
     * Must be set through setListener before the confirm button is tapped; otherwise submitName
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: NameListener

    var action: BannerAction? = null

    private var listName = ""
    /**
     * Last keyboard state seen. It makes mode changes happen only on open/closed transitions, not
     * on every layout pass.
     */
    private var keyboardOpen = false

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardState()
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            StyleableIds.ComponentListsCreation,
            0,
            0
        ).apply {
            try {
                val title = getString(0)
                binding.addListTextView.setText(title)

                // -1 is the default when no text appearance is set, and in that case the TextView
                // keeps its current style.
                val textAppearanceId = getResourceId(1, -1)
                if (textAppearanceId != -1) {
                    TextViewCompat.setTextAppearance(binding.addListTextView, textAppearanceId)
                }

                // Special lists get 4 dp top and bottom margins on both rows, with left and right
                // margins of 0.
                val isSpecialList = getBoolean(2, false)
                if (isSpecialList) {
                    // The margin is given in dp, and setMarginsDp converts it to px.
                    val margin = 4f
                    binding.lyAddList.setMarginsDp(0f, margin, 0f, margin)
                    binding.lyInput.setMarginsDp(0f, margin, 0f, margin)
                }
            } finally {
                recycle()
            }
        }

        // Click and text listeners are registered once from init; the keyboard listener follows
        // attachment: added in onAttachedToWindow, removed in onDetachedFromWindow.
        onAttached()
    }

    override fun onAttached() {
        binding.lyAddList.setOnClickListener { onAddClick(it) }
        binding.createListButton.setOnClickListener { onConfirmClick(it) }

        binding.tvNameList.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshStyle()
            }
        })
    }

    // --------------------------------------------------------
    // Listeners
    // --------------------------------------------------------
    private fun onAddClick(view: View?) {
        showInputMode()
    }

    private fun onConfirmClick(view: View?) {
        submitName()
    }

    // --------------------------------------------------------
    // Lógica principal
    // --------------------------------------------------------
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered while attached and removed on detach, so the window's observer no longer
        // calls into the view once it has left.
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDetachedFromWindow()
    }

    private fun checkKeyboardState() {
        val bounds = Rect()
        getWindowVisibleDisplayFrame(bounds)

        val screenHeight = rootView.height
        // This is the height hidden below the visible frame. Example: a root height of 2000 px and
        // a visible bottom of 1200 px give 800 px, which is above the 300 px threshold, so the
        // keyboard counts as open. A visible bottom of 1900 px gives 100 px and counts as closed.
        val keypadHeight = screenHeight - bounds.bottom
        // The keyboard counts as open when it hides more than 15% of the screen
        val threshold = screenHeight * 0.15

        if (keypadHeight > threshold) {
            if (!keyboardOpen) {
                keyboardOpen = true
                toggleInputMode(true)
            }
        } else {
            if (keyboardOpen) {
                keyboardOpen = false
                toggleInputMode(false)
            }
        }
    }

    private fun toggleInputMode(isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            binding.lyInput.visibility = VISIBLE
            binding.lyAddList.visibility = GONE
        } else {
            binding.lyAddList.visibility = VISIBLE
            binding.lyInput.visibility = GONE

            // Resets any error look, then empties the name. Clearing non-empty text also fires the
            // TextWatcher, which calls refreshStyle again.
            refreshStyle()
            clearName()
        }
    }

    private fun submitName() {
        // The text is passed exactly as typed, even when empty; this method makes no checks of its
        // own.
        listName = binding.tvNameList.text.toString()
        listener.onNameConfirmed(listName)
    }

    private fun showInputMode() {
        binding.lyAddList.visibility = GONE
        binding.lyInput.visibility = VISIBLE
        // Once the keyboard opens, checkKeyboardState sees the transition and calls
        // toggleInputMode(true), which keeps the input row shown.
        showKeyboard()
    }

    private fun showKeyboard() {
        binding.apply {
            tvNameList.requestFocusFromTouch()
            // The soft input is requested only if the field actually took focus.
            if (tvNameList.isFocused) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(tvNameList, 0)
            }
        }
    }

    // --------------------------------------------------------
    // API pública
    // --------------------------------------------------------
    fun clearName() {
        binding.tvNameList.text.clear()
    }

    fun resetToAddMode() {
        binding.lyAddList.visibility = VISIBLE
        binding.lyInput.visibility = GONE
    }

    fun getText(): String = binding.tvNameList.text.toString()

    fun refreshStyle() {
        applySelectedStyle()
    }

    /**
     * Sets the non-error look: selected border, a link-coloured enabled button and hidden error
     * text. It runs after each text change, so typing clears an error shown by showError.
     */
    fun applySelectedStyle() {
        binding.apply {
            lyInput.background = ResourcesCompat.getDrawable(
                resources, R.drawable.border_list_selected, null
            )
            createListButton.setTextColor(ContextCompat.getColor(context, R.color.carrefourLink))
            createListButton.isEnabled = true
            errorListName.visibility = GONE
        }
    }

    fun showError(type: Int) {
        // Types 0 and 1 pick the message. Any other value keeps the previous message text but
        // still shows the error border and the message view.
        when (type) {
            0 -> binding.errorListName.text = resources.getString(R.string.name_of_list_error)
            1 -> binding.errorListName.text = resources.getString(R.string.name_of_list_blank)
        }
        binding.lyInput.background = ResourcesCompat.getDrawable(
            resources, R.drawable.border_list_error_selected, null
        )
        binding.errorListName.visibility = VISIBLE
    }

    fun setListener(listener: NameListener) {
        this.listener = listener
    }

    interface NameListener {
        fun onNameConfirmed(listName: String)
    }
}
