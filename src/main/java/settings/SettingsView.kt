/*
 * Display contract for a screen showing a connection type, with loading, retry, empty and content
 * states.
 */
package settings

import connection.ConnectionStatus

interface SettingsView {
    fun isReady(): Boolean
    fun setType(typeL: ConnectionStatus.Type)
    fun showTypeDetail(type: ConnectionStatus.Type)
    fun showLoading()
    fun hideLoading()
    fun showRetry()
    fun showEmpty()
    fun showContent()
    fun goBack()
    fun refresh()
    fun onLoaded()
}
