package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import com.vellarix.crfmobile.R

/**
 * A sent Selnora waiting for its receiver's acceptance ("PhoneNumber" extra), opened from the club
 * dashboard. Written as a small host: its screen (`FragmentPendingAcceptSelnora`) is still pending.
 */
class SelnoraPendingAcceptActivity : SelnoraPendingAcceptInjectedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selnora_pending_accept)
    }
}
