package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

/**
 * Abre la pantalla de información de la aplicación en Ajustes del sistema,
 * para que el usuario pueda cambiar permisos.
 */
fun Context.openAppSettings(
    settingsLauncher: ActivityResultLauncher<Intent>
) {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The "package" scheme with this app's package name points the settings screen at this
        // app's own details page.
        data = Uri.fromParts("package", packageName, null)
    }.also {
        // Launched through an ActivityResultLauncher so the caller learns when the user returns
        // and can recheck permissions.
        settingsLauncher.launch(it)
    }
}
