// Stand-in for the consent SDK's list callback (com.lansano.otpublishers.headless.UI.adapter.ListRefreshListener):
// a child list tells its screen a result code (1 consent saved, 3 list closed) or asks it to redraw its list.
package com.lansano.otpublishers.headless.UI.adapter

interface ListRefreshListener {
    fun onResult(listRefreshType: Int)

    fun refreshList()
}
