/*
 * Defines the two cheque states the card can show, pairing each label string with a font size in
 * sp and an icon drawable.
 */
package app.cheque2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vellarix.crfmobile.R

enum class ChequeType(@StringRes val text: Int, val textSize: Float, @DrawableRes val icon: Int) {
     ENVIADO(R.string.chequeahorro_enviado, 20f, R.drawable.selnora_airplaine),
     REGALADO(R.string.chequeahorro_regalado, 16f, R.drawable.ic_chequeahorro_gift)
}
