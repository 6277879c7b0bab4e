package app.repository3

import app.barcode.DateUtils
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Provincies
import java.util.Date
import logging.Logger2
import app.network3.ProvinciesCallback
import app.network3.ProvinciesRequester
import app.network3.RoadTypesRequester
import app.network3.StringArrayCallback

/**
 * ProvinciesAndRoadsRepository - Repository para manejar provincias y tipos de carretera.
 *
 * Mantiene caché con TTL de 1440 minutos (24 horas).
 */
class ProvinciesAndRoadsRepository {

    /**
     * Both requesters are lateinit and must be assigned before either getter is used.
     */
    lateinit var mGetProvinciesCall: ProvinciesRequester
    lateinit var mGetRoadTypesCall: RoadTypesRequester

    // Caché para provincias
    private var cachedProvincies: Array<Provincies>? = null
    /**
     * Null means nothing has been fetched yet; it is set only after a successful response.
     */
    private var provinciesFetchedAt: Date? = null

    // Caché para tipos de carretera
    private var cachedRoadTypes: Array<String>? = null
    private var roadTypesFetchedAt: Date? = null

    /**
     * Entries are served from memory while they are younger than this. For example, data fetched
     * 1439 minutes ago comes from memory, while data fetched 1440 minutes ago is fetched again.
     */
    private var maxCacheAgeMinutes: Int = 1440 // 24 hours

    /**
     * Obtiene la lista de provincias.
     *
     * FLUJO:
     * 1. Verifica caché válido (menos de 1440 minutos)
     * 2. Si hay caché válido: retorna de memoria
     * 3. Si no hay caché: llama al servidor
     * 4. Guarda en caché
     *
     * @param callback ProvinciesListener con lista de provincias
     */
    fun getProvincies(callback: ProvinciesCallback.ProvinciesListener) {
        // Copying the field into a local lets the null check smart-cast it before it is passed to
        // minutesSince.
        val fetchedAt = provinciesFetchedAt
        if (fetchedAt != null &&
            DateUtils.minutesSince(fetchedAt) < maxCacheAgeMinutes &&
            cachedProvincies != null
        ) {
            Logger2.log("ProvinciesAndRoadsRepository : provincies from memory")
            callback.onProvincies(cachedProvincies)
        } else {
            Logger2.log("ProvinciesAndRoadsRepository : provincies from server")
            mGetProvinciesCall.fetchProvincies(object : ProvinciesCallback(callback) {
                override fun handleSuccess(responseData: Array<Provincies>?) {
                    // A null response is still stored with a timestamp, but the cachedProvincies
                    // != null check makes the next call go to the server again.
                    cachedProvincies = responseData
                    provinciesFetchedAt = Date()
                    callback.onProvincies(cachedProvincies)
                }

                // This override hands the failure to handleFailure, which reports it to the
                // listener.
                override fun handleDetailedFailure(failureType: FailureType, message: String, errorInformation: String) {
                    handleFailure(failureType)
                }
            })
        }
    }

    /**
     * Obtiene la lista de tipos de carretera.
     *
     * FLUJO:
     * 1. Verifica caché válido (menos de 1440 minutos)
     * 2. Si hay caché válido: retorna de memoria
     * 3. Si no hay caché: llama al servidor
     * 4. Guarda en caché
     *
     * @param callback StringArrayListener con lista de tipos de carretera
     */
    fun getRoadTypes(callback: StringArrayCallback.StringArrayListener) {
        // Same freshness rule as getProvincies, with its own timestamp, so the two lists expire on
        // their own.
        val fetchedAt = roadTypesFetchedAt
        if (fetchedAt != null &&
            DateUtils.minutesSince(fetchedAt) < maxCacheAgeMinutes &&
            cachedRoadTypes != null
        ) {
            Logger2.log("ProvinciesAndRoadsRepository : roads from memory")
            callback.onStrings(cachedRoadTypes)
        } else {
            Logger2.log("ProvinciesAndRoadsRepository : roads from server")
            mGetRoadTypesCall.fetchRoadTypes(object : StringArrayCallback(callback) {
                override fun handleSuccess(responseData: Array<String>?) {
                    // A null response is stored, and the null check above forces a refetch on the
                    // next call.
                    cachedRoadTypes = responseData
                    roadTypesFetchedAt = Date()
                    callback.onStrings(cachedRoadTypes)
                }
            })
        }
    }
}
