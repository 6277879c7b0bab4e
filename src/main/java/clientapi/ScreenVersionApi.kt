/*
 * Suspend lookup of screen data by client, version and screen.
 */
package clientapi

import tooltip.ScreenData

interface ScreenVersionApi {
    suspend fun getScreenData(clientId: String, versionId: String, screenName: String): Result<ScreenData>
}
