package com.vellarix.crfmobile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.BaseApplication
import app.prefs2.PreferenceStore
import backend.BackendStandIn
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.nio.file.Files
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the app in Robolectric as Android would: the Application from the manifest first, then
 * the manifest's launcher activity (or the activity named by -Dstart.activity, with extras from
 * -Dstart.extras=key=value,...), follows the activities it starts (-Dstart.follow, default 5),
 * lets the main looper settle (-Dstart.idle rounds of 100 ms, default 30), prints what the screen
 * and a dialog over it show and saves a PNG (-Dstart.png).
 * The app's backend is the stand-in in stubs/backend, serving the folder -Dstart.backend (an empty
 * one when none is given: every call answers 404); with a folder given, the device is online.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private var backend: BackendStandIn? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val dir = System.getProperty("start.backend")?.takeIf { it.isNotBlank() }?.let(::File)
                ?: Files.createTempDirectory("backend").toFile()
            backend = BackendStandIn(dir).also {
                val url = it.start()
                println("== Backend stand-in serving $dir at $url")
                // The remote config's values, when the folder holds them, are fetched from there.
                if (File(dir, "GET/remote-config.json").isFile) {
                    System.setProperty(FirebaseRemoteConfig.URL_SETTING, url + "remote-config")
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.shutdown()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("== Application: ${app.javaClass.name} created")
        if (!System.getProperty("start.backend").isNullOrBlank()) {
            // A backend folder is the device's network: the device is online, and the launch checks ask the stand-in.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        }
        // The app's phones have Google Play services (the tests' ShadowGoogleApiAvailability answers from the installed package).
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE
            applicationInfo = ApplicationInfo().apply { packageName = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE }
        })
        storeSession(app)
        idle()
        val intent = startIntent(app) ?: run {
            println("== No launcher activity in the manifest and none named: only the Application runs.")
            return
        }
        var activity: Activity? = launch(intent)
        // Following stops at an activity that failed to start: the screen is still the one that started it.
        var failed = activity == null
        repeat(Integer.getInteger("start.follow", 5)) {
            if (failed) return@repeat
            val next = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: return@repeat
            val cls = next.component?.className ?: return@repeat
            println("== ${activity?.javaClass?.simpleName} started $cls")
            launch(next)?.let { activity = it } ?: run { failed = true }
        }
        activity?.let { show(it) } ?: println("== No activity started: no screen to show.")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            println("== Dialog:")
            printView(it, "")
        }
    }

    /**
     * A signed-in device: the folder's device-session.json ({"login_token": ..., "client_id": ...})
     * is the session an earlier sign-in stored on the device, which the launch asks the backend to renew.
     */
    private fun storeSession(app: android.app.Application) {
        val dir = System.getProperty("start.backend")?.takeIf { it.isNotBlank() } ?: return
        val file = File(dir, "device-session.json").takeIf { it.isFile } ?: return
        val session = org.json.JSONObject(file.readText())
        PreferenceStore.putEncrypted("login_token", session.getString("login_token"))
        ((app as BaseApplication).generatedComponent() as AppComponent).getSecureStorage()
            .putString("ACCOUNT_REGISTRATION", session.getString("client_id"))
        println("== Device session of ${session.getString("client_id")} stored")
    }

    private fun startIntent(app: android.app.Application): Intent? {
        System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let { name ->
            val intent = Intent().setComponent(ComponentName(app, name))
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                val (k, v) = it.split('=', limit = 2)
                when {
                    v == "true" || v == "false" -> intent.putExtra(k, v.toBoolean())
                    v.toIntOrNull() != null -> intent.putExtra(k, v.toInt())
                    else -> intent.putExtra(k, v)
                }
            }
            return intent
        }
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(main, PackageManager.MATCH_ALL).firstOrNull()
            ?: return null
        return main.setComponent(ComponentName(app, info.activityInfo.name))
    }

    private fun launch(intent: Intent): Activity? {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("== Starting ${cls.name}")
        return try {
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle()
            activity
        } catch (e: Throwable) {
            println("== ${cls.simpleName} failed to start: $e")
            e.printStackTrace(System.out)
            null
        }
    }

    private fun idle() {
        // Background work (the launch checks run on Dispatchers.IO) posts back to the main looper.
        repeat(Integer.getInteger("start.idle", 30)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== Screen of ${activity.javaClass.name}:")
        printView(root, "")
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.png", "target/screen.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== Screenshot: ${file.absolutePath}")
    }

    private fun printView(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is RootForTest -> printNode(view.semanticsOwner.unmergedRootSemanticsNode, indent)
            is EditText -> println("${indent}[field] '${view.text}' hint='${view.hint ?: ""}'")
            is Button -> println("${indent}[button] ${view.text}")
            is TextView -> if (view.text.isNotBlank()) println("${indent}${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printView(view.getChildAt(i), "$indent  ")
    }

    private fun printNode(node: SemanticsNode, indent: String) {
        val config = node.config
        val text = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        val edit = config.getOrNull(SemanticsProperties.EditableText)
        val desc = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val role = config.getOrNull(SemanticsProperties.Role)
        when {
            edit != null -> println("${indent}[field] '$edit'")
            role != null && text != null -> println("${indent}[$role] $text")
            text != null -> println("$indent$text")
            desc != null -> println("${indent}($desc)")
        }
        node.children.forEach { printNode(it, "$indent  ") }
    }
}
