package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import com.vellarix.crfmobile.R

/**
 * A given or received Selnora's detail (amount, giver, receiver, cheque ids in the extras), opened
 * from the club dashboard. Written as a small host: its screen (`FragmentPendingAcceptSelnora`'s
 * available-info page) is still pending.
 */
class SelnoraAvailableInfoActivity : SelnoraAvailableInfoActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selnora_available_info)
    }
}
