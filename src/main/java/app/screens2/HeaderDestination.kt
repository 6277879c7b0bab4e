package app.screens2

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.vellarix.crfmobile.R

/**
 * The home header's tabs, in the order the pager shows them.
 */
enum class HeaderDestination(@param:StringRes val title: Int, val color: Color) {
    Store(R.string.home_header_store, Color(0xFF00529C)),
    OnlineShopping(R.string.home_header_online_shopping, Color(0xFF1D8649)),
}
