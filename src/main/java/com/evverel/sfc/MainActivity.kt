package com.evverel.sfc

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.card5.TokenSfcScopeRepository
import app.theme2.AppTheme.ThemedContent
import com.evverel.sfc.navigation.DESTINATION_KEY
import com.evverel.sfc.navigation.Destination
import com.evverel.sfc.navigation.NavGraph
import kotlinx.coroutines.launch

/**
 * The financial section's Compose host: opens the screen whose route comes under "DESTINATION"
 * (MainActivityContract, PermissionResultContract, the profile menu) with the intent's extras as
 * the screens' bundle. The screens set the activity result themselves. When the financial token's
 * time runs out (TokenExpirationManager activates the scope) the section closes.
 */
class MainActivity : SfcBaseActivity() {

    lateinit var tokenSfcScopeRepository: TokenSfcScopeRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        val route = extras.getString(DESTINATION_KEY)
        // Each destination is an object nested in Destination, found by its route.
        val start = Destination::class.java.classes
            .mapNotNull { runCatching { it.getField("INSTANCE").get(null) as? Destination }.getOrNull() }
            .firstOrNull { it.route == route } ?: Destination.GlobalPositionScreen
        lifecycleScope.launch {
            tokenSfcScopeRepository.isActive.collect { expired -> if (expired) finish() }
        }
        setContent {
            ThemedContent {
                NavGraph(startDestination = start, bundle = extras)
            }
        }
    }
}
