package app.wallet.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

/**
 * Looks up the gift card row views once per holder so binding avoids repeated findViewById calls.
 */
class GiftCardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val mEan = view.findViewById<TextView>(R.id.club_card_list_ean)
    val mLogo = view.findViewById<ImageView>(R.id.gift_card_list_logo)
    val addLayout = view.findViewById<RelativeLayout>(R.id.add_gift_card_layout)
    val isDefaultCard = view.findViewById<ImageView>(R.id.isDefaultCard)

    init {
        // The row's layout is the in-store payment picker's too: the wallet shows only the views it binds.
        (view as ViewGroup).children.filter { it !in listOf(mEan, mLogo, addLayout, isDefaultCard) }.forEach { it.visibility = View.GONE }
    }
}
