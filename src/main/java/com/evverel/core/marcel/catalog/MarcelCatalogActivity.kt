/*
 * Hosts the catalog screen in a Compose activity, wrapped in the app theme. Edge-to-edge display
 * is switched on first, before the activity's base setup and before any content is set.
 */
package com.evverel.core.marcel.catalog

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import app.theme.ProvideAppTheme as AppTheme

class MarcelCatalogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both bars get transparent scrims for light and dark modes alike, so content draws behind
        // the status and navigation bars without a tinted backdrop.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT
            ),
        )
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                DsCatalogScreen()
            }
        }
    }
}
