/*
 * Shows one cart-change line saying that a product's unit count changed, in a single text view,
 * with both counts in bold red and the rest in gray. bind hands the item to showUnitsUpdated. That
 * method formats a string resource, cuts it where the current and old counts appear, and then sets
 * or appends five styled pieces in order: the leading text, the current count, the middle text,
 * the old count and the tail. indexOutsideName finds the first cut point so that digits inside the
 * product name are passed over.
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
import app.binding2.UserPointsBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.checkout.CartItemUnitsUpdated

class CartUnitsUpdatedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<CartItemUnitsUpdated> {

    private val binding = UserPointsBinding.bind(itemView)

    /**
     * Returns the first index of target that lies outside the first occurrence of name, or -1 if
     * there is none there. If name is absent, the first match of target is returned. With text
     * "Pack 3 Milk: now 3", name "Pack 3" and target "3", the match at 5 falls inside the name, so
     * the search resumes at 6 and returns 17.
     */
    private fun indexOutsideName(text: String, name: String, target: String): Int {
        val nameStart = text.indexOf(name)
        var index = text.indexOf(target)
        while (nameStart >= 0 && index >= nameStart && index < nameStart + name.length) {
            index = text.indexOf(target, index + 1)
        }
        return index
    }

    private fun showUnitsUpdated(item: CartItemUnitsUpdated) {
        // The cuts below expect the formatted text to show currentUnits before oldUnits.
        val text = SpannableStringBuilder(itemView.resources.getString(R.string.checkout_cart_changes_item_units_updated, item.name, item.currentUnits, item.oldUnits))

        // currentUnits is searched for outside the product name, so digits inside the name do not
        // shift the cut points. With 3 and 5 in "Milk: now 3 units, was 5", firstText is "Milk:
        // now " and the tail is " units, was " and then the rest.
        val indexCurrentUnits = indexOutsideName(text.toString(), item.name.toString(), item.currentUnits.toString())
        // The character just before the number becomes a single space; this needs the number to be
        // found at index 1 or later, or substring throws.
        val firstText = SpannableString(text.toString().substring(0, indexCurrentUnits - 1) + " ")
        firstText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.gray_666666)),
            0,
            firstText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Assigning here clears any text from an earlier bind, and every later piece is appended
        // after it.
        binding.textName.text = firstText

        val currentUnitsAdjust = SpannableString("${item.currentUnits} ")
        currentUnitsAdjust.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.carrefourRed)),
            0,
            currentUnitsAdjust.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        currentUnitsAdjust.setSpan(StyleSpan(Typeface.BOLD), 0, currentUnitsAdjust.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textName.append(currentUnitsAdjust)

        // oldUnits is searched for after currentUnits, so digits in the name or equal counts do not
        // shift this cut point.
        val indexFromUnits = text.toString().indexOf(item.oldUnits.toString(), indexCurrentUnits + item.currentUnits.toString().length)
        val secondText = SpannableString(text.toString().substring((indexCurrentUnits + item.currentUnits.toString().length), indexFromUnits - 1) + " ")
        secondText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.gray_666666)),
            0,
            secondText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textName.append(secondText)

        val fromUnitsAdjust = SpannableString("${item.oldUnits} ")
        fromUnitsAdjust.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.carrefourRed)),
            0,
            fromUnitsAdjust.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        fromUnitsAdjust.setSpan(StyleSpan(Typeface.BOLD), 0, fromUnitsAdjust.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textName.append(fromUnitsAdjust)

        // Same position as indexFromUnits, so thirdText is whatever follows the old units number.
        val indexToUnits = indexFromUnits
        // No space is added here, so the tail keeps its own text up to the end of the string.
        val thirdText = SpannableString(text.toString().substring(indexToUnits + item.oldUnits.toString().length))
        thirdText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.gray_666666)),
            0,
            thirdText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textName.append(thirdText)
    }

    override fun bind(item: CartItemUnitsUpdated) {
        showUnitsUpdated(item)
    }
}
