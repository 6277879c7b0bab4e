/*
 * Passes a content id to the path remote source and returns its InfoCard result flow unchanged.
 */
package app.usecases

import app.content.InfoCard
import kotlinx.coroutines.flow.Flow
import remote.source.PathRemoteSource

class GetContentStepsUseCase (private val stepsRepository: PathRemoteSource){
    fun getContentSteps (contentId: String): Flow<Result<InfoCard>> {

    return stepsRepository.getInfoCard(contentId)
    }
}
