/*
 * Supplies the fragment's arguments bundle on each call, and throws IllegalStateException while
 * the fragment has no arguments set.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment : Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
