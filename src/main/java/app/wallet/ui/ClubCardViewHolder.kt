/*
 * Holds the views of one club card row, looked up once by id when the holder is created. It can
 * also draw the add-card image in grayscale. ClubCardAdapter reads these fields and changes their
 * visibility and content directly while binding.
 */
package app.wallet.ui

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class ClubCardViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val removeClubCardRadio = itemView.findViewById<RadioButton>(R.id.remove_club_card_radio)
    val eanText = itemView.findViewById<TextView>(R.id.club_card_list_ean)
    val logoImage = itemView.findViewById<ImageView>(R.id.club_card_list_logo)
    val shareLayout = itemView.findViewById<RelativeLayout>(R.id.share_club_card)
    val addLayout = itemView.findViewById<RelativeLayout>(R.id.add_club_card)
    val addImage = itemView.findViewById<ImageView>(R.id.add_club_card_image)
    val defaultCardImage = itemView.findViewById<ImageView>(R.id.isDefaultCard)

    /**
     * A ColorMatrix with saturation 0 maps each pixel to its luminance, so the image renders in
     * grays. A new filter is built on every call.
     */
    fun desaturateAddImage() {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        addImage.colorFilter = filter
    }
}
