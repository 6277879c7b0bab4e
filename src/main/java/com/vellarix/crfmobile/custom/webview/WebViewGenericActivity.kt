package com.vellarix.crfmobile.custom.webview

/**
 * The web page screen the navigator opens for external and e-commerce URLs ("urlToLoad" and the
 * other extras of its callers). It hosts GenericWebViewFragment, which is not in the build yet
 * (it needs members of the home, e-commerce and partners activities), so for now the screen is
 * empty; the fragment ends it when its page cannot go back.
 */
class WebViewGenericActivity : WebViewGenericActivityBase()
