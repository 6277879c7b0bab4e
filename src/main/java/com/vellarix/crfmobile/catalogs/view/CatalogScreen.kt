/*
 * Starts CatalogsActivity from the given activity, copying any extras into its intent; with null
 * extras it carries none, and actionOne is never called.
 */
package com.vellarix.crfmobile.catalogs.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation2.ActivityNavigator

/**
 * Opens the brochures screen, passing the extras on.
 */
object CatalogScreen : ActivityNavigator {

    override fun navigate(context: Activity, extras: Bundle?, actionOne: () -> Unit) {
        context.startActivity(Intent(context, CatalogsActivity::class.java).apply { extras?.let(::putExtras) })
    }
}
