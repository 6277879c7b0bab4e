package com.vellarix.crfmobile.home.view

/** What the home is told when a web page over it reports an active subscription. */
fun interface SubscriptionListener {
    fun onSubscriptionActive()
}
