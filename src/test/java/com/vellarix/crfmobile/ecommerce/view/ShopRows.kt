package com.vellarix.crfmobile.ecommerce.view

import android.os.Looper
import android.view.View
import com.vellarix.crfmobile.ecommerce.view.ShopLaunch.Companion.productList
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The shop list's product at [position] as the phone's screen lays it out, once the backend's list
 * is in (the list takes a tap a second after start).
 */
fun EcommerceActivity.shownProduct(position: Int = 0): View {
    val recycler = productList.binding.recyclerResult
    waitFor { recycler.adapter?.itemCount?.takeIf { it > position } }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return waitFor {
        Finger.onScreen(recycler)
        recycler.scrollToPosition(position)
        Finger.onScreen(recycler)
        recycler.findViewHolderForAdapterPosition(position)?.itemView
    }
}
