package app.wallet.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.CardItemBinding
import payment.PaymentType
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card

class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Card> {
    private val binding = CardItemBinding.bind(itemView)

    /**
     * An empty date shows empty text and leaves the view visible, which keeps row heights the
     * same.
     */
    private fun bindExpiration(data: Card) {
        if (data.expirationDate.isEmpty()) {
            binding.cardExpirationDate.text = ""
        } else {
            binding.cardExpirationDate.text = data.getFormatExpirationDate(binding.root.context)
        }
    }

    private fun bindPaymentType(data: Card) {
        if (data.paymentType?.value() == PaymentType.VISA.value()) {
            binding.cardImage.setImageResource(R.drawable.visa_xs)
        } else {
            // A null payment type makes the non-null assertion throw, so every card that is not
            // Visa needs one.
            binding.cardImage.setImageResource(data.paymentType?.getImage(data.bin, false)!!)
        }
    }

    /**
     * The default name resource is used only when the card's own name is empty.
     */
    private fun bindName(data: Card) {
        var cardName = binding.root.context.getString(data.getDefaultName())
        if (data.name.isNotEmpty()) {
            cardName = data.name
        }
        binding.cardName.text = cardName
    }

    private fun bindNumber(data: Card) {
        binding.cardNumber.text = data.formatCardNumber()
    }

    /**
     * Sets every view on each call, so nothing is left over when a holder is recycled.
     */
    override fun bind(data: Card) {
        bindPaymentType(data)
        bindNumber(data)
        bindExpiration(data)
        bindName(data)
        bindSelection(data)
    }

    fun setOnCardClick(functionCard: () -> Unit) {
        binding.card.setOnClickListener {
            functionCard.invoke()
        }
    }

    /**
     * The radio button and the border both follow isSelected, so they always agree.
     */
    private fun bindSelection(card: Card) {
        binding.selectCardRadio.isChecked = card.isSelected
        if (card.isSelected) {
            binding.card.background = ResourcesCompat.getDrawable(
                binding.root.context.resources,
                R.drawable.border_blue_button_2dp,
                null
            )
        } else {
            binding.card.background = ResourcesCompat.getDrawable(
                binding.root.context.resources,
                R.drawable.border_disabled_button_2dp,
                null
            )
        }
    }
}
