/*
 * Shows one fuel option as a colored, checkable card and reports taps to a listener. The init
 * block inflates the binding, calls onDetached(), reads the fuel value (default GASOLINA) and the
 * checked and highlighted flags from attributes, then attaches the click handler outside edit
 * mode. setFuelType resolves and stores fuelType, which is later sent with every SELECT_FUEL_TYPE
 * callback. A tap marks this card checked before notifying the listener; this card does not
 * uncheck any other card.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vellarix.crfmobile.R
import app.binding2.FuelTypeCardBinding
import app.coupon2.setGone
import app.coupon2.show
import logging.Logger2
import banner.BannerAction
import constants.FuelOption as FuelType2
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class FuelTypeCardComponent(context: Context, attrs: AttributeSet) :
    ViewStateLayout(context, attrs) {

    var binding: FuelTypeCardBinding
    private var listener: FuelTypeCardListener? = null
    private var checked = false
    private var highlighted = false
    private var fuelType: FuelType2? = null

    interface FuelTypeCardListener : ActionView {
        fun onFuelTypeSelected(action: BannerAction?, fuelType: FuelType2?)
    }

    init {
        binding = FuelTypeCardBinding.inflate(LayoutInflater.from(context), this, true)
        onDetached()
        context.obtainStyledAttributes(
            attrs, StyleableIds.FuelTypeCardComponent
        ).apply {
            // Attribute indices: 2 fuel value, 0 checked flag, 1 highlighted flag.
            setFuelType(getInt(2, FuelType2.GASOLINA.value()))
            setChecked(getBoolean(0, false))
            highlighted = getBoolean(1, false)
        }.recycle()
        @Suppress("RedundantIf")
        if (isInEditMode.not()) onAttached()
    }

    private fun onCardClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        setChecked(true)
        // setListener must be called before the card can be tapped, because the !! throws when no
        // listener is set.
        listener!!.onFuelTypeSelected(BannerAction.SELECT_FUEL_TYPE, fuelType)
    }

    private fun setBackground(isChecked: Boolean) {
        // The checked state shows only through the check icon's visibility; the card color stays
        // the same.
        if (isChecked) binding.checkedIcon.show()
        else binding.checkedIcon.setGone()
    }

    /**
     * Any exception while resolving the option or loading its resources is logged, and fields set
     * before the failure keep their new values.
     */
    private fun setFuelType(value: Int) {
        try {
            fuelType = FuelType2.getFuelType(value)
            setType(fuelType!!)
            setSubtype(fuelType!!)
            binding.card.setCardBackgroundColor(context.getColorStateList(fuelType!!.color()))
            // setType and setSubtype first tint both texts with the fuel color, and these two
            // lines then turn them white, so the fuel color ends up only on the card background.
            binding.fuelTypeType.setTextColor(context.getColor(R.color.white))
            binding.fuelTypeSubtype.setTextColor(context.getColor(R.color.white))
        } catch (e: Exception) {
            Logger2.e("[FuelTypeCardComponent][setFuelType] ${e.message}")
        }
    }

    private fun setSubtype(fuelType: FuelType2) {
        binding.fuelTypeSubtype.text = context.getString(fuelType.subtype())
        binding.fuelTypeSubtype.setTextColor(context.getColor(fuelType.color()))
    }

    private fun setType(fuelType: FuelType2) {
        binding.fuelTypeType.text = context.getString(fuelType.type())
        binding.fuelTypeType.setTextColor(context.getColor(fuelType.color()))
    }

    /**
     * A failure while attaching the click listener is logged and swallowed.
     */
    override fun onAttached() = try {
        binding.card.setOnClickListener(this@FuelTypeCardComponent::onCardClicked)
    } catch (e: Exception) {
        Logger2.e("[FuelTypeCardComponent][initActions] ${e.localizedMessage}")
    }

    /**
     * Updates the flag and the icon together so they always agree.
     */
    fun setChecked(value: Boolean) {
        checked = value
        setBackground(value)
    }

    fun setListener(listener: FuelTypeCardListener) {
        this.listener = listener
    }
}
