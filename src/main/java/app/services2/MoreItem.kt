/*
 * Enumerates the fixed More menu entries, each binding a title string resource to an icon
 * drawable; visibleItems decides which ones appear.
 */
package app.services2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vellarix.crfmobile.R

enum class MoreItem(
    @param:StringRes val titleRes: Int,
    @param:DrawableRes val iconRes: Int,
) {
    Contact(R.string.more_contact, R.drawable.ic_deco_customer_service),
    PaperZero(R.string.my_account_paper_zero, R.drawable.paper_zero_home),
    ReciclaYa(R.string.more_recicla_ya, R.drawable.recycler_now_home),
}
