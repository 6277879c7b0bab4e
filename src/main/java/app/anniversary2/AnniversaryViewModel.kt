/*
 * Loads anniversary data through the menu categories repository and turns the callback results
 * into one LiveData of Resource states, while also serving three remote config strings.
 * fetchAnniversary publishes Loading and then starts the request, and the repository reports back
 * through onAnniversary, showMessage or showFailure. parseResponse sends a JSON string that is
 * already at hand down the same onAnniversary path, without publishing Loading first.
 */
package app.anniversary2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network2.Resource
import app.network3.AnniversaryCallback
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.repository3.MenuCategoriesRepository
import com.google.gson.Gson
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.anniversary.AnniversaryResponse

class AnniversaryViewModel(
    private val menuCategoriesRepository: MenuCategoriesRepository,
    private val remoteConfig: RemoteConfig
) : AnniversaryCallback.AnniversaryListener {

    private val anniversaryLiveData = MutableLiveData<Resource<AnniversaryResponse>>()

    override fun showMessage(message: String) {
        // The message text is dropped, so every message becomes OTHER_ERROR.
        anniversaryLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
    }

    /**
     * A null response is published as a failure, so observers do not stay on Loading after fetchAnniversary.
     */
    override fun onAnniversary(response: AnniversaryResponse?) {

        response?.let {
            anniversaryLiveData.value = Resource.Success(response)
        } ?: run {
            anniversaryLiveData.value = Resource.Failure(FailureType.OTHER_ERROR)
        }

    }

    override fun showFailure(failureType: FailureType) {
        anniversaryLiveData.value = Resource.Failure(failureType)
    }

    fun fetchAnniversary() {
        // Loading is set before the request, so a result delivered by the callback replaces
        // Loading instead of being replaced by it.
        anniversaryLiveData.value = Resource.Loading()
        menuCategoriesRepository.fetchServiceCategories("ADC", this)
    }

    fun parseResponse(responseString: String) {
        // Gson can return null here, for example on empty input, and onAnniversary turns that into
        // a failure. Malformed JSON throws out of this method instead.
        val response: AnniversaryResponse? = Gson().fromJson(responseString, AnniversaryResponse::class.java)
        onAnniversary(response)
    }

    fun getBackgroundUrl(): String {
        return remoteConfig.get(RemoteConfigKey.FIFTIETH_ANNIVERSARY_BACKGROUND.remoteName)
    }

    fun getLogoUrl(): String {
        return remoteConfig.get(RemoteConfigKey.FIFTIETH_ANNIVERSARY_LOGO.remoteName)
    }

    fun getTextUrl(): String {
        return remoteConfig.get(RemoteConfigKey.FIFTIETH_ANNIVERSARY_TEXT.remoteName)
    }

    fun getAnniversaryState(): LiveData<Resource<AnniversaryResponse>> {
        return anniversaryLiveData
    }


}
