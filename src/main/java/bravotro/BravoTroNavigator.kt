package bravotro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vellarix.crfmobile.club.view.BravoTroListActivity
import extras.ExtraKey

/**
 * Navegación a pantallas de bravotro.
 */
object BravoTroNavigator {

    fun openAdvantages(context: Context) {
        val bundle = Bundle().apply {
            // The Type value tells BravoTroListActivity to show the advantages view.
            putSerializable(ExtraKey.SHOW_CARDS.value(), BravoTroListActivity.ListType.ADVANTAGES)
        }
        val intent = Intent(context, BravoTroListActivity::class.java)
        intent.putExtras(bundle)
        // SINGLE_TOP reuses the list screen if it is already on top instead of stacking a copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }
}
