package communities

import app.base.BaseView
import com.vellarix.crfmobile.model.communities.ListCommunity
import java.util.ArrayList

/**
 * View contract for the community selection screen.
 */
interface CommunitySelectionView : BaseView {
    /**
     * Receives the communities taken from the initial app configuration.
     */
    fun showCommunities(itemList: ArrayList<ListCommunity>)
}
