/*
 * Binds one saved payment card row: the masked number, brand icon, active or inactive styling and
 * selection background. Taps are reported back through listeners that are set separately. bind
 * keeps the card in selectedCreditCard. The click listeners read that field later to decide the
 * mode, and bindStatusVisibility writes passMode through it. For a selected, active PASS ES card,
 * the debit/credit radio pair is shown and reset to debit on every bind.
 */
package app.checkout.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.PaymentMethodCardBinding
import app.card4.CreditCard
import app.coupon2.loadAppImage
import app.coupon2.setGone
import app.coupon2.setHtmlText
import app.coupon2.setTextColorRes
import app.coupon2.show
import com.vellarix.crfmobile.R

class CreditCardViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), DataBinder<CreditCard> {

    private val binding = PaymentMethodCardBinding.bind(itemView)
    private var selectedCreditCard: CreditCard? = null
    /**
     * Captured once from the inflated layout, so active cards can restore the original colours
     * after a recycled row was greyed out.
     */
    private val defaultTextColors = binding.mainCreditCardText.textColors

    /**
     * selectedCreditCard is assigned first because bindStatusVisibility writes passMode through
     * it, which changes the bound card object itself.
     */
    override fun bind(data: CreditCard) {
        selectedCreditCard = data
        setMaskedCardNumber(data)
        bindBrandIcon(data)
        bindStatusVisibility(data)
        bindSelection(data)
    }

    fun setCreditCardClickListener(functionCreditCard: (mode: String?) -> Unit) {
        // Only PASS cards carry a debit/credit mode
        fun getMode(): String? {
            // This is evaluated at tap time, so it uses the card last bound and the current radio
            // state. The type match ignores case, and a null card or type yields null.
            return if (selectedCreditCard?.type.equals("PASS ES", true)) {
                if (binding.cashRadio.isChecked) "debit" else "credit"
            } else null
        }

        binding.bodyLayout.setOnClickListener {
            functionCreditCard(getMode())
        }
        binding.creditCardCheckbox.setOnClickListener {
            functionCreditCard(getMode())
        }
        binding.creditCardCheckbox.setOnClickListener {
            functionCreditCard(getMode())
        }
    }

    /**
     * Each radio handler leaves exactly one of the pair checked and reports the matching mode:
     * cash means debit and habitual means credit.
     */
    fun setCardTypeListener(functionUpdateCreditCard: (mode: String) -> Unit) {
        binding.cashRadio.setOnClickListener {
            when (true) {
                binding.cashRadio.isChecked -> {
                    binding.cashRadio.isChecked = true
                    binding.habitualRadio.isChecked = false
                    functionUpdateCreditCard("debit")
                }
                else -> {
                    binding.cashRadio.isChecked = false
                    binding.habitualRadio.isChecked = true
                    functionUpdateCreditCard("credit")
                }
            }
        }
        binding.habitualRadio.setOnClickListener {
            when (true) {
                binding.habitualRadio.isChecked -> {
                    binding.habitualRadio.isChecked = true
                    binding.cashRadio.isChecked = false
                    functionUpdateCreditCard("credit")
                }
                else -> {
                    binding.habitualRadio.isChecked = false
                    binding.cashRadio.isChecked = true
                    functionUpdateCreditCard("debit")
                }
            }

        }
    }

    private fun setMaskedCardNumber(creditCard: CreditCard) {
        // Keeps the last 7 characters with X shown as *; a number ending "XXX1234" becomes
        // "***1234". A null number gives an empty ending.
        val lastDigits = creditCard.cardNumber?.takeLast(7)?.replace("X", "*") ?: ""

        // The masked ending is wrapped in bold tags, inserted into a formatted string resource and
        // rendered as HTML.
        binding.mainCreditCardText.setHtmlText(
            itemView.context.getString(
                R.string.finished_card_in, "<b>$lastDigits</b>"
            )
        )
    }

    private fun bindStatusVisibility(data: CreditCard) {

        this.binding.separatorView.show()

        // Only the exact, case-sensitive status ACTIVA counts as active. The card type checks
        // ignore case.
        when (data.status) {
            "ACTIVA" -> {
                binding.mainCreditCardText.setTextColor(defaultTextColors)
                binding.activeGroup.setGone()

                val showCheckbox = data.type.equals("PASS ES", true) && data.selected

                when (true) {
                    showCheckbox -> {
                        binding.checkboxGroup.show()
                        // Every bind resets the radios and passMode to debit, which discards a
                        // credit choice made before the row was rebound.
                        binding.cashRadio.isChecked = true
                        binding.habitualRadio.isChecked = false
                        selectedCreditCard?.passMode = "debit"
                    }
                    else -> {
                        binding.checkboxGroup.setGone()
                        // Clears passMode for unselected or non-PASS cards, so the card object
                        // keeps no stale mode.
                        selectedCreditCard?.passMode = null
                    }
                }

            }
            else -> {
                // Non-active cards are greyed and show the status group. The views changed here
                // are reset in the active branch, so a recycled row does not keep them.
                binding.mainCreditCardText.setTextColorRes(R.color.silver_chalice)
                binding.activeGroup.show()
                binding.checkboxGroup.setGone()
            }
        }
    }

    private fun bindBrandIcon(card: CreditCard) {
        // Other card types clear the image, so a recycled row does not keep the previous
        // brand's icon.
        when (card.type.uppercase()) {
            "VISA" -> {
                binding.creditCardImage.loadAppImage(R.drawable.ic_visa_checkout)
            }
            "PASS ES" -> {
                binding.creditCardImage.loadAppImage(R.drawable.ic_pass_checkout)
            }
            "MASTERCARD" -> {
                binding.creditCardImage.loadAppImage(R.drawable.ic_mastercard_checkout)
            }
            else -> {
                binding.creditCardImage.setImageDrawable(null)
            }
        }
    }

    private fun bindSelection(card: CreditCard) {
        // Both branches set the background and the checkbox, so a recycled row never keeps the
        // previous selection state.
        if (card.selected) {
            binding.cardContainer.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_item_checkout_credit_card_selected
            )

            binding.creditCardCheckbox.isChecked = true

        } else {
            binding.cardContainer.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_item_checkout_credit_card_unselected
            )

            binding.creditCardCheckbox.isChecked = false
        }
    }

    companion object {
        const val SPACING = 8
    }
}
