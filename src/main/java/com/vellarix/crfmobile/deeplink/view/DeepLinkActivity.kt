/*
 * The "urlToLoad" extra decides the path in onCreate. Without it, the intent goes to
 * NotificationDeepLinkHandler and onCreate returns before any layout or ButterKnife binding. With
 * it, the activity shows activity_container and places a GenericWebViewFragment in content_frame.
 * The web page's address, analytics screen and toolbar title reach that fragment through its
 * arguments. All four companion helpers start this activity with the same three extras.
 */
package com.vellarix.crfmobile.deeplink.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import app.intent.NotificationDeepLinkHandler
import butterknife.ButterKnife
import butterknife.Unbinder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.webview.GenericWebViewFragment
import com.vellarix.crfmobile.finder.view.FinderActivity

/**
 * Opens a link inside the app: a page given by one of the companion's helpers is shown in a
 * [GenericWebViewFragment] under the cart toolbar; an incoming link or notification without a page
 * is routed by [NotificationDeepLinkHandler], which opens its target and finishes this activity.
 */
class DeepLinkActivity : DeepLinkActivityBase() {

    @JvmField
    var mToolbar: Toolbar? = null

    @JvmField
    var mLens: ImageView? = null

    @JvmField
    var menuLayout: LinearLayout? = null

    @JvmField
    var mSettings: ImageView? = null

    @JvmField
    var mBackgroundAlphaView: View? = null

    @JvmField
    var menuItemRemove: RelativeLayout? = null

    /**
     * This stays null on the path without a URL, because binding never happens there.
     */
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val urlToLoad = intent.getStringExtra(URL_TO_LOAD)
        if (urlToLoad == null) {
            NotificationDeepLinkHandler.handleIntent(intent, this)
            return
        }
        setContentView(R.layout.activity_container)
        unbinder = ButterKnife.bind(this)
        // After recreation the fragment manager restores the fragment itself. Replacing it again
        // would discard the restored page.
        if (savedInstanceState == null) {
            // A missing analytics screen or title extra is passed on as an empty string rather
            // than null.
            val fragment = GenericWebViewFragment.newInstance(urlToLoad, intent.getStringExtra(ANALYTICS_SCREEN) ?: "")
            // requireArguments throws if newInstance set no arguments. The title is added to that
            // same bundle.
            fragment.requireArguments().putString(TOOLBAR_NAME, intent.getStringExtra(TOOLBAR_NAME) ?: "")
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }

    override fun onDestroy() {
        // A safe call is used because the path without a URL never sets the unbinder.
        unbinder?.unbind()
        unbinder = null
        super.onDestroy()
    }

    /** The toolbar lens opens the product search. */
    fun search() {
        startActivity(Intent(this, FinderActivity::class.java))
    }

    companion object {
        private const val URL_TO_LOAD = "urlToLoad"
        private const val ANALYTICS_SCREEN = "analyticsScreen"
        private const val TOOLBAR_NAME = "toolbarName"

        /**
         * A null context returns without starting anything.
         */
        fun createActivity(context: Context?, url: String, analyticsScreen: String, title: String) {
            context ?: return
            context.startActivity(
                Intent(context, DeepLinkActivity::class.java)
                    .putExtra(URL_TO_LOAD, url)
                    .putExtra(ANALYTICS_SCREEN, analyticsScreen)
                    .putExtra(TOOLBAR_NAME, title)
            )
        }

        /**
         * openWebView, openUrl and openWebSearch behave identically, each building the same intent
         * through createActivity.
         */
        fun openWebView(context: Context?, url: String, analyticsScreen: String, title: String) =
            createActivity(context, url, analyticsScreen, title)

        fun openUrl(context: Context?, url: String, analyticsScreen: String, title: String) =
            createActivity(context, url, analyticsScreen, title)

        fun openWebSearch(context: Context?, url: String, analyticsScreen: String, title: String) =
            createActivity(context, url, analyticsScreen, title)
    }
}
