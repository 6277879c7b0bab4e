package app.ui.systembar

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * With a null window there is no insets controller either, so appearance and color changes are all
 * skipped.
 */
class SystemBarStyler(private val view: View, private val window: Window?) : SystemUiController {
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarStyle(
        color: ULong,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        var barColor = color
        // Appearance is set first so that the check below reads back whether the controller
        // actually took light mode.
        setStatusBarAppearanceLight(darkIcons)
        val systemBarsWindow = window ?: return
        // If dark icons were asked for but the controller is missing or does not report light
        // mode, the color goes through transformColorForLightContent instead.
        if (darkIcons &&
            (insetsController == null || !insetsController.isAppearanceLightStatusBars)
        ) {
            // color is a packed Compose Color value, so it is wrapped in Color and unwrapped again
            // with value.
            barColor = transformColorForLightContent(Color(barColor)).value
        }

        systemBarsWindow.statusBarColor =
            Color(barColor).toArgb()
    }

    override fun setNavigationBarStyle(
        color: ULong,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        var barColor = color
        setNavigationBarAppearanceLight(darkIcons)
        setNavigationBarContrastEnforced(navigationBarContrastEnforced)
        val systemBarsWindow = window ?: return
        // The same fallback as the status bar, checked against the navigation bar appearance.
        if (darkIcons &&
            (insetsController == null || !insetsController.isAppearanceLightNavigationBars)
        ) {
            barColor = transformColorForLightContent(Color(barColor)).value
        }

        systemBarsWindow.navigationBarColor =
            Color(barColor).toArgb()
    }

    fun setNavigationBarContrastEnforced(value: Boolean) {
        // isNavigationBarContrastEnforced exists only from API 29, so earlier versions ignore the
        // request.
        if (Build.VERSION.SDK_INT >= 29) {
            window?.isNavigationBarContrastEnforced = value
        }
    }

    /**
     * Sets whether the navigation bar uses the light appearance, i.e. dark icons/text.
     *
     * Set to `true` if the navigation bar has a light background.
     * Set to `false` if the navigation bar has a dark background.
     */
    fun setNavigationBarAppearanceLight(value: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = value
    }

    /**
     * Sets whether the status bar uses the light appearance, i.e. dark icons/text.
     *
     * Set to `true` if the status bar has a light background.
     * Set to `false` if the status bar has a dark background.
     */
    fun setStatusBarAppearanceLight(value: Boolean) {
        insetsController?.isAppearanceLightStatusBars = value
    }
}
