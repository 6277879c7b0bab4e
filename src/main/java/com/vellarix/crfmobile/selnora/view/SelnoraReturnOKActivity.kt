package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import app.binding2.ReturnOkActivityBinding

/**
 * The confirmation that a received Selnora was returned to its giver. Written as a small host on
 * its base and layout; its button closes it. The received Selnora's detail opens it once the return
 * is done.
 */
class SelnoraReturnOKActivity : SelnoraReturnOKActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ReturnOkActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.button.setOnClickListener { finish() }
    }
}
