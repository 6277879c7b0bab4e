package app.base

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType

/** Base of the app's View-system activities: the shared BaseView behaviour and the toolbar title. */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    private var progress: ProgressDialog? = null

    override fun isActive(): Boolean = !isFinishing && !isDestroyed

    @Suppress("DEPRECATION")
    override fun showLoading() {
        if (progress?.isShowing == true || !isActive()) return
        progress = ProgressDialog(this).apply {
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    override fun hideLoading() {
        progress?.dismiss()
        progress = null
    }

    override fun showMessage(message: String) {
        if (isActive() && message.isNotBlank()) Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun showFailure(failureType: FailureType) {
        showMessage(failureType.words(this))
    }

    /** Whether the screen reloads its data when it comes back; turned off before a screen whose result it handles. */
    var reloadOnResume = true

    fun hideKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A screen opened over this one keeps this one as it is (no refresh when it comes back). */
    fun setKeepScreenState(keep: Boolean) = setRefreshOnResume(!keep)

    fun setRefreshOnResume(refresh: Boolean) {
        reloadOnResume = refresh
    }

    /** Leaving for a screen of its own (the finder, the scanner): this one is kept as it is for the way back. */
    fun setNavigatingAway(away: Boolean) = setKeepScreenState(away)

    /** The tab bar's section a screen belongs to; screens without a tab bar have none to mark. */
    open fun setSelectedSection(section: app.enums.ScreenCategory) = Unit

    fun setScreenCategory(category: app.enums.ScreenCategory) = setSelectedSection(category)

    open fun setToolbarVisible(visible: Boolean) {
        if (visible) supportActionBar?.show() else supportActionBar?.hide()
    }

    /** The tab bar under a screen; screens without one have none to show. */
    open fun setBottomBarVisible(visible: Boolean) = Unit

    fun hideToolbarItem(itemId: Int, visibility: Int) {
        findViewById<View>(itemId)?.visibility = visibility
    }

    open fun setToolbarTitle(title: String?) {
        supportActionBar?.title = title
        setTitle(title)
    }

    open fun setToolbarText(text: String?) = setToolbarTitle(text)

    /** Told which failure the dialog of [showFailureDialog] showed once the user closes it. */
    fun interface FailureDialogListener {
        fun onFailureDialogClosed(failureType: FailureType)
    }

    /** Shows the failure in a dialog: its button calls [onClose], cancelling it (back) calls [onCancel]. */
    fun showFailureDialog(failureType: FailureType, onClose: FailureDialogListener?, onCancel: FailureDialogListener?) {
        if (!isActive()) return
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(failureType.words(this))
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose?.onFailureDialogClosed(failureType) }
            .setOnCancelListener { onCancel?.onFailureDialogClosed(failureType) }
            .show()
    }

    /** Shows [message] (or the failure's words) in a dialog; closing it tells [listener] the failure was dismissed. */
    fun showFailure(failureType: FailureType, listener: app.failure.FailureHandler.FailureListener?, message: String?) {
        hideLoading()
        if (!isActive()) return
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(if (message.isNullOrEmpty()) failureType.words(this) else message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onFailureDismissed(failureType) }
            .show()
    }

    /** Shows [message] in a dialog; with [finishView] closing it closes the screen too. */
    fun showMessageWithText(message: String, finishView: Boolean) {
        hideLoading()
        if (!isActive()) return
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (finishView) finish() }
            .show()
    }

    /** Puts screens over this activity's content frame (R.id.content_frame), with back stack. */
    fun getNavigator(): app.barcode.FragmentNavigator =
        app.barcode.FragmentNavigator().also { it.setFragmentManager(supportFragmentManager) }

    /** Opens the system settings page of this app (where its permissions are granted). */
    fun openAppSettings() {
        startActivity(android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            android.net.Uri.fromParts("package", packageName, null)))
    }

    /** Set when the screen closes on purpose (a result page's close), not by going back. */
    var closeFlag = false

    /** Asks for the fine location; the answer comes to onRequestPermissionsResult. */
    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    override fun onDestroy() {
        hideLoading()
        super.onDestroy()
    }

    /** The dimming overlay shown while a screen opened for a result (the club assistant) is on top. */
    var overlayVisible = false
        private set

    fun setOverlayVisible(visible: Boolean) {
        overlayVisible = visible
    }

    /** Whether the account's notifications badge shows: unread inbox messages. */
    var notificationBadge = false
        private set

    fun setNotificationBadge(visible: Boolean) {
        notificationBadge = visible
    }
}

/** What a user reads for a failure: that there is no connection, or that something went wrong. */
fun FailureType.words(context: Context): String =
    context.getString(if (this == FailureType.NO_CONNECTIVITY) R.string.barcode_no_connection else R.string.dialog_generic_error_alert_text)

/** The failure a failed request shows: no connection for a lost connection, else any other failure. */
fun Throwable.failureType(): FailureType = if (this is java.io.IOException) FailureType.NO_CONNECTIVITY else FailureType.OTHER_ERROR
