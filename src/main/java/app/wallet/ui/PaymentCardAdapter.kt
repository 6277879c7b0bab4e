/*
 * Binds saved payment cards into rows whose look is chosen by payment type: an add-card tile, an
 * info entry with its own logo, or a real card with a logo, a name and a number. The isWallet flag
 * switches between two layouts. The wallet layout shows the number line and an activation prompt
 * for cards that are not OTP-verified. The compact layout puts the number where the name goes.
 * getCard lets callers read the card behind a position.
 */
package app.wallet.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setGone
import app.coupon2.show
import payment.PaymentType
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card

class PaymentCardAdapter(private val cardsList: List<Card>, private val mContext: Context,
                         private val isWallet: Boolean
) : RecyclerView.Adapter<PaymentCardViewHolder>() {

    fun getCard(position: Int): Card {
        return cardsList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCardViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.payment_card_list_element, parent, false)
        return PaymentCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentCardViewHolder, position: Int) {
        val card = cardsList[position]
        // Types are compared by value(), and paymentType must be non-null for every card, since
        // each branch dereferences it with !!.
        if (card.paymentType!!.value() == PaymentType.ADDCARD.value()) {
            holder.addCardLayout.visibility = View.VISIBLE
            holder.creditCardLayout.visibility = View.GONE
            holder.infoIcon.visibility = View.GONE
            holder.infoButton.visibility = View.GONE
        } else if (card.paymentType!!.value() == PaymentType.PASSINFO.value()) {
            holder.infoIcon.visibility = View.VISIBLE
            holder.infoButton.visibility = View.VISIBLE
            holder.addCardLayout.visibility = View.GONE
            holder.creditCardLayout.visibility = View.VISIBLE
            holder.logoView.setImageDrawable(ContextCompat.getDrawable(mContext, 2131232457))
        } else {
            holder.infoIcon.visibility = View.GONE
            holder.infoButton.visibility = View.GONE
            holder.addCardLayout.visibility = View.GONE
            holder.creditCardLayout.visibility = View.VISIBLE
            holder.logoView.setImageResource(card.paymentType!!.getImage(card.bin, false))
            val name = mContext.getString(card.getDefaultName())
            // An empty saved name falls back to the type's default name string.
            val cardName = if (card.name.isNotEmpty()) card.name else name
            holder.expirationText.text = cardName

            // A card with no expiration date shows nothing on this line, which overrides the name
            // just set.
            if (card.expirationDate.isEmpty()) {
                holder.expirationText.text = ""
            }


            if (card.otpVerified) {
                holder.activeCardLayout.visibility = View.GONE
                holder.logoView.alpha = 1f
                holder.numberText.text = card.formatCardNumber()
            } else {
                holder.numberText.text = card.formatCardNumber()
                // Unverified cards get the activation prompt only in the wallet. A VISA card keeps
                // full opacity with a replacement drawable, and other cards have their logo faded
                // to 20% opacity.
                if (isWallet) {
                    holder.activeCardLayout.visibility = View.VISIBLE
                    if (card.paymentType!!.value() == PaymentType.VISA.value()) {
                        holder.logoView.alpha = 1f
                        holder.logoView.setImageDrawable(
                            ContextCompat.getDrawable(
                                mContext,
                                2131232770
                            )
                        )
                    } else {
                        holder.logoView.alpha = 0.2f
                    }
                } else {
                    holder.activeCardLayout.visibility = View.GONE
                }
            }
        }

        // Outside the wallet the number replaces the name or blank text set above, and the
        // separate number line is hidden.
        if (!isWallet) {
            holder.numberText.visibility = View.GONE
            holder.expirationText.text = card.formatCardNumber()
        }
        // The default mark is set in both directions because holders are recycled.
        if (card.defaultCard) {
            show(holder.defaultCardIcon)
        } else {
            setGone(holder.defaultCardIcon)
        }
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }
}
