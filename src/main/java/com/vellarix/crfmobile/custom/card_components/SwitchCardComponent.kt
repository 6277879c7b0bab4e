/*
 * Wraps a CustomSwitch and a label in a card and exposes setters for label text, colors, checked
 * state and enabled state. When attributes are given, the init block applies the label (index 4),
 * the on and off colors (2 and 1, defaulting to switchOn and switchOff), checked (0, default
 * false) and enabled (3, default true), then calls onAttached() outside edit mode. The state lives
 * in the switch itself: isChecked reads it back from the switch instead of keeping a copy.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch
import app.binding2.SwitchCardBinding
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class SwitchCardComponent(context: Context, attrs: AttributeSet?) :
    ViewStateLayout(context, attrs) {

    var binding: SwitchCardBinding

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SwitchCardBinding.inflate(inflater, this, true)

        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                attributeSet, StyleableIds.SwitchCardComponent
            ).apply {

                // Label
                getString(4)?.let { setLabel(it) }

                // Switch colors
                setSwitchColors(
                    colorOn = getColor(
                        2,
                        this@SwitchCardComponent.resources.getColor(R.color.switchOn)
                    ),
                    colorOff = getColor(
                        1,
                        this@SwitchCardComponent.resources.getColor(R.color.switchOff)
                    )
                )

                // Checked
                setChecked(
                    value = getBoolean(
                        0,
                        false
                    )
                )
                // Applied after checked, so a switch that starts disabled can still start checked.
                setSwitchEnabled(
                    value = getBoolean(
                        3,
                        true
                    )
                )
            }.recycle()
        }
        if (isInEditMode.not()) onAttached()
    }

    /**
     * Only the second part is grey and 14dp; for example, first "Alerts" (6 chars) and next "
     * (off)" (6 chars) give a span from index 6 to 12.
     */
    fun setLabelParts(first: String, next: String) {
        val label = "$first$next"
        binding.label.setText(label, TextView.BufferType.SPANNABLE)
        // The cast holds because the text was set with BufferType.SPANNABLE just above; without
        // that the text may not be a Spannable.
        val spannable = binding.label.text as Spannable
        val firstPartEnd = first.length
        val secondPartEnd = firstPartEnd + next.length

        // Aplicar color y tamaño a la segunda parte
        spannable.setSpan(
            ForegroundColorSpan(getResources().getColor(R.color.texts_medium_grey)),
            firstPartEnd,
            secondPartEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The true flag makes 14 a dp size, scaled by density; EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside both spans.
        spannable.setSpan(
            AbsoluteSizeSpan(14, true),
            firstPartEnd,
            secondPartEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    fun setChecked(value: Boolean) {
        binding.switchComponent.setChecked(value)
    }

    fun isChecked() = binding.switchComponent.isChecked()

    /**
     * The container, label and switch get the same value so all three share one enabled state.
     */
    fun setSwitchEnabled(value: Boolean) {
        binding.contentLayout.isEnabled = value
        binding.label.isEnabled = value
        binding.switchComponent.setEnabled(value)
    }

    fun setSwitchColors(colorOn: Int, colorOff: Int) {
        binding.switchComponent.setColors(colorOn, colorOff)
    }

    /**
     * Sets plain text, which replaces any spans applied by setLabelParts.
     */
    fun setLabel(value: String?) {
        binding.label.text = value
    }

    /**
     * Passed straight to the switch; the card adds no listener of its own.
     */
    fun setOnCheckedChangeListener(listener: CustomSwitch.CustomSwitchListener?) {
        binding.switchComponent.setOnCheckedChangeListener(listener)
    }

    /**
     * Colors the whole label, but the ForegroundColorSpan from setLabelParts still wins over it
     * for the second part.
     */
    fun setTextColor(color: Int) {
        binding.label.setTextColor(color)
    }
}
