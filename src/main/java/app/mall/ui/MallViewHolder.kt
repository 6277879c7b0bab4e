/*
 * Renders one mall row: name, address, postal code with city, a logo chosen by mall type, distance
 * and a favourite star. Clicks on the content and on the star both go to the PositionListener, as
 * action codes 0 and 1 with the row's adapter position. The listener is read through a
 * WeakReference, and a null result skips the call.
 */
package app.mall.ui

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.barcode.ShopPinType
import app.binding2.ShopFavouriteBinding
import app.engage.PositionListener

import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.malls.Mall

import java.lang.ref.WeakReference

class MallViewHolder constructor(
    private val view: View,
    private val listener: PositionListener
) : RecyclerView.ViewHolder(view) {

    private val listenerRef: WeakReference<PositionListener> = WeakReference(listener)
    private val binding = ShopFavouriteBinding.bind(view)

    fun bindMall(
        mall: Mall,
        favoriteMallId: String?,
        selectionMode: Boolean
    ) {
        binding.shopFavouriteTitle.text = mall.name
        binding.shopFavouriteAddress.text = mall.address
        binding.shopFavouriteAddress2.text = mall.postalCode + " " + mall.city
        binding.shopFavouriteLogo.setImageResource(ShopPinType.getLogo(mall.mallType))
        binding.shopFavouriteDistance.text = mall.distanceAsString
        // Listeners are set again on every bind, so a recycled holder drops the handlers it had
        // for the previous mall.
        binding.content.setOnClickListener { onFirstButtonClick(this, it) }
        binding.shopFavouriteStar.setOnClickListener { onSecondButtonClick(this, it) }
        // The star is hidden in selection mode and for fuel stations; INVISIBLE keeps its space,
        // so the text layout does not shift between rows.
        if(selectionMode || mall.mallType == ShopPinType.FUEL_STATION.toString()) {
            binding.shopFavouriteStar.visibility = View.INVISIBLE
        } else {
            binding.shopFavouriteStar.visibility = View.VISIBLE
            // A null favourite id marks no row; for example, an id of "12" marks only the mall
            // whose mallId is "12".
            val isFavorite = favoriteMallId?.let { it == mall.mallId }?: false
            if (isFavorite){
                binding.shopFavouriteStar.setImageResource(R.drawable.ic_round_star_15x15dp_dark)
                binding.shopFavouriteStar.isSelected = true
            } else {
                binding.shopFavouriteStar.setImageResource(R.drawable.ic_round_star_15x15dp)
                binding.shopFavouriteStar.isSelected = false
            }
        }
    }

    // Action 0: the item content was clicked
    private fun onFirstButtonClick(holder: MallViewHolder, view: View) {
        // adapterPosition is -1 while the row has no position, and MallListAdapter.getMall maps
        // any negative position to the first mall.
        holder.listenerRef.get()?.onPositionSelected(0, holder.adapterPosition)
    }

    // Action 1: the favourite star was clicked
    private fun onSecondButtonClick(holder: MallViewHolder, view: View) {
        holder.listenerRef.get()?.onPositionSelected(1, holder.adapterPosition)
    }
}
