/*
 * Fills an address-map layout for one mall: bind stores the fragment, tag and mall, shows the
 * container and writes the mall's inline full address. The title text and map section visibility
 * are set separately, and the reset, clear and release hooks do nothing here but can be
 * overridden.
 */
package app.mall.ui2

import app.base.BaseFragment2
import app.binding2.AddressMapBinding
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.model.malls.Mall
import logging.Logger2

/**
 *  View for configure MAP
 */
open class MallAddressView(private val binding: AddressMapBinding) {

    /**
     * These lateinit fields are set only by bind, so reading them earlier throws.
     */
    lateinit var fragmentView: BaseFragment2
    lateinit var tag: String
    lateinit var mall: Mall

    private fun updateAddressText() {
        binding.detailAddressText.text = mall.fullAddressInline
    }

    open fun showComponent() {
        Logger2.debug("ConfigureMAP")
        setVisibleIf(binding.container, true)
    }

    fun bind(fragmentView: BaseFragment2, tag: String, mall: Mall) {
        this.fragmentView = fragmentView
        this.tag = tag
        this.mall = mall
        // mall is assigned before updateAddressText, which reads it.
        showComponent()
        updateAddressText()
    }

    fun setAddressText(text: String){
        binding.titleContainer.text = text
    }

    fun setAddressMapVisible(flag: Boolean){
        setVisibleIf(binding.lyAddressMap, flag)
    }

    open fun resetState() {}
    open fun clearState() {}
    open fun release() {}
}
