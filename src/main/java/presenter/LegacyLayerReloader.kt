/*
 * Runs the config refresh use case once and logs any Exception it throws instead of passing it on
 * to the caller.
 */
package presenter

import logging.Logger2
import app.update.ConfigRefreshUseCase

class LegacyLayerReloader(
    private val fetchRemoteConfigUseCase: ConfigRefreshUseCase
) {

    suspend fun reloadLegacyLayer() {
        try {
            fetchRemoteConfigUseCase.executeSuspend(Unit)
        } catch (e: Exception) {
            Logger2.instance.error("ReloadLegacyLayer", "Error reloading legacy layer", e)
        }
    }

}
