/*
 * Sends a user's acceptance of a challenge's terms and reports the outcome as a flow that emits
 * one Result. The endpoint set is parsed from a JSON string in preferences when the repository is
 * built, so later changes to that stored value are not picked up.
 */
package app.pelrevan

import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.service.pelrevan.ActivityApiService
import app.content.PelrevanEndpoints
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import remote.source.ChallengeEnrollmentRemote
import app.request2.AcceptTermsConditionsRequest
import app.obneno.PreferenceStore
import app.obneno.StorageKey

class AcceptTermsRepository(
    private val api: ActivityApiService,
    private val preferences: PreferenceStore
) : ChallengeEnrollmentRemote {
    private val listUrl = preferences.getString(StorageKey.PELREVAN_LIST_URL.value)
    val config = Gson().fromJson(listUrl, PelrevanEndpoints::class.java)

    /**
     * A null user id is sent as an empty string rather than rejected.
     */
    override fun enroll(idUser: String?, idChallenge: String) = flow {
        val request = AcceptTermsConditionsRequest(idUser.orEmpty(), idChallenge)
        // A missing response body fails checkNotNull, so runCatching emits it as a failure.
        emit(runCatching { checkNotNull(api.acceptTermsConditions(request, config.addToChallenge).body()) })
    }.catch {
        it.printStackTrace()
        emit(Result.failure(it))
    }
}
