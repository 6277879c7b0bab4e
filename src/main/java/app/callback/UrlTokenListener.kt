/*
 * Contract for a view that receives a URL and a token string.
 */
package app.callback

import app.base.BaseView

interface UrlTokenListener: BaseView {
    fun onUrlReceived(url: String)
    fun onTokenReceived(token: String)
}
