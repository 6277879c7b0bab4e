/*
 * Builds favourite add and remove AnalyticsEvents for a mall page, falling back to "none" for a
 * missing mall or field.
 */
package analytics3

import com.vellarix.crfmobile.model.malls.Mall

enum class MallInteraction {
    INTERACTION_ADD_FAVORITE, INTERACTION_DELETE_FAVORITE;

    companion object {
        @JvmStatic
        fun getActionEvent(eventType: MallInteraction, mall: Mall?): AnalyticsEvent {
            val mallName = mall?.name ?: "none"
            val mallId = mall?.mallId ?: "none"
            // Label stays "none" when the mall has no name
            val brand = if(mallName != "none") "$mallName-$mallId" else  "none"
            return when(eventType) {
                INTERACTION_ADD_FAVORITE -> AnalyticsEvent("/tienda/$mallName-$mallId", "interaction", "add-to-favorite", brand)
                INTERACTION_DELETE_FAVORITE -> AnalyticsEvent("/tienda/$mallName-$mallId", "interaction", "delete-favorite", brand)
            }
        }
    }
}
