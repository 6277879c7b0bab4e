/*
 * Shows a cart line whose price changed as one styled text. The formatted resource message is
 * split around the old and current prices, and four pieces are appended to textName in order:
 * gray_666666 text, the bold old price, gray_666666 text, then the bold current price. Both prices
 * share their own colour resource. bind is the only entry point, and it rebuilds the whole text
 * each time.
 */
package app.checkout.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.NamePointBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CartItemPriceUpdated

class CartItemPriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<CartItemPriceUpdated> {

    private val binding = NamePointBinding.bind(itemView)

    // Splits the formatted message around both prices: plain text in gray, prices in bold red
    private fun bindPriceChange(item: CartItemPriceUpdated) {
        val spannable = SpannableStringBuilder(
            itemView.resources.getString(
                R.string.checkout_cart_changes_item_price_updated,
                item.name, item.oldPrice, item.currentPrice
            )
        )

        // The old price is searched for only after the item name, so digits inside the name are
        // not taken for the price; when the name is not found the search starts at 0. For example,
        // a name of length 4 found at index 0 starts the search at index 4.
        val nameStart = spannable.toString().indexOf(item.name.toString())
        val spannablePieceStart = spannable.toString().indexOf(
            item.oldPrice.toString(),
            if (nameStart < 0) 0 else nameStart + item.name.toString().length
        )
        // One character before the old price, normally a space, is dropped here and a single space
        // is added back; an old price at index 0 would make the end index -1 and throw.
        var spannableWat = spannable.toString().substring(0, spannablePieceStart - 1)
        var spannablePiece = SpannableString("$spannableWat ")
        spannablePiece.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.gray_666666
                )
            ), 0, spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigning the text instead of appending resets the view, so a recycled holder does not
        // keep the previous item's pieces.
        binding.textName.text = spannablePiece

        spannablePiece = SpannableString("${item.oldPrice} ")
        spannablePiece.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourRed
                )
            ), 0, spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannablePiece.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textName.append(spannablePiece)

        // Length of the old price text, used to step past it both when searching for the current
        // price and when slicing the middle piece.
        val spannablePieceAux = item.oldPrice.toString().length
        // The first match of the current price after the old price is used.
        val spannablePieceEnd = spannable.toString()
            .indexOf(item.currentPrice.toString(), spannablePieceStart + spannablePieceAux)
        // The middle piece runs from just after the old price up to, but not including, the
        // character before the current price.
        spannableWat = spannable.toString()
            .substring(spannablePieceStart + spannablePieceAux, spannablePieceEnd - 1)
        spannablePiece = SpannableString("$spannableWat ")
        spannablePiece.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.gray_666666
                )
            ), 0, spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textName.append(spannablePiece)

        spannablePiece = SpannableString("${item.currentPrice}")
        spannablePiece.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourRed
                )
            ), 0, spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannablePiece.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannablePiece.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textName.append(spannablePiece)
    }

    override fun bind(item: CartItemPriceUpdated) {
        bindPriceChange(item)
    }
}
