/*
 * Keeps a private ChallengeRemoteSource and declares no methods of its own.
 */
package app.usecases

import remote.source.ChallengeRemoteSource

class OnBoardingUseCase(private val onBoardingRepository: ChallengeRemoteSource) {


}
