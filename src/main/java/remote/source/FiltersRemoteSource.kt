/*
 * Declares remote reads for a content profile, playlists, training filters, content and filter
 * definitions, each returned as a Flow of Result.
 */
package remote.source

import app.api.dto.ContentResponse
import app.api.dto.FiltersResponse
import app.api.dto.FiltersTrainingResponse
import app.api.dto.PlayListItem
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import kotlinx.coroutines.flow.Flow

interface FiltersRemoteSource {
    fun getContentProfile(idContent: Int): Flow<Result<ProfileModel>>

    fun getPlayList(): Flow<Result<PlayListItem>>
    /**
     * All three filter arguments are nullable, so any of duration, zone or body filters may be
     * left unset.
     */
    fun getFiltersTraining(
        duration: String?,
        zone: String?,
        filterBody: List<String>?
    ): Flow<Result<FiltersTrainingResponse>>

    fun getContent(): Flow<Result<ContentResponse>>

    fun getPlayLists(target: String): Flow<Result<List<PlayListItem>>>
    fun getFilters(): Flow<Result<FiltersResponse>>

}
