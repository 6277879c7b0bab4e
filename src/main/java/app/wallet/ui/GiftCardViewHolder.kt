package app.wallet.ui

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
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
}
