/*
 * Looks up, once when the row is created, every view that PaymentCardAdapter toggles in a payment
 * card row, so binding only sets visibility, text and images. Each id must exist in the inflated
 * layout, because assigning a missing view to these non-null types throws.
 */
package app.wallet.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class PaymentCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val expirationText: TextView = view.findViewById(R.id.payment_card_list_expiration)
    val creditCardLayout: RelativeLayout = view.findViewById(R.id.credit_card_layout)
    val logoView: ImageView = view.findViewById(R.id.payment_card_list_logo)
    val numberText: TextView = view.findViewById(R.id.payment_card_list_number)
    val activeCardLayout: LinearLayout = view.findViewById(R.id.active_card_layout)
    val addCardLayout: RelativeLayout = view.findViewById(R.id.add_credit_card_layout)
    val infoButton: TextView = view.findViewById(R.id.info_button)
    val infoIcon: ImageView = view.findViewById(R.id.info_icon)
    val defaultCardIcon: ImageView = view.findViewById(R.id.isDefaultCard)
}
