/*
 * Hosts CheckoutFragment in the frame layout.
 */
package com.vellarix.crfmobile.checkout.view

import android.os.Bundle
import app.binding2.CheckoutFragmentHostBinding

/** Hosts [CheckoutFragment], the cart's category choice before the checkout. */
class CheckoutFragmentHostActivity : CheckoutFragmentHostActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CheckoutFragmentHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds it only on first creation; after recreation the fragment manager restores it, so no
        // second copy is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.frameLayout.id, CheckoutFragment())
                .commitNow()
        }
    }
}
