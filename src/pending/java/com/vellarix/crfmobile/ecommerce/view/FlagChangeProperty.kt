/*
 * Boolean property delegate that sets the fragment's setFilterButtonsFlag to true whenever the
 * value changes from false to true; it never clears that flag.
 */
package com.vellarix.crfmobile.ecommerce.view

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlagChangeProperty(
    initialvalue: Boolean,
    private val fragment: EcommerceResultFragment
): ObservableProperty<Boolean>(initialvalue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (!oldValue && newValue) {
            fragment.setFilterButtonsFlag = true
        }
    }
}
