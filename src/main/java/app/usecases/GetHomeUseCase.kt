/*
 * Returns the content remote source's ContentResponse result flow directly, with no arguments or
 * mapping.
 */
package app.usecases

import app.api.dto.ContentResponse
import kotlinx.coroutines.flow.Flow
import remote.source.ContentRemoteSource

class GetHomeUseCase(private val homeRepository: ContentRemoteSource){

    fun getHome(): Flow<Result<ContentResponse>>{
        return homeRepository.getContent()
    }
}
