package extensions

import android.content.Context
import android.content.Intent
import app.obneno.StorageKey
import com.daltetra.carrefitmodule.core.presentation.PelrevanActivity

/**
 * Used by its caller (the club dashboard's Pelrevan card): opens the Pelrevan module with the
 * customer's ids and card and the texts of its permission pages, under the keys the app's
 * navigator gives them (navigation3.AppNavigator, PELREVAN).
 */
fun launchCarrefit(
    context: Context,
    profileId: String,
    accountId: String,
    cardNumber: String,
    title: String,
    text: String,
    listUrl: String,
    image: String,
    discardText: String,
    backgroundText: String
) {
    context.startActivity(Intent(context, PelrevanActivity::class.java).apply {
        putExtra(StorageKey.USER_ID_PELREVAN.value, profileId)
        putExtra(StorageKey.CARD_NUMBER_PELREVAN.value, cardNumber)
        putExtra(StorageKey.BACKGROUND_PERMISSION_TEXT.value, backgroundText)
        putExtra(StorageKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.value, title)
        putExtra(StorageKey.PELREVAN_IMG_HEALTH_PERMISSIONS.value, image)
        putExtra(StorageKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.value, text)
        putExtra(StorageKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.value, discardText)
        putExtra(StorageKey.PELREVAN_LIST_URL.value, listUrl)
        putExtra("mya", accountId)
    })
}
