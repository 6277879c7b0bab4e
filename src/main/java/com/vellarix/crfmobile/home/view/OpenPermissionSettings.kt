/*
 * Opens the app's permission settings through the home activity when invoked.
 */
package com.vellarix.crfmobile.home.view

internal class OpenPermissionSettings(
    private val receiver: HomeActivity
) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            openHomeAppPermissionSettings()
        }
    }
}
