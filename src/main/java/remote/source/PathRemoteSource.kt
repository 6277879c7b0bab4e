/*
 * Declares the remote steps of a path: starting it from a request body, fetching an info card by
 * content id, swapping points and finishing it, where swapping and finishing both emit a
 * ProfileModel.
 */
package remote.source

import app.api.dto.InitPathResponse
import app.content.InfoCard
import app.request2.FinishPathRequestBody
import app.request2.InitPathRequestBody
import app.request2.SwapPointsRequest
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow

interface PathRemoteSource {
    fun initPath(initPath: InitPathRequestBody): Flow<Result<InitPathResponse>>

    fun getInfoCard(contentId: String): Flow<Result<InfoCard>>

    fun swapPoints(request: SwapPointsRequest): Flow<Result<ProfileModel>>

    fun finishPath(finishPath: FinishPathRequestBody): Flow<Result<ProfileModel>>

}
