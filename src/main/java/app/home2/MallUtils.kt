package app.home2

import com.vellarix.crfmobile.model.malls.Mall
import zensatec.ZensaTecRepository

/**
 * Helpers for mall state rules.
 */
object MallUtils {

    /**
     * Returns the mall held by the given state.
     */
    @JvmStatic
    @JvmName("getMallOf")
    fun ZensaTecRepository.ZensaTec.getMallOf(): Mall? = effectiveMall

    /**
     * A null mall id never needs a prompt; otherwise a prompt is needed unless geolocation is on
     * and the user is inside a mall. locatedMallId is not consulted.
     */
    @JvmStatic
    fun isMallPromptRequired(
        mallId: String?,
        isGeoLocationOn: Boolean,
        isInsideMall: Boolean,
        locatedMallId: String?
    ): Boolean {
        if (mallId == null) return false
        if (!isGeoLocationOn || !isInsideMall) return true

        return false
    }
}
