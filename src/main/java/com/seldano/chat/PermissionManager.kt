/*
 * Wraps the Dexter library to check and request Android runtime permissions. A caller can test a
 * list with isAnyPermissionMissing, build a composite listener with createPermissionListener, and
 * pass it to requestPermissions, which runs the Dexter request from an Activity. The composite
 * reports one result to two listeners: one runs a callback only when nothing is denied, the other
 * shows a Snackbar with a settings button when anything is denied. One shared instance lives in
 * the companion object and is created on first use by newInstance.
 */
package com.seldano.chat

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.multi.SnackbarOnAnyDeniedMultiplePermissionsListener
import com.vellarix.crfmobile.R.string as StringResources

/**
 * PermissionManager is a wrapper of Dexter library that is in charge of ask for the given array of
 * permissions and configure the listeners to inform when all permissions are granted or any of them
 * is not granted in order to make the caller know the result of the request.
 */
class PermissionManager {

    /**
     * Runs the given function only when the report lists no denied permissions; a null report runs
     * nothing.
     */
    private class AllGrantedListener(private val function: () -> Unit) :
        MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
            if (report != null && report.deniedPermissionResponses.isEmpty()) {
                function()
            }
        }

        /**
         * Does nothing with the token, so this listener shows no rationale of its own.
         */
        override fun onPermissionRationaleShouldBeShown(
            permissions: MutableList<PermissionRequest>?,
            token: PermissionToken?
        ) {
        }
    }

    /**
     * Returns true as soon as one permission is not granted to the context, and false for an empty
     * list. For example, with CAMERA granted and RECORD_AUDIO denied, the loop returns true after
     * checking the second entry.
     */
    fun isAnyPermissionMissing(
        context: Context,
        permissionToCheck: List<String>
    ): Boolean {
        var permissionMissing = false
        for (permission in permissionToCheck) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionMissing = true
                // One missing permission settles the answer, so the remaining entries are not
                // checked.
                break
            }
        }
        return permissionMissing
    }

    /**
     * Dexter reports the same result to both listeners. The callback fires when all permissions
     * are granted, and a Snackbar with permissionMessage and a button that opens the app settings
     * appears when any is denied.
     */
    fun createPermissionListener(
        context: Context,
        rootView: ViewGroup?,
        permissionMessage: String,
        function: () -> Unit
    ): CompositeMultiplePermissionsListener {
        val allGrantedListener = AllGrantedListener(function)
        val deniedSnackbar = SnackbarOnAnyDeniedMultiplePermissionsListener.Builder
            .with(rootView, permissionMessage)
            .withOpenSettingsButton(context.getString(StringResources.seldano_settings))
            .withDuration(0)
            .build()
        return CompositeMultiplePermissionsListener(allGrantedListener, deniedSnackbar)
    }

    fun requestPermissions(
        activity: Activity,
        permissions: ArrayList<String>,
        listener: MultiplePermissionsListener
    ) {
        // Starts the request; the outcome for the whole list is delivered to
        // listener.onPermissionsChecked.
        Dexter.withActivity(activity)
            .withPermissions(permissions)
            .withListener(listener)
            .check()
    }

    @Keep
    companion object {

        /**
         * Shared instance, null until newInstance is first called.
         */
        private var instance: PermissionManager? = null

        /**
         * Returns the existing PermissionManager instance
         */
        fun getInstance(): PermissionManager? {
            return instance
        }

        /**
         * Creates (if needed) a new PermissionManager instance
         */
        fun newInstance(): PermissionManager {
            // The first call builds the instance, and later calls return that same object.
            if (getInstance() == null) {
                setInstance(PermissionManager())
            }
            return getInstance()!!
        }

        private fun setInstance(visitRequestClient: PermissionManager?) {
            instance = visitRequestClient
        }
    }
}
