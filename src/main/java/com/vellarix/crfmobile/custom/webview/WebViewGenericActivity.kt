package com.vellarix.crfmobile.custom.webview

import android.os.Bundle
import com.vellarix.crfmobile.R

/**
 * The web page screen the navigator opens for external and e-commerce URLs: GenericWebViewFragment
 * takes the intent's extras ("urlToLoad" and the others of its callers) as its arguments, and ends
 * the screen when its page cannot go back.
 */
class WebViewGenericActivity : WebViewGenericActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        if (savedInstanceState == null) {
            val fragment = GenericWebViewFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }
}
