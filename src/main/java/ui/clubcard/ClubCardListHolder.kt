/*
 * Looks up the club card row's views once, when the holder is created, so ClubCardListAdapter can
 * set the card number, the image and the default badge on each bind without searching the view
 * tree again.
 */
package ui.clubcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R

class ClubCardListHolder(private val view: View) :
    RecyclerView.ViewHolder(view) {
    val eanText: TextView =
        view.findViewById(R.id.club_card_list_ean)
    val mLogo: ImageView =
        view.findViewById(R.id.club_card_list_logo)
    private val layout: ConstraintLayout =
        view.findViewById(R.id.club_card_list_layout)
    val isDefaultCard: ImageView =
        view.findViewById(R.id.isDefaultCard)
}
