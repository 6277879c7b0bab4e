/*
 * Keeps a private ProfileRemoteSource2 and declares no methods of its own.
 */
package app.usecases

import remote.source.ProfileRemoteSource2

class HealthStatsUseCase (private val statsRepository: ProfileRemoteSource2) {

}
