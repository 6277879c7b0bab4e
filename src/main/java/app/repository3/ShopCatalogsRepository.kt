/*
 * Returns a mall's catalog count from an in-memory map when the mall is present and the shared
 * stamp is under 60 minutes old; otherwise it only logs.
 */
package app.repository3

import app.barcode.DateUtils
import logging.Logger2 as DebugLogger
import logging.Logger2
import app.mall2.CatalogCountListener
import com.vellarix.crfmobile.model.malls.Mall
import java.util.Date
import java.util.LinkedHashMap
import javax.inject.Inject

class ShopCatalogsRepository {
    @Inject
    lateinit var myAccountManager: MyAccountManager

    /**
     * One stamp covers all malls, so every entry expires at once.
     */
    private var lastUpdate: Date? = null
    private var catalogsByMallId: MutableMap<String, Int> = LinkedHashMap()
    private val cacheMinutes = 60

    fun getMallCatalogs(mall: Mall, callback: CatalogCountListener) {
        if (catalogsByMallId.containsKey(mall.mallId) && lastUpdate != null && DateUtils.minutesSince(lastUpdate as Date) < cacheMinutes) {
            DebugLogger.log("ShopCatalogsRepository : mall catalogs from memory")
            // containsKey was checked just above and the map holds non-null Ints, so the value
            // exists.
            val mallCatalogCount = catalogsByMallId[mall.mallId]!!
            callback.onCatalogCount(mallCatalogCount)
        } else {
            DebugLogger.log("ShopCatalogsRepository : mall catalogs from Folletos")
            Logger2.debug("ShopCatalogsRepository", " mall catalogs from Folletos, sylano was removed")
        }
    }
}
