package com.vellarix.crfmobile.ticket.view

import android.os.Bundle
import app.binding2.ActivityTicketBinding

/**
 * The ticket of a purchase (opened from the purchases and by the ticket notifications, with
 * ExtraKey.TICKET_ID and PURCHASE_TYPE). Its content comes from paymentconfirmation.TicketPresenter,
 * still pending (its refund and favourite-purchase use cases are missing), so the screen shows its
 * frame and closes from its buttons.
 */
class TicketActivity : BaseTicketActivity() {

    private lateinit var binding: ActivityTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { finish() }
        binding.imgClose.setOnClickListener { finish() }
    }
}
