/*
 * Holds a reusable composable lambda that draws the Material close icon, tinted gold2, with the
 * localized generic_close string as its accessibility description.
 */
package app.promo

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.gold2
import com.vellarix.crfmobile.R

object CloseIconComposables {

    val content: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.generic_close), tint = gold2)
    }

}
