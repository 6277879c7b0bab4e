/*
 * Wraps an inflated layout holding a single-line text field, an underline view and an error icon,
 * and sets the field up from XML attributes. Construction runs in a fixed order: inflate the
 * binding and attach the field listeners, read hint, max length and input type from the styled
 * attributes, then apply them. Because of that order, attribute values override the defaults set
 * during inflation. Callers read and write the field through getText, setText, setHint and
 * editText.
 */
package com.vellarix.crfmobile.custom.edittext

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.barcode.AppUtils
import app.binding2.CarrefourEditTextBinding
import app.resources2.StyleableIds

import com.vellarix.crfmobile.R

class CarrefourEditText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    // The selection listener is not kept: reads give null and writes are ignored.
    var mSelectedItemListener: SelectionListener?
        get() = null
        set(value) {}

    /**
     * Assigned in initView, which init calls first; readAttributes and applyAttributes both rely
     * on it already being set.
     */
    lateinit var binding: CarrefourEditTextBinding

    /**
     * Raw attribute strings, held only between readAttributes and applyAttributes; each is null
     * when its attribute is absent.
     */
    private var hint: String? = null
    private var inputType: String? = null
    private var maxLength: String? = null

    val editText: EditText
        get() = binding.editDescription

    /**
     * initView must run first: the binding it creates is what applyAttributes writes to, and the
     * TEXT input type it sets is the fallback when no inputType attribute matches.
     */
    init {
        initView()
        readAttributes(attrs, context)
        applyAttributes()
    }

    /**
     * Reads indices 0, 1 and 2 of the CarrefourEditText styleable as strings; recycle sits in
     * finally so the TypedArray is returned even if a read throws.
     */
    private fun readAttributes(attrs: AttributeSet, context: Context) {
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.CarrefourEditText, 0, 0)
        try {
            hint = typedArray.getString(0)
            inputType = typedArray.getString(2)
            maxLength = typedArray.getString(1)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Null or empty values are skipped, leaving the defaults from initView. An inputType value
     * matching none of the five names also leaves the TEXT class in place.
     */
    private fun applyAttributes() {
        hint?.let {
            if (it.isNotEmpty()) {
                binding.editDescription.hint = hint
            }
        }
        maxLength?.let {
            if (it.isNotEmpty()) {
                // A non-numeric maxLength string makes toInt throw NumberFormatException during
                // construction. The assignment replaces the whole filter array.
                binding.editDescription.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        maxLength?.toInt()!!
                    )
                )
            }
        }
        inputType?.let {
            if (!it.isEmpty()) {
                when (inputType) {
                    "Number" -> {
                        binding.editDescription.inputType = InputType.TYPE_CLASS_NUMBER
                    }

                    "Text" -> {
                        binding.editDescription.inputType = InputType.TYPE_CLASS_TEXT
                    }

                    "numberPassword" -> {
                        // Assigning filters here replaces the maxLength filter, so numberPassword
                        // always caps input at 4. For example, maxLength "10" with numberPassword
                        // still allows only 4 digits.
                        binding.editDescription.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        binding.editDescription.filters =
                            arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                        binding.editDescription.transformationMethod = PasswordTransformationMethod.getInstance()
                        // 15 dp on each side, converted to pixels with the display density; top
                        // and bottom padding are kept as they were.
                        val paddingHorizontal: Int =
                            AppUtils.dpToPx(15, context.resources.displayMetrics)

                        binding.editDescription.setPadding(
                            paddingHorizontal,
                            binding.editDescription.paddingTop,
                            paddingHorizontal,
                            binding.editDescription.paddingBottom
                        )
                    }

                    "textPassword" -> {
                        binding.editDescription.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        binding.editDescription.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    "textEmailAddress" -> {
                        // The email variation flag is combined with the text input class.
                        binding.editDescription.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }
            }
        }
    }

    /**
     * Hides the soft keyboard on a hardware Enter key or on the Done action, which initView sets
     * as the IME option. Returning false leaves the event unconsumed, so the field's default
     * editor-action handling still runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
            imm.hideSoftInputFromWindow(binding.editDescription.getWindowToken(), 0);
        }
        return false;
    }

    private fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            mSelectedItemListener
        }
    }

    private fun onClick(v: View?) {
        mSelectedItemListener
    }

    /**
     * Delegates to the inner field only, without calling super, so clearing focus targets the
     * EditText.
     */
    override fun clearFocus() {
        editText.clearFocus()
    }

    fun initView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CarrefourEditTextBinding.inflate(inflater, this, true)
        setupListeners()
        applyStyles()
        // Single-line field with a Done action. The TEXT class set here is overwritten by
        // applyAttributes when a known inputType is given.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.setMaxLines(1)
        editText.setInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun requestInputFocus() {
        binding.editDescription.requestFocus()
    }

    fun getText(): String {
        return binding.editDescription.text.toString()
    }

    // Accepted for callers but not stored.
    fun setSelectedItemListener(listener: SelectionListener) {
    }

    /**
     * Each handler forwards to the private methods above. Calling this again replaces the handlers
     * rather than adding more, since each setter holds one listener.
     */
    fun setupListeners() {
        binding.editDescription.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }
        binding.editDescription.setOnFocusChangeListener { v, hasFocus ->
            onFocusChange(v, hasFocus)
        }
        binding.editDescription.setOnClickListener { v ->
            onClick(v)
        }
    }

    /**
     * Resets the look: hint colour, underline colour and a hidden error icon, then requests a
     * redraw. INVISIBLE keeps the icon's space in the layout.
     */
    fun applyStyles() {
        binding.editDescription
            .setHintTextColor(ContextCompat.getColor(context, R.color.advertising_black))
        binding.editLine
            .setBackgroundColor(ContextCompat.getColor(context, R.color.texts_light_grey))
        binding.editErrorIcon.visibility = INVISIBLE
        invalidate()
    }

    fun setHint(text: String?) {
        binding.editDescription.hint = text
    }

    fun setText(text: String?) {
        binding.editDescription.setText(text)
    }

    interface SelectionListener {

    }
}
