/*
 * Shows promotions as image cards in a RecyclerView and reports each tap to a listener and to an
 * analytics event. The adapter holds display options (userPass, highlighted, squareLayout, title)
 * that it passes to every bind. Assigning listItems redraws all cards, while changing an option
 * only affects cards bound afterwards. Binding picks one of three image URLs and sizes the image
 * from the screen width. When the list has a single item, it stretches the card to the parent
 * width and centres the image.
 */
package adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ImageCardBinding
import com.vellarix.crfmobile.base.extensions.getDisplayMetrics
import app.coupon2.inflateLayout
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setViewBackgroundColor
import analytics2.AnalyticsTracker
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Promotion
import kotlin.properties.Delegates

class PromotionCarouselAdapter(
    listItems: List<Promotion>,
    private val listener: PromotionClickListener
) : RecyclerView.Adapter<PromotionCarouselAdapter.PromotionViewHolder>() {

    /**
     * Every assignment, even of an equal list, calls notifyDataSetChanged, since the observer
     * ignores the old and new values.
     */
    var listItems: List<Promotion> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }
    var userPass: Boolean = false
    var highlighted: Boolean = false
    var squareLayout: Boolean = false
    var title: String = ""

    interface PromotionClickListener {
        fun onPromotionClick(item: Promotion)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PromotionViewHolder {
        return PromotionViewHolder(
            parent.inflateLayout(R.layout.view_promotion),
            listener
        )
    }

    override fun onBindViewHolder(
        holder: PromotionViewHolder,
        position: Int,
    ) {
        holder.bind(
            featuredItem = listItems[position],
            squareLayout = squareLayout,
            index = position,
            isSingle = listItems.size == 1,
            highlighted = highlighted,
            userPass = userPass,
            title = title
        )
    }

    override fun getItemCount(): Int = listItems.size


    class PromotionViewHolder(
        view: View,
        private val listener: PromotionClickListener
    ) : RecyclerView.ViewHolder(view) {

        private val binding: ImageCardBinding = ImageCardBinding.bind(view)

        companion object {
            private fun onItemClick(
                holder: PromotionViewHolder,
                item: Promotion,
                index: Int,
                title: String?,
                view: View?
            ) {
                // The listener runs before the event is tracked; the label is "carrusel-banner"
                // plus the position, e.g. carrusel-banner0 for the first card.
                holder.listener.onPromotionClick(item)
                AnalyticsTracker.trackEvent(
                    "carrusel-banner",
                    "carrusel-banner${index}",
                    holder.resolveSectionKey(title),
                )
            }
        }

        /**
         * Matches substrings of the lower-cased title, so "Mis Ventajas" gives "ventajas". A title
         * holding both words gives "ventajas", since it is checked first. A null, blank or
         * unmatched title gives an empty string.
         */
        private fun resolveSectionKey(title: String?): String {
            if (title.isNullOrBlank()) return ""
            val normalized = title.lowercase()
            val ventajasTitles = listOf("ventajas")
            val promocionesTitles = listOf("promociones")
            if (ventajasTitles.any { normalized.contains(it) }) {
                return "ventajas"
            }
            if (promocionesTitles.any { normalized.contains(it) }) {
                return "promociones"
            }
            return ""
        }

        fun bind(
            featuredItem: Promotion?,
            squareLayout: Boolean,
            index: Int,
            isSingle: Boolean,
            highlighted: Boolean,
            userPass: Boolean,
            title: String?
        ) {
            featuredItem?.let { item ->
                val imageUrl = if (highlighted && userPass && !item.imagenUsuarioConPass.isNullOrEmpty()) {
                    item.imagenUsuarioConPass
                } else if (highlighted && !item.imagenUsuarioSinPass.isNullOrEmpty()) {
                    item.imagenUsuarioSinPass
                } else {
                    item.imagen
                }

                binding.image.loadImage(imageUrl)

                binding.image.setOnClickListener { view ->
                    onItemClick(this, item, index, title, view)
                }


                val cardLayoutParams = binding.cardView.layoutParams
                val imageLayoutParams = binding.image.layoutParams
                val imageWidth = calculateImageWidth(squareLayout)
                imageLayoutParams.width = imageWidth


                // A single card fills the parent width on a colored background with the image
                // centred; with several cards, each card is exactly as wide as its image.
                if (isSingle) {
                    binding.cardView.setViewBackgroundColor(R.color.separation_line)
                    cardLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    imageLayoutParams.applyCenterGravity()
                } else {
                    cardLayoutParams.width = imageWidth
                }

                // Both params are assigned back so the new widths and gravity take effect.
                binding.cardView.layoutParams = cardLayoutParams
                binding.image.layoutParams = imageLayoutParams
            }
        }

        /**
         * Only FrameLayout and RelativeLayout params are centred; any other params type is left
         * unchanged.
         */
        private fun ViewGroup.LayoutParams.applyCenterGravity() {
            when (this) {
                is FrameLayout.LayoutParams -> gravity = Gravity.CENTER
                is RelativeLayout.LayoutParams -> addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
        }

        private fun calculateImageWidth(squareLayout: Boolean): Int {
            val context = itemView.context
            val screenWidth = context.getDisplayMetrics().widthPixels

            // Example on a 1080 px screen: square gives 1080 / 2 + 36 = 576 px, otherwise 1080 *
            // 85 / 100 = 918 px.
            return if (squareLayout) {
                val half = screenWidth / 2

                half + 36
            } else {
                val percent = screenWidth * 85 / 100

                percent
            }
        }
    }
}
