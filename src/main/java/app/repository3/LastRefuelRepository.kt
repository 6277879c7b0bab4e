/*
 * Keeps an in-memory copy of the client's last refuel info, which is filled by MyAccountManager
 * observer notifications once register has been called. fetchLastRefuel answers from that copy
 * while it is fresh. Otherwise it asks the account manager for the client and then reports
 * whatever the copy holds. invalidate wipes the copy so that the next fetch goes through the
 * manager.
 */
package app.repository3

import app.account.ClientCallback
import app.account.LastRefuelListener
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.LastRefuel
import com.vellarix.crfmobile.model.client.Client
import java.util.Date
import logging.Logger2 as Logger
import app.barcode.DateUtils

class LastRefuelRepository : MyAccountManager.AccountObserver {

    private var lastRefuel: LastRefuel? = null
    private var lastRefuelTimestamp: Date? = null

    lateinit var mMyAccountManager: MyAccountManager

    private val cacheDays = 30


    fun fetchLastRefuel(callback: LastRefuelListener)
    {
        //CHECK MEMORY
        if (lastRefuelTimestamp != null)
        {
            // The copy counts as fresh while DateUtils.minutesSince on the stamp is below
            // cacheDays (30). A null stamp, as after invalidate, always skips the cache.
            if (DateUtils.minutesSince(lastRefuelTimestamp!!) < this.cacheDays)
            {
                //RETURN MEMORY DATA
                Logger.log("LastRefuelRepository : lastRefuel from memory")
                callback.onLastRefuelLoaded(lastRefuel)
                return
            }
        }

        //REQUEST TO SERVER
        Logger.log("LastRefuelRepository : lastRefuel from server")

        mMyAccountManager.getClient(object : ClientCallback.ClientListener {
            override fun onFailure(failureType: FailureType?) {
                // When the failure type is null, neither listener method is called.
                failureType?.let {
                    callback.showFailure(it)
                }
            }

            override fun onClient(client: Client?) {
                // The client argument is not read. The value reported comes from lastRefuel, which
                // only onClientChanged sets.
                callback.onLastRefuelLoaded(lastRefuel)
            }
        })

    }


    fun register()
    {
        mMyAccountManager.registerObserver(this)
    }


    override fun onClientChanged(client: Client) {
        Logger.log("LastRefuelRepository : update")

        lastRefuel = client.preferences.lastRefuelInfo
        lastRefuelTimestamp = Date()
    }


    override fun invalidate() {
        Logger.log("LastRefuelRepository : invalidate")

        lastRefuel = null
        lastRefuelTimestamp = null
    }


}
